// Stand-in for the TapAD SDK's protobuf response message SdkParam, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code SdkParam}
 */
public final class TapAdResp$SdkParam extends
        GeneratedMessageLite<
                TapAdResp$SdkParam, TapAdResp$SdkParam.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$SdkParam() {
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
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdResp$SdkParam();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$SdkParam> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdResp$SdkParam.class) {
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
     * Protobuf type {@code SdkParam}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$SdkParam, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdResp$SdkParam.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdResp$SdkParam DEFAULT_INSTANCE;

    static {
        TapAdResp$SdkParam defaultInstance = new TapAdResp$SdkParam();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$SdkParam.class, defaultInstance);
    }

    public static TapAdResp$SdkParam getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TapAdResp$SdkParam defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$SdkParam> PARSER;
}
