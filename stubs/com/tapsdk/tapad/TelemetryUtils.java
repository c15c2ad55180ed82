// Stand-in for the TapAD SDK's experiment telemetry helpers, which no registry serves here.
package com.tapsdk.tapad;

import java.util.HashMap;
import java.util.Map;

public final class TelemetryUtils {

    private TelemetryUtils() {
    }

    // SHA-256 of the parts joined with a unit separator, so ("ab", "c") and ("a", "bc") differ.
    public static String hash(String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            joined.append(part == null ? "" : part).append('\u001f');
        }
        return HashUtils.hex("SHA-256", joined.toString());
    }

    public static String normalize(Object value) {
        return value == null ? "" : String.valueOf(value).trim();
    }

    public static boolean hasValue(Object value) {
        return !normalize(value).isEmpty();
    }

    // Every experiment event carries an event id and a positive event time.
    public static boolean isValidEvent(Map<?, ?> event) {
        if (event == null || !hasValue(event.get("event_id"))) {
            return false;
        }
        Object time = event.get("event_time_ms");
        return time instanceof Number && ((Number) time).longValue() > 0L;
    }

    // Empty when the data has no request id or no experiment vids: only experiment traffic has outcomes.
    public static HashMap<String, Object> buildOutcomeEvent(Map<String, Object> data, String outcomeType, long timeMs) {
        HashMap<String, Object> event = new HashMap<>();
        String requestId = normalize(data == null ? null : data.get("request_id"));
        String vids = normalize(data == null ? null : data.get("vids"));
        String type = normalize(outcomeType);
        if (requestId.isEmpty() || vids.isEmpty() || type.isEmpty()) {
            return event;
        }
        event.putAll(data);
        event.put("outcome_type", type);
        event.put("event_time_ms", timeMs);
        event.put("event_id", "out_v1_" + hash("dirichlet.outcome.v1", requestId,
                normalize(data.get("track_id")), type, vids));
        return event;
    }
}
