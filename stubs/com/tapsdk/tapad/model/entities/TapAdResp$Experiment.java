// Stand-in for the TapAD SDK's protobuf response message Experiment, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Protobuf type {@code Experiment}
 */
public final class TapAdResp$Experiment extends
        GeneratedMessageLite<
                TapAdResp$Experiment, TapAdResp$Experiment.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$Experiment() {
    }

    /**
     * This stub keeps the map in a plain LinkedHashMap, whereas protoc-generated lite code stores
     * a map field in a MapFieldLite. The generated class also offers getParamsCount,
     * containsParams, getParamsOrDefault and getParamsOrThrow, which this stub lacks.
     */
    private Map<String, String> params_ = new LinkedHashMap<>();
    public static final int PARAMS_FIELD_NUMBER = 1;

    public final Map<String, String> getParamsMap() {
        return Collections.unmodifiableMap(params_);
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
                // Generated lite code follows "params_" here with the map's default entry, which
                // parsing uses to build each key/value pair. The stub lists only the field name.
                Object[] objects = new Object[]{
                        "params_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdResp$Experiment();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$Experiment> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdResp$Experiment.class) {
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
     * Protobuf type {@code Experiment}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$Experiment, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdResp$Experiment.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdResp$Experiment DEFAULT_INSTANCE;

    static {
        TapAdResp$Experiment defaultInstance = new TapAdResp$Experiment();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$Experiment.class, defaultInstance);
    }

    public static TapAdResp$Experiment getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TapAdResp$Experiment defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$Experiment> PARSER;
}
