// Stand-in for the TapAD SDK's protobuf response message MaterialInfo, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;

import java.util.List;

/**
 * Protobuf type {@code MaterialInfo}
 */
public final class TapAdResp$MaterialInfo extends
        GeneratedMessageLite<
                TapAdResp$MaterialInfo, TapAdResp$MaterialInfo.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$MaterialInfo() {
    }

    private int materialType_;
    public static final int MATERIAL_TYPE_FIELD_NUMBER = 1;

    private Internal.ProtobufList<TapAdResp$ImageInfo> imageInfo_ = emptyProtobufList();
    public static final int IMAGE_INFO_FIELD_NUMBER = 2;

    private Internal.ProtobufList<TapAdResp$VideoInfo> videoInfo_ = emptyProtobufList();
    public static final int VIDEO_INFO_FIELD_NUMBER = 3;

    public final int getMaterialType() {
        return materialType_;
    }

    /**
     * Generated lite code also offers getImageInfoCount and getImageInfo(int), plus the same pair
     * for videoInfo. In this stub both lists start as emptyProtobufList() and nothing adds to
     * them, so each getter returns an empty list.
     */
    public final List<TapAdResp$ImageInfo> getImageInfoList() {
        return imageInfo_;
    }

    public final List<TapAdResp$VideoInfo> getVideoInfoList() {
        return videoInfo_;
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
                        "materialType_",
                        "imageInfo_",
                        TapAdResp$ImageInfo.class,
                        "videoInfo_",
                        TapAdResp$VideoInfo.class,
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdResp$MaterialInfo();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$MaterialInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdResp$MaterialInfo.class) {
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
     * Protobuf type {@code MaterialInfo}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$MaterialInfo, Builder> implements
            ProtoMessageOrBuilder {
        /**
         * A protoc-generated builder has set, add, addAll and clear methods for each repeated
         * field and a setter for materialType. This stub builder declares none, so materialType_
         * stays 0 and both lists stay empty.
         */
        private Builder() {
            super(TapAdResp$MaterialInfo.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdResp$MaterialInfo DEFAULT_INSTANCE;

    static {
        TapAdResp$MaterialInfo defaultInstance = new TapAdResp$MaterialInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$MaterialInfo.class, defaultInstance);
    }

    public static TapAdResp$MaterialInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TapAdResp$MaterialInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$MaterialInfo> PARSER;
}
