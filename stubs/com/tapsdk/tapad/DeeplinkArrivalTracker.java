// Stand-in for the TapAD SDK's deeplink arrival tracker, which no registry serves here.
package com.tapsdk.tapad;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class DeeplinkArrivalTracker {
    private static final DeeplinkArrivalTracker INSTANCE = new DeeplinkArrivalTracker();
    public final Tokens tokens = new Tokens();
    private final AtomicLong lastToken = new AtomicLong();

    public static DeeplinkArrivalTracker getInstance() {
        return INSTANCE;
    }

    public long register(String requestId, String trackId, String deeplinkUrl) {
        long token = lastToken.incrementAndGet();
        tokens.arrivals.put(token, new Arrival(requestId, trackId, deeplinkUrl));
        return token;
    }

    public void confirm(long token) {
        Arrival arrival = tokens.arrivals.remove(token);
        if (arrival != null) {
            Log.i("TapAdDeeplink", "arrived " + arrival.deeplinkUrl + " request " + arrival.requestId + " track " + arrival.trackId);
        }
    }

    public void cancel(long token) {
        tokens.arrivals.remove(token);
    }

    public static class Tokens {
        private static final long TTL_MS = 30_000L;
        final ConcurrentHashMap<Long, Arrival> arrivals = new ConcurrentHashMap<>();

        public void pruneExpired() {
            long now = SystemClock.elapsedRealtime();
            arrivals.values().removeIf(a -> now - a.registeredAt > TTL_MS);
        }
    }

    static class Arrival {
        final String requestId;
        final String trackId;
        final String deeplinkUrl;
        final long registeredAt = SystemClock.elapsedRealtime();

        Arrival(String requestId, String trackId, String deeplinkUrl) {
            this.requestId = requestId;
            this.trackId = trackId;
            this.deeplinkUrl = deeplinkUrl;
        }
    }
}
