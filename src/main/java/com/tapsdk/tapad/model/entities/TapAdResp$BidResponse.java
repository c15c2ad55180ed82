/*
 * Represents the top-level bid reply decoded from raw bytes. It holds a status code and message,
 * request identifiers, a repeated list of ad objects, optional nested device, SDK parameter and
 * experiment messages, a trace id and a bid status. parseFrom is the entry point: it runs the
 * protobuf lite runtime over a byte array, using the shared default instance as template, then
 * rejects any result the runtime does not consider initialized. The getters return default
 * instances for unset nested messages, while the has methods report whether those messages were
 * actually present.
 */
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.UninitializedProtoException;
import com.tapsdk.tapad.protobuf.ExtensionRegistryLite;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;
import com.tapsdk.tapad.protobuf.InvalidProtocolBufferException;

/**
 * Protobuf type {@code BidResponse}
 */
public final class TapAdResp$BidResponse extends
        GeneratedMessageLite<
                TapAdResp$BidResponse, TapAdResp$BidResponse.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$BidResponse() {
        // Starting from the shared empty list means getAdsList is non-null and getAdsCount is 0
        // even when no ads arrive.
        ads_ = emptyProtobufList();
    }

    private int code_;
    public static final int CODE_FIELD_NUMBER = 1;

    private String msg_ = "";
    public static final int MSG_FIELD_NUMBER = 2;

    private String requestId_ = "";
    public static final int REQUEST_ID_FIELD_NUMBER = 3;

    private String reqUuid_ = "";
    public static final int REQ_UUID_FIELD_NUMBER = 4;

    private Internal.ProtobufList<TapAdResp$AdObject> ads_;
    public static final int ADS_FIELD_NUMBER = 5;

    private TapAdReq$AdnDevice adnDevice_;
    public static final int ADN_DEVICE_FIELD_NUMBER = 6;

    private TapAdResp$SdkParam sdkDynamicParams_;
    public static final int SDK_DYNAMIC_PARAMS_FIELD_NUMBER = 7;

    private String traceId_ = "";
    public static final int TRACE_ID_FIELD_NUMBER = 8;

    private int bidStatus_;
    public static final int BID_STATUS_FIELD_NUMBER = 9;

    private TapAdResp$Experiment experiment_;
    public static final int EXPERIMENT_FIELD_NUMBER = 10;

    /**
     * @return The code.
     */
    public final int getCode() {
        return code_;
    }

    /**
     * @return The msg.
     */
    public final String getMsg() {
        return msg_;
    }

    /**
     * @return The requestId.
     */
    public final String getRequestId() {
        return requestId_;
    }

    /**
     * @return The reqUuid.
     */
    public final String getReqUuid() {
        return reqUuid_;
    }

    public final Internal.ProtobufList<TapAdResp$AdObject> getAdsList() {
        return ads_;
    }

    public final int getAdsCount() {
        return ads_.size();
    }

    /**
     * @return Whether the adnDevice field is set.
     */
    public final boolean hasAdnDevice() {
        // Checks the raw field because getAdnDevice substitutes the default instance when unset,
        // which hides the difference between absent and empty.
        return adnDevice_ != null;
    }

    /**
     * @return The adnDevice.
     */
    public final TapAdReq$AdnDevice getAdnDevice() {
        return adnDevice_ == null ? TapAdReq$AdnDevice.getDefaultInstance() : adnDevice_;
    }

    public final TapAdResp$SdkParam getSdkDynamicParams() {
        return sdkDynamicParams_ == null ? TapAdResp$SdkParam.getDefaultInstance() : sdkDynamicParams_;
    }

    public final boolean hasSdkDynamicParams() {
        return this.sdkDynamicParams_ != null;
    }

    public final String getTraceId() {
        return traceId_;
    }

    public final int getBidStatus() {
        return bidStatus_;
    }

    public final boolean hasExperiment() {
        return experiment_ != null;
    }

    public final TapAdResp$Experiment getExperiment() {
        return experiment_ == null ? TapAdResp$Experiment.getDefaultInstance() : experiment_;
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
                        "code_",
                        "msg_",
                        "requestId_",
                        "reqUuid_",
                        "",
                        TapAdResp$AdObject.class,
                        "adnDevice_",
                        "sdkDynamicParams_",
                        "traceId_",
                        "bidStatus_",
                        "experiment_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdResp$BidResponse();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$BidResponse> parser = PARSER;
                // Lock-free read of the volatile PARSER, then a recheck under the class lock, so
                // concurrent first calls still create only one parser.
                if (parser == null) {
                    synchronized (TapAdResp$BidResponse.class) {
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

    public static ProtoParser<TapAdResp$BidResponse> parser() {
        // Goes through dynamicMethod rather than reading PARSER directly, so the lazy creation in
        // the parser case runs on first use.
        return (ProtoParser) DEFAULT_INSTANCE.dynamicMethod(GeneratedMessageLite.MethodToInvoke.GET_PARSER);
    }

    public static TapAdResp$BidResponse parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        // Parses the whole array, up to data.length, with an empty extension registry, so no
        // extensions are recognized. A null array throws NullPointerException at data.length
        // before parsing starts.
        GeneratedMessageLite message = GeneratedMessageLite.parsePartialFrom(
                DEFAULT_INSTANCE, data, data.length, ExtensionRegistryLite.getEmptyRegistry());
        // A parsed message missing required parts is reported as a parse failure
        if (!GeneratedMessageLite.isInitialized(message, true)) {
            // Only this exception's message is carried over into the
            // InvalidProtocolBufferException; the UninitializedProtoException itself is neither
            // thrown nor attached as a cause.
            Throwable uninitialized = new UninitializedProtoException();
            throw new InvalidProtocolBufferException(uninitialized.getMessage());
        }
        // The cast holds because parsePartialFrom was given this class's default instance as its
        // template.
        return (TapAdResp$BidResponse) message;
    }

    /**
     * Protobuf type {@code BidResponse}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$BidResponse, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdResp$BidResponse.defaultInstance());
        }

        public Builder(int i) {
            // The int argument is ignored; it gives dynamicMethod an accessible way to reach the
            // private constructor.
            this();
        }
    }


    private static final TapAdResp$BidResponse DEFAULT_INSTANCE;

    static {
        // Created and registered at class load so parseFrom, parser and the builder all work from
        // one template instance that the runtime can find by class.
        TapAdResp$BidResponse defaultInstance = new TapAdResp$BidResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$BidResponse.class, defaultInstance);
    }

    public static TapAdResp$BidResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$BidResponse> PARSER;


}
