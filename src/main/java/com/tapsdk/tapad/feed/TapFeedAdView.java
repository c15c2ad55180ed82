/*
 * Shows one express feed ad inside this layout's child views, reports its lifecycle events, and
 * sends taps to a download, app launch, web navigation or detail page. The caller first invokes
 * render, which stores the ad, listeners and option, resets per-ad flags, looks up the child views
 * and fills them. Attaching to a window then records the exposure start time, reports exposure,
 * render and view events, applies the express size, creates a fresh DownloadController, refreshes
 * the button and tries the overlay. bindClickListeners wires the caller's views and the root view
 * to handleAdClick and handleContentClick; the overlay reaches handleAdClick through
 * handleOverlayClick. The flags closed and validShown, exposureStartTime, adController and adPopup
 * are shared across these paths, so render must come before attach and before bindClickListeners.
 */
package com.tapsdk.tapad.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tapsdk.tapad.AdNavigator;
import com.tapsdk.tapad.AdOverlay;
import com.tapsdk.tapad.AdType;
import com.tapsdk.tapad.ApkFileHelper;
import com.tapsdk.tapad.AppLauncher;
import com.tapsdk.tapad.ClickLimiter;
import com.tapsdk.tapad.ContextUtil;
import com.tapsdk.tapad.DownloadController;
import com.tapsdk.tapad.EventTracker;
import com.tapsdk.tapad.ExposureHandler;
import com.tapsdk.tapad.FeedAdData;
import com.tapsdk.tapad.FeedDownloadListener;
import com.tapsdk.tapad.FeedOverlayListener;
import com.tapsdk.tapad.FloatingDialogDownloadListener;
import com.tapsdk.tapad.FloatingDialogFragment;
import com.tapsdk.tapad.MonitorReporter;
import com.tapsdk.tapad.PackageHelper;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.TextHelper;
import com.tapsdk.tapad.TrackParams;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fields are public and are written by render, bindViews and the window callbacks, so code
 * outside this class can see every intermediate state.
 */
public class TapFeedAdView extends FrameLayout {
    /**
     * When attached, an express height equal to this value becomes WRAP_CONTENT; the width gets no
     * such substitution.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Supplies the express width and height applied on attach and the fallback video option; when
     * null, onAttachedToWindow leaves the layout params untouched.
     */
    public FeedOption feedOption;
    /**
     * Most methods reach the AdInfo by casting this to FeedAdData directly; onCloseClick checks
     * the type first and the three detail-link handlers wrap the cast in try/catch.
     */
    public TapFeedAd feedAd;
    public ImageView adLogoIcon;
    /**
     * When the video view is visible, the overlay anchors to it; otherwise it anchors to
     * materialContainer, and only when the image view is visible.
     */
    public ExpressAdVideoView videoView;
    public ImageView imageView;
    public ViewGroup materialContainer;
    public ImageView closeIcon;
    public ImageView appIconImage;
    public TextView appNameText;
    public TextView descriptionText;
    public Button interactionButton;
    public ProgressBar progressBar;
    public TextView describeText;
    public TextView privacyText;
    public TextView permissionText;
    public TextView privacyVersionText; // 版本号TextView
    public TextView supplierText;
    public TextView scoreText;
    public ViewGroup scoreContainer;
    // 覆盖层
    public AdOverlay adPopup;
    // 动作回调监听器
    public TapFeedAd.ExpressRenderListener renderListener;
    // 视频监听器
    public TapFeedAd.VideoAdListener videoAdListener;
    /**
     * Created anew on every attach with a FeedDownloadListener bound to this view, so it is null
     * until the first attach; the click paths check it before dispatching.
     */
    public DownloadController adController;
    // 曝光计时器，记录曝光开始时间
    public long exposureStartTime = -1;
    /**
     * Only overlay taps pass through this limiter; taps on bound views and on the root container
     * are not throttled here.
     */
    public final ClickLimiter clickLimiter = new ClickLimiter();
    /**
     * Set only when a close event is actually sent, so that event is reported at most once per
     * render; render clears it.
     */
    public boolean closed = false;
    /**
     * Both the exposure handler and the tracker's validShowCallback can trigger notifyAdValidShow,
     * and this flag lets onAdValidShow fire only once per render.
     */
    public boolean validShown = false;

