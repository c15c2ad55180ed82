// Stand-in for the TapAD SDK's fluent map builder, which no registry serves here.
package com.tapsdk.tapad;

import java.util.HashMap;

public class MapBuilder {

    private final HashMap<String, Object> map = new HashMap<>();

    public MapBuilder put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public HashMap<String, Object> build() {
        return new HashMap<>(map);
    }
}
