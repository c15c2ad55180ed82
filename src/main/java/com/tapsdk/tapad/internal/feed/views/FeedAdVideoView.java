/*
 * Plays a feed ad's video in a TextureView and keeps the cover image, black fade overlay, play
 * button and volume icon matched to playback. bindAd stores the ad and either loads at once or
 * polls through PlaybackHandler until viewState reaches 3. loadVideo moves viewState to 5, and the
 * prepared callback moves it to 6; after that, playVideo and pauseVideo switch playbackState
 * between 2 and 3 and notify the VideoAdListener. Playback can be started by resumeVideo,
 * tryAutoPlay, the play button, or resumePendingAutoPlay after a Wi-Fi-gated wait. Detaching
 * releases the player and returns the view to state 2.
 */
package com.tapsdk.tapad.internal.feed.views;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.PlayerStateUtil;
import com.tapsdk.tapad.VideoPlayer;
import com.tapsdk.tapad.VideoViewRegistry;
import com.tapsdk.tapad.feed.VideoOption;
import com.tapsdk.tapad.ExposureHandler;
import com.tapsdk.tapad.ContextUtil;
import com.tapsdk.tapad.SettingsStore;
import com.tapsdk.tapad.PlaybackSession;
import com.tapsdk.tapad.FeedAdData;
import com.tapsdk.tapad.ErrorType;
import com.tapsdk.tapad.SurfaceListener;
import com.tapsdk.tapad.ErrorLogger;
import com.tapsdk.tapad.VolumeSettings;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;

/**
 * Implements VisibilityListener so that VideoViewRegistry can hold it while an autoplay waits for
 * Wi-Fi; resumePendingAutoPlay is the callback it exposes.
 */
public class FeedAdVideoView extends FrameLayout implements VideoViewRegistry.VisibilityListener {
    // ---- Render States ----
    // 视图状态：1 初始，2 已设置 Surface 监听，5 加载中，6 已准备
    public volatile int viewState = 1;
    // 播放状态：1 未播放，2 播放中，3 已暂停
    public volatile int playbackState = 1;
    /**
     * Created lazily by bindViews or loadVideo, and released and set to null on detach, so every
     * use must check for null; a new playbackSession is created with each player.
     */
    public VideoPlayer videoPlayer = null;
    public PlaybackSession playbackSession = null;

    // ---- UI Views ----
    public TextureView videoTextureView;
    public ImageView coverImageView;
    public FrameLayout videoBlackFrameLayout;  // 播放/暂停切换时的黑色遮罩
    public ImageView playButtonImageView;
    public ImageView volumeImageView;

    // ---- Ad Data ----
    public FeedAdData adData = null;

    // ---- Playback Control ----
    public volatile boolean playWhenReady = false;
    /**
     * 1 means sound on and 0 means muted; it is re-read from volumeSettings on resume, stop, reset
     * and load, and the volume button flips it.
     */
    public volatile int volumeState = 0;

    public boolean inUserController = false;
    public volatile boolean volumeVisible = true;
    /**
     * When true, tryAutoPlay does nothing and a deferred autoplay is dropped; direct resumeVideo
     * calls do not check it.
     */
    public volatile boolean forbiddenPlay = false;

    // 视频播放选项 - 支持Feed流智能自动播放
    public VideoOption videoOption = new VideoOption.Builder().build();
    /**
     * Every view of this class uses the same INSTANCE, so a mute toggle in one view reaches the
     * others when they next re-read it.
     */
    public VolumeSettings volumeSettings = VolumeSettings.INSTANCE;

    // 是否有待自动播放的状态（当Wi-Fi不可用时标记）
    public volatile boolean pendingAutoPlay = false;
    // 用户是否已手动开始播放（之后不再检查Wi-Fi）
    public volatile boolean manuallyStarted = false;

    // 播放曝光回调
    public ExposureHandler exposureHandler;
    /**
     * Runs on the main looper and carries the delayed load retries that bindAd posts.
     */
    public final PlaybackHandler playbackHandler = new PlaybackHandler();

    public TapFeedAd.VideoAdListener videoAdListener = null;
    /**
     * playVideo refuses to start while this is true.
     */
    public boolean playbackEnded = false;

    public FeedAdVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAdVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the layout, and inflate then returns this FrameLayout
        // itself, so setId renames this view.
        View view = LayoutInflater.from(context).inflate(R.layout.tapad_view_feed_video, this);
        view.setId(R.id.tapad_feedAdVideoContainerView);

