// Stand-in for the TapAD SDK's protobuf request message AdnDevice, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code AdnDevice}
 */
public final class TapAdReq$AdnDevice extends
        GeneratedMessageLite<
                TapAdReq$AdnDevice, TapAdReq$AdnDevice.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdReq$AdnDevice() {
    }

    private String adnId_ = "";
    public static final int ADN_ID_FIELD_NUMBER = 1;

    private String oaid_ = "";
    public static final int OAID_FIELD_NUMBER = 2;

    public final String getAdnId() {
        return adnId_;
    }

    public static void setAdnId(TapAdReq$AdnDevice message, String value) {
        value.getClass();
        message.adnId_ = value;
    }

    public static void setOaid(TapAdReq$AdnDevice message, String value) {
        value.getClass();
        message.oaid_ = value;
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
                        "adnId_",
                        "oaid_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdReq$AdnDevice();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdReq$AdnDevice> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdReq$AdnDevice.class) {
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
     * Protobuf type {@code AdnDevice}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdReq$AdnDevice, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdReq$AdnDevice.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdReq$AdnDevice DEFAULT_INSTANCE;

    static {
        TapAdReq$AdnDevice defaultInstance = new TapAdReq$AdnDevice();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdReq$AdnDevice.class, defaultInstance);
    }

    public static TapAdReq$AdnDevice getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TapAdReq$AdnDevice defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private static volatile ProtoParser<TapAdReq$AdnDevice> PARSER;
}
