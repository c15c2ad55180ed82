// Stand-in for the TapAD SDK's protobuf request message TapIds, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code TapIds}
 */
public final class TapAdReq$TapIds extends
        GeneratedMessageLite<
                TapAdReq$TapIds, TapAdReq$TapIds.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdReq$TapIds() {
    }

    private String deviceId_ = "";
    public static final int DEVICE_ID_FIELD_NUMBER = 1;

    private String openId_ = "";
    public static final int OPEN_ID_FIELD_NUMBER = 2;

    private String clientId_ = "";
    public static final int CLIENT_ID_FIELD_NUMBER = 3;

    /**
     * This static setter writes into the given message after a null check. In the generated class,
     * such writes go through Builder setters, which this stub's Builder does not have.
     */
    public static void setDeviceId(TapAdReq$TapIds message, String value) {
        value.getClass();
        message.deviceId_ = value;
    }

    public static void setOpenId(TapAdReq$TapIds message, String value) {
        value.getClass();
        message.openId_ = value;
    }

    public static void setClientId(TapAdReq$TapIds message, String value) {
        value.getClass();
        message.clientId_ = value;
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
                        "deviceId_",
                        "openId_",
                        "clientId_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdReq$TapIds();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdReq$TapIds> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdReq$TapIds.class) {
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
     * Protobuf type {@code TapIds}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdReq$TapIds, Builder> implements
            ProtoMessageOrBuilder {
        /**
         * No setters exist on this Builder, unlike a generated protobuf-lite Builder. Its messages
         * stay at their default fields unless the static setters are applied to them.
         */
        private Builder() {
            super(TapAdReq$TapIds.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdReq$TapIds DEFAULT_INSTANCE;

    static {
        TapAdReq$TapIds defaultInstance = new TapAdReq$TapIds();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdReq$TapIds.class, defaultInstance);
    }

    public static TapAdReq$TapIds defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private static volatile ProtoParser<TapAdReq$TapIds> PARSER;
}
