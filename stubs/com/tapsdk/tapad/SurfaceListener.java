// Stand-in for the TapAD SDK's surface hook of the feed video view, which no registry serves here:
// the surface work is VideoSurfaceListener's; this one also tells the view its surface is ready (3).
package com.tapsdk.tapad;

import android.graphics.SurfaceTexture;

import com.tapsdk.tapad.internal.feed.views.FeedAdVideoView;

public class SurfaceListener extends VideoSurfaceListener {
    private final FeedAdVideoView view;

    public SurfaceListener(FeedAdVideoView view) {
        super(() -> view.videoPlayer);
        this.view = view;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        super.onSurfaceTextureAvailable(texture, width, height);
        // Loading (5) and prepared (6) are later states and stay as they are.
        if (view.viewState < 3) view.viewState = 3;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (view.viewState == 3) view.viewState = 2;
        return super.onSurfaceTextureDestroyed(texture);
    }
}
