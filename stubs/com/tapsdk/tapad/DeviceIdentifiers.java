// Stand-in for the TapAD SDK's reader of system device ids, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;

import java.util.function.Supplier;

public final class DeviceIdentifiers {

    public static final class Holder {
        public static final DeviceIdentifiers INSTANCE = new DeviceIdentifiers();
    }

    // The Google services framework id in hex, "" where it cannot be read.
    public Supplier<String> gsidProvider = DeviceIdentifiers::readGsfId;

    public String getAndroidId() {
        Context context = AppContextHolder.context;
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static String readGsfId() {
        Context context = AppContextHolder.context;
        if (context == null) {
            return "";
        }
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.google.android.gsf.gservices"),
                null, null, new String[]{"android_id"}, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnCount() >= 2 && cursor.getString(1) != null) {
                return Long.toHexString(Long.parseLong(cursor.getString(1)));
            }
        } catch (RuntimeException ignored) {
            // No Google services, no permission, or an unexpected value.
        }
        return "";
    }
}
