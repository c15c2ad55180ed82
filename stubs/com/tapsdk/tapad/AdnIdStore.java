// Stand-in for the TapAD SDK's store of the adn id its ad server hands out, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdnIdStore {

    private static AdnIdStore instance;
    public final Context context;

    private AdnIdStore(Context context) {
        this.context = context;
    }

    // A store made before the SDK knew its Context is replaced once one is given.
    public static synchronized AdnIdStore getInstance(Context context) {
        if (instance == null || (instance.context == null && context != null)) {
            instance = new AdnIdStore(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public String getAdnId() {
        return context == null ? "" : prefs().getString("adn_id", "");
    }

    public void saveAdnId(String adnId) {
        if (context != null) {
            prefs().edit().putString("adn_id", adnId).apply();
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("tapad_ids", Context.MODE_PRIVATE);
    }
}
