// Stand-in for the TapAD SDK's per-view click limiter, which no registry serves here; the rule is ClickThrottle's.
package com.tapsdk.tapad;

import android.os.SystemClock;

public class ClickLimiter {
    private long lastClickTime = Long.MIN_VALUE / 2;

    public synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (!ClickThrottle.passes(lastClickTime, now)) return false;
        lastClickTime = now;
        return true;
    }
}
