// Stand-in for the TapAD SDK's protobuf response message LogoInfo, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code LogoInfo}
 */
public final class TapAdResp$LogoInfo extends
        GeneratedMessageLite<
                TapAdResp$LogoInfo, TapAdResp$LogoInfo.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$LogoInfo() {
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
                return new TapAdResp$LogoInfo();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$LogoInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdResp$LogoInfo.class) {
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
     * Protobuf type {@code LogoInfo}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$LogoInfo, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdResp$LogoInfo.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdResp$LogoInfo DEFAULT_INSTANCE;

    static {
        TapAdResp$LogoInfo defaultInstance = new TapAdResp$LogoInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$LogoInfo.class, defaultInstance);
    }

    public static TapAdResp$LogoInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TapAdResp$LogoInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$LogoInfo> PARSER;
}
