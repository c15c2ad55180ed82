// Stand-in for the TapAD SDK's protobuf response message VideoInfo, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code VideoInfo}
 */
public final class TapAdResp$VideoInfo extends
        GeneratedMessageLite<
                TapAdResp$VideoInfo, TapAdResp$VideoInfo.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$VideoInfo() {
    }

    /**
     * Nothing in this stub assigns this field after its initializer, so every instance keeps that
     * initial URL, whereas a real protobuf-lite message gets its field values from parsing or from
     * its builder.
     */
    private String videoUrl_ = "";
    public static final int VIDEO_URL_FIELD_NUMBER = 1;

    public final String getVideoUrl() {
        return videoUrl_;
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
                        "videoUrl_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdResp$VideoInfo();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$VideoInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdResp$VideoInfo.class) {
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
     * Protobuf type {@code VideoInfo}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$VideoInfo, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdResp$VideoInfo.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdResp$VideoInfo DEFAULT_INSTANCE;

    static {
        TapAdResp$VideoInfo defaultInstance = new TapAdResp$VideoInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$VideoInfo.class, defaultInstance);
    }

    public static TapAdResp$VideoInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TapAdResp$VideoInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$VideoInfo> PARSER;
}
