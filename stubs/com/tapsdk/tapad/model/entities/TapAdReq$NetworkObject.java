// Stand-in for the TapAD SDK's protobuf request message NetworkObject, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ConnectType;
import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code NetworkObject}
 */
public final class TapAdReq$NetworkObject extends
        GeneratedMessageLite<
                TapAdReq$NetworkObject, TapAdReq$NetworkObject.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdReq$NetworkObject() {
    }

    private int connectType_;
    public static final int CONNECT_TYPE_FIELD_NUMBER = 1;

    public static void setConnectType(TapAdReq$NetworkObject message, ConnectType value) {
        // This stores the constant's Java ordinal, while generated protobuf-lite setters store
        // value.getNumber(), which also throws for UNRECOGNIZED. The stored int matches the wire
        // number only where the constants are declared in number order starting at 0.
        message.connectType_ = value.ordinal();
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
                        "connectType_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdReq$NetworkObject();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdReq$NetworkObject> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdReq$NetworkObject.class) {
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
     * Protobuf type {@code NetworkObject}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdReq$NetworkObject, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdReq$NetworkObject.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdReq$NetworkObject DEFAULT_INSTANCE;

    static {
        TapAdReq$NetworkObject defaultInstance = new TapAdReq$NetworkObject();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdReq$NetworkObject.class, defaultInstance);
    }

    public static TapAdReq$NetworkObject defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private static volatile ProtoParser<TapAdReq$NetworkObject> PARSER;
}
