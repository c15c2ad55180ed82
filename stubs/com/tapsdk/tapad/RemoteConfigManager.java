// Stand-in for the TapAD SDK's remote-config manager, which no registry serves here; RemoteConfig keeps the values.
package com.tapsdk.tapad;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigManager {

    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    // The stored experiment parameters; null when none are stored or they are not a JSON object.
    public Map<String, String> getParams() {
        String raw = getValue(RemoteConfigKeys.EXPERIMENT_PARAMS);
        if (raw == null || raw.trim().isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(raw);
            Map<String, String> params = new LinkedHashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.optString(key));
            }
            return params;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getValue(String key) {
        return RemoteConfig.getInstance().getString(key);
    }
}
