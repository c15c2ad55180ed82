// Stand-in for the TapAD SDK's protobuf response message RenderStyles, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code RenderStyles}
 */
public final class TapAdResp$RenderStyles extends
        GeneratedMessageLite<
                TapAdResp$RenderStyles, TapAdResp$RenderStyles.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$RenderStyles() {
    }

    private int orientation_;
    public static final int ORIENTATION_FIELD_NUMBER = 1;

    public final int getOrientation() {
        return orientation_;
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
                        "orientation_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdResp$RenderStyles();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$RenderStyles> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdResp$RenderStyles.class) {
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
     * Protobuf type {@code RenderStyles}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$RenderStyles, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdResp$RenderStyles.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdResp$RenderStyles DEFAULT_INSTANCE;

    static {
        TapAdResp$RenderStyles defaultInstance = new TapAdResp$RenderStyles();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$RenderStyles.class, defaultInstance);
    }

    public static TapAdResp$RenderStyles getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TapAdResp$RenderStyles defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$RenderStyles> PARSER;
}
