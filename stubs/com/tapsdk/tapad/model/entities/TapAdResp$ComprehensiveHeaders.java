// Stand-in for the TapAD SDK's protobuf response message ComprehensiveHeaders, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code ComprehensiveHeaders}
 */
public final class TapAdResp$ComprehensiveHeaders extends
        GeneratedMessageLite<
                TapAdResp$ComprehensiveHeaders, TapAdResp$ComprehensiveHeaders.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$ComprehensiveHeaders() {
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
                return new TapAdResp$ComprehensiveHeaders();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$ComprehensiveHeaders> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdResp$ComprehensiveHeaders.class) {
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
     * Protobuf type {@code ComprehensiveHeaders}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$ComprehensiveHeaders, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdResp$ComprehensiveHeaders.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdResp$ComprehensiveHeaders DEFAULT_INSTANCE;

    static {
        TapAdResp$ComprehensiveHeaders defaultInstance = new TapAdResp$ComprehensiveHeaders();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$ComprehensiveHeaders.class, defaultInstance);
    }

    public static TapAdResp$ComprehensiveHeaders getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TapAdResp$ComprehensiveHeaders defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$ComprehensiveHeaders> PARSER;
}
