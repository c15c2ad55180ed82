// Stand-in for the TapAD SDK entry point, an ad service that no registry serves here: it keeps the
// config and the application context and reaches no network.
package com.tapsdk.tapad;

import android.content.Context;
import android.util.Log;

public final class TapAdSdk {

    private static volatile Context appContext;
    private static volatile TapAdConfig config;

    private TapAdSdk() {
    }

    public static void init(Context context, TapAdConfig tapAdConfig) {
        appContext = context.getApplicationContext();
        config = tapAdConfig;
        AppContextHolder.context = appContext;
        SdkInitializer.Holder.INSTANCE.initialize(tapAdConfig, true);
        if (tapAdConfig.mEnableDebug) {
            Log.d("TapAdSdk", "init mediaId=" + tapAdConfig.mMediaId);
        }
    }

    static boolean isInitialized() {
        return appContext != null && config != null;
    }
}
