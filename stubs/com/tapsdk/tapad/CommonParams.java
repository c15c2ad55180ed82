// Stand-in for the TapAD SDK's common event parameters, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;

import java.util.Map;

public final class CommonParams {

    static final String SDK_VERSION = "5.1.2.3";

    private CommonParams() {
    }

    // Adds the SDK and host app fields an event does not carry yet.
    public static void append(Context context, Map<String, Object> params) {
        if (params == null) {
            return;
        }
        params.putIfAbsent("sdk_version", SDK_VERSION);
        if (context != null) {
            params.putIfAbsent("package_name", DeviceInfoUtils.getPackageName(context));
            params.putIfAbsent("app_version", DeviceInfoUtils.getAppVersionName(context));
        }
    }
}
