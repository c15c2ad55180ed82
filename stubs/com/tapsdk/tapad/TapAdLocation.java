// Stand-in for the TapAD SDK's public location type, which no registry serves here.
package com.tapsdk.tapad;

public class TapAdLocation {

    public final double latitude;
    public final double longitude;

    public TapAdLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
