/*
 * Carries the close button's style as a single integer in a protobuf lite message. The runtime
 * hooks live in dynamicMethod, which hands out a lazily created parser and the one default
 * instance registered in the static block.
 */
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * 关闭按钮信息
 * <p>
 * Protobuf type {@code CloseButtonInfo}
 */
public final class TapAdResp$CloseButtonInfo extends
        GeneratedMessageLite<
                TapAdResp$CloseButtonInfo, TapAdResp$CloseButtonInfo.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$CloseButtonInfo() {
    }

    private int buttonStyle_;
    public static final int BUTTON_STYLE_FIELD_NUMBER = 1;

    /**
     * @return The buttonStyle.
     */
    public final int getButtonStyle() {
        // Returns 0 when the style was never set, because int fields default to zero, so an unset
        // style and an explicit 0 read the same.
        return buttonStyle_;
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
                // The single name must match the buttonStyle_ field exactly, since the runtime
                // resolves fields by name.
                Object[] objects = new Object[]{
                        "buttonStyle_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdResp$CloseButtonInfo();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$CloseButtonInfo> parser = PARSER;
                // Double-checked locking over the volatile PARSER, so concurrent first requests
                // still create only one parser.
                if (parser == null) {
                    synchronized (TapAdResp$CloseButtonInfo.class) {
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
     * Returns the same object as defaultInstance(); both names point at the instance registered in
     * the static block.
     */
    public static TapAdResp$CloseButtonInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Protobuf type {@code CloseButtonInfo}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$CloseButtonInfo, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdResp$CloseButtonInfo.defaultInstance());
        }

        public Builder(int i) {
            // The int argument is ignored; it only routes dynamicMethod's builder case to the
            // private constructor.
            this();
        }
    }


    private static final TapAdResp$CloseButtonInfo DEFAULT_INSTANCE;

    static {
        // Registered at class load so the runtime can map this class to its default instance
        // before any parse or builder request.
        TapAdResp$CloseButtonInfo defaultInstance = new TapAdResp$CloseButtonInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$CloseButtonInfo.class, defaultInstance);
    }

    public static TapAdResp$CloseButtonInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$CloseButtonInfo> PARSER;


}
