// Stand-in for the TapAD SDK's host navigation hook, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;

import java.util.HashMap;

public final class NavigationHooks {
    public interface NavigationHandler {
        /** Returns true when the handler took over the navigation. */
        boolean handleNavigationIfEligible(Context context, HashMap<String, Object> params);
    }

    public static volatile NavigationHandler navigationHandler;

    private NavigationHooks() {
    }
}
