// Stand-in for the TapAD SDK's host privacy controller (TapAdConfig.mCustomController), which no
// registry serves here; hosts override what they allow or supply.
package com.tapsdk.tapad;

public class TapAdCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    // Used instead of a device location when isCanUseLocation() is false.
    public TapAdLocation getTapAdLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    // Used instead of the device IMEI when isCanUsePhoneState() is false.
    public String getDevImei() {
        return null;
    }

    // The host's OAID (Android has no public API for it).
    public String getDevOaid() {
        return null;
    }

    // Whether the installed-app list may be collected.
    public boolean alist() {
        return false;
    }
}
