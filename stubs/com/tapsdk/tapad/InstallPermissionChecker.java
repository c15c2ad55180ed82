// Stand-in for the TapAD SDK's install-permission check, which no registry serves here.
package com.tapsdk.tapad;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;

public final class InstallPermissionChecker {
    private InstallPermissionChecker() {
    }

    /** 1 allowed, 2 not allowed yet, 4 REQUEST_INSTALL_PACKAGES not declared, 5 no permission before Android 8. */
    public static int check(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return 5;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null
                    || !Arrays.asList(info.requestedPermissions).contains(Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                return 4;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return 4;
        }
        return pm.canRequestPackageInstalls() ? 1 : 2;
    }
}
