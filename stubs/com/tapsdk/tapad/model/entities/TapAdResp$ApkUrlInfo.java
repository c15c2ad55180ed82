// Stand-in for the TapAD SDK's protobuf response message ApkUrlInfo, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code ApkUrlInfo}
 */
public final class TapAdResp$ApkUrlInfo extends
        GeneratedMessageLite<
                TapAdResp$ApkUrlInfo, TapAdResp$ApkUrlInfo.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$ApkUrlInfo() {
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
                return new TapAdResp$ApkUrlInfo();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$ApkUrlInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdResp$ApkUrlInfo.class) {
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
     * Protobuf type {@code ApkUrlInfo}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$ApkUrlInfo, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdResp$ApkUrlInfo.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdResp$ApkUrlInfo DEFAULT_INSTANCE;

    static {
        TapAdResp$ApkUrlInfo defaultInstance = new TapAdResp$ApkUrlInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$ApkUrlInfo.class, defaultInstance);
    }

    public static TapAdResp$ApkUrlInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TapAdResp$ApkUrlInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$ApkUrlInfo> PARSER;
}
