// Stand-in for the TapAD SDK's snapshot of experiment assignments, which no registry serves here.
package com.tapsdk.tapad;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AssignmentSnapshot {

    public final boolean reportable;
    public final List<Assignment> assignments;

    public AssignmentSnapshot(List<? extends Assignment> assignments, boolean reportable) {
        this.assignments = Collections.unmodifiableList(new ArrayList<Assignment>(assignments));
        this.reportable = reportable;
    }

    // The other snapshot wins for an experiment and feature key both hold.
    public AssignmentSnapshot mergeWith(AssignmentSnapshot other) {
        if (other == null || other.assignments.isEmpty()) {
            return this;
        }
        List<Assignment> merged = new ArrayList<>(other.assignments);
        for (Assignment mine : assignments) {
            boolean replaced = false;
            for (Assignment theirs : other.assignments) {
                replaced |= theirs.experimentId.equals(mine.experimentId) && theirs.featureKey.equals(mine.featureKey);
            }
            if (!replaced) {
                merged.add(mine);
            }
        }
        return new AssignmentSnapshot(merged, reportable || other.reportable);
    }

    // Stamps the experiment ids and variant ids (comma-joined, in order) onto an event.
    public void fill(Map<String, Object> fields) {
        if (fields == null || assignments.isEmpty()) {
            return;
        }
        Set<String> experimentIds = new LinkedHashSet<>();
        Set<String> vids = new LinkedHashSet<>();
        for (Assignment assignment : assignments) {
            experimentIds.add(assignment.experimentId);
            vids.add(assignment.vid);
        }
        fields.put("experiment_ids", TextUtils.join(",", experimentIds));
        fields.put("vids", TextUtils.join(",", vids));
    }
}
