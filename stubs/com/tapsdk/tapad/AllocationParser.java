// Stand-in for the TapAD SDK's parser of experiment allocations from request parameters, which no registry serves here.
package com.tapsdk.tapad;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public final class AllocationParser {

    public static final class Result {
        public final boolean valid;
        public final ExperimentAllocation allocation;

        Result(boolean valid, ExperimentAllocation allocation) {
            this.valid = valid;
            this.allocation = allocation;
        }
    }

    private AllocationParser() {
    }

    // The assignments travel as a JSON array under assignmentsKey (null: the remote-config key);
    // every other parameter becomes the allocation's metadata. Malformed assignments are invalid.
    public static Result parse(Map<String, String> params, String assignmentsKey) {
        if (params == null || params.isEmpty()) {
            return new Result(true, ExperimentAllocation.EMPTY);
        }
        Map<String, String> metadata = new LinkedHashMap<>(params);
        String raw = metadata.remove(assignmentsKey == null ? RemoteConfigKeys.EXPERIMENT_ASSIGNMENTS : assignmentsKey);
        if (raw == null || raw.trim().isEmpty()) {
            return new Result(true, ExperimentAllocation.of(null, metadata));
        }
        try {
            new JSONArray(raw);
        } catch (JSONException e) {
            return new Result(false, ExperimentAllocation.EMPTY);
        }
        return new Result(true, ExperimentAllocation.of(ExperimentAssignments.fromJson(raw), metadata));
    }
}
