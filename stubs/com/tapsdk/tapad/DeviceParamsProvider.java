// Stand-in for the TapAD SDK's device parameters for events, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;

public final class DeviceParamsProvider {

    private final Context context;

    public DeviceParamsProvider(Context context) {
        this.context = context;
    }

    public HashMap<String, Object> getBasicParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("device_model", DeviceInfoUtils.getModel());
        params.put("device_brand", DeviceInfoUtils.getBrand());
        params.put("network_type", NetworkUtils.getConnectionType(context));
        return params;
    }

    public HashMap<String, Object> getFullParams() {
        HashMap<String, Object> params = getBasicParams();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        params.put("device_manufacturer", Build.MANUFACTURER);
        params.put("screen_width", metrics.widthPixels);
        params.put("screen_height", metrics.heightPixels);
        params.put("device_type", DeviceInfoUtils.isPad(context) ? "pad" : "mobile");
        String androidId = DeviceIdentifiers.Holder.INSTANCE.getAndroidId();
        if (!androidId.isEmpty()) {
            params.put("android_id_md5", HashUtils.md5(androidId));
        }
        return params;
    }
}
