// Stand-in for the TapAD SDK's protobuf request message DeviceIds, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code DeviceIds}
 */
public final class TapAdReq$DeviceIds extends
        GeneratedMessageLite<
                TapAdReq$DeviceIds, TapAdReq$DeviceIds.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdReq$DeviceIds() {
    }

    private TapAdReq$TapIds tapIds_;
    public static final int TAP_IDS_FIELD_NUMBER = 1;

    private String imei_ = "";
    public static final int IMEI_FIELD_NUMBER = 2;

    private String imeiMd5_ = "";
    public static final int IMEI_MD5_FIELD_NUMBER = 3;

    private String oaid_ = "";
    public static final int OAID_FIELD_NUMBER = 4;

    private String oaidMd5_ = "";
    public static final int OAID_MD5_FIELD_NUMBER = 5;

    private String androidId_ = "";
    public static final int ANDROID_ID_FIELD_NUMBER = 6;

    private String androidIdMd5_ = "";
    public static final int ANDROID_ID_MD5_FIELD_NUMBER = 7;

    private String gsid_ = "";
    public static final int GSID_FIELD_NUMBER = 8;

    public static void setTapIds(TapAdReq$DeviceIds message, TapAdReq$TapIds value) {
        value.getClass();
        message.tapIds_ = value;
    }

    public static void setImei(TapAdReq$DeviceIds message, String value) {
        value.getClass();
        message.imei_ = value;
    }

    public static void setImeiMd5(TapAdReq$DeviceIds message, String value) {
        value.getClass();
        message.imeiMd5_ = value;
    }

    public static void setOaid(TapAdReq$DeviceIds message, String value) {
        value.getClass();
        message.oaid_ = value;
    }

    public static void setOaidMd5(TapAdReq$DeviceIds message, String value) {
        value.getClass();
        message.oaidMd5_ = value;
    }

    public static void setAndroidId(TapAdReq$DeviceIds message, String value) {
        value.getClass();
        message.androidId_ = value;
    }

    public static void setAndroidIdMd5(TapAdReq$DeviceIds message, String value) {
        value.getClass();
        message.androidIdMd5_ = value;
    }

    public static void setGsid(TapAdReq$DeviceIds message, String value) {
        // A missing value leaves the field unset.
        message.gsid_ = value == null ? "" : value;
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
                        "tapIds_",
                        "imei_",
                        "imeiMd5_",
                        "oaid_",
                        "oaidMd5_",
                        "androidId_",
                        "androidIdMd5_",
                        "gsid_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdReq$DeviceIds();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdReq$DeviceIds> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdReq$DeviceIds.class) {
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
     * Protobuf type {@code DeviceIds}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdReq$DeviceIds, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdReq$DeviceIds.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdReq$DeviceIds DEFAULT_INSTANCE;

    static {
        TapAdReq$DeviceIds defaultInstance = new TapAdReq$DeviceIds();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdReq$DeviceIds.class, defaultInstance);
    }

    public static TapAdReq$DeviceIds defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private static volatile ProtoParser<TapAdReq$DeviceIds> PARSER;
}
