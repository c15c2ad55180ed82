// Stand-in for the TapAD SDK's playback state of one video player, which no registry serves here.
package com.tapsdk.tapad;

public class PlaybackSession {
    static final int IDLE = 0;
    static final int PREPARING = 1;
    static final int PREPARED = 2;
    static final int PLAYING = 3;
    static final int PAUSED = 4;

    volatile int state = IDLE;

    public void markPreparing() {
        state = PREPARING;
    }

    public void markPrepared() {
        state = PREPARED;
    }

    boolean isPreparing() {
        return state == PREPARING;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }
}
