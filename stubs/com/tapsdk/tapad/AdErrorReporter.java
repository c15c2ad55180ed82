// Stand-in for the TapAD SDK's ad error reporter, which no registry serves here.
package com.tapsdk.tapad;

import java.util.HashMap;

public final class AdErrorReporter {
    private AdErrorReporter() {
    }

    public static void reportError(AdTaskFactory task, AdType adType, int errorCode, String reason,
                                   String errorType, String source) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("event_type", "ad_error");
        params.put("package_name", task != null ? task.packageName : null);
        params.put("ad_type", adType != null ? adType.name() : null);
        params.put("error_code", errorCode);
        params.put("error_reason", reason);
        params.put("error_type", errorType);
        params.put("source", source);
        ExperimentManager.getInstance().trackAdEvent(params, task != null ? task.requestId : null, task != null ? task.trackId : null);
    }
}
