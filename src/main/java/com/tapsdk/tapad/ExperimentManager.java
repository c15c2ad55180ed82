/*
 * Collects ad lifecycle telemetry and experiment exposure records and hands them to an
 * EventDispatcher, holding them back while no initialized dispatcher is set. Ordinary events go
 * through track, which merges device, session and common parameters, stamps allocation fields from
 * the AllocationStore and a client timestamp, then either dispatches the event or parks a copy in
 * bufferedEvents. Experiment events go through dispatchExperimentEvent, which enriches and
 * validates the map and then sends it or holds it in a pending queue capped at 1024 entries;
 * flushPending drains that queue in order. recordAllocation stores a parsed allocation per request
 * and alias, and reportAssignments emits at most one assignment event per hashed key. The
 * requestTimings map links request, show and click times for the same request id.
 */
package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AppInfo;
import com.tapsdk.tapad.model.entities.TrackBackData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * TapAd SDK 内部实验数据管理器
 * <p>
 * 用于采集和上报埋点数据
 */
public final class ExperimentManager {
    /**
     * Holds the singleton; getInstance checks it twice around a class lock, and volatile makes a
     * fully built instance visible to threads that skip the lock.
     */
    public static volatile ExperimentManager instance;
    /**
     * Gates track and every track* helper, but trackOutcome and dispatchExperimentEvent do not
     * read it, so the outcome events sent by trackAdRequest, trackAdShown, trackAdShownById,
     * trackValidExposure and trackAdClick go out even when this is false.
     */
    public boolean enabled = true;
    public boolean debugLogging = false;
    /**
     * First choice for getDeviceId, the only context whose presence lets a new session id be
     * persisted, and needed for the cached-APK check; any of these steps copes with it being null.
     */
    public Context context;
    // Track request timing for click timing computation
    public final ConcurrentHashMap<String, RequestTiming> requestTimings = new ConcurrentHashMap<>();

    /**
     * Timing for one request id: requestedAt is fixed when the object is built, and shownAt stays
     * 0 until a show is recorded, which trackAdClick reads as "not shown yet".
     */
    public static final class RequestTiming {
        public final long requestedAt = System.currentTimeMillis();
        public long shownAt;
    }

    // Buffered events waiting for initialization
    public final ConcurrentLinkedQueue<QueuedEvent> bufferedEvents = new ConcurrentLinkedQueue<>();

    /**
     * Entry of bufferedEvents; queuedAt is the moment of buffering, which can differ from the
     * event's own timestamp field.
     */
    public static final class QueuedEvent {
        public final String eventId;
        public final Map<String, Object> params;
        public final long queuedAt;

        /**
         * The constructor takes params before eventId, the reverse of the field order, so callers
         * must pass arguments in this order.
         */
        public QueuedEvent(HashMap params, String eventId, long queuedAt) {
            this.eventId = eventId;
            this.params = params;
            this.queuedAt = queuedAt;
        }
    }

    /**
     * Entry of the pending experiment queue; enqueuePending always stores params as an
     * unmodifiable copy, so a queued event cannot change after it is accepted.
     */
    public static final class PendingEvent {
        public final String eventId;
        public final Map<String, Object> params;

        public PendingEvent(String eventId, Map<String, Object> params) {
            this.eventId = eventId;
            this.params = params;
        }
    }

    /**
     * Upper bound on pendingEvents; pendingCount mirrors the queue length so the bound can be
     * checked without walking the queue.
     */
    private static final int MAX_PENDING_EVENTS = 1024;
    public final ConcurrentLinkedQueue<PendingEvent> pendingEvents = new ConcurrentLinkedQueue<>();
    /**
     * A slot is reserved here before the offer and released when the offer fails or a flush
     * removes an entry, so the count can briefly exceed the real queue length but never the cap.
     */
    public final AtomicInteger pendingCount = new AtomicInteger();
    /**
     * Set while one thread drains the pending queue; a second caller of flushPending returns at
     * once instead of draining in parallel.
     */
    public final AtomicBoolean flushing = new AtomicBoolean();
    /**
     * Written by recordAllocation on every call, including a call that then returns early; read by
     * dispatchExperimentEvent to fill a missing media_id.
     */
    public volatile long mediaId;
    /**
     * Created lazily by appendCommonParams and replaced after SESSION_TIMEOUT_MS of inactivity.
     */
    public volatile String sessionId;
    public final AllocationStore allocationStore = new AllocationStore();
    /**
     * Last non-empty device id seen by getDeviceId; starts empty and is what getDeviceId returns
     * whenever no context is set or the lookup fails.
     */
    public volatile String cachedDeviceId = "";
    /**
     * Bound on the assignment dedup cache; once it is exceeded the oldest keys are dropped first,
     * so a very old assignment could be reported a second time.
     */
    private static final int MAX_ASSIGNMENT_CACHE_SIZE = 8192;
    /**
     * Keys already reported by reportAssignments; the value is the marker that inserted the key,
     * so removal by (key, marker) removes only that insertion and never a newer one for the same
     * key.
     */
    public final ConcurrentHashMap<String, AssignmentKey> assignmentKeys = new ConcurrentHashMap<>();
    /**
     * Markers in insertion order, used only to find the oldest key to evict when the cache grows
     * past its bound.
     */
    public final ConcurrentLinkedQueue<AssignmentKey> assignmentKeyOrder = new ConcurrentLinkedQueue<>();

    /**
     * Marker with no equals override, so it is compared by identity: two markers for the same key
     * are different objects, which is what makes removal by marker exact.
     */
    public static final class AssignmentKey {
        public final String key;

        public AssignmentKey(String key) {
            this.key = key;
        }
    }

    /**
     * Thirty minutes, 30 × 60 × 1000 = 1,800,000 ms of idle time before a new session id is
     * created.
     */
    private static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;
    /**
     * Refreshed on every event that needs a session id, so in practice it holds the time of the
     * last such event and the timeout measures idle time, not session length.
     */
    public long sessionStartedAt = 0L;
    /**
     * When null, appendCommonParams skips device parameters entirely and only adds session and
     * common params.
     */
    public DeviceParamsProvider deviceParams;
    /**
     * Null or not yet initialized means track buffers into bufferedEvents and
     * dispatchExperimentEvent queues into pendingEvents.
     */
    public EventDispatcher dispatcher;
    public final SettingsStore settings = SettingsStore.getInstance();

