// Stand-in for the TapAD SDK's video player (a MediaPlayer and its PlaybackSession), which no registry serves here.
package com.tapsdk.tapad;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

public class VideoPlayer {
    private static final String TAG = "TapAdVideoPlayer";
    public final MediaPlayer player = new MediaPlayer();
    public final PlaybackSession playerState;
    public final String trackBackData;
    public final String trackId;
    public final String scene;
    private Surface surface;

    public VideoPlayer(PlaybackSession session, String trackBackData, String trackId, String scene) {
        this.playerState = session != null ? session : new PlaybackSession();
        this.trackBackData = trackBackData;
        this.trackId = trackId;
        this.scene = scene;
        // A finished video can be started again, as after preparation.
        player.setOnCompletionListener(mp -> playerState.state = PlaybackSession.PREPARED);
    }

    /** Leaves preparation to the caller, or to setListeners after markPreparing. */
    public void setDataSource(Context context, Uri uri) throws IOException {
        player.reset();
        playerState.state = PlaybackSession.IDLE;
        player.setDataSource(context, uri);
        // The surface the TextureView gave before the reset stays this player's surface.
        if (surface != null) player.setSurface(surface);
    }

    public void setListeners(MediaPlayer.OnPreparedListener onPrepared, MediaPlayer.OnErrorListener onError,
                             MediaPlayer.OnVideoSizeChangedListener onSizeChanged) {
        player.setOnPreparedListener(onPrepared);
        player.setOnErrorListener(onError);
        player.setOnVideoSizeChangedListener(onSizeChanged);
        if (playerState.isPreparing()) {
            player.prepareAsync();
        }
    }

    void setSurface(Surface surface) {
        this.surface = surface;
        player.setSurface(surface);
    }

    public void start() {
        player.start();
        playerState.state = PlaybackSession.PLAYING;
        Log.d(TAG, "play scene=" + scene + " track_id=" + trackId + " trackback=" + trackBackData);
    }

    public void pause() {
        player.pause();
        playerState.state = PlaybackSession.PAUSED;
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void release() {
        player.release();
        playerState.state = PlaybackSession.IDLE;
    }
}
