// Stand-in for the TapAD SDK's device-parameter switches from remote config, which no registry serves here.
package com.tapsdk.tapad;

import org.json.JSONObject;

public final class DeviceParamsConfig {

    public static final DeviceParamsConfig DEFAULT = new DeviceParamsConfig(false, false);

    public final boolean fullDeviceParamsEnabled;
    public final boolean useImei;

    public DeviceParamsConfig(boolean fullDeviceParamsEnabled, boolean useImei) {
        this.fullDeviceParamsEnabled = fullDeviceParamsEnabled;
        this.useImei = useImei;
    }

    // true, "true" or a non-zero number turn a flag on.
    public static boolean readFlag(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return json.optBoolean(key, false);
    }
}