    /**
     * Null becomes the empty string and anything else is trimmed, e.g. "  dev1 " becomes "dev1",
     * so callers can test with isEmpty without a null check.
     */
    public static String trimToEmpty(String primary) {
        if (primary == null) return "";
        return primary.trim();
    }

    /**
     * Double-checked locking: the unlocked check avoids the lock after creation, and the second
     * check inside the lock stops two racing threads from each building an instance.
     */
    public static ExperimentManager getInstance() {
        if (instance == null) {
            synchronized (ExperimentManager.class) {
                if (instance == null) {
                    instance = new ExperimentManager();
                }
            }
        }
        return instance;
    }

    /**
     * Prefers this.context and falls back to AppContextHolder.context. A non-empty id from the
     * provider is cached and returned; a null or empty id, a missing context or any Throwable
     * returns the last cached id instead, which is "" until a lookup has succeeded once.
     */
    public final String getDeviceId() {
        Context ctx = context;
        if (ctx == null) {
            ctx = AppContextHolder.context;
        }
        if (ctx == null) {
            return cachedDeviceId;
        }
        try {
            String raw = DeviceIdProvider.get(ctx).getDeviceId();
            if (raw != null && !raw.isEmpty()) {
                cachedDeviceId = raw;
            }
            return raw != null && !raw.isEmpty() ? raw : cachedDeviceId;
        } catch (Throwable ignored) {
            return cachedDeviceId;
        }
    }

