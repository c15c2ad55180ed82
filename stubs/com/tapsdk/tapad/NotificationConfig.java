// Stand-in for the TapAD SDK's notification config parsed from an ad's extra JSON, which no registry serves here.
package com.tapsdk.tapad;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class NotificationConfig {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public static NotificationConfig fromJson(JSONObject json) throws JSONException {
        NotificationConfig config = new NotificationConfig();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            config.values.put(key, json.get(key));
        }
        return config;
    }
}