    /**
     * Watches this view; render binds it to the ad's exposure tracker, and a successful image load
     * starts it. On a valid exposure it reports the fixed arguments 100 and 1000L with
     * visibility_pixels 0, then notifies the listener.
     */
    public final ExposureHandler exposureHandler = new ExposureHandler(this, new ExposureHandler.Callback() {
        @Override
        public final void onValidExposure() {
            if (feedAd != null) {
                AdInfo adInfo = ((FeedAdData) feedAd).adInfo;
                if (adInfo != null && adInfo.trackBackData != null) {
                    HashMap<String, Object> extMap = new HashMap<>();
                    extMap.put("visibility_pixels", 0);
                    EventTracker.getInstance().trackValidExposure(adInfo.trackBackData.data, adInfo.trackId,
                            100, 1000L, extMap);
                }
            }
            // Runs even when there is no ad or no trackBackData, so the listener is told about a
            // valid show without any event being reported.
            notifyAdValidShow();
        }
    });

    /**
     * Every constructor ends in initView, so the child-view fields are looked up at creation;
     * render looks them up again later.
     */
    public TapFeedAdView(Context context) {
        super(context);
        initView();
    }

    public TapFeedAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TapFeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public TapFeedAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Reports the close once, removes this view from its parent, then tells the listener. A second
     * tap skips the report but still removes the view and calls onAdClosed again.
     */
    private void onCloseClick(View view) {
        // 上报关闭事件
        if (!closed) {
            AdInfo closeAdInfo = null;
            try {
                if (feedAd instanceof FeedAdData) {
                    closeAdInfo = ((FeedAdData) feedAd).adInfo;
                }
            } catch (Throwable ignored) {}
            if (closeAdInfo != null && closeAdInfo.trackBackData != null) {
                long closeTime = System.currentTimeMillis();
                // Example: if the view was never attached (-1), startTime equals closeTime and the
                // duration is 0; if it was attached at 1000 and closed at 4500, the duration is
                // 3500 ms.
                long startTime = exposureStartTime > 0 ? exposureStartTime : closeTime;
                // Clamping to zero keeps the reported duration non-negative if the clock reads
                // earlier than the stored start.
                long viewDuration = Math.max(0, closeTime - startTime);

                HashMap<String, Object> closeExt = new HashMap<>();
                closeExt.put("view_duration", viewDuration);
                closeExt.put("feed_type", "express");
                closeExt.put("close_component", "close_button");

                // The flag is set only inside this branch, so an ad with no trackBackData never
                // marks itself closed.
                closed = true;
                EventTracker.getInstance().trackClose(closeAdInfo.trackBackData.data, closeAdInfo.trackId,
                        AdType.ExpressFeedAd, "manual", "close_button", closeExt);
            }
        }
        // 移除当前广告视图
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
        }

