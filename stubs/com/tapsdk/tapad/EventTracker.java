// Stand-in for the TapAD SDK's event tracker, which no registry serves here: it keeps the experiment
// context of each ad request and hands events on to ExperimentManager.
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();
    private static final int MAX_CONTEXTS = 256;

    public static final class Experiments {
        // The device's current assignments, read from remote config when the SDK initialises.
        public volatile ExperimentAssignments assignments = ExperimentAssignments.empty();
    }

    public final Experiments experiments = new Experiments();
    private final Map<String, ExperimentRequestContext> requestContexts = new LinkedHashMap<String, ExperimentRequestContext>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, ExperimentRequestContext> eldest) {
            return size() > MAX_CONTEXTS;
        }
    };

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    // Records the allocation with ExperimentManager and (re)binds the request's context. Refused for
    // a blank request id or params whose assignments do not parse.
    public boolean bindExperimentContext(String requestId, Map<String, String> params, List<String> trackIds,
                                         long mediaId, ExperimentAssignments assignments, String adnId) {
        if (requestId == null || requestId.trim().isEmpty()) {
            return false;
        }
        AllocationParser.Result parsed = AllocationParser.parse(params, null);
        if (!parsed.valid) {
            return false;
        }
        ExperimentManager.getInstance().recordAllocation(requestId, params, trackIds, mediaId, assignments, adnId);
        AssignmentSnapshot merged = assignments == null
                ? parsed.allocation.snapshot : assignments.mergeWith(parsed.allocation.snapshot);
        ExperimentRequestContext context = ExperimentRequestContext.create(
                ExperimentAssignments.of(merged), ExperimentParams.fromMap(parsed.allocation.metadata));
        synchronized (requestContexts) {
            requestContexts.put(requestId.trim(), context);
        }
        return true;
    }

    public ExperimentRequestContext getRequestContext(String requestId) {
        synchronized (requestContexts) {
            return requestId == null ? null : requestContexts.get(requestId.trim());
        }
    }

    public void trackEvent(String eventId, Map<String, Object> params) {
        ExperimentManager.getInstance().track(eventId, params);
    }

    public void recordRequest(String requestId, long spaceId, AdType adType, int adCount, Map<String, Object> params) {
        ExperimentManager.getInstance().trackAdRequest(requestId, spaceId, adType, adCount, params);
    }

    public void trackValidExposure(String trackBackData, String trackId, int visibilityPercent, long durationMs,
                                   HashMap<String, Object> extras) {
        ExperimentManager.getInstance().trackValidExposure(requestIdOf(trackBackData), trackId, visibilityPercent, durationMs, extras);
    }

    public void trackClose(String trackBackData, String trackId, AdType adType, String closeType, String closeReason,
                           HashMap<String, Object> extras) {
        ExperimentManager.getInstance().trackAdClose(requestIdOf(trackBackData), trackId, adType, closeType, closeReason, extras);
    }

    public void trackClick(String trackBackData, String trackId, AdType adType, HashMap<String, Object> extras) {
        ExperimentManager.getInstance().trackAdClick(requestIdOf(trackBackData), trackId, adType, extras);
    }

    public void trackRender(AdType adType, AdInfo adInfo, HashMap<String, Object> extras) {
        ExperimentManager.getInstance().trackAdShown(adType, adInfo, extras);
    }

    public void trackView(HashMap<String, Object> extras, String trackBackData, String trackId) {
        ExperimentManager.getInstance().trackAdEvent(extras, requestIdOf(trackBackData), trackId);
    }

    // TrackBackData.data is the track-back JSON; events carry its request id.
    private static String requestIdOf(String trackBackData) {
        if (trackBackData == null) {
            return "";
        }
        try {
            return new JSONObject(trackBackData).optString("request_id", "");
        } catch (JSONException e) {
            return trackBackData;
        }
    }
}
