// Stand-in for the TapAD SDK's protobuf request message GeoObject, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code GeoObject}
 */
public final class TapAdReq$GeoObject extends
        GeneratedMessageLite<
                TapAdReq$GeoObject, TapAdReq$GeoObject.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdReq$GeoObject() {
    }

    private double latitude_;
    public static final int LATITUDE_FIELD_NUMBER = 1;

    private double longitude_;
    public static final int LONGITUDE_FIELD_NUMBER = 2;

    /**
     * Generated protobuf-lite classes set this field through a Builder method. This stub's Builder
     * has no setters, so callers write straight into a message instance, including the shared
     * default instance if that is what they pass.
     */
    public static void setLatitude(TapAdReq$GeoObject message, double value) {
        message.latitude_ = value;
    }

    public static void setLongitude(TapAdReq$GeoObject message, double value) {
        message.longitude_ = value;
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
                        "latitude_",
                        "longitude_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdReq$GeoObject();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdReq$GeoObject> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdReq$GeoObject.class) {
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
     * Protobuf type {@code GeoObject}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdReq$GeoObject, Builder> implements
            ProtoMessageOrBuilder {
        /**
         * Unlike a generated protobuf-lite Builder, this one has no field setters. A message built
         * through it can only keep its default field values unless the static setters are applied
         * afterwards.
         */
        private Builder() {
            super(TapAdReq$GeoObject.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdReq$GeoObject DEFAULT_INSTANCE;

    static {
        TapAdReq$GeoObject defaultInstance = new TapAdReq$GeoObject();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdReq$GeoObject.class, defaultInstance);
    }

    public static TapAdReq$GeoObject defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private static volatile ProtoParser<TapAdReq$GeoObject> PARSER;
}
