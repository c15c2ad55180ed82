// Stand-in for the TapAD SDK's hook for its own activities, which no registry serves here.
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Context;

public enum ActivityHelper {
    INSTANCE;

    volatile Context appContext;

    public void onActivityCreated(Activity activity) {
        appContext = activity.getApplicationContext();
    }
}
