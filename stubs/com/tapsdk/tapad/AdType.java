// Stand-in for the TapAD SDK's ad type enum, which no registry serves here.
package com.tapsdk.tapad;

public enum AdType {
    ExpressFeedAd,
    InterstitialAd
}
