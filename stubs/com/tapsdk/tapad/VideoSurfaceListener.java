// Stand-in for the TapAD SDK's surface hook of the express feed video view, which no registry serves here.
package com.tapsdk.tapad;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.tapsdk.tapad.feed.ExpressAdVideoView;

import java.util.function.Supplier;

public class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    private final Supplier<VideoPlayer> player;
    private Surface surface;

    public VideoSurfaceListener(ExpressAdVideoView view) {
        this(() -> view.playerController);
    }

    VideoSurfaceListener(Supplier<VideoPlayer> player) {
        this.player = player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        VideoPlayer current = player.get();
        if (current != null) {
            current.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        try {
            VideoPlayer current = player.get();
            if (current != null) current.setSurface(null);
        } catch (IllegalStateException ignored) {
        }
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
