// Stand-in for the TapAD SDK's ad helpers, which no registry serves here.
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.AdInfo;

public final class AdInfoUtils {

    private AdInfoUtils() {
    }

    // Interaction type 1 is an APK download.
    public static boolean isApkDownload(AdInfo info) {
        return info != null && info.btnInteractionInfo != null && info.btnInteractionInfo.interactionType == 1;
    }
}
