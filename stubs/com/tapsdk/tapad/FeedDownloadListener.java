// Stand-in for the TapAD SDK's feed download listener, which no registry serves here.
package com.tapsdk.tapad;

import android.os.Looper;

import com.tapsdk.tapad.feed.TapFeedAdView;

public class FeedDownloadListener implements DownloadListener {
    private final TapFeedAdView view;

    public FeedDownloadListener(TapFeedAdView view) {
        this.view = view;
    }

    @Override
    public void onDownloadChanged(DownloadController controller) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.updateButtonText();
        } else {
            view.post(view::updateButtonText);
        }
    }
}
