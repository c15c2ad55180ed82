// Stand-in for the TapAD SDK's protobuf response message SampleRatio, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code SampleRatio}
 */
public final class TapAdResp$SampleRatio extends
        GeneratedMessageLite<
                TapAdResp$SampleRatio, TapAdResp$SampleRatio.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$SampleRatio() {
    }

    private int download_;
    public static final int DOWNLOAD_FIELD_NUMBER = 1;

    private int fillAd_;
    public static final int FILL_AD_FIELD_NUMBER = 2;

    private int install_;
    public static final int INSTALL_FIELD_NUMBER = 3;

    private int complianceOpen_;
    public static final int COMPLIANCE_OPEN_FIELD_NUMBER = 4;

    private int networkState_;
    public static final int NETWORK_STATE_FIELD_NUMBER = 5;

    public final int getDownload() {
        return download_;
    }

    public final int getFillAd() {
        return fillAd_;
    }

    public final int getInstall() {
        return install_;
    }

    public final int getComplianceOpen() {
        return complianceOpen_;
    }

    public final int getNetworkState() {
        return networkState_;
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
                        "download_",
                        "fillAd_",
                        "install_",
                        "complianceOpen_",
                        "networkState_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdResp$SampleRatio();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$SampleRatio> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdResp$SampleRatio.class) {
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
     * Protobuf type {@code SampleRatio}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$SampleRatio, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdResp$SampleRatio.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdResp$SampleRatio DEFAULT_INSTANCE;

    static {
        TapAdResp$SampleRatio defaultInstance = new TapAdResp$SampleRatio();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$SampleRatio.class, defaultInstance);
    }

    public static TapAdResp$SampleRatio getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TapAdResp$SampleRatio defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$SampleRatio> PARSER;
}
