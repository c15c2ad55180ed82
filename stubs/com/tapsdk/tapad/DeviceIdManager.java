// Stand-in for the TapAD SDK's device id manager, which no registry serves here; DeviceIdProvider keeps the id.
package com.tapsdk.tapad;

import android.content.Context;

public enum DeviceIdManager {
    INSTANCE;

    // Null until the SDK knows its Context.
    public String getDeviceId() {
        Context context = AppContextHolder.context;
        return context == null ? null : DeviceIdProvider.get(context).getDeviceId();
    }
}
