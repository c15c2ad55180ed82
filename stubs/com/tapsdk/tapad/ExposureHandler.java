// Stand-in for the TapAD SDK's valid-exposure detector, which no registry serves here.
package com.tapsdk.tapad;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.tapsdk.tapad.internal.tracker.ExposureTrackerObject;

public class ExposureHandler {
    private static final long CHECK_INTERVAL_MS = 200L;

    public interface Callback {
        void onValidExposure();
    }

    private final View host;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExposureTrackerObject tracker;
    private boolean wanted;
    private boolean fired;
    private long visibleSince = -1;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!isVisibleEnough()) {
                visibleSince = -1;
            } else if (visibleSince < 0) {
                visibleSince = SystemClock.uptimeMillis();
            } else if (SystemClock.uptimeMillis() - visibleSince >= validDurationMs()) {
                fired = true;
                wanted = false;
                callback.onValidExposure();
                return;
            }
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    public ExposureHandler(View host, Callback callback) {
        this.host = host;
        this.callback = callback;
        // Checks run only while attached; a detach stops them and the next attach resumes them.
        host.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (wanted) schedule();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(check);
                visibleSince = -1;
            }
        });
    }

    /** A new tracker means a new ad, which may be exposed again. */
    public void bindTracker(ExposureTrackerObject tracker) {
        this.tracker = tracker;
        fired = false;
    }

    public void start() {
        if (fired) return;
        wanted = true;
        if (host.isAttachedToWindow()) schedule();
    }

    public void onVideoStarted() {
        start();
    }

    public void onVideoStart() {
        onVideoStarted();
    }

    private void schedule() {
        handler.removeCallbacks(check);
        visibleSince = -1;
        handler.post(check);
    }

    /** The tracker's exposure duration (ms) when it has one, else one second. */
    private long validDurationMs() {
        return tracker != null && tracker.exposureDuration > 0 ? tracker.exposureDuration : 1000L;
    }

    /** The tracker's area ratio (percent) when it has one, else the whole view, must be on screen. */
    private boolean isVisibleEnough() {
        Rect rect = new Rect();
        if (!host.isShown() || host.getWidth() <= 0 || host.getHeight() <= 0 || !host.getGlobalVisibleRect(rect)) return false;
        int ratio = tracker != null && tracker.exposureAreaRatio > 0 ? Math.min(100, tracker.exposureAreaRatio) : 100;
        return (long) rect.width() * rect.height() * 100 >= (long) host.getWidth() * host.getHeight() * ratio;
    }
}
