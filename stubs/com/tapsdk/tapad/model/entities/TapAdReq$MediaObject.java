// Stand-in for the TapAD SDK's protobuf request message MediaObject, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code MediaObject}
 */
public final class TapAdReq$MediaObject extends
        GeneratedMessageLite<
                TapAdReq$MediaObject, TapAdReq$MediaObject.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdReq$MediaObject() {
    }

    private long mediaId_;
    public static final int MEDIA_ID_FIELD_NUMBER = 1;

    private TapAdReq$AppObject app_;
    public static final int APP_FIELD_NUMBER = 2;

    private TapAdReq$SdkObject sdk_;
    public static final int SDK_FIELD_NUMBER = 3;

    public static void setMediaId(TapAdReq$MediaObject message, long value) {
        message.mediaId_ = value;
    }

    /**
     * Like the other setters in this stub, this one is static and writes into the given message.
     * The generated class routes this through Builder setters, which this stub's Builder lacks.
     */
    public static void setApp(TapAdReq$MediaObject message, TapAdReq$AppObject value) {
        value.getClass();
        message.app_ = value;
    }

    public static void setSdk(TapAdReq$MediaObject message, TapAdReq$SdkObject value) {
        value.getClass();
        message.sdk_ = value;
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
                        "mediaId_",
                        "app_",
                        "sdk_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdReq$MediaObject();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdReq$MediaObject> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdReq$MediaObject.class) {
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
     * Protobuf type {@code MediaObject}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdReq$MediaObject, Builder> implements
            ProtoMessageOrBuilder {
        /**
         * This Builder has no setters, unlike a generated protobuf-lite Builder. newBuilder()
         * therefore yields a builder that can only produce a message with default fields.
         */
        private Builder() {
            super(TapAdReq$MediaObject.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdReq$MediaObject DEFAULT_INSTANCE;

    static {
        TapAdReq$MediaObject defaultInstance = new TapAdReq$MediaObject();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdReq$MediaObject.class, defaultInstance);
    }

    public static TapAdReq$MediaObject defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private static volatile ProtoParser<TapAdReq$MediaObject> PARSER;
}
