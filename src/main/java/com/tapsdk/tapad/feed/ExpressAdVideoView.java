/*
 * Feed video view that inflates its layout, owns a VideoPlayer and decides when to prepare, play
 * and pause. A static weak map records each instance's visibility. Scroll, layout and
 * window-visibility callbacks update it, and among the attached visible instances only the one
 * with the smallest y, then x, plays while the rest pause. bindAdData loads the cover and then
 * either prepares the video at once, or, under the WIFI auto-play policy without Wi-Fi, shows a
 * play button and registers with VideoViewRegistry until a tap or onPlaybackResumeRequested.
 * Playback needs bindAdData, then prepareVideo, then the prepared callback before playVideo does
 * anything. Detaching releases the player and resets the flags.
 */
package com.tapsdk.tapad.feed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.VideoPlayer;
import com.tapsdk.tapad.VideoViewRegistry;
import com.tapsdk.tapad.ExposureHandler;
import com.tapsdk.tapad.VideoSurfaceListener;
import com.tapsdk.tapad.PlaybackSession;
import com.tapsdk.tapad.FeedAdData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Feed 视频组件。
 */
public class ExpressAdVideoView extends FrameLayout implements VideoViewRegistry.VisibilityListener {
    /**
     * Weak keys let collected views drop out. All reads and writes happen under the
     * ExpressAdVideoView.class lock.
     */
    public static final WeakHashMap<ExpressAdVideoView, Boolean> visibilityMap = new WeakHashMap<>();
    public TextureView textureView;
    public ImageView volumeImageView;
    public ImageView coverImageView;
    public FrameLayout blackFrameLayout;
    public VideoPlayer playerController = null;
    public PlaybackSession playbackSession = null;
    public FeedAdData adData = null;
    /**
     * True when this view has been chosen to play. The prepared callback starts playback only if
     * it is set.
     */
    public volatile boolean visible = false;
    /**
     * Set only by the player's prepared callback. playVideo and pauseVideo do nothing until it is
     * true.
     */
    public volatile boolean prepared = false;
    /**
     * 0 means muted and 1 means sound on, as the icon choice in onVolumeButtonClick shows.
     */
    public volatile int audioState = 0;
    public ExposureHandler exposureHandler;
    public TapFeedAd.VideoAdListener videoAdListener = null;
    /**
     * While true, playVideo returns without starting playback.
     */
    public boolean playbackDisabled;
    public ImageView playButtonImageView;
    public int aspectRatioWidth = 16;
    public int aspectRatioHeight = 9;
    public VideoOption videoOption = new VideoOption.Builder().build();
    /** WIFI 策略下：true 表示已 bind 完成但还在等用户点播放按钮。 */
    public volatile boolean pendingAutoPlay = false;
    /** 用户点过播放后置 true，避免后续 rebind 反复弹按钮。 */
    public volatile boolean autoPlayed = false;

    public ExpressAdVideoView(Context context) {
        this(context, null);
    }

