// Stand-in for the TapAD SDK's event-parameter builder, which no registry serves here; EventParamsBuilder does the work.
package com.tapsdk.tapad;

import java.util.Map;

public class ParamsBuilder {
    private final EventParamsBuilder builder = new EventParamsBuilder();

    public ParamsBuilder put(String key, Object value) {
        builder.put(key, value);
        return this;
    }

    public ParamsBuilder putAll(Map extras) {
        builder.extras(extras);
        return this;
    }

    public Map<String, Object> build() {
        return builder.build();
    }
}