    /**
     * Stamps a timestamp before track runs, so the time recorded is the call time rather than a
     * time set during enrichment. A non-null caller map is modified in place; if that map rejects
     * put, the exception is swallowed and the event is dropped.
     */
    public final void trackWithTimestamp(String key, Map<String, Object> params) {
        if (enabled) {
            try {
                if (params == null) {
                    params = new HashMap<>();
                }
                if (!params.containsKey("timestamp")) {
                    params.put("timestamp", System.currentTimeMillis());
                }
                track(key, params);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A lease stored under the shared key built from "" takes priority over one stored for this
     * assignment key; both lookups pass the current time. Never returns null: with no lease, or a
     * lease without an allocation, it returns ExperimentAllocation.EMPTY.
     */
    public final ExperimentAllocation getAllocation(String assignmentKey) {
        AllocationStore store = this.allocationStore;
        long now = System.currentTimeMillis();
        AllocationStore.Lease lease = store.sharedLeases.get(now, AllocationStore.leaseKey(""));
        if (lease == null) {
            lease = store.keyedLeases.get(now, AllocationStore.leaseKey(assignmentKey));
        }
        ExperimentAllocation allocation = lease == null ? null : lease.allocation;
        return allocation == null ? ExperimentAllocation.EMPTY : allocation;
    }

    /**
     * Reports a click on the permission link with the fixed permission_type "all" and click_source
     * "compliance_view"; any failure while building or tracking is swallowed.
     */
    public final void reportPermissionLinkClick(String requestId, String trackId, String url) {
        if (enabled) {
            try {
                track("d209faff",
                        new EventParamsBuilder()
                                .requestId(requestId)
                                .trackId(trackId)
                                .put("permission_type", "all")
                                .put("permission_url", url)
                                .put("click_source", "compliance_view")
                                .extras(null)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns true only when keys parse as valid and resolved and the merged selection is also
     * resolved; only that path reports assignments. Every other path with a usable request id
     * still records an allocation built from constraintSnapshot alone with no metadata, under the
     * request id and each alias, and returns false. A null or blank requestId returns false before
     * anything is recorded, though mediaId has already been stored.
     */
    public final boolean recordAllocation(
            String requestId,
            Map<String, String> keys,
            Iterable<String> aliasKeys,
            long mediaId,
            AssignmentSnapshot constraintSnapshot,
            String deviceId) {
        this.mediaId = mediaId;
        if (requestId == null || requestId.trim().isEmpty()) {
            return false;
        }
        String currentMediaId = String.valueOf(mediaId);
        String normalizedDeviceId = trimToEmpty(deviceId);

        // Parses the raw key map with no second input; the result carries both a validity flag and
        // the parsed allocation, and both are checked below.
        AllocationParser.Result allowed = AllocationParser.parse(keys, null);
        ExperimentAllocation constraints = allowed.allocation;

        if (allowed.valid && constraints.resolved) {
            // With no caller snapshot the parsed snapshot is used as is; otherwise the caller
            // snapshot is merged with it, keeping the parsed metadata in both cases.
            ExperimentAllocation selected = ExperimentAllocation.of(
                    (constraintSnapshot == null ? constraints.snapshot : constraintSnapshot.mergeWith(constraints.snapshot)),
                    constraints.metadata);
            if (selected.resolved) {
                // Recorded under the request id first and then under each alias, so a later lookup
                // by any alias finds the same allocation object.
                this.allocationStore.record(selected, requestId, currentMediaId, normalizedDeviceId);
                if (aliasKeys != null) {
                    for (String alias : aliasKeys) {
                        this.allocationStore.recordAlias(selected, alias, requestId, currentMediaId, normalizedDeviceId);
                    }
                }
                reportAssignments(selected.snapshot, requestId, mediaId, normalizedDeviceId);
                return true;
            }
            // The merge did not resolve, so the parsed constraints are dropped and only the caller
            // snapshot is kept, without metadata and without reporting.
            selected = ExperimentAllocation.of(constraintSnapshot, null);
            this.allocationStore.record(selected, requestId, currentMediaId, normalizedDeviceId);
            if (aliasKeys != null) {
                for (String alias : aliasKeys) {
                    this.allocationStore.recordAlias(selected, alias, requestId, currentMediaId, normalizedDeviceId);
                }
            }
            return false;
        }

        // Reached when parsing failed or the parsed allocation did not resolve; stores the same
        // fallback allocation as above.
        ExperimentAllocation selected = ExperimentAllocation.of(constraintSnapshot, null);
        this.allocationStore.record(selected, requestId, currentMediaId, normalizedDeviceId);
        if (aliasKeys != null) {
            for (String alias : aliasKeys) {
                this.allocationStore.recordAlias(selected, alias, requestId, currentMediaId, normalizedDeviceId);
            }
        }
        return false;
    }

    /**
     * Buckets the snapshot's assignments by a hashed key per variant, unit, media and unit id,
     * then sends one assignment event per new key. Nothing happens for a null, non-reportable or
     * empty snapshot.
     */
    public final void reportAssignments(
            AssignmentSnapshot assignmentSnapshot,
            String requestId,
            long mediaId,
            String deviceId) {
        if (assignmentSnapshot == null || !assignmentSnapshot.reportable || assignmentSnapshot.assignments.isEmpty()) {
            return;
        }
        String normalizedDeviceId = trimToEmpty(deviceId);
        String currentMediaId = String.valueOf(mediaId);
        Map<String, List<Assignment>> grouped = new LinkedHashMap<>();
        for (Assignment snapshot : assignmentSnapshot.assignments) {
            String assignmentId = null;
            // Unit "request_id" is keyed by the request id; every other unit falls back to the
            // device id, and an assignment whose id is null or blank is skipped.
            if ("request_id".equals(snapshot.unit)) {
                assignmentId = requestId;
            } else {
                assignmentId = normalizedDeviceId;
            }
            if (assignmentId == null || assignmentId.trim().isEmpty()) {
                continue;
            }
            // Example: two assignments with the same vid and unit for one request but different
            // feature keys hash to the same key and land in one bucket, producing a single event
            // listing both feature keys.
            String assignmentKey =
                    "asg_v1_"
                            + TelemetryUtils.hash(new String[]{
                            "dirichlet.assignment.v1",
                            snapshot.vid,
                            TelemetryUtils.normalize(currentMediaId),
                            snapshot.unit,
                            TelemetryUtils.normalize(assignmentId)
                    });
            List<Assignment> bucket = grouped.get(assignmentKey);
            if (bucket == null) {
                bucket = new ArrayList<>();
                grouped.put(assignmentKey, bucket);
            }
            bucket.add(snapshot);
        }

        for (Map.Entry<String, List<Assignment>> entry : grouped.entrySet()) {
            String key = entry.getKey();
            AssignmentKey marker = new AssignmentKey(key);
            // putIfAbsent makes the first-report check atomic, so when threads race on one key
            // only the thread whose marker was inserted goes on to send the event.
            if (assignmentKeys.putIfAbsent(key, marker) == null) {
                assignmentKeyOrder.offer(marker);
                // Evict the oldest keys once the cache is full
                while (assignmentKeys.size() > MAX_ASSIGNMENT_CACHE_SIZE) {
                    AssignmentKey evictMarker = assignmentKeyOrder.poll();
                    if (evictMarker == null) {
                        break;
                    }
                    assignmentKeys.remove(evictMarker.key, evictMarker);
                }
            } else {
                // The key was already reported, so this bucket is skipped.
                marker = null;
            }
            if (marker == null) {
                continue;
            }

            List<Assignment> snapshots = entry.getValue();
            long now = System.currentTimeMillis();
            HashMap assignmentData = new HashMap();
            // The do/while(false) lets any failed check leave assignmentData empty;
            // dispatchExperimentEvent then rejects the empty map and returns false, which drops
            // the marker below so a later call can report the key.
            do {
                if (snapshots == null || snapshots.isEmpty()) {
                    break;
                }

                Assignment base = snapshots.get(0);
                // Only assignments whose product equals the normalized "adn" are reported; the
                // product of the first entry decides for the whole bucket.
                if (!base.product.equals(TelemetryUtils.normalize("adn"))) {
                    break;
                }

                String assignmentId = null;
                if ("request_id".equals(base.unit)) {
                    assignmentId = TelemetryUtils.normalize(requestId);
                } else {
                    assignmentId = TelemetryUtils.normalize(normalizedDeviceId);
                }
                // Normalizing can leave an empty id even when the grouping step saw a non-blank
                // one, and such a bucket is not reported.
                if (assignmentId.isEmpty()) {
                    break;
                }

                ArrayList<String> featureKeys = new ArrayList<>();
                boolean consistent = true;
                for (Assignment snapshot : snapshots) {
                    // Every entry must match the first per isSameAssignment; a single mismatch or
                    // null entry drops the whole bucket rather than reporting part of it.
                    if (snapshot == null || !snapshot.isSameAssignment(base)) {
                        consistent = false;
                        break;
                    }
                    if (!featureKeys.contains(snapshot.featureKey)) {
                        featureKeys.add(snapshot.featureKey);
                    }
                }
                if (!consistent) {
                    break;
                }

                // Sorting the deduplicated keys makes the payload independent of arrival order,
                // e.g. entries with keys b, a, b give feature_key "a" and feature_keys ["a","b"].
                Collections.sort(featureKeys);
                JSONArray featureKeyArray = new JSONArray();
                for (String featureKey : featureKeys) {
                    featureKeyArray.put(featureKey);
                }

                // event_id and assignment_id carry the same value, built from the first entry's
                // vid and unit with the normalized id.
                String eventId = "asg_v1_"
                        + TelemetryUtils.hash(new String[]{
                        "dirichlet.assignment.v1",
                        base.vid,
                        TelemetryUtils.normalize(currentMediaId),
                        base.unit,
                        TelemetryUtils.normalize(assignmentId)
                });
                assignmentData.put("event_id", eventId);
                assignmentData.put("assignment_id", eventId);
                assignmentData.put("experiment_id", base.experimentId);
                assignmentData.put("vid", base.vid);
                assignmentData.put("feature_key", featureKeys.get(0));
                assignmentData.put("feature_keys", featureKeyArray.toString());
                assignmentData.put("assignment_unit", base.unit);
                assignmentData.put("assignment_key", assignmentId);
                assignmentData.put("event_time_ms", now);
                assignmentData.put("media_id", TelemetryUtils.normalize(currentMediaId));
                assignmentData.put("product", base.product);
                // adn_did is added only when the normalized device id is non-empty; request_id
                // only for request-scoped units.
                if (!TelemetryUtils.normalize(normalizedDeviceId).isEmpty()) {
                    assignmentData.put("adn_did", TelemetryUtils.normalize(normalizedDeviceId));
                }
                if ("request_id".equals(base.unit)) {
                    assignmentData.put("request_id", assignmentId);
                }
            } while (false);

            // On any failure (invalid payload, full pending queue) the key is taken out of both
            // cache structures, so the assignment is not marked as reported and can be sent again
            // later.
            if (!dispatchExperimentEvent("306d9f00", assignmentData)) {
                assignmentKeys.remove(marker.key, marker);
                assignmentKeyOrder.remove(marker);
            }
        }
    }

    /**
     * Enriches baseParams in place in three steps: device parameters when a provider is set, a
     * session id for non-empty kinds, and common parameters, which are added in every case.
     */
    public final void appendCommonParams(String kind, Map<String, Object> baseParams) {
        if (deviceParams != null) {
            try {
                HashMap deviceData;
                // Only these three event kinds may get the full device parameter set, and only
                // when the remote device-params config turns it on; every other kind gets the
                // basic set.
                if (kind != null && !kind.isEmpty() && ("ae7ceba7".equals(kind) || "1ea8f9c4".equals(kind) || "3205d189".equals(kind))) {
                    boolean fullDeviceParams;
                    try {
                        String raw = RemoteConfig.getInstance().getString(RemoteConfigKeys.DEVICE_PARAMS);
                        DeviceParamsConfig config = DeviceParamsConfig.DEFAULT;
                        // A missing or blank config string keeps DeviceParamsConfig.DEFAULT, and a
                        // string that fails to parse also keeps the default; an error reading the
                        // config at all falls back to basic params.
                        if (raw != null && raw.trim().length() != 0) {
                            try {
                                JSONObject object = new JSONObject(raw);
                                config = new DeviceParamsConfig(
                                        DeviceParamsConfig.readFlag(object, "full_device_params_enabled"),
                                        DeviceParamsConfig.readFlag(object, "use_imei"));
                            } catch (Throwable ignoredConfig) {
                            }
                        }
                        fullDeviceParams = config.fullDeviceParamsEnabled;
                    } catch (Throwable ignoredToggle) {
                        fullDeviceParams = false;
                    }
                    if (fullDeviceParams) {
                        deviceData = deviceParams.getFullParams();
                    } else {
                        deviceData = deviceParams.getBasicParams();
                    }
                } else {
                    deviceData = deviceParams.getBasicParams();
                }
                // Device params are merged into the caller's map; any Throwable here is swallowed
                // so the session and common steps still run.
                ParamsMerger.merge(baseParams, deviceData);
            } catch (Throwable ignored) {
            }
        }
        if (kind != null && !kind.isEmpty()) {
            Object sid = baseParams.get("session_id");
            // A session id is filled only when the map has none or an empty string; a
            // caller-supplied non-empty session_id is kept as is.
            if (sid == null || sid instanceof String && ((String) sid).isEmpty()) {
                long now = System.currentTimeMillis();
                // Start a new session when none exists or the previous one has been idle too long;
                // one thread at a time, so concurrent first events share one id.
                synchronized (this) {
                    // A new id is made when none exists or the last event was more than 30 minutes
                    // ago, e.g. events at minute 0 and minute 31 get different ids, while events
                    // every 20 minutes keep one id indefinitely.
                    if (sessionId == null || (sessionStartedAt > 0L && now - sessionStartedAt > SESSION_TIMEOUT_MS)) {
                        // Id format is "sess_", the creation time in ms, "_" and a random hex
                        // value from 0 to fff.
                        sessionId = "sess_" + now + "_" + Integer.toHexString((int) (Math.random() * 0x1000));
                        sessionStartedAt = now;
                        if (context != null) {
                            // The new id is stored in settings only when this instance has a
                            // context.
                            settings.put("previous_session_id", sessionId, 2);
                        }
                    }
                }
                // Refreshing the start time on every event makes the timeout slide with activity;
                // this write sits outside the lock, so concurrent events may each set it.
                sessionStartedAt = now;
                String currentSession = sessionId;
                if (currentSession != null && !currentSession.isEmpty()) {
                    baseParams.put("session_id", currentSession);
                }
            }
        }
        // Common params are appended even when deviceParams is null or kind is empty.
        CommonParams.append(AppContextHolder.context, baseParams);
    }

    /**
     * Reserves a slot with a compare-and-set loop so concurrent callers never push pendingCount
     * past 1024; returns false once the cap is reached. The stored params are an unmodifiable
     * copy, so the caller's map can change afterwards without affecting the queued event.
     */
    public final boolean enqueuePending(String eventId, HashMap params) {
        int progress = pendingCount.get();
        for (; ; ) {
            if (progress >= MAX_PENDING_EVENTS) {
                return false;
            }
            if (pendingCount.compareAndSet(progress, progress + 1)) {
                break;
            }
            progress = pendingCount.get();
        }
        boolean queued = pendingEvents.offer(
                new PendingEvent(
                        eventId,
                        Collections.unmodifiableMap(new HashMap(params))
                )
        );
        if (!queued) {
            pendingCount.decrementAndGet();
        }
        return queued;
    }

    /**
     * Sends queued experiment events in arrival order through an initialized dispatcher. Each
     * event is peeked and removed only after it is sent, so an event that fails stays at the head
     * and the drain stops, keeping later events behind it.
     */
    public final void flushPending() {
        if (!flushing.compareAndSet(false, true)) {
            return;
        }

        try {
            EventDispatcher currentDispatcher = dispatcher;
            // Without an initialized dispatcher nothing is drained; the finally block still clears
            // the flag so a later call can try again.
            if (currentDispatcher == null || !currentDispatcher.initialized) {
                return;
            }

            while (true) {
                PendingEvent next = pendingEvents.peek();
                if (next == null) {
                    break;
                }

                if (!currentDispatcher.dispatch(next.eventId, next.params, true)) {
                    break;
                }

                // The counter is decremented only when poll actually removed an entry, keeping it
                // in step with the queue.
                if (pendingEvents.poll() != null) {
                    pendingCount.decrementAndGet();
                }
            }
        } finally {
            flushing.set(false);
        }
    }

    /**
     * Events are sent directly once the dispatcher is initialized. Before that, they wait in the
     * bounded pending queue. eventId and params must be non-null, and an empty eventId or empty
     * map is rejected.
     */
    public final boolean dispatchExperimentEvent(String eventId, HashMap params) {
        // A null eventId or params throws here, as the contract above requires.
        if (eventId.isEmpty() || params.isEmpty()) {
            return false;
        }

        // Works on a copy so neither appendCommonParams nor the fields set below change the
        // caller's map.
        HashMap data = new HashMap(params);
        appendCommonParams(eventId, data);

        String currentMediaId = String.valueOf(mediaId);
        String currentDeviceId = getDeviceId();

        data.put("os_type", "android");
        data.put("event_source", "client_countly");
        // os_type, event_source and product are always overwritten, so caller values for these
        // keys never survive.
        data.put("product", TelemetryUtils.normalize("adn"));

        String normalizedMediaId = TelemetryUtils.normalize(currentMediaId);
        // media_id from the caller wins; the stored mediaId is used only when the map has no value
        // and the normalized id is non-empty.
        if (!TelemetryUtils.hasValue(data.get("media_id")) && !normalizedMediaId.isEmpty()) {
            data.put("media_id", normalizedMediaId);
        }

        String normalizedDeviceId = TelemetryUtils.normalize(currentDeviceId);
        // adn_did is filled from the current device id even when that id normalizes to empty.
        if (!TelemetryUtils.hasValue(data.get("adn_did"))) {
            data.put("adn_did", normalizedDeviceId);
        }

        // A missing or null request_id becomes "", so the key is always present in what is sent.
        if (!data.containsKey("request_id") || data.get("request_id") == null) {
            data.put("request_id", "");
        }

        boolean valid;
        // Outcome events need the general checks plus an event_id starting with "out_v1_", a
        // request_id, an adn_did, non-empty vids and one of five outcome types. For a raw
        // outcome_type of "load_result", result must also be filled, no_fill or error, so a
        // load_result with result "timeout" is rejected and the call returns false.
        if ("bb84eac2".equals(eventId)) {
            valid = !TelemetryUtils.isValidEvent(data) ? false : TelemetryUtils.hasValue(data.get("event_id"))
                    && String.valueOf(data.get("event_id")).startsWith("out_v1_") && TelemetryUtils.hasValue(data.get("request_id"))
                    && TelemetryUtils.hasValue(data.get("adn_did")) && !TelemetryUtils.normalize(data.get("vids")).isEmpty()
                    && ("request".equals(TelemetryUtils.normalize(String.valueOf(data.get("outcome_type"))))
                    || "load_result".equals(TelemetryUtils.normalize(String.valueOf(data.get("outcome_type"))))
                    || "shown".equals(TelemetryUtils.normalize(String.valueOf(data.get("outcome_type"))))
                    || "valid_exposure".equals(TelemetryUtils.normalize(String.valueOf(data.get("outcome_type"))))
                    || "click".equals(TelemetryUtils.normalize(String.valueOf(data.get("outcome_type")))))
                    && (!"load_result".equals(String.valueOf(data.get("outcome_type")))
                    || "filled".equals(String.valueOf(data.get("result"))) || "no_fill".equals(String.valueOf(data.get("result")))
                    || "error".equals(String.valueOf(data.get("result"))));
        } else {
            valid = TelemetryUtils.isValidEvent(data);
        }
        if (!valid) {
            return false;
        }

        EventDispatcher currentDispatcher = dispatcher;
        if (currentDispatcher == null || !currentDispatcher.initialized) {
            // Before initialization the event waits in the bounded pending queue; the return value
            // says whether it fit.
            return enqueuePending(eventId, data);
        }

        // Older pending events are flushed first so this event does not overtake them when a slot
        // frees up.
        if (pendingCount.get() > 0) {
            flushPending();
        }

        if (currentDispatcher.dispatch(eventId, data, true)) {
            return true;
        }

        // A failed direct send is queued instead, and a flush is scheduled only when the queue
        // accepted it and the dispatcher asks for flushing on queue.
        boolean queued = enqueuePending(eventId, data);
        if (queued && currentDispatcher.flushOnQueue) {
            currentDispatcher.scheduleFlush(true, false);
        }

        return queued;
    }

    /**
     * Enriches the map in place (common params, session, allocation fields, timestamp) and then
     * sends it or buffers a copy. Every exception is swallowed, so a failing event is dropped
     * without a signal to the caller.
     */
    public final void track(String key, Map<String, Object> params) {
        if (!enabled) return;
        try {
            if (params == null) {
                params = new HashMap<>();
            }
            // Read before enrichment so a timestamp the caller supplied wins over any timestamp
            // added by appendCommonParams or applyTo.
            Object clientTsInitial = params.get("timestamp");
            appendCommonParams(key, params);
            allocationStore.applyTo(params);
            Object ts = clientTsInitial != null ? clientTsInitial : params.get("timestamp");
            Long clientTs = null;
            // A Number or numeric string is accepted, e.g. "123" becomes 123L; an unparsable
            // string, a missing value or a value of zero or less is replaced by the current time.
            if (ts instanceof Number) {
                clientTs = ((Number) ts).longValue();
            } else if (ts instanceof String) {
                try {
                    clientTs = Long.parseLong((String) ts);
                } catch (Exception ignored) {
                }
            }

            if (clientTs == null || clientTs <= 0L) {
                clientTs = System.currentTimeMillis();
            }

            params.put("timestamp", clientTs);

            EventDispatcher currentDispatcher = dispatcher;
            // If SDK is initialized, queue via dispatcher
            if (currentDispatcher != null && currentDispatcher.initialized) {
                // The initialized check reads the local copy but the call goes through the field
                // again, so the dispatcher that sends may differ from the one checked if the field
                // changes in between.
                dispatcher.dispatch(key, params, false);
            } else {
                // Buffer until the dispatcher is initialized
                HashMap bufferedData = new HashMap(params);
                QueuedEvent buffered = new QueuedEvent(
                        bufferedData,
                        key,
                        System.currentTimeMillis()
                );
                bufferedEvents.offer(buffered);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Records the start of a deeplink attempt; pairs with trackDeeplinkResult, which sends the
     * same three fields under its own event id.
     */
    public final void trackDeeplinkStart(String requestId, String trackId, String deeplinkUrl) {
        if (enabled) {
            try {
                track("efc49457",
                        new EventParamsBuilder()
                                .put("request_id", requestId)
                                .put("track_id", trackId)
                                .put("deeplink_url", deeplinkUrl)
                                .extras(null)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Records a user action on an SDK popup; time_since_show is passed through as given, including
     * null.
     */
    public final void trackPopupAction(
            String requestId,
            String trackId,
            String popupType,
            String popupId,
            String actionType,
            String buttonText,
            String decision,
            Long timeSinceShow,
            HashMap extras) {
        if (enabled) {
            try {
                track("99a956ae",
                        new EventParamsBuilder()
                                .put("request_id", requestId)
                                .put("track_id", trackId)
                                .put("popup_type", popupType)
                                .put("popup_id", popupId)
                                .put("action_type", actionType)
                                .put("button_text", buttonText)
                                .put("decision", decision)
                                .put("time_since_show", timeSinceShow)
                                .extras(extras)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Records a popup dismissal with its reason; extras are merged by the builder after the fixed
     * fields.
     */
    public final void trackPopupDismiss(
            String requestId,
            String trackId,
            String popupType,
            String popupId,
            String dismissReason,
            Long timeSinceShow,
            HashMap extras) {
        if (enabled) {
            try {
                track("1d5f5ba1",
                        new EventParamsBuilder()
                                .put("request_id", requestId)
                                .put("track_id", trackId)
                                .put("popup_type", popupType)
                                .put("popup_id", popupId)
                                .put("dismiss_reason", dismissReason)
                                .put("time_since_show", timeSinceShow)
                                .extras(extras)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Records a popup show with popup_source fixed to "sdk" and is_system_dialog fixed to false.
     */
    public final void trackPopupShow(
            String requestId,
            String trackId,
            String popupType,
            String popupId,
            String triggerEvent,
            boolean blocking,
            HashMap extras) {
        if (enabled) {
            try {
                track("15967f45",
                        new EventParamsBuilder()
                                .put("request_id", requestId)
                                .put("track_id", trackId)
                                .put("popup_type", popupType)
                                .put("popup_id", popupId)
                                .put("popup_source", "sdk")
                                .put("trigger_event", triggerEvent)
                                .put("is_system_dialog", Boolean.FALSE)
                                .put("is_blocking", Boolean.valueOf(blocking))
                                .extras(extras)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sends the "request" outcome first, outside the enabled check, with ad_type "unknown" for a
     * null type. Then a RequestTiming is started for a non-empty request id, replacing any earlier
     * one for the same id, which later show and click timings are measured from.
     */
    public final void trackAdRequest(String requestId, long spaceId, AdType adType, int adCount, Map<String, Object> customParams) {
        HashMap<String, Object> data = customParams == null
                ? new HashMap<String, Object>()
                : new HashMap<String, Object>(customParams);
        data.put("request_id", requestId);
        data.put("space_id", spaceId);
        data.put("ad_type", adType == null ? "unknown" : adType.name());
        trackOutcome("request", data);
        if (enabled) {
            try {
                if (requestId != null && !requestId.isEmpty()) {
                    RequestTiming timing = new RequestTiming();
                    this.requestTimings.put(requestId, timing);
                }
                RequestParamsBuilder builder = new RequestParamsBuilder()
                        .withRequestId(requestId)
                        .withSpaceId(spaceId)
                        .withAdType(adType);
                builder.params.put("ad_count", adCount);
                // custom_params holds the caller's original map, which may be null, next to the
                // flattened copy used for the outcome.
                builder.params.put("custom_params", customParams);
                track("28d85dfe", builder.build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sends a "shown" outcome and a show event for a loaded ad; nothing happens when info is null.
     * extras must be non-null, since it is copied before any try block and later read directly.
     */
    public final void trackAdShown(AdType adType, AdInfo info, HashMap extras) {
        if (info != null) {
            HashMap data = new HashMap<>(extras);
            data.put("request_id", info.getOriginLoadRequestId());
            data.put("track_id", info.trackId);
            data.put("space_id", info.spaceId);
            data.put("ad_type", adType.name());
            long adMediaId = info.mediaId;
            if (adMediaId > 0L) {
                data.put("media_id", adMediaId);
            }
            info.addExperimentTelemetryFields(data);
            trackOutcome("shown", data);
            if (enabled) {
                try {
                    String requestId = info.getOriginLoadRequestId();
                    String trackId = info.trackId;
                    TrackBackData trackBackData = info.trackBackData;
                    long spaceId;
                    // The space id from trackBackData is used when positive; otherwise the ad's
                    // own spaceId.
                    if (trackBackData == null || (spaceId = trackBackData.spaceId) <= 0L) {
                        spaceId = info.spaceId;
                    }
                    long now = System.currentTimeMillis();
                    // A show for a request never seen creates a timing now, so its time_to_show is
                    // about 0; e.g. a request recorded at 1000 ms and shown at 1600 ms gives 600.
                    RequestTiming timing = requestId == null ? null : this.requestTimings.get(requestId);
                    if (timing == null && requestId != null && !requestId.isEmpty()) {
                        timing = new RequestTiming();
                        this.requestTimings.put(requestId, timing);
                    }
                    long timeToShow = timing != null ? now - timing.requestedAt : 0L;
                    if (timing != null) {
                        timing.shownAt = now;
                    }
                    ShowParamsBuilder builder = new ShowParamsBuilder()
                            .withRequestId(requestId)
                            .withTrackId(trackId)
                            .withAdType(adType)
                            .withSpaceId(spaceId);
                    builder.params.put("time_to_show", timeToShow);
                    double bidPrice = info.bidPrice;
                    builder.params.put("bid_price", bidPrice);
                    long minaId = info.minaId;
                    if (minaId > 0L) {
                        builder.params.put("mina_id", minaId);
                    }
                    // render_type is copied into the fixed fields only when it is a String.
                    if (extras.containsKey("render_type")) {
                        Object renderType = extras.get("render_type");
                        if (renderType instanceof String) {
                            builder.params.put("render_type", renderType);
                        }
                    }
                    builder.extras(extras);
                    AppInfo appInfo = info.appInfo;
                    Boolean hasCachedApk;
                    // has_cached_apk is sent only for APK-download ads that have a package name:
                    // false without a context or when the check throws, and left out for every
                    // other ad.
                    if (appInfo != null && appInfo.packageName != null && AdInfoUtils.isApkDownload(info)) {
                        hasCachedApk = Boolean.FALSE;
                        Context currentContext = context;
                        if (currentContext != null) {
                            try {
                                hasCachedApk = ApkCacheChecker.hasCachedApk(currentContext, info);
                            } catch (Exception ignoredCache) {
                                hasCachedApk = Boolean.FALSE;
                            }
                        }
                    } else {
                        hasCachedApk = null;
                    }
                    if (hasCachedApk != null) {
                        builder.put("has_cached_apk", hasCachedApk);
                    }
                    HashMap showData = builder.build();
                    // Experiment telemetry fields are added to both the outcome copy and the show
                    // payload, so each carries them.
                    info.addExperimentTelemetryFields(showData);
                    track("43218a30", showData);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Same flow as trackAdShown for callers with ids instead of an AdInfo: outcome first, then
     * shownAt is stamped for later click timing, but no time_to_show is computed.
     */
    public final void trackAdShownById(String requestId, String trackId, AdType adType, long spaceId, Map<String, Object> extras) {
        HashMap<String, Object> data = extras == null
                ? new HashMap<String, Object>()
                : new HashMap<String, Object>(extras);
        data.put("request_id", requestId);
        data.put("track_id", trackId);
        data.put("space_id", spaceId);
        data.put("ad_type", adType == null ? "unknown" : adType.name());
        trackOutcome("shown", data);
        if (enabled) {
            try {
                long now = System.currentTimeMillis();
                RequestTiming timing = requestId == null ? null : this.requestTimings.get(requestId);
                if (timing == null && requestId != null && !requestId.isEmpty()) {
                    timing = new RequestTiming();
                    this.requestTimings.put(requestId, timing);
                }
                if (timing != null) {
                    timing.shownAt = now;
                }
                track("43218a30",
                        new ShowParamsBuilder()
                                .withRequestId(requestId)
                                .withTrackId(trackId)
                                .withAdType(adType)
                                .withSpaceId(spaceId)
                                .extras(extras)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Records a lost bid with its numeric and named reason; nullable boxed fields are passed
     * through as given.
     */
    public final void trackBidLoss(
            String requestId,
            String trackId,
            AdType adType,
            long spaceId,
            int lossReason,
            String lossReasonName,
            Double highestLossPrice,
            Integer adnId,
            String reqUuid) {
        if (enabled) {
            try {
                track("214921c6",
                        new EventParamsBuilder()
                                .put("request_id", requestId)
                                .put("track_id", trackId)
                                .put("ad_type", adType != null ? adType.name() : null)
                                .put("space_id", Long.valueOf(spaceId))
                                .put("loss_reason", Integer.valueOf(lossReason))
                                .put("loss_reason_name", lossReasonName)
                                .put("highest_loss_price", highestLossPrice)
                                .put("adn_id", adnId)
                                .put("req_uuid", reqUuid)
                                .extras(null)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Records a won bid; the media argument is sent under media_id as given.
     */
    public final void trackBidWin(
            String requestId,
            String trackId,
            AdType adType,
            long spaceId,
            double winPrice,
            Double expectCostPrice,
            String encryptedPrice,
            String media) {
        if (enabled) {
            try {
                track("208b52eb",
                        new EventParamsBuilder()
                                .put("request_id", requestId)
                                .put("track_id", trackId)
                                .put("ad_type", adType != null ? adType.name() : null)
                                .put("space_id", Long.valueOf(spaceId))
                                .put("win_price", Double.valueOf(winPrice))
                                .put("expect_cost_price", expectCostPrice)
                                .put("encrypted_price", encryptedPrice)
                                .put("media_id", media)
                                .extras(null)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Records the result of a deeplink attempt for the request and track started by
     * trackDeeplinkStart.
     */
    public final void trackDeeplinkResult(String requestId, String trackId, String deeplinkUrl) {
        if (enabled) {
            try {
                track("4534d202",
                        new EventParamsBuilder()
                                .put("request_id", requestId)
                                .put("track_id", trackId)
                                .put("deeplink_url", deeplinkUrl)
                                .extras(null)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sends a generic ad event whose payload is the request and track ids plus the caller's
     * extras.
     */
    public final void trackAdEvent(Map extras, String requestId, String trackId) {
        if (enabled) {
            try {
                track("4d235817",
                        new EventParamsBuilder()
                                .put("request_id", requestId)
                                .put("track_id", trackId)
                                .extras(extras)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sends the "valid_exposure" outcome regardless of enabled, then the exposure event with
     * visibility percent and duration as given.
     */
    public final void trackValidExposure(
            String requestId,
            String trackId,
            int visibilityPercent,
            long visibilityDuration,
            Map<String, Object> extras) {
        HashMap<String, Object> data = extras == null
                ? new HashMap<String, Object>()
                : new HashMap<String, Object>(extras);
        data.put("request_id", requestId);
        data.put("track_id", trackId);
        trackOutcome("valid_exposure", data);
        if (enabled) {
            try {
                EventParamsBuilder builder = new ExposureParamsBuilder()
                        .withRequestId(requestId)
                        .withTrackId(trackId);
                builder.params.put("visibility_percent", visibilityPercent);
                builder.params.put("visibility_duration", visibilityDuration);
                track("7a35dbeb", builder.extras(extras).build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Records a landing page view with its duration as given.
     */
    public final void trackLandingPageView(long viewDuration, String requestId, String trackId, String landingUrl) {
        if (enabled) {
            try {
                track("ee8f376e",
                        new EventParamsBuilder()
                                .put("request_id", requestId)
                                .put("track_id", trackId)
                                .put("landing_url", landingUrl)
                                .put("view_duration", Long.valueOf(viewDuration))
                                .extras(null)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Records a mini program launch; all identifiers are passed through as given.
     */
    public final void trackMiniProgramLaunch(
            String requestId,
            String trackId,
            String wxAppId,
            String wxMiniProgramId,
            String wxMiniProgramPath,
            String packageName,
            String launchMethod) {
        if (enabled) {
            try {
                track("9247c3b4",
                        new EventParamsBuilder()
                                .requestId(requestId)
                                .trackId(trackId)
                                .put("wx_app_id", wxAppId)
                                .put("wx_mini_program_id", wxMiniProgramId)
                                .put("wx_mini_program_path", wxMiniProgramPath)
                                .put("package_name", packageName)
                                .put("launch_method", launchMethod)
                                .extras(null)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Records a failed launch together with the fallback that was taken.
     */
    public final void trackLaunchFallback(String requestId, String trackId, String errorReason, String fallbackAction) {
        if (enabled) {
            try {
                track("c2d39265",
                        new EventParamsBuilder()
                                .requestId(requestId)
                                .trackId(trackId)
                                .put("error_reason", errorReason)
                                .put("fallback_action", fallbackAction)
                                .extras(null)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Records a permission prompt being shown; request and track ids are always null here.
     */
    public final void trackPermissionShown(String permissionType, String permissionName) {
        if (enabled) {
            try {
                track("740edcbc",
                        new EventParamsBuilder()
                                .requestId(null)
                                .trackId(null)
                                .put("permission_type", permissionType)
                                .put("permission_name", permissionName)
                                .extras(null)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Records the user's answer to a permission prompt and how long the request took.
     */
    public final void trackPermissionResult(
            String requestId,
            String trackId,
            String permissionType,
            String permissionName,
            boolean granted,
            long requestDuration,
            String userAction) {
        if (enabled) {
            try {
                track("0bafde34",
                        new EventParamsBuilder()
                                .requestId(requestId)
                                .trackId(trackId)
                                .put("permission_type", permissionType)
                                .put("permission_name", permissionName)
                                .put("granted", Boolean.valueOf(granted))
                                .put("request_duration", Long.valueOf(requestDuration))
                                .put("user_action", userAction)
                                .extras(null)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sends the "click" outcome, then a click event whose time_to_click is measured from the
     * stored show time of the same request.
     */
    public final void trackAdClick(String requestId, String trackId, AdType adType, Map<String, Object> extras) {
        HashMap<String, Object> data = extras == null
                ? new HashMap<String, Object>()
                : new HashMap<String, Object>(extras);
        data.put("request_id", requestId);
        data.put("track_id", trackId);
        data.put("ad_type", adType == null ? "unknown" : adType.name());
        trackOutcome("click", data);
        if (enabled) {
            try {
                // ConcurrentHashMap.get throws on a null key, so a click without a request id has
                // no timing.
                RequestTiming timing = requestId == null ? null : this.requestTimings.get(requestId);
                long timeToClick = 0L;
                // Without a recorded show the computed value stays 0; e.g. shown at 5000 ms and
                // clicked at 7500 ms gives 2500.
                if (timing != null && timing.shownAt > 0L) {
                    timeToClick = System.currentTimeMillis() - timing.shownAt;
                }
                Map<String, Object> clickData;
                if (extras != null) {
                    clickData = new HashMap<>(extras);
                } else {
                    clickData = new HashMap<>();
                }
                // Keep a caller-provided value unless it is missing or longer than one hour
                Object providedTimeToClick = clickData.get("time_to_click");
                // A caller Number up to 3,600,000 ms is kept as given; a larger value or a
                // non-Number is replaced by the computed time.
                if (!(providedTimeToClick instanceof Number) || ((Number) providedTimeToClick).longValue() > 3600000L) {
                    clickData.put("time_to_click", timeToClick);
                }
                track("b0b1c4bd",
                        new ClickParamsBuilder()
                                .withRequestId(requestId)
                                .withTrackId(trackId)
                                .withAdType(adType)
                                .extras(clickData)
                                .build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Records an ad close with its type and reason; unlike show and click, no outcome event is
     * sent.
     */
    public final void trackAdClose(
            String requestId,
            String trackId,
            AdType adType,
            String closeType,
            String closeReason,
            Map<String, Object> extras) {
        if (enabled) {
            try {
                EventParamsBuilder builder = new CloseParamsBuilder()
                        .withRequestId(requestId)
                        .withTrackId(trackId)
                        .withAdType(adType);
                builder.params.put("close_type", closeType);
                builder.params.put("close_reason", closeReason);
                track("58cd087a", builder.extras(extras).build());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds a params map from a timestamp, every non-null entry of additionalInfo, the error name
     * and, when present, the exception message. additionalInfo and exception must be non-null,
     * otherwise the call throws inside the try and the event is dropped.
     */
    public final void trackInternalError(String errorName, Throwable exception, HashMap additionalInfo) {
        if (!enabled) return;
        try {
            HashMap params = new HashMap();
            // Put first, so a "timestamp" entry in additionalInfo overrides it;
            // internal_error_name is put after the loop and overrides any entry of that name.
            params.put("timestamp", System.currentTimeMillis());
            for (Map.Entry param : (Set<Map.Entry>) additionalInfo.entrySet()) {
                String key = (String) param.getKey();
                Object value = param.getValue();
                if (value != null) {
                    params.put(key, value);
                }
            }

            params.put("internal_error_name", errorName);

            String message = exception.getMessage();
            if (message != null) {
                params.put("internal_error_message", message);
            }

            track("fd91a2d8", new HashMap(params));
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds an outcome event from a copy of params with allocation fields applied and dispatches
     * it as an experiment event; when buildOutcomeEvent returns an empty map nothing is sent. This
     * path does not check enabled.
     */
    public final void trackOutcome(String outcomeType, HashMap params) {
        HashMap data = new HashMap<>(params);
        allocationStore.applyTo(data);
        HashMap outcome = TelemetryUtils.buildOutcomeEvent(data, outcomeType, System.currentTimeMillis());
        if (!outcome.isEmpty()) {
            dispatchExperimentEvent("bb84eac2", outcome);
        }
    }
}