        // Any failure while wiring the views is swallowed, which can leave some view fields null.
        try {
            bindViews(view);
        } catch (Throwable ignored) {
        }
    }

    public final void bindViews(final View view) {
        videoTextureView = view.findViewById(R.id.feedAdVideoView);
        coverImageView = view.findViewById(R.id.coverImageView);
        videoBlackFrameLayout = view.findViewById(R.id.videoBlackFrameLayout);
        videoBlackFrameLayout.setAlpha(0);
        playButtonImageView = view.findViewById(R.id.playButtonImageView);
        if (playButtonImageView != null) {
            playButtonImageView.setOnClickListener(this::onPlayButtonClick);
        }

        volumeImageView = view.findViewById(R.id.feedVolumeImageView);
        volumeImageView.setOnClickListener(this::onVolumeButtonClick);

        // A second call after the surface listener is set returns here, so the existing player and
        // listener are kept.
        if (PlayerStateUtil.isState(viewState, 2)) {
            return;
        }

        // When this runs from the constructor, adData is still null, so the player gets null
        // tracking data and a null trackId.
        if (videoPlayer == null) {
            playbackSession = new PlaybackSession();
            videoPlayer = new VideoPlayer(
                    playbackSession,
                    adData != null && adData.adInfo != null && adData.adInfo.trackBackData != null ? adData.adInfo.trackBackData.data : null,
                    adData != null && adData.adInfo != null ? adData.adInfo.trackId : null,
                    "Feed"
            );
        }

        viewState = 2;

        videoTextureView.setSurfaceTextureListener(new SurfaceListener(this));
    }

    /**
     * 是否处于用户控制状态
     *
     * @return 处于用户控制状态
     */
    public boolean getInUserController() {
        return inUserController;
    }

    public boolean getForbiddenPlay() {
        return forbiddenPlay;
    }

    public boolean getPreChecked() {
        return false;
    }

    /**
     * 开始播放视频
     */
    public final void resumeVideo() {
        try {
            playWhenReady = true;
            volumeState = volumeSettings.volume;
            updateVolumeIcon();

            // Prepared (6): start now and apply the volume. State 3: cancel any retry queued by
            // bindAd and load directly. Any other state: only clear the overlay; playWhenReady
            // lets onPrepared start playback later.
            if (PlayerStateUtil.isState(viewState, 6)) {
                playVideo();
                applyVolume();
            } else if (PlayerStateUtil.isState(viewState, 3)) {
                playbackHandler.removeMessages(1);
                loadVideo();
            } else {
                videoBlackFrameLayout.animate().cancel();
                videoBlackFrameLayout.setAlpha(0);
            }
            // The volume icon reappears only if setVolumeVisible allows it; stopVideo and
            // resetPlayback hide it.
            if (volumeVisible) volumeImageView.setVisibility(VISIBLE);
        } catch (Throwable ignored) {
        }
    }

    public final void showBlackFrame() {
        VideoPlayer videoPlayer = this.videoPlayer;
        try {
            // Makes the overlay opaque at once, with no fade, and only while the player reports
            // that it is playing.
            if (videoPlayer != null && videoPlayer.playerState.isPlaying()) {
                videoBlackFrameLayout.animate().cancel();
                videoBlackFrameLayout.setAlpha(1.0f);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 停止播放视频
     */
    public final void stopVideo() {
        try {
            volumeState = volumeSettings.volume;
            updateVolumeIcon();
            applyVolume();
            pauseVideo();
            if (videoPlayer != null && volumeState == 0) {
                videoPlayer.setVolume(0f, 0f);
            }
            playWhenReady = false;
            volumeImageView.setVisibility(GONE);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same steps as stopVideo, but it null-checks the volume icon because it also runs from the
     * player's error callback and from onDetachedFromWindow.
     */
    public final void resetPlayback() {
        try {
            volumeState = volumeSettings.volume;
            if (volumeImageView != null) updateVolumeIcon();

            applyVolume();

            pauseVideo();

            if (videoPlayer != null && volumeState == 0) {
                videoPlayer.setVolume(0f, 0f);
            }
            playWhenReady = false;
            if (volumeImageView != null) volumeImageView.setVisibility(GONE);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Maps volumeState to player gain: 1 sets 0.09 on both channels, 0 sets silence, and any other
     * value leaves the gain as it is.
     */
    public final void applyVolume() {
        int relativeVolume = volumeState;

        VideoPlayer player = videoPlayer;
        if (relativeVolume == 1) {
            if (player != null && volumeState == 1) {
                videoPlayer.setVolume(0.09f, 0.09f);
            }
        } else {
            if (player != null && volumeState == 0) {
                videoPlayer.setVolume(0.f, 0f);
            }
        }

    }

    /**
     * A tap while autoplay waits for Wi-Fi counts as a manual start, so tryAutoPlay skips the
     * Wi-Fi check until the ad changes or the view detaches.
     */
    private void onPlayButtonClick(View view) {
        // 如果有待自动播放的状态，说明用户想手动开始播放
        if (pendingAutoPlay) {
            pendingAutoPlay = false;
            manuallyStarted = true; // 用户手动点击播放
            VideoViewRegistry.getInstance().unregister(this); // 从注册表移除
            setPlayButtonVisible(false);
            resumeVideo();
            return;
        }

        // Otherwise the tap only starts a prepared video that is not already playing; before
        // preparation it does nothing.
        if (PlayerStateUtil.isState(viewState, 6)
                && !PlayerStateUtil.isState(playbackState, 2)) {
            playWhenReady = true;
            playVideo();
        }
    }

    public final void bindAd(FeedAdData ad) {
        if (null != coverImageView) {
            // The cover loads on the UI thread through post. It is skipped for a destroyed
            // activity or an ad with no images, and it still runs when the same video is rebound
            // below.
            coverImageView.post(() -> {
                Activity activity = ContextUtil.findActivity(getContext());
                if (activity != null && !activity.isDestroyed() && !ad.getImageInfoList().isEmpty()) {
                    Glide.with(activity)
                            .load(ad.getImageInfoList().get(0).imageUrl)
                            .into(coverImageView);
                }
            });
        }

        FeedAdData currentAd = this.adData;
        if (currentAd != null && ad != null) {
            // 同广告，不需要重新加载
            if (currentAd.adInfo.materialInfo.videoInfoList.size() != 0 && ad.adInfo.materialInfo.videoInfoList.size() != 0) {
                String currentUrl = currentAd.adInfo.materialInfo.videoInfoList.get(0).videoUrl;
                String newUrl = ad.adInfo.materialInfo.videoInfoList.get(0).videoUrl;
                if (currentUrl.equals(newUrl)) {
                    return;
                }
            }
        }

        // 切换广告或视频不同，重置手动播放标志
        manuallyStarted = false;
        this.adData = ad;
        // 仍在等待 Surface 时延迟重试加载，否则直接加载视频
        if (viewState == 2) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = 3;
            playbackHandler.sendMessageDelayed(message, 80L);
        } else {
            loadVideo();
        }
    }

    /**
     * Returns early while loading (5) or prepared (6), so repeated resume or retry calls do not
     * reset the data source.
     */
    public final void loadVideo() {
        if (PlayerStateUtil.isState(viewState, 5)
                || PlayerStateUtil.isState(viewState, 6)) {
            return;
        }

        int previousState = viewState;
        try {
            // Set before any other work, so a nested call during setup hits the guard above.
            viewState = 5;
            videoBlackFrameLayout.setAlpha(0);

            Activity activity = ContextUtil.findActivity(getContext());
            // The listener is told the starting volume state once per load, before the player is
            // created.
            volumeState = volumeSettings.volume;

            if (volumeState == 1) {
                if (videoAdListener != null && adData != null) videoAdListener.onVideoVolumeOpen(adData);
            } else {
                if (videoAdListener != null && adData != null) videoAdListener.onVideoVolumeClose(adData);
            }

            if (videoPlayer == null) {
                playbackSession = new PlaybackSession();
                videoPlayer = new VideoPlayer(
                        playbackSession,
                        adData != null && adData.adInfo != null && adData.adInfo.trackBackData != null ? adData.adInfo.trackBackData.data : null,
                        adData != null && adData.adInfo != null ? adData.adInfo.trackId : null,
                        "Feed"
                );
            }

            // Only the first video URL is used; a null ad or an empty video list throws here and
            // is handled by the catch below.
            videoPlayer.setDataSource(
                    activity,
                    Uri.parse(adData.adInfo.materialInfo.videoInfoList.get(0).videoUrl)
            );
            videoPlayer.playerState.markPreparing();

            // The prepared callback moves the state to 6, an error runs resetPlayback to pause and
            // hide the volume icon, and size changes are ignored.
            videoPlayer.setListeners(this::onPrepared, (mediaPlayer, what, extra) -> {
                resetPlayback();
                return false;
            }, (mediaPlayer, width, height) -> {
            });
        } catch (Throwable e) {
            // A failed load leaves the state it started from, so a later load can try again.
            viewState = previousState;
        }
    }

    /**
     * Runs through the listener set in loadVideo. A play request made before preparation is
     * carried out here through playWhenReady, and the listener hears onVideoPrepared either way.
     */
    private void onPrepared(MediaPlayer mediaPlayer) {
        viewState = 6;
        videoPlayer.playerState.markPrepared();
        if (playWhenReady) {
            playVideo();
            applyVolume();
        }
        if (videoAdListener != null && adData != null) videoAdListener.onVideoPrepared(adData);
    }

    /**
     * Starts only from not played (1) or paused (3), and only if the player is not already
     * playing, so repeated calls produce one onVideoStart and one exposure callback per start.
     */
    public final void playVideo() {
        if (playbackEnded || !PlayerStateUtil.isState(viewState, 6)) {
            return;
        }
        if (PlayerStateUtil.isState(playbackState, 1)
                || PlayerStateUtil.isState(playbackState, 3)) {
            if (videoPlayer != null && !videoPlayer.playerState.isPlaying()) {
                // The overlay is reset to transparent, then faded to opaque over 380 ms.
                videoBlackFrameLayout.animate().cancel();
                videoBlackFrameLayout.setAlpha(0f);
                videoBlackFrameLayout.animate().alpha(1.0f).setDuration(380).setListener(null);

                videoPlayer.start();
                playbackState = 2;
                setPlayButtonVisible(false);
                if (videoAdListener != null && adData != null) videoAdListener.onVideoStart(adData);

                // 视频真正开始播放时记录曝光
                if (exposureHandler != null) {
                    exposureHandler.onVideoStart();
                }
            }
        }
    }

    /**
     * Both state fields and the player must agree that playback is running; otherwise pausing does
     * nothing and onVideoPause does not fire.
     */
    public final void pauseVideo() {
        if (!PlayerStateUtil.isState(viewState, 6)
                || !PlayerStateUtil.isState(playbackState, 2)) {
            return;
        }

        if (videoPlayer == null || !videoPlayer.playerState.isPlaying()) {
            return;
        }
        videoBlackFrameLayout.animate().cancel();
        videoBlackFrameLayout.setAlpha(1.0f);
        // The reverse of playVideo: the overlay jumps to opaque, then fades to transparent over
        // 380 ms.
        videoBlackFrameLayout.animate().alpha(0f).setDuration(380).setListener(null);

        videoPlayer.pause();
        playbackState = 3;
        setPlayButtonVisible(true);
        if (videoAdListener != null && adData != null) videoAdListener.onVideoPause(adData);
    }

    public final class PlaybackHandler extends Handler {
        PlaybackHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1: {
                    // 状态为 3 时加载视频，否则 80ms 后重试，直到次数用完
                    if (PlayerStateUtil.isState(viewState, 3)) {
                        loadVideo();
                        return;
                    }
                    // Example: obj 3 becomes 2 and is resent, then 1 and is resent, then 0, and
                    // the chain stops.
                    int attemptsLeft = (int) message.obj;
                    attemptsLeft--;
                    if (attemptsLeft > 0) {
                        Message retry = Message.obtain();
                        retry.what = 1;
                        retry.obj = attemptsLeft;
                        playbackHandler.sendMessageDelayed(retry, 80L);
                    }
                    break;
                }
                default:
            }
        }
    }

    public void setForbiddenPlay(boolean play) {
        forbiddenPlay = play;
    }

    public void setInUserController(boolean controller) {
        inUserController = controller;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player is released and dropped here, and the view waits for its surface again (2),
        // so after a reattach the next load builds a new one.
        resetPlayback();
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
            playbackSession = null;
            viewState = 2;
        }

        // Clears the Wi-Fi wait so a reattached view starts fresh and the registry no longer holds
        // this view.
        pendingAutoPlay = false;
        manuallyStarted = false;
        VideoViewRegistry.getInstance().unregister(this);
    }

    public void setVolumeVisible(boolean volumeVisible) {
        this.volumeVisible = volumeVisible;
        try {
            // While the video is not playing, the value is only stored; resumeVideo applies it on
            // the next start.
            if(videoPlayer!=null && videoPlayer.playerState.isPlaying()) {
                this.volumeImageView.setVisibility(this.volumeVisible ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            ErrorLogger.report(ErrorType.MEDIA_PLAYER_FAIL_TO_SET_VOLUME_VISIBILITY, e, Collections.emptyMap());
        }
    }

    public void setExposureHandler(ExposureHandler exposureHandler) {
        this.exposureHandler = exposureHandler;
    }

    public void setVideoOption(VideoOption videoOption) {
        if(videoOption != null) {
            // A null option is ignored, which keeps the previous or default option.
            this.videoOption = videoOption;
        }
    }

    /**
     * 尝试自动播放（支持Feed流智能自动播放）
     */
    public final void tryAutoPlay() {
        if(forbiddenPlay) {
            return;
        }

        // Wi-Fi策略下未连接Wi-Fi时不自动播放
        if (!manuallyStarted && videoOption.autoPlayPolicy == VideoOption.AutoPlayPolicy.WIFI) {
            if (!isWifiConnected()) {
                pendingAutoPlay = true;
                // 注册到全局注册表（未注册时），等待恢复回调
                VideoViewRegistry registry = VideoViewRegistry.getInstance();
                boolean registered = false;
                // Looks for an existing weak reference to this view so repeated calls add no
                // duplicates; cleared references are skipped, not removed.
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
                setPlayButtonVisible(true);  // 显示播放按钮
                return;
            }
        }

        // Feed流自动播放时也尊重当前的volumeState设置
        pendingAutoPlay = false;
        setPlayButtonVisible(false);  // 隐藏播放按钮
        resumeVideo();  // 自动播放
    }

    /**
     * 恢复因未连接Wi-Fi而等待的自动播放
     */
    @Override
    public final void resumePendingAutoPlay() {
        // The flag is cleared before posting, so a second callback that arrives first is ignored;
        // the posted block checks attachment and forbiddenPlay again on the UI thread.
        if (!pendingAutoPlay) return;

        pendingAutoPlay = false;
        post(() -> {
            if (isAttachedToWindow() && !forbiddenPlay) {
                setPlayButtonVisible(false);
                resumeVideo();
            }
        });
    }

    /**
     * 检查当前是否为Wi-Fi连接
     */
    private boolean isWifiConnected() {
        Context context = getContext();
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A missing Wi-Fi NetworkInfo counts as not connected.
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        } catch (OutOfMemoryError | RuntimeException ignore) {
            // 检查失败时按未连接Wi-Fi处理
        }
        return false;
    }

    public void setVideoAdListener(TapFeedAd.VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    private void onVolumeButtonClick(View view) {
        // 0 becomes 1 and any other value becomes 0, so a toggle always ends in one of the two
        // states that applyVolume handles.
        if (volumeState == 0) {
            volumeState = 1;
        } else {
            volumeState = 0;
        }

        if (videoAdListener != null && adData != null) {
            if (volumeState == 1) {
                videoAdListener.onVideoVolumeOpen(adData);
            } else {
                videoAdListener.onVideoVolumeClose(adData);
            }
        }

        // 更新音量设置
        volumeSettings.volume = (
                volumeState == 1
                        ? 1
                        : 0
        );

        // 同时保存到全局存储
        SettingsStore.getInstance().put("settings_volume_state", String.valueOf(volumeSettings.volume), 2);

        // The shared volumeSettings has already been updated and saved as the string 1 or 0, so
        // other views and later loads use this choice; here the player gain and the icon are
        // updated.
        applyVolume();
        updateVolumeIcon();
    }

    /**
     * Assumes volumeImageView is set; resetPlayback checks for that before calling.
     */
    public final void updateVolumeIcon() {
        volumeImageView.setImageResource(
                (volumeState == 1 ? R.drawable.tapad_ic_audio_open : R.drawable.tapad_ic_audio_mute)
        );
    }

    public final void setPlayButtonVisible(boolean visible) {
        if (playButtonImageView != null) {
            // The button shows only for an ad with material type 2 and at least one video; for any
            // other ad, a show request leaves it hidden.
            boolean hasPlayableVideo = adData != null
                    && adData.adInfo != null
                    && adData.adInfo.materialInfo != null
                    && adData.adInfo.materialInfo.materialType == 2
                    && adData.adInfo.materialInfo.videoInfoList != null
                    && !adData.adInfo.materialInfo.videoInfoList.isEmpty();
            playButtonImageView.setVisibility(visible && hasPlayableVideo ? VISIBLE : GONE);
        }
    }

}
