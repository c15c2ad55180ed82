// Stand-in for the TapAD SDK's package helper, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class PackageHelper {
    private PackageHelper() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
