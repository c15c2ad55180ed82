// Stand-in for the TapAD SDK's experiment allocation (assignments plus their parameters), which no registry serves here.
package com.tapsdk.tapad;

import java.util.Collections;
import java.util.Map;

public final class ExperimentAllocation {

    public static final ExperimentAllocation EMPTY = new ExperimentAllocation(null, null);

    // Resolved when it holds at least one assignment.
    public final boolean resolved;
    public final AssignmentSnapshot snapshot;
    public final Map<String, String> metadata;

    private ExperimentAllocation(AssignmentSnapshot snapshot, Map<String, String> metadata) {
        this.snapshot = snapshot;
        this.metadata = metadata == null ? Collections.<String, String>emptyMap() : Collections.unmodifiableMap(metadata);
        this.resolved = snapshot != null && !snapshot.assignments.isEmpty();
    }

    public static ExperimentAllocation of(AssignmentSnapshot snapshot, Map<String, String> metadata) {
        return snapshot == null && metadata == null ? EMPTY : new ExperimentAllocation(snapshot, metadata);
    }
}
