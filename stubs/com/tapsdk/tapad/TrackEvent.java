// Stand-in for the TapAD SDK's tracking event, which no registry serves here.
package com.tapsdk.tapad;

import java.util.HashMap;
import java.util.Map;

public class TrackEvent {
    public final Map<String, Object> params = new HashMap<>();
    final long createdAt = System.currentTimeMillis();
}
