// Stand-in for the TapAD SDK's OAID store, which no registry serves here: Android has no public OAID
// API, so it keeps the last OAID the host supplied.
package com.tapsdk.tapad;

import android.content.Context;
import android.content.SharedPreferences;

public final class OaidStore {

    private static OaidStore instance;
    private final Context context;

    private OaidStore(Context context) {
        this.context = context;
    }

    public static synchronized OaidStore getInstance(Context context) {
        if (instance == null || (instance.context == null && context != null)) {
            instance = new OaidStore(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public String getOaid() {
        return context == null ? "" : prefs().getString("oaid", "");
    }

    void saveOaid(String oaid) {
        if (context != null) {
            prefs().edit().putString("oaid", oaid).apply();
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("tapad_ids", Context.MODE_PRIVATE);
    }
}
