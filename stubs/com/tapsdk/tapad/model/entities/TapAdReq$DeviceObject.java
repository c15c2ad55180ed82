// Stand-in for the TapAD SDK's protobuf request message DeviceObject, which no registry serves here.
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.AdModel;
import com.tapsdk.tapad.DeviceType;
import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;
import com.tapsdk.tapad.protobuf.Internal;

import java.util.List;

/**
 * Protobuf type {@code DeviceObject}
 */
public final class TapAdReq$DeviceObject extends
        GeneratedMessageLite<
                TapAdReq$DeviceObject, TapAdReq$DeviceObject.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdReq$DeviceObject() {
    }

    private int osType_;
    public static final int OS_TYPE_FIELD_NUMBER = 1;

    private String osVersion_ = "";
    public static final int OS_VERSION_FIELD_NUMBER = 2;

    private String model_ = "";
    public static final int MODEL_FIELD_NUMBER = 3;

    private String brand_ = "";
    public static final int BRAND_FIELD_NUMBER = 4;

    private String fingerprint_ = "";
    public static final int FINGERPRINT_FIELD_NUMBER = 5;

    private String product_ = "";
    public static final int PRODUCT_FIELD_NUMBER = 6;

    private String manufacturer_ = "";
    public static final int MANUFACTURER_FIELD_NUMBER = 7;

    private String device_ = "";
    public static final int DEVICE_FIELD_NUMBER = 8;

    private String hardware_ = "";
    public static final int HARDWARE_FIELD_NUMBER = 9;

    private int screenWidth_;
    public static final int SCREEN_WIDTH_FIELD_NUMBER = 10;

    private int screenHeight_;
    public static final int SCREEN_HEIGHT_FIELD_NUMBER = 11;

    private TapAdReq$NetworkObject network_;
    public static final int NETWORK_FIELD_NUMBER = 12;

    private TapAdReq$DeviceIds deviceIds_;
    public static final int DEVICE_IDS_FIELD_NUMBER = 13;

    private int adModel_;
    public static final int AD_MODEL_FIELD_NUMBER = 14;

    private int deviceType_;
    public static final int DEVICE_TYPE_FIELD_NUMBER = 15;

    private TapAdReq$GeoObject geo_;
    public static final int GEO_FIELD_NUMBER = 16;

    private Internal.ProtobufList<String> installedApps_ = emptyProtobufList();
    public static final int INSTALLED_APPS_FIELD_NUMBER = 17;

    private String userAgent_ = "";
    public static final int USER_AGENT_FIELD_NUMBER = 18;

    /**
     * Takes no value and always stores the fixed wire number 1 held in OS_TYPE_ANDROID, whereas a
     * generated protobuf-lite setter for an enum field takes the enum value and stores its number.
     */
    public static void setOsType(TapAdReq$DeviceObject message) {
        message.osType_ = OS_TYPE_ANDROID;
    }

    public static void setOsVersion(TapAdReq$DeviceObject message, String value) {
        value.getClass();
        message.osVersion_ = value;
    }

    public static void setModel(TapAdReq$DeviceObject message, String value) {
        value.getClass();
        message.model_ = value;
    }

    public static void setBrand(TapAdReq$DeviceObject message, String value) {
        value.getClass();
        message.brand_ = value;
    }

    public static void setFingerprint(TapAdReq$DeviceObject message, String value) {
        value.getClass();
        message.fingerprint_ = value;
    }

    public static void setProduct(TapAdReq$DeviceObject message, String value) {
        value.getClass();
        message.product_ = value;
    }

    public static void setManufacturer(TapAdReq$DeviceObject message, String value) {
        value.getClass();
        message.manufacturer_ = value;
    }

    public static void setDevice(TapAdReq$DeviceObject message, String value) {
        value.getClass();
        message.device_ = value;
    }

    public static void setHardware(TapAdReq$DeviceObject message, String value) {
        value.getClass();
        message.hardware_ = value;
    }

    public static void setScreenWidth(TapAdReq$DeviceObject message, int value) {
        message.screenWidth_ = value;
    }

    public static void setScreenHeight(TapAdReq$DeviceObject message, int value) {
        message.screenHeight_ = value;
    }

    public static void setNetwork(TapAdReq$DeviceObject message, TapAdReq$NetworkObject value) {
        value.getClass();
        message.network_ = value;
    }

    public static void setDeviceIds(TapAdReq$DeviceObject message, TapAdReq$DeviceIds value) {
        value.getClass();
        message.deviceIds_ = value;
    }

    /**
     * Stores the enum constant's ordinal(), whereas generated protobuf-lite code stores
     * value.getNumber(). The two agree only when the enum's wire numbers run 0, 1, 2 in
     * declaration order. A null value throws NullPointerException here just as it does there.
     */
    public static void setAdModel(TapAdReq$DeviceObject message, AdModel value) {
        message.adModel_ = value.ordinal();
    }

    /**
     * As in setAdModel, this stores ordinal() where generated protobuf-lite code would store
     * getNumber().
     */
    public static void setDeviceType(TapAdReq$DeviceObject message, DeviceType value) {
        message.deviceType_ = value.ordinal();
    }

    public static void setGeo(TapAdReq$DeviceObject message, TapAdReq$GeoObject value) {
        value.getClass();
        message.geo_ = value;
    }

    /**
     * Replaces any earlier list with a fresh copy of values and checks none of its elements, so
     * null entries are kept. Generated protobuf-lite code instead appends through its addAll
     * helper, which throws NullPointerException on a null element. A null values list throws at
     * values.size().
     */
    public static void setInstalledApps(TapAdReq$DeviceObject message, List<String> values) {
        Internal.ProtobufList<String> list = emptyProtobufList();
        list = list.mutableCopyWithCapacity(values.size());
        list.addAll(values);
        message.installedApps_ = list;
    }

    public static void setUserAgent(TapAdReq$DeviceObject message, String value) {
        value.getClass();
        message.userAgent_ = value;
    }

    // OsType_android on the wire.
    private static final int OS_TYPE_ANDROID = 1;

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
                        "osType_",
                        "osVersion_",
                        "model_",
                        "brand_",
                        "fingerprint_",
                        "product_",
                        "manufacturer_",
                        "device_",
                        "hardware_",
                        "screenWidth_",
                        "screenHeight_",
                        "network_",
                        "deviceIds_",
                        "adModel_",
                        "deviceType_",
                        "geo_",
                        "installedApps_",
                        "userAgent_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdReq$DeviceObject();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdReq$DeviceObject> parser = PARSER;
                if (parser == null) {
                    synchronized (TapAdReq$DeviceObject.class) {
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
     * Protobuf type {@code DeviceObject}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdReq$DeviceObject, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdReq$DeviceObject.defaultInstance());
        }

        public Builder(int i) {
            this();
        }
    }


    private static final TapAdReq$DeviceObject DEFAULT_INSTANCE;

    static {
        TapAdReq$DeviceObject defaultInstance = new TapAdReq$DeviceObject();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdReq$DeviceObject.class, defaultInstance);
    }

    public static TapAdReq$DeviceObject defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private static volatile ProtoParser<TapAdReq$DeviceObject> PARSER;
}
