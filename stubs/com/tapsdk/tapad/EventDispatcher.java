// Stand-in for the TapAD SDK's event uploader, which no registry serves here: events it takes are
// logged instead of sent, and nothing reaches a network.
package com.tapsdk.tapad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatcher {

    private static final String TAG = "TapAdEvents";
    private static final long RETRY_DELAY_MS = 1000L;

    public volatile boolean initialized;
    public volatile boolean flushOnQueue = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile ExperimentManager manager;

    // Becomes the manager's dispatcher and takes over the events it buffered and queued meanwhile.
    public void attach(ExperimentManager manager) {
        this.manager = manager;
        initialized = true;
        manager.dispatcher = this;
        ExperimentManager.QueuedEvent buffered;
        while ((buffered = manager.bufferedEvents.poll()) != null) {
            dispatch(buffered.eventId, buffered.params, false);
        }
        manager.flushPending();
    }

    // False only before attach; an event that cannot be written as JSON is logged as dropped.
    public boolean dispatch(String eventId, Map<String, Object> params, boolean experiment) {
        if (!initialized) {
            return false;
        }
        try {
            JSONObject event = new JSONObject().put("event", eventId).put("experiment", experiment)
                    .put("params", new JSONObject(params == null ? Collections.<String, Object>emptyMap() : params));
            Log.i(TAG, event.toString());
        } catch (JSONException | RuntimeException e) {
            Log.w(TAG, "dropped malformed event " + eventId, e);
        }
        return true;
    }

    // Retries the manager's pending queue on the main thread, now or after a short delay.
    public void scheduleFlush(boolean retryPending, boolean immediate) {
        final ExperimentManager target = manager;
        if (retryPending && target != null) {
            handler.postDelayed(target::flushPending, immediate ? 0L : RETRY_DELAY_MS);
        }
    }
}
