// Stand-in for the protobuf-lite message base of the TapAD SDK (messages, builders, wire codec), which no registry serves here.
package com.tapsdk.tapad.protobuf;

import com.tapsdk.tapad.ProtoMessageInfo;
import com.tapsdk.tapad.ProtoParser;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageLite<MessageType extends GeneratedMessageLite<MessageType, BuilderType>,
        BuilderType extends GeneratedMessageLite.Builder<MessageType, BuilderType>> {

    // Order matters: the generated dynamicMethod switches on the ordinal.
    public enum MethodToInvoke {
        GET_MEMOIZED_IS_INITIALIZED,
        SET_MEMOIZED_IS_INITIALIZED,
        BUILD_MESSAGE_INFO,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER
    }

    private static final Map<Class<?>, GeneratedMessageLite<?, ?>> DEFAULT_INSTANCES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, ProtoMessageInfo> INFOS = new ConcurrentHashMap<>();

    protected abstract Object dynamicMethod(MethodToInvoke method);

    @SuppressWarnings("unchecked")
    protected static <E> Internal.ProtobufList<E> emptyProtobufList() {
        return (Internal.ProtobufList<E>) Internal.EMPTY;
    }

    protected static <T extends GeneratedMessageLite<T, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    @SuppressWarnings("unchecked")
    protected final BuilderType createBuilder() {
        return (BuilderType) dynamicMethod(MethodToInvoke.NEW_BUILDER);
    }

    /**
     * The memoize argument is ignored and the flag is only read from GET_MEMOIZED_IS_INITIALIZED,
     * whereas protobuf-lite works the flag out when it is not yet known and stores it when memoize
     * is true.
     */
    public static boolean isInitialized(GeneratedMessageLite message, boolean memoize) {
        return ((Byte) message.dynamicMethod(MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED)) == 1;
    }

    /** Parses the first `length` bytes of `data` into a new message of defaultInstance's type. */
    public static GeneratedMessageLite parsePartialFrom(GeneratedMessageLite defaultInstance, byte[] data, int length,
                                                        ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        GeneratedMessageLite message = (GeneratedMessageLite) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
        new Reader(data, 0, length).mergeInto(message);
        return message;
    }

    public final byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ProtoMessageInfo info = info(this);
        for (int k = 0; k < info.fields.length; k++) {
            write(out, info.numbers[k], get(info.fields[k], this), false);
        }
        return out.toByteArray();
    }

    /** The fields that are set, as `name: value`, so a logged message shows what it carries. */
    @Override
    public String toString() {
        // Protobuf-lite's toString starts with a "# " line holding the default object text and
        // puts each field on its own line, while this stub prints the simple class name and the
        // set fields on one line between braces.
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append(" {");
        ProtoMessageInfo info = info(this);
        for (Field field : info.fields) {
            Object v = get(field, this);
            boolean unset = v == null || "".equals(v) || Boolean.FALSE.equals(v)
                    || (v instanceof Number && ((Number) v).doubleValue() == 0)
                    || (v instanceof List && ((List<?>) v).isEmpty()) || (v instanceof Map && ((Map<?, ?>) v).isEmpty());
            if (unset) continue;
            String name = field.getName().substring(0, field.getName().length() - 1);
            sb.append(' ').append(name).append(": ").append(v instanceof String ? "\"" + v + "\"" : v);
        }
        return sb.append(" }").toString();
    }

    private static ProtoMessageInfo info(GeneratedMessageLite<?, ?> message) {
        ProtoMessageInfo info = INFOS.get(message.getClass());
        if (info == null) {
            info = (ProtoMessageInfo) message.dynamicMethod(MethodToInvoke.BUILD_MESSAGE_INFO);
            INFOS.put(message.getClass(), info);
        }
        return info;
    }

    private static GeneratedMessageLite<?, ?> newInstance(Class<?> type) {
        GeneratedMessageLite<?, ?> defaultInstance = DEFAULT_INSTANCES.get(type);
        if (defaultInstance == null) {
            try {
                // Running the class's static initialiser registers its default instance.
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            defaultInstance = DEFAULT_INSTANCES.get(type);
        }
        return (GeneratedMessageLite<?, ?>) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
    }

    private static Object get(Field field, Object message) {
        try {
            return field.get(message);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object message, Object value) {
        try {
            field.set(message, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // Proto3 encoding: scalars equal to their default are left out, except inside repeated fields.
    private static void write(ByteArrayOutputStream out, int number, Object value, boolean always) {
        if (value instanceof Integer || value instanceof Long || value instanceof Boolean) {
            long v = value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue();
            if (v != 0 || always) {
                varint(out, number << 3);
                varint(out, v);
            }
        } else if (value instanceof Float) {
            int bits = Float.floatToIntBits((Float) value);
            if (bits != 0 || always) {
                varint(out, number << 3 | 5);
                fixed(out, bits, 4);
            }
        } else if (value instanceof Double) {
            long bits = Double.doubleToLongBits((Double) value);
            if (bits != 0 || always) {
                varint(out, number << 3 | 1);
                fixed(out, bits, 8);
            }
        } else if (value instanceof String) {
            if (!((String) value).isEmpty() || always) {
                delimited(out, number, ((String) value).getBytes(StandardCharsets.UTF_8));
            }
        } else if (value instanceof GeneratedMessageLite) {
            delimited(out, number, ((GeneratedMessageLite<?, ?>) value).toByteArray());
        } else if (value instanceof List) {
            // Each element gets its own tag, so repeated numeric fields are written unpacked,
            // while proto3 packs them by default and protobuf-lite writes them that way.
            for (Object element : (List<?>) value) write(out, number, element, true);
        } else if (value instanceof Map) {
            // A map field is a repeated entry message with the key as field 1 and the value as field 2.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                ByteArrayOutputStream entryOut = new ByteArrayOutputStream();
                write(entryOut, 1, entry.getKey(), false);
                write(entryOut, 2, entry.getValue(), false);
                delimited(out, number, entryOut.toByteArray());
            }
        }
    }

    private static void delimited(ByteArrayOutputStream out, int number, byte[] bytes) {
        varint(out, number << 3 | 2);
        varint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static void varint(ByteArrayOutputStream out, long v) {
        while ((v & ~0x7FL) != 0) {
            out.write((int) (v & 0x7F) | 0x80);
            v >>>= 7;
        }
        out.write((int) v);
    }

    private static void fixed(ByteArrayOutputStream out, long v, int size) {
        for (int k = 0; k < size; k++) out.write((int) (v >>> (8 * k)) & 0xFF);
    }

    private static final class Reader {
        private final byte[] data;
        private int pos;
        private final int end;

        Reader(byte[] data, int pos, int end) {
            this.data = data;
            this.pos = pos;
            this.end = end;
        }

        @SuppressWarnings("unchecked")
        void mergeInto(GeneratedMessageLite<?, ?> message) throws InvalidProtocolBufferException {
            ProtoMessageInfo info = info(message);
            while (pos < end) {
                long tag = varint();
                int wire = (int) (tag & 7);
                int k = info.indexOf((int) (tag >>> 3));
                // Fields with unknown numbers are skipped and dropped here, so they are gone when
                // the message is written again; protobuf-lite keeps them as unknown fields and
                // writes them back out.
                if (k < 0) {
                    skip(wire);
                    continue;
                }
                Field field = info.fields[k];
                Object current = get(field, message);
                if (current instanceof Internal.ProtobufList) {
                    Internal.ProtobufList<Object> list = (Internal.ProtobufList<Object>) current;
                    if (!list.isModifiable()) list = list.mutableCopyWithCapacity(10);
                    list.add(read(wire, info.types[k], null));
                    set(field, message, list);
                } else if (current instanceof Map) {
                    // Map entries are decoded with string keys and string values only, whereas
                    // protobuf-lite decodes entries of whatever key and value types the map
                    // declares.
                    Reader entry = sub(wire);
                    String key = "", value = "";
                    while (entry.pos < entry.end) {
                        long entryTag = entry.varint();
                        if (entryTag == (1 << 3 | 2)) key = (String) entry.read(2, String.class, null);
                        else if (entryTag == (2 << 3 | 2)) value = (String) entry.read(2, String.class, null);
                        else entry.skip((int) (entryTag & 7));
                    }
                    ((Map<String, String>) current).put(key, value);
                } else {
                    set(field, message, read(wire, field.getType(), current));
                }
            }
        }

        private Object read(int wire, Class<?> type, Object current) throws InvalidProtocolBufferException {
            if (type == String.class) {
                Reader s = sub(wire);
                return new String(data, s.pos, s.end - s.pos, StandardCharsets.UTF_8);
            }
            if (GeneratedMessageLite.class.isAssignableFrom(type)) {
                GeneratedMessageLite<?, ?> nested = current != null ? (GeneratedMessageLite<?, ?>) current : newInstance(type);
                sub(wire).mergeInto(nested);
                return nested;
            }
            if (type == float.class) {
                expect(wire, 5);
                return Float.intBitsToFloat((int) fixed(4));
            }
            if (type == double.class) {
                expect(wire, 1);
                return Double.longBitsToDouble(fixed(8));
            }
            expect(wire, 0);
            long v = varint();
            if (type == int.class) return (int) v;
            if (type == boolean.class) return v != 0;
            return v;
        }

        private Reader sub(int wire) throws InvalidProtocolBufferException {
            expect(wire, 2);
            int length = (int) varint();
            if (length < 0 || length > end - pos) throw truncated();
            Reader s = new Reader(data, pos, pos + length);
            pos += length;
            return s;
        }

        private void skip(int wire) throws InvalidProtocolBufferException {
            if (wire == 0) varint();
            else if (wire == 1) fixed(8);
            else if (wire == 5) fixed(4);
            else if (wire == 2) sub(2);
            else throw new InvalidProtocolBufferException("Protocol message had an invalid wire type " + wire + ".");
        }

        private void expect(int wire, int wanted) throws InvalidProtocolBufferException {
            // A known field that arrives with another wire type makes this stub throw;
            // protobuf-lite treats it as an unknown field instead, and for repeated scalars it
            // also accepts the packed form.
            if (wire != wanted) {
                throw new InvalidProtocolBufferException("Protocol message field had wire type " + wire + ", expected " + wanted + ".");
            }
        }

        private long varint() throws InvalidProtocolBufferException {
            long v = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) throw truncated();
                byte b = data[pos++];
                v |= (long) (b & 0x7F) << shift;
                if (b >= 0) return v;
            }
            throw new InvalidProtocolBufferException("Protocol message contained a malformed varint.");
        }

        private long fixed(int size) throws InvalidProtocolBufferException {
            if (end - pos < size) throw truncated();
            long v = 0;
            for (int k = 0; k < size; k++) v |= (long) (data[pos++] & 0xFF) << (8 * k);
            return v;
        }

        private InvalidProtocolBufferException truncated() {
            return new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly.");
        }
    }

    /** instance is the message under construction. */
    public abstract static class Builder<MessageType extends GeneratedMessageLite<MessageType, BuilderType>,
            BuilderType extends Builder<MessageType, BuilderType>> {
        private final MessageType defaultInstance;
        public MessageType instance;
        private boolean built;

        @SuppressWarnings("unchecked")
        protected Builder(MessageType defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = (MessageType) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
        }

        /** Once build() handed the message out, further changes go to a copy of it. */
        @SuppressWarnings("unchecked")
        public final void copyOnWrite() {
            if (built) {
                MessageType copy = (MessageType) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
                byte[] bytes = instance.toByteArray();
                try {
                    new Reader(bytes, 0, bytes.length).mergeInto(copy);
                } catch (InvalidProtocolBufferException e) {
                    throw new IllegalStateException(e);
                }
                instance = copy;
                built = false;
            }
        }

        /** Returns the message under construction. */
        public final MessageType build() {
            // Unlike protobuf-lite's build, this neither checks isInitialized nor makes the
            // message immutable, so lists in the returned message stay modifiable until
            // copyOnWrite swaps in a copy.
            built = true;
            return instance;
        }
    }

    public static class DefaultInstanceBasedParser<T extends GeneratedMessageLite<T, ?>> implements ProtoParser<T> {
        private final T defaultInstance;

        public DefaultInstanceBasedParser(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Protobuf-lite's parseFrom also checks that the parsed message is initialized and
            // throws when it is not; this stub returns the partial parse without that check.
            return (T) parsePartialFrom(defaultInstance, data, data.length, ExtensionRegistryLite.getEmptyRegistry());
        }
    }
}
