// Stand-in for the TapAD SDK's APK helper, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

public final class ApkUtils {
    private ApkUtils() {
    }

    /** The package name inside the APK file, or null when it cannot be read. */
    public static String getApkPackageName(Context context, File apk) {
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
            return info != null ? info.packageName : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
