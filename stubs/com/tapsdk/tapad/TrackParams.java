// Stand-in for the TapAD SDK's tracking-parameter helper, which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.HashMap;
import java.util.Map;

public final class TrackParams {
    private TrackParams() {
    }

    public static Map<String, Object> of(AdInfo adInfo) {
        HashMap<String, Object> params = new HashMap<>();
        if (adInfo == null) return params;
        params.put("track_id", adInfo.trackId);
        params.put("space_id", adInfo.spaceId);
        if (adInfo.appInfo != null) params.put("package_name", adInfo.appInfo.packageName);
        if (adInfo.materialInfo != null) params.put("material_type", adInfo.materialInfo.materialType);
        if (adInfo.btnInteractionInfo != null) params.put("interaction_type", adInfo.btnInteractionInfo.interactionType);
        return params;
    }

    /** Where the clicked view sits on the screen, and the screen size. */
    public static Map<String, Object> ofClickView(View view, AdInfo adInfo, Context context) {
        HashMap<String, Object> params = new HashMap<>();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        params.put("click_view_x", location[0]);
        params.put("click_view_y", location[1]);
        params.put("click_view_width", view.getWidth());
        params.put("click_view_height", view.getHeight());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        params.put("screen_width", metrics.widthPixels);
        params.put("screen_height", metrics.heightPixels);
        return params;
    }

    public static Map<String, Object> ofDownload(DownloadController controller) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("download_status", controller.getStatus());
        params.put("download_progress", controller.getProgress());
        return params;
    }
}
