// Stand-in for the TapAD SDK's protobuf request message ImpressionObject, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code ImpressionObject}
 */
public final class TapAdReq$ImpressionObject extends
        GeneratedMessageLite<
                TapAdReq$ImpressionObject, TapAdReq$ImpressionObject.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdReq$ImpressionObject() {
    }

    private long spaceId_;
    public static final int SPACE_ID_FIELD_NUMBER = 1;

    private String query_ = "";
    public static final int QUERY_FIELD_NUMBER = 2;

    private long minaId_;
    public static final int MINA_ID_FIELD_NUMBER = 3;

    /**
     * This static setter writes directly into the message passed in. In generated protobuf-lite
     * code the field is set through a Builder method that copies on write, and this stub's Builder
     * offers no such method.
     */
    public static void setSpaceId(TapAdReq$ImpressionObject message, long value) {
        message.spaceId_ = value;
    }

    public static void setQuery(TapAdReq$ImpressionObject message, String value) {
        value.getClass();
        message.query_ = value;
    }

    public static void setMinaId(TapAdReq$ImpressionObject message, long value) {
        message.minaId_ = value;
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
                        "spaceId_",
                        "query_",
                        "minaId_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdReq$ImpressionObject();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdReq$ImpressionObject> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdReq$ImpressionObject.class) {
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
     * Protobuf type {@code ImpressionObject}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdReq$ImpressionObject, Builder> implements
            ProtoMessageOrBuilder {
        /**
         * This Builder has none of the setters a generated protobuf-lite Builder has. Field values
         * can only be changed through the static setters, which take the message itself.
         */
        private Builder() {
            super(TapAdReq$ImpressionObject.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdReq$ImpressionObject DEFAULT_INSTANCE;

    static {
        TapAdReq$ImpressionObject defaultInstance = new TapAdReq$ImpressionObject();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdReq$ImpressionObject.class, defaultInstance);
    }

    public static TapAdReq$ImpressionObject defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private static volatile ProtoParser<TapAdReq$ImpressionObject> PARSER;
}
