// Stand-in for the TapAD SDK's protobuf request message BidRequest, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code BidRequest}
 */
public final class TapAdReq$BidRequest extends
        GeneratedMessageLite<
                TapAdReq$BidRequest, TapAdReq$BidRequest.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdReq$BidRequest() {
    }

    private String apiVersion_ = "";
    public static final int API_VERSION_FIELD_NUMBER = 1;

    private String requestId_ = "";
    public static final int REQUEST_ID_FIELD_NUMBER = 2;

    private TapAdReq$MediaObject media_;
    public static final int MEDIA_FIELD_NUMBER = 3;

    private TapAdReq$DeviceObject device_;
    public static final int DEVICE_FIELD_NUMBER = 4;

    private TapAdReq$ImpressionObject impression_;
    public static final int IMPRESSION_FIELD_NUMBER = 5;

    private long minaId_;
    public static final int MINA_ID_FIELD_NUMBER = 6;

    private String extra_ = "";
    public static final int EXTRA_FIELD_NUMBER = 7;

    private TapAdReq$AdnDevice adnDevice_;
    public static final int ADN_DEVICE_FIELD_NUMBER = 8;

    public static void setApiVersion(TapAdReq$BidRequest message) {
        message.apiVersion_ = API_VERSION;
    }

    public static void setMedia(TapAdReq$BidRequest message, TapAdReq$MediaObject value) {
        value.getClass();
        message.media_ = value;
    }

    public static void setRequestId(TapAdReq$BidRequest message, String value) {
        value.getClass();
        message.requestId_ = value;
    }

    public static void setDevice(TapAdReq$BidRequest message, TapAdReq$DeviceObject value) {
        value.getClass();
        message.device_ = value;
    }

    public static void setMinaId(TapAdReq$BidRequest message, long value) {
        message.minaId_ = value;
    }

    public static void setImpression(TapAdReq$BidRequest message, TapAdReq$ImpressionObject value) {
        value.getClass();
        message.impression_ = value;
    }

    public static void setExtra(TapAdReq$BidRequest message, String value) {
        value.getClass();
        message.extra_ = value;
    }

    public static void setAdnDevice(TapAdReq$BidRequest message, TapAdReq$AdnDevice value) {
        value.getClass();
        message.adnDevice_ = value;
    }

    // Version of the bid API this SDK speaks.
    private static final String API_VERSION = "1.0";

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
                        "apiVersion_",
                        "requestId_",
                        "media_",
                        "device_",
                        "impression_",
                        "minaId_",
                        "extra_",
                        "adnDevice_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdReq$BidRequest();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdReq$BidRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdReq$BidRequest.class) {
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
     * Protobuf type {@code BidRequest}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdReq$BidRequest, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdReq$BidRequest.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdReq$BidRequest DEFAULT_INSTANCE;

    static {
        TapAdReq$BidRequest defaultInstance = new TapAdReq$BidRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdReq$BidRequest.class, defaultInstance);
    }

    public static TapAdReq$BidRequest defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private static volatile ProtoParser<TapAdReq$BidRequest> PARSER;
}
