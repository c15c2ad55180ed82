// Stand-in for the TapAD SDK's shared click throttle, which no registry serves here.
package com.tapsdk.tapad;

public final class ClickThrottle {
    public static final long MIN_INTERVAL_MS = 500L;
    /** Far in the past, so the first click passes even right after boot. */
    public static volatile long lastClickTime = Long.MIN_VALUE / 2;

    private ClickThrottle() {
    }

    static boolean passes(long lastTime, long now) {
        return now - lastTime > MIN_INTERVAL_MS;
    }
}
