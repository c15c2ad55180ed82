// Stand-in for the TapAD SDK's protobuf response message AdObject, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;

import java.util.List;

/**
 * Protobuf type {@code AdObject}
 */
public final class TapAdResp$AdObject extends
        GeneratedMessageLite<
                TapAdResp$AdObject, TapAdResp$AdObject.Builder> implements
        ProtoMessageOrBuilder {
    /**
     * Unlike the generated class, this stub has no setters, no newBuilder() and a Builder without
     * setters. No method in this class changes any field from its initial value, so the getters
     * return only the defaults unless something outside these methods writes the fields.
     */
    private TapAdResp$AdObject() {
    }

    private String trackId_ = "";
    public static final int TRACK_ID_FIELD_NUMBER = 1;

    private long expireTime_;
    public static final int EXPIRE_TIME_FIELD_NUMBER = 2;

    private long bidPrice_;
    public static final int BID_PRICE_FIELD_NUMBER = 3;

    private int bidType_;
    public static final int BID_TYPE_FIELD_NUMBER = 4;

    private TapAdResp$CloseButtonInfo closeButtonInfo_;
    public static final int CLOSE_BUTTON_INFO_FIELD_NUMBER = 5;

    private TapAdResp$MaterialInfo materialInfo_;
    public static final int MATERIAL_INFO_FIELD_NUMBER = 6;

    private TapAdResp$AppInfo appInfo_;
    public static final int APP_INFO_FIELD_NUMBER = 7;

    private Internal.ProtobufList<String> winNoticeUrls_ = emptyProtobufList();
    public static final int WIN_NOTICE_URLS_FIELD_NUMBER = 8;

    private Internal.ProtobufList<String> viewMonitorUrls_ = emptyProtobufList();
    public static final int VIEW_MONITOR_URLS_FIELD_NUMBER = 9;

    private Internal.ProtobufList<String> clickMonitorUrls_ = emptyProtobufList();
    public static final int CLICK_MONITOR_URLS_FIELD_NUMBER = 10;

    private Internal.ProtobufList<String> downloadStartMonitorUrls_ = emptyProtobufList();
    public static final int DOWNLOAD_START_MONITOR_URLS_FIELD_NUMBER = 11;

    private Internal.ProtobufList<String> downloadFinishMonitorUrls_ = emptyProtobufList();
    public static final int DOWNLOAD_FINISH_MONITOR_URLS_FIELD_NUMBER = 12;

    private Internal.ProtobufList<String> videoViewMonitorUrls_ = emptyProtobufList();
    public static final int VIDEO_VIEW_MONITOR_URLS_FIELD_NUMBER = 13;

    private Internal.ProtobufList<String> installStartMonitorUrls_ = emptyProtobufList();
    public static final int INSTALL_START_MONITOR_URLS_FIELD_NUMBER = 14;

    private Internal.ProtobufList<String> installedMonitorUrls_ = emptyProtobufList();
    public static final int INSTALLED_MONITOR_URLS_FIELD_NUMBER = 15;

    private Internal.ProtobufList<String> openDeeplinkMonitorUrls_ = emptyProtobufList();
    public static final int OPEN_DEEPLINK_MONITOR_URLS_FIELD_NUMBER = 16;

    private TapAdResp$RenderStyles renderStyles_;
    public static final int RENDER_STYLES_FIELD_NUMBER = 17;

    private TapAdResp$InteractionInfo btnInteractionInfo_;
    public static final int BTN_INTERACTION_INFO_FIELD_NUMBER = 18;

    private TapAdResp$InteractionInfo viewInteractionInfo_;
    public static final int VIEW_INTERACTION_INFO_FIELD_NUMBER = 19;

    private String btnName_ = "";
    public static final int BTN_NAME_FIELD_NUMBER = 20;

    private long spaceId_;
    public static final int SPACE_ID_FIELD_NUMBER = 21;

    private int offset_;
    public static final int OFFSET_FIELD_NUMBER = 22;

    private int incentiveTime_;
    public static final int INCENTIVE_TIME_FIELD_NUMBER = 23;

    private int interstitialAdKeepTime_;
    public static final int INTERSTITIAL_AD_KEEP_TIME_FIELD_NUMBER = 24;

    private TapAdResp$LogoInfo logoInfo_;
    public static final int LOGO_INFO_FIELD_NUMBER = 25;

    private Internal.ProtobufList<TapAdResp$TagDetail> highlightTags_ = emptyProtobufList();
    public static final int HIGHLIGHT_TAGS_FIELD_NUMBER = 26;

    private String extra_ = "";
    public static final int EXTRA_FIELD_NUMBER = 27;

    private TapAdResp$ComprehensiveHeaders comprehensiveHeaders_;
    public static final int COMPREHENSIVE_HEADERS_FIELD_NUMBER = 28;

    private Internal.ProtobufList<String> innerBrowserMonitorUrls_ = emptyProtobufList();
    public static final int INNER_BROWSER_MONITOR_URLS_FIELD_NUMBER = 29;

    private Internal.ProtobufList<String> dpSuccessMonitorUrls_ = emptyProtobufList();
    public static final int DP_SUCCESS_MONITOR_URLS_FIELD_NUMBER = 30;

    private Internal.ProtobufList<String> dpFailedMonitorUrls_ = emptyProtobufList();
    public static final int DP_FAILED_MONITOR_URLS_FIELD_NUMBER = 31;

    private Internal.ProtobufList<String> reminderActivationMonitorUrls_ = emptyProtobufList();
    public static final int REMINDER_ACTIVATION_MONITOR_URLS_FIELD_NUMBER = 32;

    private int exposureType_;
    public static final int EXPOSURE_TYPE_FIELD_NUMBER = 33;

    private int exposureAreaRatio_;
    public static final int EXPOSURE_AREA_RATIO_FIELD_NUMBER = 34;

    private int exposureDuration_;
    public static final int EXPOSURE_DURATION_FIELD_NUMBER = 35;

    private int exposureCheckTimes_;
    public static final int EXPOSURE_CHECK_TIMES_FIELD_NUMBER = 36;

    private int exposureTimeout_;
    public static final int EXPOSURE_TIMEOUT_FIELD_NUMBER = 37;

    private int exposureReportLimit_;
    public static final int EXPOSURE_REPORT_LIMIT_FIELD_NUMBER = 38;

    private int enableSdkDebug_;
    public static final int ENABLE_SDK_DEBUG_FIELD_NUMBER = 39;

    private Internal.ProtobufList<String> innerH5OpenFailedMonitorUrls_ = emptyProtobufList();
    public static final int INNER_H5_OPEN_FAILED_MONITOR_URLS_FIELD_NUMBER = 40;

    private TapAdResp$SampleRatio sampleRatio_;
    public static final int SAMPLE_RATIO_FIELD_NUMBER = 41;

    public final String getTrackId() {
        return trackId_;
    }

    public final long getExpireTime() {
        return expireTime_;
    }

    public final long getBidPrice() {
        return bidPrice_;
    }

    public final boolean hasCloseButtonInfo() {
        return closeButtonInfo_ != null;
    }

    public final TapAdResp$CloseButtonInfo getCloseButtonInfo() {
        return closeButtonInfo_ == null ? TapAdResp$CloseButtonInfo.getDefaultInstance() : closeButtonInfo_;
    }

    /**
     * The generated class gives every message field a has-method. This stub has none for
     * materialInfo, logoInfo, comprehensiveHeaders or sampleRatio, so callers cannot tell an
     * absent field from a default one there.
     */
    public final TapAdResp$MaterialInfo getMaterialInfo() {
        return materialInfo_ == null ? TapAdResp$MaterialInfo.getDefaultInstance() : materialInfo_;
    }

    public final boolean hasAppInfo() {
        return appInfo_ != null;
    }

    public final TapAdResp$AppInfo getAppInfo() {
        return appInfo_ == null ? TapAdResp$AppInfo.getDefaultInstance() : appInfo_;
    }

    /**
     * Generated protobuf-lite code gives each repeated field a count getter and an index getter.
     * This stub has count getters only for the openDeeplink, highlightTags, dpSuccess and dpFailed
     * lists, and index getters for none.
     */
    public final List<String> getWinNoticeUrlsList() {
        return winNoticeUrls_;
    }

    public final List<String> getViewMonitorUrlsList() {
        return viewMonitorUrls_;
    }

    public final List<String> getClickMonitorUrlsList() {
        return clickMonitorUrls_;
    }

    public final List<String> getDownloadStartMonitorUrlsList() {
        return downloadStartMonitorUrls_;
    }

    public final List<String> getDownloadFinishMonitorUrlsList() {
        return downloadFinishMonitorUrls_;
    }

    public final List<String> getVideoViewMonitorUrlsList() {
        return videoViewMonitorUrls_;
    }

    public final List<String> getInstallStartMonitorUrlsList() {
        return installStartMonitorUrls_;
    }

    public final List<String> getInstalledMonitorUrlsList() {
        return installedMonitorUrls_;
    }

    public final int getOpenDeeplinkMonitorUrlsCount() {
        return openDeeplinkMonitorUrls_.size();
    }

    public final List<String> getOpenDeeplinkMonitorUrlsList() {
        return openDeeplinkMonitorUrls_;
    }

    public final boolean hasRenderStyles() {
        return renderStyles_ != null;
    }

    public final TapAdResp$RenderStyles getRenderStyles() {
        return renderStyles_ == null ? TapAdResp$RenderStyles.getDefaultInstance() : renderStyles_;
    }

    public final boolean hasBtnInteractionInfo() {
        return btnInteractionInfo_ != null;
    }

    public final TapAdResp$InteractionInfo getBtnInteractionInfo() {
        return btnInteractionInfo_ == null ? TapAdResp$InteractionInfo.getDefaultInstance() : btnInteractionInfo_;
    }

    public final boolean hasViewInteractionInfo() {
        return viewInteractionInfo_ != null;
    }

    public final TapAdResp$InteractionInfo getViewInteractionInfo() {
        return viewInteractionInfo_ == null ? TapAdResp$InteractionInfo.getDefaultInstance() : viewInteractionInfo_;
    }

    public final String getBtnName() {
        return btnName_;
    }

    public final long getSpaceId() {
        return spaceId_;
    }

    public final int getOffset() {
        return offset_;
    }

    public final int getIncentiveTime() {
        return incentiveTime_;
    }

    public final int getInterstitialAdKeepTime() {
        return interstitialAdKeepTime_;
    }

    public final TapAdResp$LogoInfo getLogoInfo() {
        return logoInfo_ == null ? TapAdResp$LogoInfo.getDefaultInstance() : logoInfo_;
    }

    public final int getHighlightTagsCount() {
        return highlightTags_.size();
    }

    public final List<TapAdResp$TagDetail> getHighlightTagsList() {
        return highlightTags_;
    }

    public final String getExtra() {
        return extra_;
    }

    public final TapAdResp$ComprehensiveHeaders getComprehensiveHeaders() {
        return comprehensiveHeaders_ == null ? TapAdResp$ComprehensiveHeaders.getDefaultInstance() : comprehensiveHeaders_;
    }

    public final List<String> getInnerBrowserMonitorUrlsList() {
        return innerBrowserMonitorUrls_;
    }

    public final int getDpSuccessMonitorUrlsCount() {
        return dpSuccessMonitorUrls_.size();
    }

    public final List<String> getDpSuccessMonitorUrlsList() {
        return dpSuccessMonitorUrls_;
    }

    public final int getDpFailedMonitorUrlsCount() {
        return dpFailedMonitorUrls_.size();
    }

    public final List<String> getDpFailedMonitorUrlsList() {
        return dpFailedMonitorUrls_;
    }

    public final List<String> getReminderActivationMonitorUrlsList() {
        return reminderActivationMonitorUrls_;
    }

    public final int getExposureType() {
        return exposureType_;
    }

    public final int getExposureAreaRatio() {
        return exposureAreaRatio_;
    }

    public final int getExposureDuration() {
        return exposureDuration_;
    }

    public final int getExposureCheckTimes() {
        return exposureCheckTimes_;
    }

    public final int getExposureTimeout() {
        return exposureTimeout_;
    }

    public final int getExposureReportLimit() {
        return exposureReportLimit_;
    }

    public final int getEnableSdkDebug() {
        return enableSdkDebug_;
    }

    public final List<String> getInnerH5OpenFailedMonitorUrlsList() {
        return innerH5OpenFailedMonitorUrls_;
    }

    public final TapAdResp$SampleRatio getSampleRatio() {
        return sampleRatio_ == null ? TapAdResp$SampleRatio.getDefaultInstance() : sampleRatio_;
    }

    public final TapAdResp$BidType getBidType() {
        // The generated getter looks the stored number up with forNumber, by declared wire number.
        // This stub instead indexes values() by position. With n constants, a value from 0 to n-2
        // returns the constant at that position, and a negative value or one of n-1 or more
        // returns UNRECOGNIZED. Declared numbers that are not contiguous from 0 would therefore
        // map to different constants than in the real class.
        TapAdResp$BidType[] types = TapAdResp$BidType.values();
        // The last constant, UNRECOGNIZED, stands for any number this SDK does not know.
        return bidType_ >= 0 && bidType_ < types.length - 1 ? types[bidType_] : TapAdResp$BidType.UNRECOGNIZED;
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objects = new Object[]{
                        "trackId_",
                        "expireTime_",
                        "bidPrice_",
                        "bidType_",
                        "closeButtonInfo_",
                        "materialInfo_",
                        "appInfo_",
                        "winNoticeUrls_",
                        "viewMonitorUrls_",
                        "clickMonitorUrls_",
                        "downloadStartMonitorUrls_",
                        "downloadFinishMonitorUrls_",
                        "videoViewMonitorUrls_",
                        "installStartMonitorUrls_",
                        "installedMonitorUrls_",
                        "openDeeplinkMonitorUrls_",
                        "renderStyles_",
                        "btnInteractionInfo_",
                        "viewInteractionInfo_",
                        "btnName_",
                        "spaceId_",
                        "offset_",
                        "incentiveTime_",
                        "interstitialAdKeepTime_",
                        "logoInfo_",
                        "highlightTags_",
                        TapAdResp$TagDetail.class,
                        "extra_",
                        "comprehensiveHeaders_",
                        "innerBrowserMonitorUrls_",
                        "dpSuccessMonitorUrls_",
                        "dpFailedMonitorUrls_",
                        "reminderActivationMonitorUrls_",
                        "exposureType_",
                        "exposureAreaRatio_",
                        "exposureDuration_",
                        "exposureCheckTimes_",
                        "exposureTimeout_",
                        "exposureReportLimit_",
                        "enableSdkDebug_",
                        "innerH5OpenFailedMonitorUrls_",
                        "sampleRatio_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdResp$AdObject();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$AdObject> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdResp$AdObject.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Protobuf type {@code AdObject}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$AdObject, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdResp$AdObject.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdResp$AdObject DEFAULT_INSTANCE;

    static {
        TapAdResp$AdObject defaultInstance = new TapAdResp$AdObject();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$AdObject.class, defaultInstance);
    }

    /**
     * The generated class also offers a static newBuilder(), which this stub does not. The default
     * instance is the only instance that code outside this class can reach without parsing.
     */
    public static TapAdResp$AdObject defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$AdObject> PARSER;
}
