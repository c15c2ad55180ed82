// Stand-in for the TapAD SDK's experiment context bound to an ad request, which no registry serves here.
package com.tapsdk.tapad;

public final class ExperimentRequestContext {

    public static final ExperimentRequestContext EMPTY =
            new ExperimentRequestContext(ExperimentAssignments.empty(), ExperimentParams.fromMap(null));
    public static final ExperimentRequestContext DEFAULT = EMPTY;

    public final boolean enabled;
    public final ExperimentParams params;
    public final ExperimentAssignments assignments;

    private ExperimentRequestContext(ExperimentAssignments assignments, ExperimentParams params) {
        this.assignments = assignments;
        this.params = params;
        this.enabled = params.enabled || !assignments.items.isEmpty();
    }

    public static ExperimentRequestContext create(ExperimentAssignments assignments, ExperimentParams params) {
        return new ExperimentRequestContext(assignments == null ? ExperimentAssignments.empty() : assignments,
                params == null ? ExperimentParams.fromMap(null) : params);
    }

    // "true"/"1" and "false"/"0" (any case, trimmed) are read; anything else gives def unreported.
    public boolean consumeBooleanParam(String key, boolean def, String reason, ExperimentParamCallback callback) {
        String value = enabled && key != null && params.enabled ? params.values.get(key) : null;
        String text = value == null ? "" : value.trim().toLowerCase();
        if (!"true".equals(text) && !"1".equals(text) && !"false".equals(text) && !"0".equals(text)) {
            return def;
        }
        assignments.reportConsumed(key, reason, callback);
        return "true".equals(text) || "1".equals(text);
    }
}
