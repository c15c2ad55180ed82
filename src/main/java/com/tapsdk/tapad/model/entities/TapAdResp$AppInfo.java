/*
 * Holds the app details carried by an ad response as a protobuf lite message: scalar and string
 * fields with defaults, two nested media messages, and a repeated list of download url entries.
 * The getters substitute default instances for unset nested messages and map the stored
 * verify-type number onto ApkVerifyType. The static setters change a given instance directly. The
 * protobuf runtime drives building, parsing and default lookup through dynamicMethod, which relies
 * on the single DEFAULT_INSTANCE created in the static block.
 */
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ApkVerifyType;
import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;

/**
 * Protobuf type {@code AppInfo}
 */
public final class TapAdResp$AppInfo extends
        GeneratedMessageLite<
                TapAdResp$AppInfo, TapAdResp$AppInfo.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$AppInfo() {
    }

    private long appId_;
    public static final int APP_ID_FIELD_NUMBER = 1;

    private String appName_ = "";
    public static final int APP_NAME_FIELD_NUMBER = 2;

    private String packageName_ = "";
    public static final int PACKAGE_NAME_FIELD_NUMBER = 3;

    private String appDesc_ = "";
    public static final int APP_DESC_FIELD_NUMBER = 4;

    private String appVersion_ = "";
    public static final int APP_VERSION_FIELD_NUMBER = 5;

    private String appSize_ = "";
    public static final int APP_SIZE_FIELD_NUMBER = 6;

    private String appDeveloper_ = "";
    public static final int APP_DEVELOPER_FIELD_NUMBER = 7;

    private String appPrivacyPolicy_ = "";
    public static final int APP_PRIVACY_POLICY_FIELD_NUMBER = 8;

    private String appPermissionsLink_ = "";
    public static final int APP_PERMISSIONS_LINK_FIELD_NUMBER = 9;

    private float tapScore_;
    public static final int TAP_SCORE_FIELD_NUMBER = 10;

    private TapAdResp$ImageInfo appIconImage_;
    public static final int APP_ICON_IMAGE_FIELD_NUMBER = 11;

    private long itunesId_;
    public static final int ITUNES_ID_FIELD_NUMBER = 12;

    /**
     * Starts as the shared empty list, which cannot be modified; addApkUrls swaps in a growable
     * copy the first time an entry is added.
     */
    private Internal.ProtobufList<TapAdResp$ApkUrlInfo> apkUrls_ = emptyProtobufList();
    public static final int APK_URLS_FIELD_NUMBER = 13;

    private String apkMd5_ = "";
    public static final int APK_MD5_FIELD_NUMBER = 14;

    private long apkSize_;
    public static final int APK_SIZE_FIELD_NUMBER = 15;

    private String getDownloadInfoUrl_ = "";
    public static final int GET_DOWNLOAD_INFO_URL_FIELD_NUMBER = 16;

    private String appDescUrl_ = "";
    public static final int APP_DESC_URL_FIELD_NUMBER = 17;

    /**
     * Stored as the raw wire number so values unknown to ApkVerifyType still survive parsing;
     * getApkVerifyType converts it on read.
     */
    private int apkVerifyType_;
    public static final int APK_VERIFY_TYPE_FIELD_NUMBER = 18;

    private TapAdResp$VideoInfo appIconVideo_;
    public static final int APP_ICON_VIDEO_FIELD_NUMBER = 19;

    public final long getAppId() {
        return appId_;
    }

    public final String getAppName() {
        return appName_;
    }

    public final String getPackageName() {
        return packageName_;
    }

    public final String getAppDesc() {
        return appDesc_;
    }

    public final String getAppVersion() {
        return appVersion_;
    }

    public final String getAppSize() {
        return appSize_;
    }

    public final String getAppDeveloper() {
        return appDeveloper_;
    }

    public final String getAppPrivacyPolicy() {
        return appPrivacyPolicy_;
    }

    public final String getAppPermissionsLink() {
        return appPermissionsLink_;
    }

    public final float getTapScore() {
        return tapScore_;
    }

    public final TapAdResp$ImageInfo getAppIconImage() {
        // Never returns null: an unset icon reads as ImageInfo's default instance, so an unset
        // icon and an empty one look the same through this getter.
        return appIconImage_ == null ? TapAdResp$ImageInfo.getDefaultInstance() : appIconImage_;
    }

    public final long getItunesId() {
        return itunesId_;
    }

    public final Internal.ProtobufList
    getApkUrlsList() {
        return apkUrls_;
    }

    public final int getApkUrlsCount() {
        return apkUrls_.size();
    }

    /**
     * @return the first download url entry
     */
    public final TapAdResp$ApkUrlInfo getApkUrl() {
        // There is no empty check here: get(0) on an empty list throws IndexOutOfBoundsException,
        // so this is only usable when getApkUrlsCount is above zero.
        return apkUrls_.get(0);
    }

    public final String getApkMd5() {
        return apkMd5_;
    }

    public final long getApkSize() {
        return apkSize_;
    }

    public final String getDownloadInfoUrl() {
        return getDownloadInfoUrl_;
    }

    public final String getAppDescUrl() {
        return appDescUrl_;
    }

    public final ApkVerifyType getApkVerifyType() {
        ApkVerifyType result;
        // Maps 0 and 1 to the two known constants. Any other stored number, for example 7, falls
        // through to null and is then reported as UNRECOGNIZED, so this getter never returns null.
        if (apkVerifyType_ == 0) {
            result = ApkVerifyType.ApkVerifyType_default;
        } else if (apkVerifyType_ == 1) {
            result = ApkVerifyType.ApkVerifyType_not_verify;
        } else {
            result = null;
        }
        return result == null ? ApkVerifyType.UNRECOGNIZED : result;
    }

    public final TapAdResp$VideoInfo getAppIconVideo() {
        return appIconVideo_ == null ? TapAdResp$VideoInfo.getDefaultInstance() : appIconVideo_;
    }

    public static void setAppName(TapAdResp$AppInfo info, String value) {
        // getClass() on a null value throws NullPointerException before the field is assigned, so
        // a null string is rejected rather than stored; the other string setters use the same
        // guard.
        value.getClass();
        info.appName_ = value;
    }

    public static void setPackageName(TapAdResp$AppInfo info, String value) {
        value.getClass();
        info.packageName_ = value;
    }

    public static void setAppSize(TapAdResp$AppInfo info, String value) {
        value.getClass();
        info.appSize_ = value;
    }

    public static void addApkUrls(TapAdResp$AppInfo info, TapAdResp$ApkUrlInfo value) {
        Internal.ProtobufList<TapAdResp$ApkUrlInfo> apkUrls = info.apkUrls_;
        // Shared lists are immutable; copy into a growable one before adding
        if (!apkUrls.isModifiable()) {
            int size = apkUrls.size();
            // Capacity is 10 for an empty list and double the current size otherwise, so a shared
            // list of 3 entries becomes a modifiable copy with capacity 6 before the new entry is
            // appended.
            info.apkUrls_ = apkUrls.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
        }
        info.apkUrls_.add(value);
    }

    public static void setApkSize(TapAdResp$AppInfo info, long value) {
        info.apkSize_ = value;
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method) {
        // Each case answers one runtime request chosen by the enum's ordinal, so the case numbers
        // must stay aligned with the order of GeneratedMessageLite.MethodToInvoke.
        switch (method.ordinal()) {
            case 0: {
                // Reports the message as initialized unconditionally; the memoize request in the
                // next case is accepted and ignored.
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // Names are listed in field-number order, and the runtime resolves each one to the
                // field of the same name in this class. Renaming a field or reordering this array
                // therefore breaks parsing. The class object after apkUrls_ gives the element type
                // of that repeated field.
                Object[] objects = new Object[]{
                        "appId_",
                        "appName_",
                        "packageName_",
                        "appDesc_",
                        "appVersion_",
                        "appSize_",
                        "appDeveloper_",
                        "appPrivacyPolicy_",
                        "appPermissionsLink_",
                        "tapScore_",
                        "appIconImage_",
                        "itunesId_",
                        "apkUrls_",
                        TapAdResp$ApkUrlInfo.class,
                        "apkMd5_",
                        "apkSize_",
                        "getDownloadInfoUrl_",
                        "appDescUrl_",
                        "apkVerifyType_",
                        "appIconVideo_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdResp$AppInfo();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$AppInfo> parser = PARSER;
                // Double-checked locking: the volatile PARSER is read once without the lock, and
                // only if it is still null is it rechecked under the class lock, so at most one
                // parser is created and published.
                if (parser == null) {
                    synchronized (TapAdResp$AppInfo.class) {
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
     * Protobuf type {@code AppInfo}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$AppInfo, Builder> implements
            ProtoMessageOrBuilder {
        // Construct using TapAdResp$AppInfo.newBuilder()
        private Builder() {
            super(TapAdResp$AppInfo.defaultInstance());
        }

        public Builder(int i) {
            // The int argument is ignored; it only gives dynamicMethod an accessible constructor
            // that reaches the private one.
            this();
        }
    }


    private static final TapAdResp$AppInfo DEFAULT_INSTANCE;

    static {
        // Builds the one default instance and registers it with the runtime at class load.
        // dynamicMethod, newBuilder and the default getters all share it, so it must exist before
        // any parse or builder request.
        TapAdResp$AppInfo defaultInstance = new TapAdResp$AppInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$AppInfo.class, defaultInstance);
    }

    public static TapAdResp$AppInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TapAdResp$AppInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Delegates to the runtime's createBuilder, which obtains the Builder through
        // dynamicMethod's builder case.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Filled lazily by dynamicMethod's parser case; volatile so a parser published by one thread
     * is fully visible to others.
     */
    private static volatile ProtoParser<TapAdResp$AppInfo> PARSER;

}
