// Stand-in for the TapAD SDK's protobuf request message AppObject, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code AppObject}
 */
public final class TapAdReq$AppObject extends
        GeneratedMessageLite<
                TapAdReq$AppObject, TapAdReq$AppObject.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdReq$AppObject() {
    }

    private String packageName_ = "";
    public static final int PACKAGE_NAME_FIELD_NUMBER = 1;

    private String appName_ = "";
    public static final int APP_NAME_FIELD_NUMBER = 2;

    private String appVersion_ = "";
    public static final int APP_VERSION_FIELD_NUMBER = 3;

    private String gameChannel_ = "";
    public static final int GAME_CHANNEL_FIELD_NUMBER = 4;

    private String aggregationChannel_ = "";
    public static final int AGGREGATION_CHANNEL_FIELD_NUMBER = 5;

    public static void setPackageName(TapAdReq$AppObject message, String value) {
        value.getClass();
        message.packageName_ = value;
    }

    public static void setAppVersion(TapAdReq$AppObject message, String value) {
        value.getClass();
        message.appVersion_ = value;
    }

    public static void setAppName(TapAdReq$AppObject message, String value) {
        value.getClass();
        message.appName_ = value;
    }

    public static void setGameChannel(TapAdReq$AppObject message, String value) {
        value.getClass();
        message.gameChannel_ = value;
    }

    public static void setAggregationChannel(TapAdReq$AppObject message, String value) {
        value.getClass();
        message.aggregationChannel_ = value;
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
                        "packageName_",
                        "appName_",
                        "appVersion_",
                        "gameChannel_",
                        "aggregationChannel_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdReq$AppObject();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdReq$AppObject> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdReq$AppObject.class) {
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
     * Protobuf type {@code AppObject}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdReq$AppObject, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdReq$AppObject.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdReq$AppObject DEFAULT_INSTANCE;

    static {
        TapAdReq$AppObject defaultInstance = new TapAdReq$AppObject();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdReq$AppObject.class, defaultInstance);
    }

    public static TapAdReq$AppObject defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private static volatile ProtoParser<TapAdReq$AppObject> PARSER;
}
