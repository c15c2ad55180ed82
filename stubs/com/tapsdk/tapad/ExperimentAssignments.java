// Stand-in for the TapAD SDK's experiment assignments bound to an ad request, which no registry serves here.
package com.tapsdk.tapad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperimentAssignments extends AssignmentSnapshot {

    private static final ExperimentAssignments EMPTY = new ExperimentAssignments(Collections.<ExperimentAssignment>emptyList());

    public final List<ExperimentAssignment> items;

    public ExperimentAssignments(List<ExperimentAssignment> items) {
        super(items, !items.isEmpty());
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    public static ExperimentAssignments empty() {
        return EMPTY;
    }

    public static ExperimentAssignments of(AssignmentSnapshot snapshot) {
        if (snapshot == null) {
            return EMPTY;
        }
        if (snapshot instanceof ExperimentAssignments) {
            return (ExperimentAssignments) snapshot;
        }
        List<ExperimentAssignment> items = new ArrayList<>();
        for (Assignment a : snapshot.assignments) {
            items.add(new ExperimentAssignment(a.experimentId, a.vid, a.unit, a.product, a.featureKey));
        }
        return new ExperimentAssignments(items);
    }

    // Reads the JSON array AdInfo writes; null or malformed text gives no assignments.
    public static ExperimentAssignments fromJson(String json) {
        List<ExperimentAssignment> items = new ArrayList<>();
        if (json != null && !json.trim().isEmpty()) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    if (o != null) {
                        items.add(new ExperimentAssignment(o.optString("experiment_id"), o.optString("vid"),
                                o.optString("assignment_unit"), o.optString("product"), o.optString("feature_key")));
                    }
                }
            } catch (JSONException ignored) {
            }
        }
        return items.isEmpty() ? EMPTY : new ExperimentAssignments(items);
    }

    // Reports an exposure for each assignment whose feature key is the consumed parameter.
    public void reportConsumed(String key, String reason, ExperimentParamCallback callback) {
        if (key == null || callback == null) {
            return;
        }
        for (ExperimentAssignment item : items) {
            if (key.equals(item.featureKey)) {
                callback.onConsumed(item, key, reason);
            }
        }
    }
}
