// Stand-in for the TapAD SDK's public feed-ad interface, which no registry serves here.
package com.tapsdk.tapad;

import android.view.View;

import com.tapsdk.tapad.model.entities.ImageInfo;

import java.util.List;

public interface TapFeedAd {
    /** 1 for an image ad, 2 for a video ad. */
    int getImageMode();

    String getIconUrl();

    ComplianceInfo getComplianceInfo();

    String getDescription();

    List<ImageInfo> getImageInfoList();

    float getScore();

    interface ExpressRenderListener {
        void onAdShow(View adView);

        void onAdValidShow(View adView);

        void onAdClicked(View adView);

        void onAdClosed(View adView);
    }

    interface VideoAdListener {
        void onVideoPrepared(TapFeedAd ad);

        void onVideoStart(TapFeedAd ad);

        void onVideoPause(TapFeedAd ad);

        void onVideoVolumeOpen(TapFeedAd ad);

        void onVideoVolumeClose(TapFeedAd ad);
    }
}
