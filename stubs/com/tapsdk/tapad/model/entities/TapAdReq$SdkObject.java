// Stand-in for the TapAD SDK's protobuf request message SdkObject, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code SdkObject}
 */
public final class TapAdReq$SdkObject extends
        GeneratedMessageLite<
                TapAdReq$SdkObject, TapAdReq$SdkObject.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdReq$SdkObject() {
    }

    private String version_ = "";
    public static final int VERSION_FIELD_NUMBER = 1;

    private String platform_ = "";
    public static final int PLATFORM_FIELD_NUMBER = 2;

    /**
     * The version is a fixed string and the method takes no value, unlike a generated
     * protobuf-lite setter, which stores the caller's argument after a null check.
     */
    public static void setVersion(TapAdReq$SdkObject message) {
        message.version_ = "5.1.2.3";
    }

    /**
     * The platform is always set to the same literal, and the method takes no argument. A
     * generated protobuf-lite setter would store whatever value the caller passed.
     */
    public static void setPlatform(TapAdReq$SdkObject message) {
        message.platform_ = "android";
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
                        "version_",
                        "platform_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdReq$SdkObject();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdReq$SdkObject> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdReq$SdkObject.class) {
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
     * Protobuf type {@code SdkObject}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdReq$SdkObject, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdReq$SdkObject.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdReq$SdkObject DEFAULT_INSTANCE;

    static {
        TapAdReq$SdkObject defaultInstance = new TapAdReq$SdkObject();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdReq$SdkObject.class, defaultInstance);
    }

    public static TapAdReq$SdkObject defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private static volatile ProtoParser<TapAdReq$SdkObject> PARSER;
}
