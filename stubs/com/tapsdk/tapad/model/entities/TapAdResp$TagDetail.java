// Stand-in for the TapAD SDK's protobuf response message TagDetail, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code TagDetail}
 */
public final class TapAdResp$TagDetail extends
        GeneratedMessageLite<
                TapAdResp$TagDetail, TapAdResp$TagDetail.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$TagDetail() {
    }

    private String tagName_ = "";
    public static final int TAG_NAME_FIELD_NUMBER = 1;

    public final String getTagName() {
        return tagName_;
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
                        "tagName_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdResp$TagDetail();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$TagDetail> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdResp$TagDetail.class) {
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
     * Protobuf type {@code TagDetail}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$TagDetail, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdResp$TagDetail.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdResp$TagDetail DEFAULT_INSTANCE;

    static {
        TapAdResp$TagDetail defaultInstance = new TapAdResp$TagDetail();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$TagDetail.class, defaultInstance);
    }

    public static TapAdResp$TagDetail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TapAdResp$TagDetail defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$TagDetail> PARSER;
}
