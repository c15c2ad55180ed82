// Stand-in for the TapAD SDK's event-parameter builder, which no registry serves here.
package com.tapsdk.tapad;

import java.util.HashMap;
import java.util.Map;

public class EventParamsBuilder {

    public final Map<String, Object> params = new HashMap<>();

    public EventParamsBuilder requestId(String requestId) {
        return put("request_id", requestId);
    }

    public EventParamsBuilder trackId(String trackId) {
        return put("track_id", trackId);
    }

    // Null keys and null values are left out.
    public EventParamsBuilder put(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    // Caller extras never override a field the event already carries.
    public EventParamsBuilder extras(Map<?, ?> extras) {
        if (extras != null) {
            for (Map.Entry<?, ?> entry : extras.entrySet()) {
                if (entry.getKey() != null && !params.containsKey(String.valueOf(entry.getKey()))) {
                    put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        }
        return this;
    }

    public HashMap<String, Object> build() {
        return new HashMap<>(params);
    }
}
