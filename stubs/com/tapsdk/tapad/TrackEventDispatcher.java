// Stand-in for the TapAD SDK's tracking-event sender, which no registry serves here.
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class TrackEventDispatcher {
    public static final TrackEventDispatcher instance = new TrackEventDispatcher();

    public void dispatch(TrackEvent event) {
        HashMap<String, Object> params = new HashMap<>();
        String trackId = null;
        for (Map.Entry<String, Object> e : event.params.entrySet()) {
            if (e.getValue() instanceof AdInfo) {
                trackId = ((AdInfo) e.getValue()).trackId;
                params.put(e.getKey(), trackId);
            } else {
                params.put(e.getKey(), e.getValue());
            }
        }
        params.put("timestamp", event.createdAt);
        ExperimentManager.getInstance().trackAdEvent(params, null, trackId);
    }
}