        // Runs after the removal. If the view was attached, removing it has already run
        // onDetachedFromWindow and dismissed the overlay.
        if (renderListener != null) {
            renderListener.onAdClosed(this);
        }
    }

    /**
     * Called by the exposure handler callback and by the tracker's validShowCallback; with no
     * listener set, the flag stays false and a later call can still notify.
     */
    public final void notifyAdValidShow() {
        if (renderListener != null && !validShown) {
            validShown = true;
            renderListener.onAdValidShow(this);
        }
    }

    /**
     * Chooses between the text button and the progress bar from the interaction type, install
     * state and download status. It does nothing unless the ad info, its button interaction, the
     * button and the progress bar all exist.
     */
    public final void updateButtonText() {
        if (feedAd == null) return;
        AdInfo adInfo = ((FeedAdData) feedAd).adInfo;
        if (adInfo != null && adInfo.btnInteractionInfo != null && interactionButton != null && progressBar != null) {
            // 网页交互类型广告
            if (adInfo.btnInteractionInfo.interactionType != 1) {
                progressBar.setVisibility(GONE);
                interactionButton.setVisibility(VISIBLE);
                // A null or empty btnName falls back to the generic open label.
                if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                    interactionButton.setText(adInfo.btnName);
                } else {
                    interactionButton.setText(R.string.tapad_banner_open);
                }
                return;
            }

            // For download ads the status comes from adController, which onAttachedToWindow
            // creates just before it calls this method.
            int downloadStatus = adController.getStatus();
            // 非下载中且应用已安装
            if (downloadStatus != 2
                    && PackageHelper.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                // 应用已安装
                interactionButton.setText(R.string.tapad_banner_open);
                progressBar.setVisibility(GONE);
                interactionButton.setVisibility(VISIBLE);
                return;
            }

            // 获取下载进度
            int progress = adController.getProgress();
            // Statuses 1 and 5 show a download label, status 2 shows the progress bar, and any
            // other status shows the install label.
            switch (downloadStatus) {
                case 1:
                case 5:
                    // 是否显示下载文件大小
                    if (adInfo.appInfo.fileSize > 0L && TextHelper.isNotBlank(adInfo.appInfo.fileSizeText)) {
                        // Used only when the file size is positive and its text is not blank; the
                        // size text fills the format placeholder in the string resource.
                        String downS = String.format(getContext().getString(R.string.tapad_banner_download_with_size), adInfo.appInfo.fileSizeText);
                        interactionButton.setText(downS);
                    } else {
                        interactionButton.setText(R.string.tapad_banner_download);
                    }
                    interactionButton.setVisibility(VISIBLE);
                    progressBar.setVisibility(GONE);
                    break;
                // The bar never shows less than 10: a progress of 3 is drawn as 10, and a progress
                // of 42 is drawn as 42.
                case 2:
                    // 下载中
                    progressBar.setProgress(Math.max(progress, 10));
                    progressBar.setVisibility(VISIBLE);
                    interactionButton.setVisibility(GONE);
                    break;
                // Covers every status other than 1, 2 and 5 once the installed-app check has not
                // matched.
                default:
                    progressBar.setVisibility(GONE);
                    interactionButton.setVisibility(VISIBLE);
                    interactionButton.setText(R.string.tapad_banner_install);
                    break;
            }
        }
    }

    /**
     * 绑定视图与属性
     */
    public final void bindViews() {
        // 素材id
        appIconImage = this.findViewById(R.id.tapad_app_icon_image);
        // findViewById returns null for any id this layout lacks, and the listener setup below
        // skips null views.
        appNameText = this.findViewById(R.id.tapad_app_name);
        descriptionText = this.findViewById(R.id.tapad_description);
        if (descriptionText != null) {
            try {
                // If the color resource cannot be resolved, a hard-coded dark grey is used
                // instead.
                descriptionText.setTextColor(ContextCompat.getColor(descriptionText.getContext(), R.color.tapad_text_description));
            } catch (Throwable e) {
                descriptionText.setTextColor(0xFF1F1F1F);
            }
        }
        videoView = this.findViewById(R.id.tapad_video_view);
        imageView = this.findViewById(R.id.tapad_image_view);
        materialContainer = this.findViewById(R.id.tapad_material_container);
        interactionButton = this.findViewById(R.id.tapad_interaction_btn);
        progressBar = this.findViewById(R.id.tapad_progress_bar);
        closeIcon = this.findViewById(R.id.tapad_close_icon);
        privacyVersionText = this.findViewById(R.id.privacyVersionTextView);
        supplierText = this.findViewById(R.id.supplierTextView);
        describeText = this.findViewById(R.id.describeTextView);
        privacyText = this.findViewById(R.id.privacyTextView);
        permissionText = this.findViewById(R.id.permissionTextView);
        adLogoIcon = this.findViewById(R.id.tapad_ad_logo_icon);
        scoreText = this.findViewById(R.id.tapad_score_text);
        scoreContainer = this.findViewById(R.id.tapad_score_container);

        // 设置关闭按钮点击事件
        if (closeIcon != null) {
            // Setting a click listener replaces the previous one, so calling bindViews repeatedly
            // does not stack handlers.
            closeIcon.setOnClickListener(this::onCloseClick);
        }
        
        // 设置功能详情点击事件
        if (describeText != null) {
            describeText.setOnClickListener(this::onFunctionDescClick);
        }
        
        // 设置隐私点击事件
        if (privacyText != null) {
            privacyText.setOnClickListener(this::onPrivacyClick);
        }
        
        // 设置权限点击事件
        if (permissionText != null) {
            permissionText.setOnClickListener(this::onPermissionClick);
        }
    }

    /**
     * 展示覆盖层，如果可以
     */
    public final void showAdPopup() {
        // Shows the overlay at most once per AdInfo. It needs a live Activity from the context and
        // does nothing when no ad is set.
        if (feedAd == null) return;
        AdInfo adInfo = ((FeedAdData) feedAd).adInfo;
        if (adInfo == null || adInfo.isOverlayShown()) return;

        Activity activity = ContextUtil.getActivity(getContext());
        if (activity == null || activity.isFinishing()) return;

        try {
            ViewGroup targetView = null;
            // Video takes priority. With a visible image, the anchor is the material container
            // rather than the image view. If neither is visible, the shown flag stays unset so a
            // later call can try again.
            if (videoView != null && videoView.getVisibility() == VISIBLE) {
                targetView = videoView;
            } else if (imageView != null && imageView.getVisibility() == VISIBLE) {
                targetView = materialContainer;
            }
            if (targetView != null) {
                // The flag is set before the overlay is built, so an exception while building or
                // showing still counts it as shown.
                adInfo.setOverlayShown(true);
                // 防止弹窗内容超出素材区域，开启裁切
                targetView.setClipChildren(true);
                targetView.setClipToPadding(true);
                AdOverlay.Builder builder = new AdOverlay.Builder(activity);
                builder.scene = "feed";
                AdOverlay.Builder overlayBuilder = builder.setAdInfo(adInfo);

                overlayBuilder.anchorView = targetView;
                overlayBuilder.overlayListener = new FeedOverlayListener(this);

                // The overlay uses the boolean from handleOverlayClick to tell whether its tap was
                // handled.
                overlayBuilder.clickHandler = this::handleOverlayClick;

                // The returned overlay is kept so that detaching or re-rendering can dismiss it;
                // exceptions from building or showing are dropped.
                adPopup = overlayBuilder.build().show();
            }
        } catch (Exception ignored) {}
    }

    /*
     * 处理悬浮层点击事件
     **/
    public final boolean handleOverlayClick() {
        // 点击间隔符合要求才执行
        if (clickLimiter.canClick()) {
            // 触发互动按钮点击处理逻辑，传入null代表点击的是悬浮层
            if (feedAd != null) {
                AdInfo adInfo = ((FeedAdData) feedAd).adInfo;
                if (adInfo != null) {
                    handleAdClick(adInfo, null);
                    return true;
                }
            }
        }
        // Returns false when the limiter blocks the tap or no ad info is available, and true once
        // handleAdClick has run.
        return false;
    }

    /**
     * 处理广告点击的统一方法
     */
    public final void handleAdClick(AdInfo adInfo, View clickView) {
        // Runs only when the ad has button interaction info. In order it reports the click,
        // notifies the listener, refreshes the button, fires the click monitor, then acts on the
        // interaction type.
        if (adInfo.btnInteractionInfo != null) {
            if (adInfo.trackBackData != null) {
                HashMap<String, Object> extMap = new HashMap<>();
                extMap.put("click_area",
                        clickView != null ? "button" : "overlay");
                extMap.put("click_type", "navigate");
                extMap.put("feed_type", "express");
                // Later putAll calls overwrite keys set earlier, so view-based and download
                // parameters win over the generic ones if their names collide.
                extMap.putAll(TrackParams.of(adInfo));
                if (clickView != null) {
                    extMap.putAll(TrackParams.ofClickView(clickView, adInfo, getContext()));
                    // 仅当点击的是按钮时上报 button_text
                    String buttonText = "";
                    if (clickView instanceof TextView) {
                        CharSequence cs = ((TextView) clickView).getText();
                        if (cs != null) buttonText = cs.toString();
                    }
                    // button_text is added only for TextView clicks, which includes Button, and
                    // only when the text is non-empty.
                    if (!buttonText.isEmpty()) {
                        extMap.put("button_text", buttonText);
                    }
                }
                if (adController != null) {
                    extMap.putAll(TrackParams.ofDownload(adController));
                }
                EventTracker.getInstance().trackClick(adInfo.trackBackData.data,
                        adInfo.trackId, AdType.ExpressFeedAd, extMap);
            }

            if (renderListener != null) {
                renderListener.onAdClicked(this);
            }

            // 更新按钮文本
            updateButtonText();

            // 上报点击tracker
            if (adInfo.tapADTrackerObject != null) {
                // Button and overlay clicks pass 0 to the tracker, while content clicks pass 3;
                // without a tracker object the click monitor URLs are reported instead.
                adInfo.tapADTrackerObject.reportClick(0);
            } else {
                MonitorReporter.Holder.INSTANCE.report(adInfo.clickMonitorUrls,
                        null, adInfo.getClickMonitorHeaderListWrapper());
            }

            InteractionInfo interactionInfo = adInfo.btnInteractionInfo;
            // 判断是否为下载类型
            if (interactionInfo.interactionType != 1) {
                // Any interaction type other than 1 goes to AdNavigator with false, whereas
                // content clicks pass true, and the download logic below is skipped.
                AdNavigator.handleInteraction(ContextUtil.getActivity(getContext()),
                        false, adInfo, adController);
                return;
            }
            if (adController != null) {
                // A downloadType of 1, or a layout without an interaction button, sends the
                // download through a floating dialog instead of the inline button states.
                if (interactionInfo.downloadType == 1
                        || interactionButton == null) {
                    // 调用dialog处理广告交互
                    Activity activity = ContextUtil.getActivity(getContext());
                    if (!ContextUtil.isActivityUnavailable(activity)) {
                        Bundle bundle = new Bundle();
                        FloatingDialogFragment floatingDialogFragment = new FloatingDialogFragment();
                        bundle.putParcelable("extra_ad_info", adInfo);
                        floatingDialogFragment.setArguments(bundle);
                        DownloadController controller = adController;
                        if (controller != null) {
                            // 将对话框的下载监听从旧控制器移到当前控制器
                            DownloadController oldController = floatingDialogFragment.downloadController;
                            // Detaches the dialog's listener from any different controller it
                            // held, then the contains check keeps it registered on adController
                            // only once.
                            if (oldController != null && oldController != controller) {
                                FloatingDialogDownloadListener oldListener = floatingDialogFragment.downloadListener;
                                if (oldListener != null) {
                                    oldController.listeners.remove(oldListener);
                                }
                            }
                            floatingDialogFragment.downloadController = controller;
                            if (floatingDialogFragment.downloadListener == null) {
                                floatingDialogFragment.downloadListener =
                                        new FloatingDialogDownloadListener(floatingDialogFragment);
                            }
                            FloatingDialogDownloadListener dialogListener = floatingDialogFragment.downloadListener;
                            if (dialogListener != null && !controller.listeners.contains(dialogListener)) {
                                controller.listeners.add(dialogListener);
                            }
                        }
                        try {
                            // A failure to show the dialog is dropped, but the download below can
                            // still start.
                            floatingDialogFragment.show(activity.getFragmentManager(), "FloatingDialogFragment");
                        } catch (Throwable ignored) {}
                        // A downloadBehavior of 1 starts the download at once, alongside the
                        // dialog.
                        if (1 == interactionInfo.downloadBehavior) {
                            adController.dispatch(new DownloadController.StartDownloadAction(adInfo));
                        }
                    }
                    // The dialog path always returns here, even when the Activity is unavailable,
                    // so it never reaches the inline status handling.
                    return;
                }
                int downloadStatus = adController.getStatus();
                // Launches the app when it is not mid-download, has material info and is
                // installed; otherwise the status decides the action below.
                if (downloadStatus != 2
                        && adInfo.materialInfo != null
                        && PackageHelper.isInstalled(getContext(), adInfo.appInfo.packageName)) {
                    AppLauncher.launch(ContextUtil.getActivity(getContext()), adInfo);
                    return;
                }
                // Example: status 1 or 5 starts the download, status 2 pauses it, and any other
                // status installs the APK file if it exists or retries the download if it does
                // not.
                switch (downloadStatus) {
                    case 1:
                    case 5:
                        if (adInfo.materialInfo != null) {
                            adController.dispatch(new DownloadController.StartDownloadAction(adInfo));
                        }
                        break;
                    case 2:
                        adController.dispatch(new DownloadController.PauseDownloadAction());
                        break;
                    default:
                        boolean apkExists = ApkFileHelper.getApkFile(getContext(), adInfo).exists();
                        if (apkExists) {
                            adController.dispatch(new DownloadController.InstallAction(adInfo));
                        } else {
                            adController.dispatch(new DownloadController.RetryDownloadAction(adInfo));
                        }
                        break;
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // Runs on every attach: each attach restarts the exposure timer and sends exposure, render
        // and view reports again.
        super.onAttachedToWindow();
        if (feedAd != null) {
            AdInfo adInfo = ((FeedAdData) feedAd).adInfo;
            if (adInfo != null) {
                exposureStartTime = System.currentTimeMillis();
                // The tracker reports exposure only when its exposure tracker exists and is
                // enabled; otherwise the view monitor URLs are reported.
                if (adInfo.tapADTrackerObject != null
                        && adInfo.tapADTrackerObject.exposureTracker != null
                        && adInfo.tapADTrackerObject.exposureTracker.enabled) {
                    // 上报曝光事件
                    adInfo.tapADTrackerObject.exposureTracker.reportExposure();
                } else {
                    MonitorReporter.Holder.INSTANCE.report(adInfo.viewMonitorUrls,
                            null, adInfo.getViewMonitorHeaderListWrapper());
                }

            }
        }

        // 通知渲染监听器广告显示
        if (renderListener != null) {
            // onAdShow fires on every attach, even when no ad has been rendered.
            renderListener.onAdShow(this);
        }
        // 上报渲染事件到EventTracker
        if (feedAd != null) {
            AdInfo adInfo = ((FeedAdData) feedAd).adInfo;
            if (adInfo != null && adInfo.trackBackData != null) {
                HashMap<String, Object> renderExtMap = new HashMap<>();
                renderExtMap.put("render_type", "feed");
                EventTracker.getInstance().trackRender(AdType.ExpressFeedAd, adInfo, renderExtMap);

                // 同时上报展示事件
                HashMap<String, Object> extMap = new HashMap<>();
                extMap.put("render_type", "feed");
                extMap.put("material_type", "feed_ad");
                EventTracker.getInstance().trackView(extMap, adInfo.trackBackData.data, adInfo.trackId);
            }
        }
        if (feedOption != null) {
            // Edits the params assigned by the parent in place. Example: an expressHeight of 0
            // becomes WRAP_CONTENT, while expressWidth is copied as is.
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.width = feedOption.expressWidth;
            layoutParams.height = feedOption.expressHeight;
            if (layoutParams.height == DEFAULT_VALUE) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }

        // Replaces any controller from an earlier attach. It must exist before updateButtonText
        // and showAdPopup run, which is why those calls come last.
        adController = new DownloadController(
                getContext(),
                new FeedDownloadListener(this),
                null,
                AdType.ExpressFeedAd
        );

        // 更新交互按钮文本
        updateButtonText();

        // 尝试展示覆盖层
        showAdPopup();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Only the overlay is dismissed and cleared here; adController and the tracking state stay
        // as they are until the next render or attach.
        super.onDetachedFromWindow();
        // 清理覆盖层
        if (adPopup != null) {
            adPopup.dismiss();
            adPopup = null;
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public ImageView getAdImageView() {
        return imageView;
    }

    public ExpressAdVideoView getAdVideoView() {
        return videoView;
    }

    public Button getBtnInteraction() {
        return interactionButton;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setVolumeImageVisible(int visibility) {
        // Delegates to the video view, which must have been bound by bindViews.
        videoView.setVolumeImageViewVisible(visibility);
    }

    // 页面渲染
    public final void render(TapFeedAd feedAd,
                             FeedOption feedOption,
                             TapFeedAd.ExpressRenderListener renderListener,
                             TapFeedAd.VideoAdListener videoAdListener) {
        // A null ad is ignored, leaving the previous ad, listeners and state in place.
        if (feedAd == null) return;
        this.feedAd = feedAd;
        this.renderListener = renderListener;
        this.videoAdListener = videoAdListener;
        this.feedOption = feedOption;
        // Resets the per-ad state so that a reused view times the exposure, reports the close and
        // signals the valid show for the new ad.
        this.exposureStartTime = -1;
        this.closed = false;
        this.validShown = false;
        // Dismisses any overlay left from the previous ad before the new content is bound.
        if (this.adPopup != null) {
            this.adPopup.dismiss();
            this.adPopup = null;
        }

        // Mode 1 shows the image and mode 2 shows the video; with any other mode, neither view is
        // made visible here.
        int imageMode = feedAd.getImageMode();
        if (feedAd instanceof FeedAdData) {
            AdInfo adInfo = ((FeedAdData) feedAd).adInfo;
            if (adInfo != null) {
                // 设置曝光监听器
                if (adInfo.tapADTrackerObject != null) {
                    // Binds the exposure handler to this ad's tracker and gives the tracker a
                    // second route to notifyAdValidShow; validShown keeps that route from
                    // notifying twice.
                    exposureHandler.bindTracker(adInfo.tapADTrackerObject.exposureTracker);
                    // 设置有效曝光回调
                    adInfo.tapADTrackerObject.validShowCallback = this::notifyAdValidShow;
                }
            }
        }

        // 绑定视图
        bindViews();

        // 加载应用图标
        if (appIconImage != null) {
            // The icon load is tied to the Context rather than to this view.
            Glide.with(getContext())
                    .load(feedAd.getIconUrl())
                    .into(appIconImage);
        }

        // 设置应用名称
        if (appNameText != null) {
            appNameText.setText(feedAd.getComplianceInfo().getAppName());
        }

        // 设置广告描述
        if (descriptionText != null) {
            descriptionText.setText(feedAd.getDescription());
        }

        // 加载图片或视频
        if (imageView != null) {
            // An empty image list yields an empty URL, and no image is loaded.
            String imageUrl = (feedAd.getImageInfoList().size() > 0)
                    ? feedAd.getImageInfoList().get(0).imageUrl : "";

            if (imageMode == 1 && !TextUtils.isEmpty(imageUrl)) {
                imageView.setVisibility(VISIBLE);
                // Exposure checking starts only after the image has loaded; a failed load never
                // starts it, and the video path does not start it here.
                Glide.with(this)
                        .load(imageUrl)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model,
                                                        Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                // 素材加载完成后开始曝光检测
                                exposureHandler.start();
                                // Returning false lets Glide go on to put the drawable into
                                // imageView.
                                return false;
                            }
                        })
                        .into(imageView);
            }
        }

        // 设置视频
        if (videoView != null && imageMode == 2) {
            videoView.setVisibility(VISIBLE);

            // 设置视频广告监听器
            videoView.setVideoAdListener(videoAdListener);

            // 广告自带的VideoOption优先
            VideoOption effectiveVideoOption = feedOption.videoOption;
            // The ad's own video option overrides the one in feedOption when its hasVideoOption
            // flag is set and the option is non-null.
            if (feedAd instanceof FeedAdData) {
                FeedAdData feedAdData = (FeedAdData) feedAd;
                if (feedAdData.hasVideoOption && feedAdData.videoOption != null) {
                    effectiveVideoOption = feedAdData.videoOption;
                }
            }
            videoView.setVideoOption(effectiveVideoOption);

            // 绑定广告数据到视频视图
            videoView.bindAdData((FeedAdData) feedAd);
        }

        // 设置版本号
        if (privacyVersionText != null) {
            // The version text is the literal prefix followed by the compliance info's app
            // version.
            privacyVersionText.setText("版本 " + feedAd.getComplianceInfo().getAppVersion());
        }

        // 设置供应商信息
        if (supplierText != null) {
            supplierText.setText(feedAd.getComplianceInfo().getDeveloperName());
        }

        // 加载广告图标
        if (adLogoIcon != null) {
            // The logo loads only for a non-empty URL; otherwise the view keeps the drawable it
            // already has.
            if (!TextUtils.isEmpty(feedAd.getComplianceInfo().getAdLogIconUrl())) {
                Glide.with(this)
                        .load(feedAd.getComplianceInfo().getAdLogIconUrl())
                        .into(adLogoIcon);
            }
        }

        // 设置评分信息
        if (scoreText != null) {
            // A positive score shows the container with the value as text, for example 4.5 becomes
            // "4.5"; zero or a negative score hides it.
            float score = feedAd.getScore();
            if (score > 0) {
                scoreContainer.setVisibility(VISIBLE);
                scoreText.setText(String.valueOf(score));
            } else {
                scoreContainer.setVisibility(GONE);
            }
        }
    }

    /**
     * 绑定点击监听器
     */
    public final void bindClickListeners(ArrayList<View> adClickViews) {
        // Needs render first. Each listener captures the AdInfo at bind time, so after rendering a
        // new ad this must be called again.
        if (feedAd == null) return;
        AdInfo adInfo = ((FeedAdData) feedAd).adInfo;
        if (adInfo == null) return;

        // 为每个视图绑定点击事件
        for (final View clickView : adClickViews) {
            // Each listed view reports itself as the click view, so it is tracked as a button
            // click with its own text.
            clickView.setOnClickListener(view -> handleAdClick(adInfo, view));
        }

        // 设置整个容器的点击事件
        this.setOnClickListener(view -> {
            // 上报广告内容区域点击事件
            handleContentClick(adInfo, view);
        });
    }

    /**
     * 处理内容区域点击事件（非按钮等组件区域）
     */
    private void handleContentClick(AdInfo adInfo, View clickView) {
        // Without view interaction info, a tap on the container does nothing at all: no report, no
        // listener call and no navigation.
        if (adInfo == null || adInfo.viewInteractionInfo == null) {
            return;
        }

        // 上报广告内容区域点击事件
        if (adInfo.trackBackData != null) {
            HashMap<String, Object> extMap = new HashMap<>();
            extMap.put("click_area", "content_area");
            extMap.put("click_type", "content");
            extMap.putAll(TrackParams.of(adInfo));

            EventTracker.getInstance().trackClick(
                    adInfo.trackBackData.data,
                    adInfo.trackId,
                    AdType.ExpressFeedAd,
                    extMap
            );
        }

        // 触发渲染监听器点击事件
        if (renderListener != null) {
            renderListener.onAdClicked(this);
        }

        if (adInfo.tapADTrackerObject != null) {
            // Content clicks pass 3 to the tracker; without a tracker object, the monitor URLs are
            // reported together with the view interaction info.
            adInfo.tapADTrackerObject.reportClick(3);
        } else {
            MonitorReporter.Holder.INSTANCE.reportWithInteraction(adInfo.clickMonitorUrls,
                    adInfo.viewInteractionInfo,
                    adInfo.getClickMonitorHeaderListWrapper());
        }
        // Passes true, unlike button clicks, and uses the current adController, which is null
        // before the first attach.
        AdNavigator.handleInteraction(ContextUtil.getActivity(getContext()), true, adInfo, adController);
    }

    /**
     * 功能详情点击处理方法
     */
    private void onFunctionDescClick(View view) {
        // Ignored without an ad. If the cast fails, adInfo stays null but the URL from the
        // compliance info is still opened.
        if (feedAd == null) return;
        AdInfo adInfo = null;
        try {
            adInfo = ((FeedAdData) feedAd).adInfo;
        } catch (Throwable ignored) {
        }
        // 跳转功能详情页面
        AdNavigator.openUrl(ContextUtil.getActivity(getContext()), feedAd.getComplianceInfo().getFunctionDescUrl(), adInfo);
    }
    
    /**
     * 隐私点击处理方法
     */
    private void onPrivacyClick(View view) {
        // Follows the same pattern as the function-detail handler, but opens the privacy URL.
        if (feedAd == null) return;
        AdInfo adInfo = null;
        try {
            adInfo = ((FeedAdData) feedAd).adInfo;
        } catch (Throwable ignored) {
        }
        // 跳转隐私页面
        AdNavigator.openUrl(ContextUtil.getActivity(getContext()), feedAd.getComplianceInfo().getPrivacyUrl(), adInfo);
    }
    
    /**
     * 权限点击处理方法
     */
    private void onPermissionClick(View view) {
        // Follows the same pattern as the function-detail handler, but opens the permission URL.
        if (feedAd == null) return;
        AdInfo adInfo = null;
        try {
            adInfo = ((FeedAdData) feedAd).adInfo;
        } catch (Throwable ignored) {
        }
        // 跳转权限页面
        AdNavigator.openUrl(ContextUtil.getActivity(getContext()), feedAd.getComplianceInfo().getPermissionUrl(), adInfo);
    }


    /**
     * Called from every constructor so the child-view fields are filled at creation.
     */
    public final void initView() {
        TapFeedAd ad = feedAd;
        if (ad instanceof FeedAdData) {
            AdInfo adInfo = ((FeedAdData) ad).adInfo;
            // 读取默认打开网页模式
            if (adInfo != null) {
                adInfo.getDefaultOpenWebMode();
            }
        }
        bindViews();
    }

}
