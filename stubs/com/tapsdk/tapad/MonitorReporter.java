// Stand-in for the TapAD SDK's monitor pinger, an ad service not rebuilt here: requests are logged, not sent.
package com.tapsdk.tapad;

import android.text.TextUtils;
import android.util.Log;

import com.tapsdk.tapad.model.entities.DynamicHeader;
import com.tapsdk.tapad.model.entities.InteractionInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorReporter {
    public static class Holder {
        public static final MonitorReporter INSTANCE = new MonitorReporter();
    }

    /** Each key of extra found in a URL is replaced by its value. */
    public void report(List<String> urls, HashMap<String, String> extra, List<DynamicHeader> headers) {
        if (urls == null) return;
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) continue;
            String request = url;
            if (extra != null) {
                for (Map.Entry<String, String> e : extra.entrySet()) {
                    request = request.replace(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            Log.i("TapAdMonitor", "GET " + request + " headers=" + headers);
        }
    }

    public void reportWithInteraction(List<String> urls, InteractionInfo interactionInfo, List<DynamicHeader> headers) {
        HashMap<String, String> extra = new HashMap<>();
        if (interactionInfo != null) extra.put("__INTERACTION_TYPE__", String.valueOf(interactionInfo.interactionType));
        report(urls, extra, headers);
    }
}
