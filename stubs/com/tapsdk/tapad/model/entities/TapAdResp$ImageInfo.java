// Stand-in for the TapAD SDK's protobuf response message ImageInfo, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code ImageInfo}
 */
public final class TapAdResp$ImageInfo extends
        GeneratedMessageLite<
                TapAdResp$ImageInfo, TapAdResp$ImageInfo.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$ImageInfo() {
    }

    private String imageUrl_ = "";
    public static final int IMAGE_URL_FIELD_NUMBER = 1;

    /**
     * protoc generates a getImageUrlBytes companion for every string field, returning the UTF-8
     * ByteString. This stub offers only the String getter.
     */
    public final String getImageUrl() {
        return imageUrl_;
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
                        "imageUrl_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdResp$ImageInfo();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$ImageInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdResp$ImageInfo.class) {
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
     * Protobuf type {@code ImageInfo}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$ImageInfo, Builder> implements
            ProtoMessageOrBuilder {
        /**
         * A generated builder carries setImageUrl, clearImageUrl and setImageUrlBytes. This stub
         * builder has no setters, so imageUrl_ cannot be changed through it and stays "" from the
         * field initializer.
         */
        private Builder() {
            super(TapAdResp$ImageInfo.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdResp$ImageInfo DEFAULT_INSTANCE;

    static {
        TapAdResp$ImageInfo defaultInstance = new TapAdResp$ImageInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$ImageInfo.class, defaultInstance);
    }

    public static TapAdResp$ImageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TapAdResp$ImageInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$ImageInfo> PARSER;
}
