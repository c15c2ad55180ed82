/*
 * Holds one ad built from a server ad object or rebuilt from an Android Parcel, with its tracking
 * URL lists, render and interaction settings, and the experiment context bound to its request. The
 * main constructor copies the ad object's fields, seeds mediaExtraInfoMap and builds the exposure
 * and click trackers. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them. The extra string is a JSON blob: most style and config getters read it through a
 * cached JSONObject, while a few parse it again on each call. The experiment context is bound once
 * by compare-and-set, and the consume methods read parameters from it and report their use to
 * ExperimentManager, keyed by the origin request id.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tapsdk.tapad.ExperimentAssignment;
import com.tapsdk.tapad.ExperimentAssignments;
import com.tapsdk.tapad.ExperimentManager;
import com.tapsdk.tapad.ExperimentParamCallback;
import com.tapsdk.tapad.ExperimentParams;
import com.tapsdk.tapad.ExperimentRequestContext;
import com.tapsdk.tapad.NotificationConfig;
import com.tapsdk.tapad.ResourceUrls;
import com.tapsdk.tapad.RewardPopupConfig;
import com.tapsdk.tapad.internal.tracker.ClickTrackerObject;
import com.tapsdk.tapad.internal.tracker.ExposureTrackerObject;
import com.tapsdk.tapad.internal.tracker.TapADTrackerObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo implements Parcelable {
    public final AppInfo appInfo;
    public final String trackId;
    /**
     * A negative bid price counts as absent: both constructors then leave bid_price and bid_type
     * out of mediaExtraInfoMap.
     */
    public final long bidPrice;
    /**
     * Stores the ordinal of the ad object's bid type enum, so its meaning depends on that enum's
     * declaration order.
     */
    public final int bidType;
    // 胜出通知
    public List<String> winNoticeUrls = new ArrayList<>();
    /**
     * Passed to the exposure tracker in the main constructor as its list of monitor URLs.
     */
    public List<String> viewMonitorUrls = new ArrayList<>();
    /**
     * Passed to the click tracker in the main constructor, together with the click monitor
     * headers.
     */
    public List<String> clickMonitorUrls = new ArrayList<>();
    // 下载开始
    public List<String> downloadStartMonitorUrls = new ArrayList<>();
    // 下载完成
    public List<String> downloadFinishUrls = new ArrayList<>();
    // 视频播放进度
    public List<String> videoViewMonitorUrls = new ArrayList<>();
    //安装开始
    public List<String> installStartMonitorUrls = new ArrayList<>();
    //安装完成
    public List<String> installedMonitorUrls = new ArrayList<>();
    //深度链接开始唤起
    public List<String> openDeeplinkMonitorUrls = new ArrayList<>();
    //深度链接开始唤起成功
    public List<String> dpSuccessMonitorUrlsList = new ArrayList<>();
    //深度链接开始唤起失败
    public List<String> dpFailedMonitorUrlsList = new ArrayList<>();
    //应用汇标签列表
    public final List<TagDetail> highlightTags = new ArrayList<>();

    /**
     * Never null after the main constructor, because a default RenderStyles is used when the ad
     * object has none; getBannerWaveGif reads its orientation.
     */
    public final RenderStyles renderStyles;
    /**
     * Null when the ad object has no button interaction info; viewInteractionInfo below follows
     * the same rule.
     */
    public final InteractionInfo btnInteractionInfo;
    public final InteractionInfo viewInteractionInfo;
    public final String btnName;
    public final MaterialInfo materialInfo;
    /**
     * Boxed Long, but writeToParcel writes it with writeLong, so it is unboxed when parcelled.
     */
    public final Long spaceId;
    public final int offset;
    public final long expireTime;
    public int incentiveTime;
    public final int interstitialAdKeepTime;
    public final LogoInfo logoInfo;
    public final CloseButtonInfo closeButtonInfo;
    /**
     * The main constructor does not set this; only the parcel carries it.
     */
    public String cachedVideoUri;
    /**
     * Stored in the parcel as a single byte, 1 for true and 0 for false.
     */
    public boolean disposed = false;
    /**
     * May be null; getOriginLoadRequestId and addExperimentTelemetryFields fall back to its
     * requestId when no usable origin id is bound.
     */
    public TrackBackData trackBackData;
    /**
     * The main constructor does not fill this; the two-argument bindExperimentRequestContext
     * passes it as the origin media id, where only values above zero are kept.
     */
    public long mediaId;
    public long minaId;
    /**
     * Raw JSON text holding style and config keys, read through getExtraJsonObject or parsed
     * directly by some getters.
     */
    public String extra;

    /**
     * Null when the ad object reports none; every header getter below then returns null.
     */
    public final ComprehensiveHeaders comprehensiveHeaders;

    /**
     * Never written to the parcel; both constructors rebuild its bid_price, bid_type and
     * adn_track_id entries.
     */
    public final Map<String, Object> mediaExtraInfoMap = new HashMap<>();

    /**
     * Pairs the exposure tracker and the click tracker built in the main constructor.
     */
    public final TapADTrackerObject tapADTrackerObject;

    /**
     * Field initializers, including those declared after this constructor such as
     * innerBrowserMonitorUrls, the sample ratio fields and innerH5OpenFailedMonitorUrls, run
     * before this body, so the lists it appends to already exist.
     */
    public AdInfo(TapAdResp$AdObject adObj, TrackBackData backData) {
        trackId = adObj.getTrackId();
        bidPrice = adObj.getBidPrice();
        bidType = adObj.getBidType().ordinal();

        if (adObj.hasCloseButtonInfo()) {
            closeButtonInfo = new CloseButtonInfo(adObj.getCloseButtonInfo());
        } else {
            closeButtonInfo = null;
        }
        materialInfo = new MaterialInfo(adObj.getMaterialInfo());
        if (adObj.hasAppInfo()) {
            appInfo = new AppInfo(adObj.getAppInfo());
        } else {
            appInfo = null;
        }
        // Copies each URL list from the ad object into the empty lists created by the field
        // initializers.
        winNoticeUrls.addAll(adObj.getWinNoticeUrlsList());
        viewMonitorUrls.addAll(adObj.getViewMonitorUrlsList());
        clickMonitorUrls.addAll(adObj.getClickMonitorUrlsList());
        downloadStartMonitorUrls.addAll(adObj.getDownloadStartMonitorUrlsList());
        downloadFinishUrls.addAll(adObj.getDownloadFinishMonitorUrlsList());
        videoViewMonitorUrls.addAll(adObj.getVideoViewMonitorUrlsList());
        installStartMonitorUrls.addAll(adObj.getInstallStartMonitorUrlsList());
        installedMonitorUrls.addAll(adObj.getInstalledMonitorUrlsList());

        // The deep-link, highlight tag and dp success or failure lists are touched only when the
        // ad object reports a nonzero count.
        if (adObj.getOpenDeeplinkMonitorUrlsCount() > 0)
            openDeeplinkMonitorUrls.addAll(adObj.getOpenDeeplinkMonitorUrlsList());

        renderStyles = adObj.hasRenderStyles() ? new RenderStyles(adObj.getRenderStyles()) : new RenderStyles();
        if (adObj.hasBtnInteractionInfo()) {
            btnInteractionInfo = new InteractionInfo(adObj.getBtnInteractionInfo());
        } else {
            btnInteractionInfo = null;
        }
        if (adObj.hasViewInteractionInfo()) {
            viewInteractionInfo = new InteractionInfo(adObj.getViewInteractionInfo());
        } else {
            viewInteractionInfo = null;
        }

        btnName = adObj.getBtnName();
        spaceId = adObj.getSpaceId();
        offset = adObj.getOffset();
        expireTime = adObj.getExpireTime();
        incentiveTime = adObj.getIncentiveTime();
        interstitialAdKeepTime = adObj.getInterstitialAdKeepTime();

        logoInfo = new LogoInfo(adObj.getLogoInfo());

        if (adObj.getHighlightTagsCount() > 0) {
            for (TapAdResp$TagDetail tag : adObj.getHighlightTagsList()) {
                highlightTags.add(new TagDetail(tag));
            }
        }

        // Example: bidPrice 120 with bid type ordinal 1 adds bid_price 120 and bid_type 1;
        // bidPrice -1 adds only adn_track_id.
        if (bidPrice >= 0) {
            mediaExtraInfoMap.put("bid_price", bidPrice);
            mediaExtraInfoMap.put("bid_type", bidType);
        }
        mediaExtraInfoMap.put("adn_track_id", adObj.getTrackId());

        trackBackData = backData;

        // extra must be assigned before the exposure tracker is built, because
        // isInvalidExposureFlagOpen and getExposureIntervalMilli read it.
        extra = adObj.getExtra();

        // Assigned before the trackers are built, because the header getters passed to them read
        // comprehensiveHeaders.
        if (adObj.getComprehensiveHeaders() != null) {
            comprehensiveHeaders = new ComprehensiveHeaders(adObj.getComprehensiveHeaders());
        } else {
            comprehensiveHeaders = null;
        }

        if (adObj.getInnerBrowserMonitorUrlsList() != null) {
            innerBrowserMonitorUrls.addAll(adObj.getInnerBrowserMonitorUrlsList());
        }

        if (adObj.getDpSuccessMonitorUrlsCount() > 0)
            dpSuccessMonitorUrlsList.addAll(adObj.getDpSuccessMonitorUrlsList());
        if (adObj.getDpFailedMonitorUrlsCount() > 0)
            dpFailedMonitorUrlsList.addAll(adObj.getDpFailedMonitorUrlsList());

        //预约机制
        reminderActivationMonitorUrls = adObj.getReminderActivationMonitorUrlsList();

        // The exposure tracker receives the ad's exposure settings and the viewMonitorUrls list.
        // It also gets the view monitor headers, the invalid-exposure flag from extra and the
        // interval from extra with its 50 ms floor applied.
        ExposureTrackerObject exposureTrackerObject = new ExposureTrackerObject(
                adObj.getExposureType(),
                viewMonitorUrls,
                adObj.getExposureAreaRatio(),
                adObj.getExposureDuration(),
                adObj.getExposureCheckTimes(),
                adObj.getExposureTimeout(),
                adObj.getExposureReportLimit(),
                getViewMonitorHeaderListWrapper(),
                isInvalidExposureFlagOpen(),
                getExposureIntervalMilli()
        );
        ClickTrackerObject clickTrackerObject = new ClickTrackerObject(clickMonitorUrls, getClickMonitorHeaderListWrapper());
        tapADTrackerObject = new TapADTrackerObject(exposureTrackerObject, clickTrackerObject);

        // Track info is set only when back data exists, since the request id comes from that data.
        if (backData != null) {
            exposureTrackerObject.setTrackInfo(this.spaceId, backData.requestId, this.trackId);
        }

        enableSdkDebug = adObj.getEnableSdkDebug();
        innerH5OpenFailedMonitorUrls.addAll(adObj.getInnerH5OpenFailedMonitorUrlsList());

        // Without a sample ratio, all five rates keep their initial value of 0.
        if (null != adObj.getSampleRatio()) {
            //下载期望结果采样率
            sampleRatioDownload = adObj.getSampleRatio().getDownload();
            //填充采样率
            sampleRatioFillAd = adObj.getSampleRatio().getFillAd();
            //安装采样率
            sampleRatioInstall = adObj.getSampleRatio().getInstall();
            //合规拉起采样率
            sampleRatioComplianceOpen = adObj.getSampleRatio().getComplianceOpen();

            sampleRatioNetworkState = adObj.getSampleRatio().getNetworkState();
        }
    }

    /**
     * These defaults remain when the ad object has no sample ratio; all of them are parcelled.
     */
    public int enableSdkDebug = 0;
    public int sampleRatioDownload = 0;
    public int sampleRatioFillAd = 0;
    public int sampleRatioInstall = 0;
    public int sampleRatioComplianceOpen = 0;
    public int sampleRatioNetworkState = 0;

    public List<String> innerBrowserMonitorUrls = new ArrayList<>();
    /**
     * The main constructor replaces this with the ad object's list, and the Parcel constructor
     * replaces it with a newly read list.
     */
    public List<String> reminderActivationMonitorUrls = new ArrayList<>();

    /**
     * Null until the first bind; getExperimentRequestContext maps null to
     * ExperimentRequestContext.DEFAULT.
     */
    private final AtomicReference<ExperimentRequestContext> experimentRequestContext = new AtomicReference<>();
    /**
     * The origin ids are set together with the context and stay null if no bind happened; their
     * getters turn null into an empty string.
     */
    private final AtomicReference<String> experimentOriginRequestId = new AtomicReference<>();
    private final AtomicReference<String> experimentOriginMediaId = new AtomicReference<>();
    private final AtomicReference<String> experimentOriginAdnDid = new AtomicReference<>();

    public final List<String> innerH5OpenFailedMonitorUrls = new ArrayList<>();

    /**
     * Binds with the current origin request id, which before any bind falls back to
     * trackBackData.requestId. It also passes the mediaId field and an empty adn did.
     */
    public boolean bindExperimentRequestContext(ExperimentRequestContext context) {
        return bindExperimentRequestContext(context, getOriginLoadRequestId());
    }

    /**
     * Passes the mediaId field as the origin media id and an empty adn did.
     */
    public boolean bindExperimentRequestContext(ExperimentRequestContext context, String originRequestId) {
        return bindExperimentRequestContext(context, originRequestId, mediaId, "");
    }

    /**
     * Parses and consumes experiment feature parameters.
     *
     * @param key    Key of the feature parameter
     * @param def    Default value if key is missing
     * @param reason Reason reported when the parameter is consumed
     * @return The parameter value, or def when it is missing
     */
    public String consumeExperimentParam(String key, String def, String reason) {
        ExperimentManager manager = ExperimentManager.getInstance();
        ExperimentRequestContext context = getExperimentRequestContext();
        String originRequestId = getOriginLoadRequestId();
        if (context == null) {
            context = ExperimentRequestContext.DEFAULT;
        }
        // The origin request id is trimmed and used to key the callback that receives the
        // consumption report.
        String requestId = ExperimentManager.trimToEmpty(originRequestId);
        ExperimentParamCallback callback = new ExperimentParamCallback(manager, requestId);
        // Consumption is reported only when the context and its params are both enabled, the key
        // is non-null and a value exists; in every other case def is returned without a report.
        if (context.enabled && key != null) {
            ExperimentParams params = context.params;
            String value = params.enabled ? params.values.get(key) : null;
            if (value != null) {
                context.assignments.reportConsumed(key, reason, callback);
                return value;
            }
        }
        return def;
    }

    /**
     * Parses and consumes experiment feature toggle parameters.
     *
     * @param key          Key of the feature parameter
     * @param def          Default boolean state if key is missing
     * @param reportReason Reason reported when the parameter is consumed
     * @return The resolved boolean value
     */
    public boolean consumeExperimentBooleanParam(String key, boolean def, String reportReason) {
        ExperimentManager manager = ExperimentManager.getInstance();
        ExperimentRequestContext context = getExperimentRequestContext();
        String originRequestId = getOriginLoadRequestId();
        ExperimentRequestContext resolved = context == null ? ExperimentRequestContext.DEFAULT : context;
        String requestId = ExperimentManager.trimToEmpty(originRequestId);
        // Resolution and reporting are left to the context's consumeBooleanParam, with a callback
        // keyed by the trimmed origin request id.
        return resolved.consumeBooleanParam(key, def, reportReason, new ExperimentParamCallback(manager, requestId));
    }


    /**
     * Parses and consumes experiment feature parameters with int value
     *
     * @param key    Key of the feature parameter
     * @param def    Default value if key is missing or not a number
     * @param reason Reason reported when the parameter is consumed
     * @return The parsed int value, or def
     */
    public int consumeExperimentIntParam(String key, int def, String reason) {
        ExperimentManager manager = ExperimentManager.getInstance();
        ExperimentRequestContext context = getExperimentRequestContext();
        String originRequestId = getOriginLoadRequestId();
        if (context == null) {
            context = ExperimentRequestContext.DEFAULT;
        }
        String requestId = ExperimentManager.trimToEmpty(originRequestId);
        ExperimentParamCallback callback = new ExperimentParamCallback(manager, requestId);
        ExperimentParams params;
        String value;
        // The assignment inside the condition runs only after the context is found enabled and the
        // key non-null.
        if (context.enabled && key != null && (params = context.params).enabled) {
            value = params.values.get(key);
        } else {
            value = null;
        }
        if (value != null) {
            // Example: the value " 42 " trims to 42, is reported and is returned. The values "4.2"
            // and "3000000000" throw, so def is returned and nothing is reported.
            try {
                int parsed = Integer.parseInt(value.trim());
                context.assignments.reportConsumed(key, reason, callback);
                return parsed;
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    /**
     * Parses and consumes experiment feature parameters with long value
     *
     * @param key    Key of the feature parameter
     * @param def    Default value if key is missing or not a number
     * @param reason Reason reported when the parameter is consumed
     * @return The parsed long value, or def
     */
    public long consumeExperimentLongParam(String key, long def, String reason) {
        ExperimentManager manager = ExperimentManager.getInstance();
        ExperimentRequestContext context = getExperimentRequestContext();
        String originRequestId = getOriginLoadRequestId();
        if (context == null) {
            context = ExperimentRequestContext.DEFAULT;
        }
        String requestId = ExperimentManager.trimToEmpty(originRequestId);
        ExperimentParamCallback callback = new ExperimentParamCallback(manager, requestId);
        ExperimentParams params;
        String value;
        if (context.enabled && key != null && (params = context.params).enabled) {
            value = params.values.get(key);
        } else {
            value = null;
        }
        if (value != null) {
            // Same flow as the int variant: a value that is not numeric or is outside the long
            // range throws NumberFormatException and yields def without a report.
            try {
                long parsed = Long.parseLong(value.trim());
                context.assignments.reportConsumed(key, reason, callback);
                return parsed;
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    /**
     * The first bind wins: compareAndSet claims the slot only from null, so a later call returns
     * false and changes nothing. A null or disabled context is stored as DEFAULT, and that still
     * claims the slot.
     */
    public boolean bindExperimentRequestContext(ExperimentRequestContext context, String originRequestId, long originMediaId, String originAdnDid) {
        ExperimentRequestContext resolved = context == null || !context.enabled
                ? ExperimentRequestContext.DEFAULT
                : context;
        if (!experimentRequestContext.compareAndSet(null, resolved)) {
            return false;
        }
        // Origin ids are normalized. A null request id or adn did becomes "" and other values are
        // trimmed; a media id of 0 or below becomes "", while 987 becomes "987".
        experimentOriginRequestId.compareAndSet(null, originRequestId == null ? "" : originRequestId.trim());
        experimentOriginMediaId.compareAndSet(null, originMediaId > 0 ? String.valueOf(originMediaId) : "");
        experimentOriginAdnDid.compareAndSet(null, originAdnDid == null ? "" : originAdnDid.trim());
        return true;
    }

    public ExperimentRequestContext getExperimentRequestContext() {
        ExperimentRequestContext context = experimentRequestContext.get();
        return context == null ? ExperimentRequestContext.DEFAULT : context;
    }

    /**
     * An empty bound id counts as unbound, so the back data's request id is used as is, untrimmed;
     * with neither available the result is "".
     */
    public String getOriginLoadRequestId() {
        String originRequestId = experimentOriginRequestId.get();
        if (originRequestId != null && !originRequestId.isEmpty()) {
            return originRequestId;
        }
        if (trackBackData != null && trackBackData.requestId != null) {
            return trackBackData.requestId;
        }
        return "";
    }

    public String getExperimentOriginMediaId() {
        String originMediaId = experimentOriginMediaId.get();
        return originMediaId == null ? "" : originMediaId;
    }

    public String getExperimentOriginAdnDid() {
        String originAdnDid = experimentOriginAdnDid.get();
        return originAdnDid == null ? "" : originAdnDid;
    }

    /**
     * Marks the fields as bound to an origin context, lets the assignments add their entries, then
     * stamps media_id and adn_did. The request id is rewritten only when an origin request id
     * exists.
     */
    public void addExperimentTelemetryFields(Map<String, Object> fields) {
        if (fields == null) {
            return;
        }
        ExperimentAssignments assignments = getExperimentRequestContext().assignments;
        fields.put("__sirius_origin_context_bound", Boolean.TRUE);
        assignments.fill(fields);
        fields.put("media_id", getExperimentOriginMediaId());
        fields.put("adn_did", getExperimentOriginAdnDid());
        String originRequestId = getOriginLoadRequestId();
        if (originRequestId.isEmpty()) {
            return;
        }
        Object requestIdValue = fields.get("request_id");
        if (requestIdValue == null) {
            requestIdValue = fields.get("ad_request_id");
        }
        // An id already in fields is kept as adn_bid_request_id when it differs from the origin
        // id; otherwise the trimmed back-data id is tried. Example: origin "A" with fields
        // request_id "B" gives adn_bid_request_id "B" and request_id "A". Fields request_id "A"
        // with back-data id "T" gives adn_bid_request_id "T".
        String wrappedRequestId = requestIdValue == null ? "" : String.valueOf(requestIdValue).trim();
        String trackBackId = trackBackData == null || trackBackData.requestId == null ? "" : trackBackData.requestId.trim();
        String bidRequestId = !wrappedRequestId.isEmpty() && !originRequestId.equals(wrappedRequestId)
                ? wrappedRequestId
                : trackBackId;
        if (!bidRequestId.isEmpty() && !originRequestId.equals(bidRequestId)) {
            fields.put("adn_bid_request_id", bidRequestId);
        }
        fields.put("request_id", originRequestId);
        // ad_request_id is overwritten only when the caller already supplied that key.
        if (fields.containsKey("ad_request_id")) {
            fields.put("ad_request_id", originRequestId);
        }
    }

    /**
     * Parses extra once and caches the result. Invalid JSON is cached as an empty object so it is
     * not parsed again, while a null or empty extra is never cached and yields a new empty object
     * on each call.
     */
    private JSONObject getExtraJsonObject() {
        if (extraJsonObject == null && extra != null && !extra.isEmpty()) {
            try {
                extraJsonObject = new JSONObject(extra);
            } catch (Exception e) {
                extraJsonObject = new JSONObject();
            }
        }
        return extraJsonObject == null ? new JSONObject() : extraJsonObject;
    }

    private JSONObject extraJsonObject;

    /**
     * Returns the feed_ui_style integer as text, or "1" when the key is absent or not numeric.
     */
    public String getExpressFeedAdStyle() {
        return String.valueOf(getJsonInt("feed_ui_style", 1));
    }

    /**
     * optString turns a numeric value into text, so 2 and "2" both give 2; a missing or
     * non-numeric value gives 0.
     */
    public int getBannerStyle() {
        String styleStr = getJsonString("banner_ui_style", "");
        if (!styleStr.isEmpty()) {
            try {
                return Integer.parseInt(styleStr);
            } catch (NumberFormatException nfe) {
                return 0;
            }
        }
        return 0;
    }

    public List<DynamicHeader> getLandingHeaderListWrapper() {
        if (comprehensiveHeaders == null)
            return null;
        return comprehensiveHeaders.landingHeaders;
    }

    /**
     * The main constructor uses this to hand the exposure tracker its headers.
     */
    public List<DynamicHeader> getViewMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null)
            return null;
        return comprehensiveHeaders.viewMonitorHeaders;
    }

    public List<DynamicHeader> getClickMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null)
            return null;
        return comprehensiveHeaders.clickMonitorHeaders;
    }

    public List<DynamicHeader> getOpenDeepLinkMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null)
            return null;
        return comprehensiveHeaders.openDeepLinkMonitorHeaders;
    }

    public List<DynamicHeader> getDownloadStartMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null)
            return null;
        return comprehensiveHeaders.downloadStartMonitorHeaders;
    }

    public List<DynamicHeader> getDownloadFinishMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null)
            return null;
        return comprehensiveHeaders.downloadFinishMonitorHeaders;
    }

    public List<DynamicHeader> getVideoViewMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null)
            return null;
        return comprehensiveHeaders.videoViewMonitorHeaders;
    }

    public List<DynamicHeader> getInstallStartMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null)
            return null;
        return comprehensiveHeaders.installStartMonitorHeaders;
    }

    public List<DynamicHeader> getInstalledMonitorHeaderListWrapper() {
        if (comprehensiveHeaders == null)
            return null;
        return comprehensiveHeaders.installedMonitorHeaders;
    }

    /**
     * Parses extra again on each call instead of using the cache. Only a value that converts to
     * the integer 1 returns true; a missing key or any parse failure returns false.
     */
    public boolean isInvalidExposureFlagOpen() {
        try {
            JSONObject jsonObject = new JSONObject(extra);
            if (jsonObject.getInt("is_invalid_exposure_flag_open") == 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Default is 200 ms with a floor of 50: a value of 30 becomes 50, and 500 stays 500.
     */
    public long getExposureIntervalMilli() {
        long interval = getJsonLong("valid_exposure_interval_millis", 200);
        return (interval < 50) ? 50 : interval;
    }

    /**
     * True only when splash_can_shake_in_back is 1; absent means 0.
     */
    public boolean splashCanShakeInBack() {
        return getJsonInt("splash_can_shake_in_back", 0) == 1;
    }

    /**
     * A non-empty banner_wave_gif_url in extra wins. Otherwise a path on ResourceUrls.CDN_HOST is
     * built, using the landscape file when renderStyles.orientation is 1.
     */
    public String getBannerWaveGif() {
        String urlFromExtra = getJsonString("banner_wave_gif_url", "");
        if (!TextUtils.isEmpty(urlFromExtra)) {
            return urlFromExtra;
        }
        String suffix = (renderStyles.orientation == 1) ? "tapad_banner_waves_landscape_gif.gif" : "tapad_banner_waves_gif.gif";
        return ResourceUrls.build(ResourceUrls.CDN_HOST, "/adn_resources/adn-sdk-resources/ui-styles/" + suffix);
    }

    /**
     * A non-empty banner_train_rotate_gif_url in extra wins; otherwise the fixed resource path on
     * ResourceUrls.CDN_HOST is used.
     */
    public String getBannerTrainRotateGif() {
        String urlFromExtra = getJsonString("banner_train_rotate_gif_url", "");
        if (!TextUtils.isEmpty(urlFromExtra)) {
            return urlFromExtra;
        }
        return ResourceUrls.build(ResourceUrls.CDN_HOST, "/adn_resources/adn-sdk-resources/ui-styles/tapad_banner_train_rotate.gif");
    }

    /**
     * Returns web_view_is_self_html from extra, or 0 when it is absent.
     */
    public int getInnerWebViewIsSelf() {
        return getJsonInt("web_view_is_self_html", 0);
    }

    /**
     * Returns web_view_screen_orientation from extra, with a default of 1.
     */
    public int getInnerWebViewScreenOrientation() {
        return getJsonInt("web_view_screen_orientation", 1);
    }

    /**
     * Reads the dl_element_not_webview key, with a default of 0.
     */
    public int getDefaultOpenWebMode() {
        return getJsonInt("dl_element_not_webview", 0);
    }

    public int getShowApkOpenDialog() {
        return getJsonInt("show_apk_open_dialog", 0);
    }

    /**
     * 获取原生通知配置信息
     *
     * @return 通知配置对象，如果不存在则返回null
     */
    public NotificationConfig getNotificationConfig() {
        // Parses extra directly on each call; a missing notification key or any failure returns
        // null.
        try {
            JSONObject jsonObject = new JSONObject(extra);
            if (jsonObject.has("notification")) {
                return NotificationConfig.fromJson(jsonObject.getJSONObject("notification"));
            }
        } catch (Exception e) {
            // 解析失败返回null
        }
        return null;
    }

    /**
     * 获取 lottie 插片 json 对象（extra.lottie_overlay）
     *
     * @return lottie_overlay JSONObject，不存在时返回 null
     */
    public JSONObject getLottieOverlayJson() {
        // Uses the cached object. A lottie_overlay value that is not a JSON object makes
        // getJSONObject throw, which also returns null.
        try {
            JSONObject extraJson = getExtraJsonObject();
            if (extraJson.has("lottie_overlay")) {
                return extraJson.getJSONObject("lottie_overlay");
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Not written to the parcel, so an AdInfo rebuilt from a Parcel always starts with false.
     */
    private boolean overlayShown = false;

    public boolean isOverlayShown() { return overlayShown; }
    public void setOverlayShown(boolean shown) { this.overlayShown = shown; }

    /**
     * 获取激励转盘配置对象
     *
     * @return 转盘配置对象，extra 中没有配置时由实验参数决定，否则可能返回 null
     */
    public RewardPopupConfig getRewardPopupObject() {
        // A server template is built only when extra is valid JSON with a reward_popup_template
        // key. The experiment value under the same key is then merged with it through
        // RewardPopupConfig.resolve.
        RewardPopupConfig serverTemplate = null;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(extra);
        } catch (JSONException e) {
            // extra 不是合法 JSON 时不使用服务端配置
        }
        if (jsonObject != null) {
            RewardPopupConfig server = new RewardPopupConfig();
            if (jsonObject.has("reward_popup_template")) {
                // Keys are read in order inside one try, so a failure on one key skips every later
                // key but keeps those already set.
                try {
                    JSONObject templateObject = jsonObject.getJSONObject("reward_popup_template");

                    if (templateObject.has("template_id")) {
                        server.templateId = templateObject.getInt("template_id");
                    }
                    if (templateObject.has("popup_delay")) {
                        server.popupDelay = templateObject.getInt("popup_delay");
                    }
                    if (templateObject.has("reward_dp_read_time")) {
                        server.rewardDpReadTime = templateObject.getInt("reward_dp_read_time");
                    }
                    if (templateObject.has("bg_motion")) {
                        server.bgMotion = templateObject.getString("bg_motion");
                    }
                    if (templateObject.has("hand_motion")) {
                        server.handMotion = templateObject.getString("hand_motion");
                    }
                    if (templateObject.has("turntable_time")) {
                        server.turntableTime = templateObject.getInt("turntable_time");
                    }
                    if (templateObject.has("close_style")) {
                        server.closeStyle = templateObject.getInt("close_style");
                    }

                    if (templateObject.has("select_close_module")) {
                        JSONObject moduleObject = templateObject.getJSONObject("select_close_module");
                        server.closeModule = 1; // 默认值
                        server.closeModuleOneDelay = 5; // 默认值
                        int moduleDelay = 0;
                        server.closeModuleTwoDelay = 0; // 默认值

                        try {
                            if (moduleObject.has("module")) {
                                server.closeModule = moduleObject.getInt("module");
                            }
                        } catch (Exception e) {
                            // module字段解析失败，使用默认值
                        }

                        try {
                            if (moduleObject.has("delay")) {
                                moduleDelay = moduleObject.getInt("delay");
                            }
                        } catch (Exception e) {
                            // delay字段解析失败，使用默认值
                        }

                        // Module 2 uses the second delay, with 10 used when the delay is 0; any
                        // other module is forced to 1, with 5 used for a delay of 0. Example:
                        // module 2 with delay 0 gives closeModuleTwoDelay 10; module 3 with delay
                        // 7 gives closeModule 1 and closeModuleOneDelay 7.
                        if (server.closeModule == 2) {
                            server.closeModuleTwoDelay = moduleDelay == 0 ? 10 : moduleDelay;
                        } else {
                            server.closeModule = 1; // 强制为类型1
                            server.closeModuleOneDelay = moduleDelay != 0 ? moduleDelay : 5;
                        }
                    }
                    if (templateObject.has("close_margin")) {
                        server.closeMargin = templateObject.getInt("close_margin");
                    }
                    if (templateObject.has("turntable_rotate_time")) {
                        server.turntableRotateTime = templateObject.getInt("turntable_rotate_time");
                    }
                    if (templateObject.has("turntable_stay_time")) {
                        server.turntableStayTime = templateObject.getInt("turntable_stay_time");
                    }
                    if (templateObject.has("notification")) {
                        server.notification = NotificationConfig.fromJson(templateObject.getJSONObject("notification"));
                    }
                    if (templateObject.has("reward_download_remain_time")) {
                        server.rewardDownloadRemainTime = templateObject.getInt("reward_download_remain_time");
                    }
                } catch (Exception e) {
                    // 解析失败时保留已解析的字段
                }
                // A closeStyle of 0 after parsing is raised to 1.
                if (server.closeStyle == 0)
                    server.closeStyle = 1;

                serverTemplate = server;
            }
        }

        // The experiment value is read only when the params are enabled; otherwise resolve
        // receives null for it.
        ExperimentParams params = getExperimentRequestContext().params;
        String experimentParam = params.enabled ? params.values.get("reward_popup_template") : null;
        RewardPopupConfig merged = RewardPopupConfig.resolve(experimentParam, serverTemplate);
        // When resolve returns null, the server template is returned as is, possibly null, and no
        // consumption is reported.
        if (merged == null) {
            return serverTemplate;
        }
        // Called for its report: with experimentParam as the default, it records use of
        // reward_popup_template under this reason, and its return value is not needed.
        consumeExperimentParam("reward_popup_template", experimentParam, "reward_popup_config_apply");
        return merged;
    }

    /**
     * The opt getters return the default when the key is missing or the value cannot be converted,
     * for instance a non-numeric string read through optInt.
     */
    private String getJsonString(String key, String defaultValue) {
        return getExtraJsonObject().optString(key, defaultValue);
    }

    private int getJsonInt(String key, int defaultValue) {
        return getExtraJsonObject().optInt(key, defaultValue);
    }

    private long getJsonLong(String key, long defaultValue) {
        return getExtraJsonObject().optLong(key, defaultValue);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change on one side must be
     * mirrored on the other. The field initializers have already run: the final lists
     * highlightTags and innerH5OpenFailedMonitorUrls are filled in place, while the other lists
     * are replaced.
     */
    public AdInfo(Parcel in) {
        trackId = in.readString();
        bidPrice = in.readLong();
        bidType = in.readInt();
        winNoticeUrls = in.createStringArrayList();
        viewMonitorUrls = in.createStringArrayList();
        clickMonitorUrls = in.createStringArrayList();
        downloadStartMonitorUrls = in.createStringArrayList();
        downloadFinishUrls = in.createStringArrayList();
        videoViewMonitorUrls = in.createStringArrayList();
        installStartMonitorUrls = in.createStringArrayList();
        installedMonitorUrls = in.createStringArrayList();
        openDeeplinkMonitorUrls = in.createStringArrayList();

        appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        renderStyles = in.readParcelable(RenderStyles.class.getClassLoader());
        btnInteractionInfo = in.readParcelable(InteractionInfo.class.getClassLoader());
        viewInteractionInfo = in.readParcelable(InteractionInfo.class.getClassLoader());
        btnName = in.readString();
        materialInfo = in.readParcelable(MaterialInfo.class.getClassLoader());
        spaceId = in.readLong();
        offset = in.readInt();
        expireTime = in.readLong();
        incentiveTime = in.readInt();
        interstitialAdKeepTime = in.readInt();
        logoInfo = in.readParcelable(LogoInfo.class.getClassLoader());
        closeButtonInfo = in.readParcelable(CloseButtonInfo.class.getClassLoader());
        cachedVideoUri = in.readString();
        disposed = in.readByte() != 0;
        in.readTypedList(highlightTags, TagDetail.CREATOR);

        // mediaExtraInfoMap is not parcelled, so the bid entries and the track id are rebuilt here
        // from the values just read.
        if (bidPrice >= 0) {
            mediaExtraInfoMap.put("bid_price", bidPrice);
            mediaExtraInfoMap.put("bid_type", bidType);
        }
        mediaExtraInfoMap.put("adn_track_id", trackId);
        trackBackData = in.readParcelable(TrackBackData.class.getClassLoader());
        mediaId = in.readLong();
        minaId = in.readLong();
        extra = in.readString();
        comprehensiveHeaders = in.readParcelable(ComprehensiveHeaders.class.getClassLoader());

        innerBrowserMonitorUrls = in.createStringArrayList();
        dpSuccessMonitorUrlsList = in.createStringArrayList();
        dpFailedMonitorUrlsList = in.createStringArrayList();
        reminderActivationMonitorUrls = in.createStringArrayList();
        tapADTrackerObject = in.readParcelable(ExposureTrackerObject.class.getClassLoader());

        enableSdkDebug = in.readInt();
        in.readStringList(innerH5OpenFailedMonitorUrls);

        sampleRatioDownload = in.readInt();
        sampleRatioFillAd = in.readInt();
        sampleRatioInstall = in.readInt();
        sampleRatioComplianceOpen = in.readInt();
        sampleRatioNetworkState = in.readInt();
        // The assignments arrive as the JSON array text built in writeToParcel, and the params as
        // the map of parameter values.
        String assignments = in.readString();
        HashMap paramsMap = in.readHashMap(String.class.getClassLoader());
        // The slot is still null here, so the context from the parcel is stored directly, and any
        // later bindExperimentRequestContext call finds it already claimed unless create returned
        // null.
        experimentRequestContext.set(ExperimentRequestContext.create(
                ExperimentAssignments.fromJson(assignments),
                ExperimentParams.fromMap(paramsMap)
        ));
        // These may be null when the writer had no bound ids; the getters map null to "".
        experimentOriginRequestId.set(in.readString());
        experimentOriginMediaId.set(in.readString());
        experimentOriginAdnDid.set(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trackId);
        dest.writeLong(bidPrice);
        dest.writeInt(bidType);
        dest.writeStringList(winNoticeUrls);
        dest.writeStringList(viewMonitorUrls);
        dest.writeStringList(clickMonitorUrls);
        dest.writeStringList(downloadStartMonitorUrls);
        dest.writeStringList(downloadFinishUrls);
        dest.writeStringList(videoViewMonitorUrls);
        dest.writeStringList(installStartMonitorUrls);
        dest.writeStringList(installedMonitorUrls);
        dest.writeStringList(openDeeplinkMonitorUrls);

        dest.writeParcelable(appInfo, flags);
        dest.writeParcelable(renderStyles, flags);
        dest.writeParcelable(btnInteractionInfo, flags);
        dest.writeParcelable(viewInteractionInfo, flags);
        dest.writeString(btnName);
        dest.writeParcelable(materialInfo, flags);
        dest.writeLong(spaceId);
        dest.writeInt(offset);
        dest.writeLong(expireTime);
        dest.writeInt(incentiveTime);
        dest.writeInt(interstitialAdKeepTime);
        dest.writeParcelable(logoInfo, flags);
        dest.writeParcelable(closeButtonInfo, flags);
        dest.writeString(cachedVideoUri);
        dest.writeByte(disposed ? (byte) 1 : (byte) 0);
        dest.writeTypedList(highlightTags);

        dest.writeParcelable(trackBackData, flags);
        dest.writeLong(mediaId);
        dest.writeLong(minaId);
        dest.writeString(extra);
        dest.writeParcelable(comprehensiveHeaders, flags);
        dest.writeStringList(innerBrowserMonitorUrls);
        dest.writeStringList(dpSuccessMonitorUrlsList);
        dest.writeStringList(dpFailedMonitorUrlsList);
        dest.writeStringList(reminderActivationMonitorUrls);
        dest.writeParcelable(tapADTrackerObject, flags);

        dest.writeInt(enableSdkDebug);
        dest.writeStringList(innerH5OpenFailedMonitorUrls);

        dest.writeInt(sampleRatioDownload);
        dest.writeInt(sampleRatioFillAd);
        dest.writeInt(sampleRatioInstall);
        dest.writeInt(sampleRatioComplianceOpen);
        dest.writeInt(sampleRatioNetworkState);
        // An ad that was never bound writes the assignments and params of the DEFAULT context.
        ExperimentRequestContext requestContext = getExperimentRequestContext();
        ExperimentAssignments assignments = requestContext.assignments;
        // 实验分组以 JSON 数组形式写入
        JSONArray assignmentArray = new JSONArray();
        // Each assignment becomes an object with five keys. If a put fails, the keys written
        // before it stay and the object is still added to the array.
        for (ExperimentAssignment assignment : assignments.items) {
            JSONObject assignmentObject = new JSONObject();
            try {
                assignmentObject.put("experiment_id", assignment.experimentId);
                assignmentObject.put("vid", assignment.vid);
                assignmentObject.put("assignment_unit", assignment.assignmentUnit);
                assignmentObject.put("product", assignment.product);
                assignmentObject.put("feature_key", assignment.featureKey);
            } catch (Exception e) {
                // 单个字段写入失败时保留已写入的字段
            }
            assignmentArray.put(assignmentObject);
        }
        dest.writeString(assignmentArray.toString());
        dest.writeMap(requestContext.params.values);
        // Written raw, so null goes into the parcel when nothing was bound.
        dest.writeString(experimentOriginRequestId.get());
        dest.writeString(experimentOriginMediaId.get());
        dest.writeString(experimentOriginAdnDid.get());
    }

    /**
     * Rebuilds instances through the Parcel constructor and allocates typed arrays for them.
     */
    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel in) {
            return new AdInfo(in);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };
}
