// Stand-in for the TapAD SDK's holder of the application Context, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;

public final class AppContextHolder {

    public static volatile Context context;

    private AppContextHolder() {
    }
}
