/*
 * Holds two optional default images as a protobuf lite message, one for horizontal videos and one
 * for vertical videos. Each image is a nested ImageInfo message. The get methods fall back to
 * ImageInfo's default instance when a side is unset, while the has methods report whether that
 * side was actually present. The runtime builds, parses and looks up defaults through
 * dynamicMethod, which relies on the shared default instance created in the static block.
 */
package com.tapsdk.tapad.model.entities;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoMessageOrBuilder;
import com.tapsdk.tapad.ProtoParser;
import com.tapsdk.tapad.protobuf.GeneratedMessageLite;

/**
 * 默认图片
 * <p>
 * Protobuf type {@code DefaultImageObject}
 */
public final class TapAdResp$DefaultImageObject extends
        GeneratedMessageLite<TapAdResp$DefaultImageObject, TapAdResp$DefaultImageObject.Builder> implements
        ProtoMessageOrBuilder {
    private TapAdResp$DefaultImageObject() {
    }

    private TapAdResp$ImageInfo horizontalVideoDefaultImage_;
    public static final int HORIZONTAL_VIDEO_DEFAULT_IMAGE_FIELD_NUMBER = 1;

    private TapAdResp$ImageInfo verticalVideoDefaultImage_;
    public static final int VERTICAL_VIDEO_DEFAULT_IMAGE_FIELD_NUMBER = 2;

    /**
     * @return Whether the horizontalVideoDefaultImage field is set.
     */
    public final boolean hasHorizontalVideoDefaultImage() {
        // Checks the raw field, because the matching getter never returns null and so cannot show
        // absence.
        return horizontalVideoDefaultImage_ != null;
    }

    /**
     * @return The horizontalVideoDefaultImage.
     */
    public final TapAdResp$ImageInfo getHorizontalVideoDefaultImage() {
        // For an unset image this returns ImageInfo's shared default instance: callers always get
        // a non-null object, and hasHorizontalVideoDefaultImage tells whether one was actually
        // sent.
        return horizontalVideoDefaultImage_ == null ? TapAdResp$ImageInfo.getDefaultInstance() : horizontalVideoDefaultImage_;
    }

    /**
     * @return Whether the verticalVideoDefaultImage field is set.
     */
    public final boolean hasVerticalVideoDefaultImage() {
        return verticalVideoDefaultImage_ != null;
    }

    /**
     * @return The verticalVideoDefaultImage.
     */
    public final TapAdResp$ImageInfo getVerticalVideoDefaultImage() {
        // Same fallback as the horizontal getter, paired with hasVerticalVideoDefaultImage to
        // detect absence.
        return verticalVideoDefaultImage_ == null ? TapAdResp$ImageInfo.getDefaultInstance() : verticalVideoDefaultImage_;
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
                // Names follow field-number order and are resolved against this class's fields by
                // name, so they must match the two ImageInfo fields exactly.
                Object[] objects = new Object[]{
                        "horizontalVideoDefaultImage_",
                        "verticalVideoDefaultImage_",
                };
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new TapAdResp$DefaultImageObject();
            }
            case 4: {
                return new Builder(0);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                ProtoParser<TapAdResp$DefaultImageObject> parser = PARSER;
                // Double-checked locking: a lock-free read of the volatile PARSER, then a recheck
                // under the class lock, so at most one parser is created.
                if (parser == null) {
                    synchronized (TapAdResp$DefaultImageObject.class) {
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
     * Protobuf type {@code DefaultImageObject}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TapAdResp$DefaultImageObject, Builder> implements
            ProtoMessageOrBuilder {
        private Builder() {
            super(TapAdResp$DefaultImageObject.defaultInstance());
        }

        public Builder(int i) {
            // The int argument is ignored; it gives dynamicMethod an accessible way to reach the
            // private constructor.
            this();
        }
    }


    private static final TapAdResp$DefaultImageObject DEFAULT_INSTANCE;

    static {
        // Built and registered at class load, so the builder, the parser and both default
        // accessors share the one instance the runtime looks up by class.
        TapAdResp$DefaultImageObject defaultInstance = new TapAdResp$DefaultImageObject();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TapAdResp$DefaultImageObject.class, defaultInstance);
    }

    public static TapAdResp$DefaultImageObject defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as defaultInstance(); both names lead to the instance registered in
     * the static block.
     */
    public static TapAdResp$DefaultImageObject getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ProtoParser<TapAdResp$DefaultImageObject> PARSER;

}
