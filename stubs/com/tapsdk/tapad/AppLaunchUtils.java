// Stand-in for the TapAD SDK's app launch helper, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class AppLaunchUtils {
    private AppLaunchUtils() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        return PackageHelper.isInstalled(context, packageName);
    }

    /** True while an install started by the SDK for this package has not been seen to finish. */
    public static boolean isPendingInstall(String packageName) {
        return InstallCache.Holder.INSTANCE.contains(packageName);
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) return null;
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }
}
