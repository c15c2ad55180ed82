// Stand-in for the TapAD SDK's device information helpers, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersionName(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // "" where the IMEI may not be read (it needs privileged access from Android 10 on).
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = Build.VERSION.SDK_INT >= 26 ? manager.getImei() : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    // The host's OAID when it supplies one (it is kept for later), otherwise the last one kept.
    public static String getOaid(Context context, TapAdConfig config) {
        String oaid = config == null || config.mCustomController == null ? null : config.mCustomController.getDevOaid();
        OaidStore store = OaidStore.getInstance(context);
        if (!TextUtils.isEmpty(oaid)) {
            store.saveOaid(oaid);
            return oaid;
        }
        return store.getOaid();
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
