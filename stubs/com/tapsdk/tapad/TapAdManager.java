// Stand-in for the TapAD SDK's manager, an ad service that no registry serves here: it asks for the
// permissions ads use and hands out loaders.
package com.tapsdk.tapad;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class TapAdManager {

    private static final TapAdManager INSTANCE = new TapAdManager();
    private static final int PERMISSION_REQUEST_CODE = 4201;

    public static TapAdManager get() {
        return INSTANCE;
    }

    public void requestPermissionIfNecessary(Activity activity, boolean requestLocation) {
        List<String> missing = new ArrayList<>();
        addIfDenied(activity, Manifest.permission.READ_PHONE_STATE, missing);
        if (requestLocation) {
            addIfDenied(activity, Manifest.permission.ACCESS_COARSE_LOCATION, missing);
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    public TapAdNative createAdNative(Activity activity) {
        return new TapAdNative(activity);
    }

    private static void addIfDenied(Activity activity, String permission, List<String> out) {
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            out.add(permission);
        }
    }
}
