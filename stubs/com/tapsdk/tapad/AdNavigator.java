// Stand-in for the TapAD SDK's click navigator, which no registry serves here.
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;

public final class AdNavigator {
    private static final String TAG = "TapAdNavigator";

    private AdNavigator() {
    }

    public static void handleInteraction(Activity activity, boolean fromContentArea, AdInfo adInfo, DownloadController controller) {
        if (activity == null || adInfo == null) return;
        if (adInfo.appInfo != null && PackageHelper.isInstalled(activity, adInfo.appInfo.packageName)) {
            AppLauncher.launch(activity, adInfo);
            return;
        }
        InteractionInfo info = fromContentArea ? adInfo.viewInteractionInfo : adInfo.btnInteractionInfo;
        if (info == null || info.interactionType != 1 || controller == null) {
            // Landing pages come with the server's ad answer, which the stand-in never has.
            Log.i(TAG, "no landing page for track " + adInfo.trackId);
            return;
        }
        int status = controller.getStatus();
        if (status == 2) {
            controller.dispatch(new DownloadController.PauseDownloadAction());
        } else if (status != 1 && status != 5 && ApkFileHelper.getApkFile(activity, adInfo).exists()) {
            controller.dispatch(new DownloadController.InstallAction(adInfo));
        } else {
            controller.dispatch(new DownloadController.StartDownloadAction(adInfo));
        }
    }

    public static void openUrl(Activity activity, String url, AdInfo adInfo) {
        if (activity == null || TextUtils.isEmpty(url)) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app opens " + url + " (track " + (adInfo != null ? adInfo.trackId : null) + ")");
        }
    }
}
