// Stand-in for the TapAD SDK's internal error reporter, which no registry serves here: errors are
// logged and tracked as internal-error events.
package com.tapsdk.tapad;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class ErrorLogger {

    private static final String TAG = "TapAdError";

    private ErrorLogger() {
    }

    public static void report(ErrorType type, Throwable throwable, Map<String, ?> extras) {
        String name = type.name();
        Log.e(TAG, name, throwable);
        ExperimentManager.getInstance().trackInternalError(name, throwable,
                extras == null ? new HashMap<String, Object>() : new HashMap<String, Object>(extras));
    }
}
