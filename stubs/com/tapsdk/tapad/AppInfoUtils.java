// Stand-in for the TapAD SDK's host app helper, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;

public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
