// Stand-in for the TapAD SDK's launcher of an advertised app that is installed, which no registry serves here.
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.tapsdk.tapad.model.entities.AdInfo;

public final class AppLauncher {
    private AppLauncher() {
    }

    public static void launch(Activity activity, AdInfo adInfo) {
        if (activity == null || adInfo == null || adInfo.appInfo == null) return;
        Intent intent = AppLaunchUtils.getLaunchIntent(activity, adInfo.appInfo.packageName);
        if (intent == null) return;
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("TapAdLauncher", "cannot open " + adInfo.appInfo.packageName, e);
        }
    }
}
