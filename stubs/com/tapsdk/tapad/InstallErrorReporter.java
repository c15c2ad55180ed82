// Stand-in for the TapAD SDK's install event reporter, which no registry serves here.
package com.tapsdk.tapad;

import java.util.HashMap;

public final class InstallErrorReporter {
    private InstallErrorReporter() {
    }

    public static void reportInstallStarted(AdTaskFactory task, AdType adType, String filePath, long fileSize, boolean isDeeplinkOpen) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("event_type", "install_start");
        params.put("package_name", task.packageName);
        params.put("ad_type", adType != null ? adType.name() : null);
        params.put("file_path", filePath);
        params.put("file_size", fileSize);
        params.put("is_deeplink_open", isDeeplinkOpen);
        ExperimentManager.getInstance().trackAdEvent(params, task.requestId, task.trackId);
    }

    public static void reportInstallError(AdTaskFactory task, AdType adType, int errorCode, String message,
                                          String reason, String source) {
        AdErrorReporter.reportError(task, adType, errorCode, message, reason, source);
    }
}
