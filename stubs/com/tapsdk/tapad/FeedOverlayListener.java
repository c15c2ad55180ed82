// Stand-in for the TapAD SDK's feed overlay listener, which no registry serves here.
package com.tapsdk.tapad;

import com.tapsdk.tapad.feed.TapFeedAdView;

public class FeedOverlayListener implements AdOverlay.Listener {
    private final TapFeedAdView view;

    public FeedOverlayListener(TapFeedAdView view) {
        this.view = view;
    }

    @Override
    public void onDismissed(AdOverlay overlay) {
        if (view.adPopup == overlay) view.adPopup = null;
    }
}
