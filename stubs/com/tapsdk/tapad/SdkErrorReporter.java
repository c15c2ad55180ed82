// Stand-in for the TapAD SDK's internal error reporter, which no registry serves here.
package com.tapsdk.tapad;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class SdkErrorReporter {
    private SdkErrorReporter() {
    }

    public static void report(SdkError error, Throwable throwable, Map<String, ?> extras) {
        Log.e("TapAdError", error.name(), throwable);
        ExperimentManager.getInstance().trackInternalError(error.name(), throwable,
                extras == null ? new HashMap<String, Object>() : new HashMap<String, Object>(extras));
    }
}
