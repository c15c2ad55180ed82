// Stand-in for the TapAD SDK's device id provider, which no registry serves here: the id is a random
// UUID made once and kept in SharedPreferences.
package com.tapsdk.tapad;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceIdProvider {

    private static DeviceIdProvider instance;
    private final Context context;

    private DeviceIdProvider(Context context) {
        this.context = context;
    }

    public static synchronized DeviceIdProvider get(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new DeviceIdProvider(app == null ? context : app);
        }
        return instance;
    }

    public synchronized String getDeviceId() {
        SharedPreferences prefs = context.getSharedPreferences("tapad_device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