    public ExpressAdVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Existing children are removed before inflating the layout. Failures in initViews are
     * swallowed, so view fields can be null afterwards.
     */
    public ExpressAdVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.tapad_view_feed_video, this);

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.tapad_ExpressAdVideoView);
        try {
            aspectRatioWidth = a.getInt(R.styleable.tapad_ExpressAdVideoView_tapad_video_aspectRatioWidth, 16);
            aspectRatioHeight = a.getInt(R.styleable.tapad_ExpressAdVideoView_tapad_video_aspectRatioHeight, 9);
        } finally {
            a.recycle();
        }

        //init views and player
        try {
            initViews();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Has two roles. It either consents to a pending WIFI-policy load, or resumes an already
     * prepared, paused player.
     */
    private void onPlayButtonClick(View view) {
        // WIFI 待点播放分支：用户主动同意后才触发流媒体请求
        if (pendingAutoPlay) {
            // Setting autoPlayed makes later bindAdData calls prepare directly. Unregistering
            // stops the registry from also triggering onPlaybackResumeRequested.
            pendingAutoPlay = false;
            autoPlayed = true;
            VideoViewRegistry.getInstance().unregister(this);
            setPlayButtonVisible(false);
            prepareVideo();
            return;
        }

        // Ignores taps before preparation, without a player, or while already playing.
        if (!prepared || playerController == null || playerController.player.isPlaying()) {
            return;
        }
        visible = true;
        playVideo();
    }

    /**
     * Flips between 0 and 1, then applies the volume and the matching icon.
     */
    private void onVolumeButtonClick(View view) {
        //toggle volume state
        audioState = (audioState == 0 ? 1 : 0);
        updateVolume();
        volumeImageView.setImageResource(audioState == 1 ? R.drawable.tapad_ic_audio_open : R.drawable.tapad_ic_audio_mute);
    }

    /**
     * While playing, stops any fade and makes the black overlay fully opaque at once.
     */
    public final void resetBlackFrame() {
        try {
            if (playerController != null && playerController.player.isPlaying()) {
                blackFrameLayout.animate().cancel();
                blackFrameLayout.setAlpha(1.0f);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Finds the child views, wires the click handlers, creates the player once, and installs the
     * surface and visibility listeners.
     */
    public final void initViews() {
        textureView = this.findViewById(R.id.feedAdVideoView);
        coverImageView = this.findViewById(R.id.coverImageView);

        blackFrameLayout = this.findViewById(R.id.videoBlackFrameLayout);
        blackFrameLayout.setAlpha(0f);

        playButtonImageView = this.findViewById(R.id.playButtonImageView);
        // The play button may be absent from the layout, so every use of it checks for null.
        if (playButtonImageView != null) {
            playButtonImageView.setOnClickListener(this::onPlayButtonClick);
        }

        volumeImageView = this.findViewById(R.id.feedVolumeImageView);
        volumeImageView.setOnClickListener(this::onVolumeButtonClick);

        // When called from the constructor, adData is still null, so the player is created with
        // null track ids.
        if (playerController == null) {
            PlaybackSession session = new PlaybackSession();
            String trackbackAdId = null;
            String trackId = null;

            if (adData != null && adData.adInfo != null && adData.adInfo.trackBackData != null) {
                trackbackAdId = adData.adInfo.trackBackData.trackBackId;
            }

            if (adData != null && adData.adInfo != null) {
                trackId = adData.adInfo.trackId;
            }

            playerController = new VideoPlayer(session, trackbackAdId, trackId, "ExpressFeed");
            this.playbackSession = session;
        }

        textureView.setSurfaceTextureListener(new VideoSurfaceListener(this));

        // On scroll, the view counts as visible only when its visible rect covers its full width
        // and height. A partly scrolled-off view is treated as hidden and paused.
        this.getViewTreeObserver().addOnScrollChangedListener(() -> {
            Rect rect = new Rect();
            boolean localVisibleRect = getLocalVisibleRect(rect);
            Rect self = new Rect(0, 0, getWidth(), getHeight());
            boolean visible = localVisibleRect && rect.width() >= self.width() && rect.height() >= self.height();
            updateVisibility(this, visible);
        });

        // getLocalVisibleRect overwrites the hit rect, and any visible part counts. So a layout
        // pass can mark a partly visible view as visible, which the scroll check would not.
        this.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            this.getHitRect(rect);
            updateVisibility(this, getLocalVisibleRect(rect));
        });

        // Each view starts as hidden until a callback reports otherwise.
        updateVisibility(this, false);
    }

    /**
     * Hiding pauses this view directly. Showing does not play it but re-runs the topmost
     * selection, which may choose another view.
     */
    public static void updateVisibility(ExpressAdVideoView view, boolean visible) {
        synchronized (ExpressAdVideoView.class) {
            visibilityMap.put(view, visible);
            if (!visible)
                view.deactivatePlayback();
            else
                playTopmostVisible();
        }
    }

    public static void playTopmostVisible() {
        synchronized (ExpressAdVideoView.class) {
            final List<ExpressAdVideoView> visibleChildren = new ArrayList<>();
            for (Map.Entry<ExpressAdVideoView, Boolean> entry : visibilityMap.entrySet()) {
                if (entry.getValue()) {
                    // Detached views are skipped even if their map entry still says visible.
                    if (entry.getKey() != null && entry.getKey().isAttachedToWindow()) {
                        visibleChildren.add(entry.getKey());
                    }
                }
            }

            //sort children
            Collections.sort(visibleChildren, (self, another) -> {
                // Sorts by y ascending, then by x, after truncating the float differences to int.
                // For example, y 120 against 400 gives -280, so the 120 view sorts first and
                // plays.
                int y = (int) (self.getY() - another.getY());
                if (y != 0)
                    return y;
                else
                    return (int) (self.getX() - another.getX());
            });

            if (visibleChildren.size() <= 0)
                return;

            //play top, pause other
            visibleChildren.get(0).activatePlayback();
            for (int i = 1; i < visibleChildren.size(); i++) {
                visibleChildren.get(i).deactivatePlayback();
            }
        }
    }

    /**
     * Acts only while waiting for a tap with data bound. The flag is cleared before posting so
     * repeated calls queue a single prepare.
     */
    @Override
    public final void onPlaybackResumeRequested() {
        if (!pendingAutoPlay) return;
        if (adData == null) return;
        // 视图已 detach 或数据已清空时不再准备播放
        pendingAutoPlay = false;
        post(() -> {
            // Checked again on the UI thread because the view may detach or lose its data before
            // the posted task runs.
            if (adData == null || !isAttachedToWindow()) return;
            setPlayButtonVisible(false);
            prepareVideo();
        });
    }

    /**
     * Runs under the class lock, the same lock that guards the visibility map and the topmost
     * selection.
     */
    public final void activatePlayback() {
        synchronized (ExpressAdVideoView.class) {
            visible = true;
            playVideo();
        }
    }

    public final void deactivatePlayback() {
        synchronized (ExpressAdVideoView.class) {
            visible = false;
            pauseVideo();
        }
    }

    /**
     * Runs in order: mark hidden, which pauses; drop from the map; release the player; reset
     * flags; unregister. A later bindAdData stores the data but returns before loading media,
     * because playerController is now null.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateVisibility(this, false);

        synchronized (ExpressAdVideoView.class) {
            visibilityMap.remove(this);
        }

        if (this.playerController != null) {
            try {
                this.playerController.release();
            } catch (Throwable ignored) {
            }

            this.playerController = null;
        }

        this.playbackSession = null;
        prepared = false;
        pendingAutoPlay = false;
        autoPlayed = false;
        VideoViewRegistry.getInstance().unregister(this);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Only GONE counts as hidden, so INVISIBLE still leaves the view eligible to play.
        updateVisibility(this, visibility != View.GONE);
    }

    /**
     * Pauses only a prepared, playing player. The black overlay jumps to opaque and fades to 0
     * over 380 ms, then the play button is shown.
     */
    public final void pauseVideo() {
        if (adData == null || !prepared) return;
        if (this.playerController == null || !this.playerController.player.isPlaying()) return;
        blackFrameLayout.animate().cancel();
        blackFrameLayout.setAlpha(1.0f);
        blackFrameLayout.animate().alpha(0.0f).setDuration(380).setListener(null);
        this.playerController.pause();
        setPlayButtonVisible(true);
        if (videoAdListener != null) videoAdListener.onVideoPause(adData);
    }

    /**
     * Uses the first video URL. A missing material or an empty list throws inside the try and is
     * swallowed, leaving prepared false.
     */
    public final void prepareVideo() {
        if (adData == null || playerController == null) return;
        try {
            blackFrameLayout.setAlpha(0f);

            playerController.setDataSource(this.getContext(), Uri.parse(adData.adInfo.materialInfo.videoInfoList.get(0).videoUrl));
            this.playerController.player.prepareAsync();
            // On prepare, sets prepared and applies the volume. Playback and onVideoPrepared
            // happen only if this view is currently the chosen visible one, and a later
            // activatePlayback starts it otherwise. The error listener returns false.
            playerController.setListeners((mp) -> {
                prepared = true;
                updateVolume();
                if (visible) {
                    playVideo();
                    if (volumeImageView.getVisibility() == View.VISIBLE) {
                        updateVolume();
                    }
                    if (videoAdListener != null) videoAdListener.onVideoPrepared(adData);
                }
            }, (mp, what, extra) -> {
                return false;
            }, (mp, width, height) -> {
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts only a prepared, non-playing player. The overlay fades from 0 to 1 over 380 ms, and
     * the start is reported to the listener and the exposure handler.
     */
    public final void playVideo() {
        if (playbackDisabled || adData == null || !prepared) return;
        if (this.playerController == null || this.playerController.player.isPlaying()) return;

        blackFrameLayout.animate().cancel();
        blackFrameLayout.setAlpha(0.0f);
        blackFrameLayout.animate().alpha(1f).setDuration(380).setListener(null);

        updateVolume();
        this.playerController.start();
        setPlayButtonVisible(false);
        if (videoAdListener != null) videoAdListener.onVideoStart(adData);
        if (exposureHandler != null) exposureHandler.onVideoStarted();
    }

    /**
     * Sound at 0.09 needs both the icon visible and audioState 1. audioState 0 mutes. audioState 1
     * with the icon hidden leaves the volume unchanged.
     */
    public final void updateVolume() {
        if (volumeImageView.getVisibility() == View.VISIBLE && audioState == 1) {
            if (playerController != null && audioState == 1) {
                playerController.setVolume(0.09f, 0.09f);
            }
        }
        else if (playerController != null && audioState == 0) {
            playerController.setVolume(0, 0);
        }
    }

    public void setVideoAdListener(TapFeedAd.VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setExposureHandler(ExposureHandler exposureHandler) {
        this.exposureHandler = exposureHandler;
    }

    /**
     * Takes a View visibility constant and refreshes the icon and volume so they match the current
     * audioState.
     */
    public void setVolumeImageViewVisible(int visible) {
        volumeImageView.setVisibility(visible);
        volumeImageView.setImageResource(audioState == 1 ? R.drawable.tapad_ic_audio_open : R.drawable.tapad_ic_audio_mute);
        updateVolume();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMeasureSpec == 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measureWidth * aspectRatioHeight / aspectRatioWidth, measureWidthMode);
        }

        if (widthMeasureSpec == 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureHeight * aspectRatioWidth / aspectRatioHeight, measureHeightMode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A null adData is ignored. Without a player the data is stored but no cover or video is
     * loaded.
     */
    public final void bindAdData(FeedAdData adData) {
        if (adData == null) return;

        this.adData = adData;
        if (playerController == null) return;

        this.updateVolume();
        volumeImageView.setImageResource(audioState == 1 ? R.drawable.tapad_ic_audio_open : R.drawable.tapad_ic_audio_mute);

        try {
            if (!adData.getImageInfoList().isEmpty()) {
                Glide.with(this)
                    .load(adData.getImageInfoList().get(0).imageUrl)
                    .into(coverImageView);
            }

            // Waits for a tap only before the first user play, under the WIFI policy, and when
            // Wi-Fi is off. For example, on cellular the first bind shows the button, and after a
            // tap rebinding prepares at once.
            boolean shouldWaitForClick = !autoPlayed
                    && videoOption.autoPlayPolicy == VideoOption.AutoPlayPolicy.WIFI
                    && !isWifiConnected(getContext());
            if (shouldWaitForClick) {
                pendingAutoPlay = true;
                // 登记到 registry，已登记过则不重复添加
                VideoViewRegistry registry = VideoViewRegistry.getInstance();
                boolean registered = false;
                // Scans the registry's weak references for this view, so rebinding does not add a
                // duplicate listener.
                Iterator<WeakReference<VideoViewRegistry.VisibilityListener>> iterator = registry.listeners.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().get() == this) {
                        registered = true;
                        break;
                    }
                }
                if (!registered) {
                    registry.listeners.add(new WeakReference<>(this));
                }
                setPlayButtonVisible(true);
                return;
            }

            pendingAutoPlay = false;
            setPlayButtonVisible(false);
            prepareVideo();
        } catch (Exception ignored) {
        }
    }

    /**
     * Any lookup failure returns false, which under the WIFI policy means waiting for a tap.
     */
    private static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return wifi != null && wifi.isConnected();
        } catch (OutOfMemoryError | RuntimeException e) {
            return false;
        }
    }

    /**
     * The button is shown only for material type 2 with a non-empty video list. Otherwise it is
     * hidden whatever was requested.
     */
    public final void setPlayButtonVisible(boolean visible) {
        if (playButtonImageView == null) return;
        boolean hasVideo = adData != null
                && adData.adInfo != null
                && adData.adInfo.materialInfo != null
                && adData.adInfo.materialInfo.materialType == 2
                && adData.adInfo.materialInfo.videoInfoList != null
                && !adData.adInfo.materialInfo.videoInfoList.isEmpty();
        playButtonImageView.setVisibility(visible && hasVideo ? View.VISIBLE : View.GONE);
    }
}
