// Stand-in for the TapAD SDK's install/open tracking context, which no registry serves here.
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.DynamicHeader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdTaskFactory {
    public String packageName;
    public String deeplinkUrl;
    public String requestId;
    public String trackId;
    public List<String> installStartMonitorUrls = new ArrayList<>();
    public List<String> installedMonitorUrls = new ArrayList<>();
    public List<DynamicHeader> installStartMonitorHeaders;
    public List<DynamicHeader> installedMonitorHeaders;

    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("package_name", packageName)
                .put("deeplink_url", deeplinkUrl)
                .put("request_id", requestId)
                .put("track_id", trackId)
                .put("install_start_monitor_urls", new JSONArray(installStartMonitorUrls))
                .put("installed_monitor_urls", new JSONArray(installedMonitorUrls));
    }

    public static AdTaskFactory fromJson(JSONObject json, ArrayList<DynamicHeader> installStartHeaders,
                                         ArrayList<DynamicHeader> installedHeaders) {
        AdTaskFactory task = new AdTaskFactory();
        task.packageName = json.optString("package_name", null);
        task.deeplinkUrl = json.optString("deeplink_url", null);
        task.requestId = json.optString("request_id", null);
        task.trackId = json.optString("track_id", null);
        readStrings(json.optJSONArray("install_start_monitor_urls"), task.installStartMonitorUrls);
        readStrings(json.optJSONArray("installed_monitor_urls"), task.installedMonitorUrls);
        task.installStartMonitorHeaders = installStartHeaders;
        task.installedMonitorHeaders = installedHeaders;
        return task;
    }

    private static void readStrings(JSONArray array, List<String> into) {
        for (int i = 0; array != null && i < array.length(); i++) into.add(array.optString(i));
    }
}
