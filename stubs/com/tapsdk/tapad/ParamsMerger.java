// Stand-in for the TapAD SDK's parameter merge helper, which no registry serves here.
package com.tapsdk.tapad;

import java.util.Map;

public final class ParamsMerger {

    private ParamsMerger() {
    }

    // Copies non-null source values whose keys the target does not hold yet.
    public static void merge(Map<String, Object> target, Map<?, ?> source) {
        if (target == null || source == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : source.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                target.putIfAbsent(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
    }
}
