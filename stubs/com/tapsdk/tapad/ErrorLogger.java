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
        send(type.name(), throwable, extras);
    }

    public static void log(ErrorCode2 code, Throwable throwable, Map<String, ?> extras) {
        send(code.name(), throwable, extras);
    }

    private static void send(String name, Throwable throwable, Map<String, ?> extras) {
        Log.e(TAG, name, throwable);
        ExperimentManager.getInstance().trackInternalError(name, throwable,
                extras == null ? new HashMap<String, Object>() : new HashMap<String, Object>(extras));
    }
}
