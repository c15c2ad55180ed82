// Stand-in for the TapAD SDK's protobuf response message InteractionInfo, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code InteractionInfo}
 */
public final class TapAdResp$InteractionInfo extends
        GeneratedMessageLite<
                TapAdResp$InteractionInfo, TapAdResp$InteractionInfo.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$InteractionInfo() {
    }

    private int interactionType_;
    public static final int INTERACTION_TYPE_FIELD_NUMBER = 1;

    private int downloadType_;
    public static final int DOWNLOAD_TYPE_FIELD_NUMBER = 2;

    private int downloadBehavior_;
    public static final int DOWNLOAD_BEHAVIOR_FIELD_NUMBER = 3;

    /**
     * Protoc-generated builders add a setter and a clearer for each of these three ints. Here
     * nothing assigns interactionType_, downloadType_ or downloadBehavior_, so each getter returns
     * the int default of 0.
     */
    public final int getInteractionType() {
        return interactionType_;
    }

    public final int getDownloadType() {
        return downloadType_;
    }

    public final int getDownloadBehavior() {
        return downloadBehavior_;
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
                        "interactionType_",
                        "downloadType_",
                        "downloadBehavior_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdResp$InteractionInfo();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$InteractionInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdResp$InteractionInfo.class) {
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
     * Protobuf type {@code InteractionInfo}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$InteractionInfo, Builder> implements
            ProtoMessageOrBuilder {
        /**
         * Unlike a generated builder, this one declares no field methods at all, so a caller
         * cannot set any InteractionInfo field through it.
         */
        private Builder() {
            super(TapAdResp$InteractionInfo.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdResp$InteractionInfo DEFAULT_INSTANCE;

    static {
        TapAdResp$InteractionInfo defaultInstance = new TapAdResp$InteractionInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$InteractionInfo.class, defaultInstance);
    }

    public static TapAdResp$InteractionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TapAdResp$InteractionInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$InteractionInfo> PARSER;
}
