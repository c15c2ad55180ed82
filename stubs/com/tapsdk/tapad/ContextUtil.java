// Stand-in for the TapAD SDK's context helper, which no registry serves here.
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ContextUtil {
    private ContextUtil() {
    }

    public static Activity getActivity(Context context) {
        return findActivity(context);
    }

    /** Unwraps ContextWrappers down to the Activity, or null when there is none. */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
