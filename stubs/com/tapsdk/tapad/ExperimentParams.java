// Stand-in for the TapAD SDK's experiment feature parameters, which no registry serves here.
package com.tapsdk.tapad;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ExperimentParams {

    public final boolean enabled;
    public final Map<String, String> values;

    private ExperimentParams(Map<String, String> values) {
        this.values = Collections.unmodifiableMap(values);
        this.enabled = !values.isEmpty();
    }

    // Null keys and values are dropped; the rest are kept as text.
    public static ExperimentParams fromMap(Map<?, ?> map) {
        Map<String, String> values = new LinkedHashMap<>();
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    values.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return new ExperimentParams(values);
    }
}
