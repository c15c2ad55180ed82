// Stand-in for the TapAD SDK's experiment-parameter consumption reporter, which no registry serves here.
package com.tapsdk.tapad;

import com.tapsdk.tapad.group.tracking.SdkStatusEvent;

import java.util.HashMap;

public final class ExperimentParamCallback {

    public final ExperimentManager manager;
    public final String requestId;

    public ExperimentParamCallback(ExperimentManager manager, String requestId) {
        this.manager = manager;
        this.requestId = ExperimentManager.trimToEmpty(requestId);
    }

    // Sends one experiment-exposure event for an assignment whose parameter was used.
    public void onConsumed(ExperimentAssignment assignment, String key, String reason) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("event_id", "exp_v1_" + TelemetryUtils.hash("dirichlet.exposure.v1", assignment.vid, key, requestId));
        event.put("experiment_id", assignment.experimentId);
        event.put("vid", assignment.vid);
        event.put("feature_key", key);
        event.put("assignment_unit", assignment.assignmentUnit);
        event.put("consume_reason", reason);
        event.put("event_time_ms", System.currentTimeMillis());
        event.put("request_id", requestId);
        manager.dispatchExperimentEvent(SdkStatusEvent.EXPERIMENT_EXPOSURE.getValue(), event);
    }
}
