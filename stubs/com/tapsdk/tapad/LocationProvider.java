// Stand-in for the TapAD SDK's location provider, which no registry serves here.
package com.tapsdk.tapad;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

public final class LocationProvider {

    public static final class Holder {
        public static final LocationProvider INSTANCE = new LocationProvider();
    }

    public volatile TapAdLocation presetLocation;
    public volatile TapAdLocation currentLocation;
    public volatile long locationTime;

    // Takes the newest last-known fix of the enabled providers, when a location permission is held.
    public void requestLocation() {
        Context context = AppContextHolder.context;
        if (context == null
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                currentLocation = new TapAdLocation(best.getLatitude(), best.getLongitude());
                locationTime = best.getTime();
            }
        } catch (SecurityException ignored) {
        }
    }
}
