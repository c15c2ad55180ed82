// Stand-in for the TapAD SDK's protobuf message info (the field table its wire codec works from), which no registry serves here.
package com.tapsdk.tapad;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public final class ProtoMessageInfo {
    // Proto fields sorted by number; types[k] is the field's class, or the element class of a list.
    public final Field[] fields;
    public final int[] numbers;
    public final Class<?>[] types;

    /**
     * Each proto field `fooBar_` of the message class is numbered by its FOO_BAR_FIELD_NUMBER
     * constant; the info string and objects array are kept only as the generated code passes them.
     */
    public ProtoMessageInfo(Object defaultInstance, String info, Object[] objects) {
        Class<?> type = defaultInstance.getClass();
        List<Field> found = new ArrayList<>();
        List<Integer> numbersFound = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !field.getName().endsWith("_")) continue;
            try {
                int number = type.getField(constantName(field.getName())).getInt(null);
                int at = 0;
                while (at < numbersFound.size() && numbersFound.get(at) < number) at++;
                field.setAccessible(true);
                found.add(at, field);
                numbersFound.add(at, number);
            } catch (ReflectiveOperationException notAProtoField) {
            }
        }
        fields = found.toArray(new Field[0]);
        numbers = new int[fields.length];
        types = new Class<?>[fields.length];
        for (int k = 0; k < fields.length; k++) {
            numbers[k] = numbersFound.get(k);
            types[k] = fields[k].getType();
            if (fields[k].getGenericType() instanceof ParameterizedType) {
                ParameterizedType generic = (ParameterizedType) fields[k].getGenericType();
                types[k] = (Class<?>) generic.getActualTypeArguments()[0];
            }
        }
    }

    public int indexOf(int number) {
        for (int k = 0; k < numbers.length; k++) {
            if (numbers[k] == number) return k;
        }
        return -1;
    }

    private static String constantName(String fieldName) {
        StringBuilder sb = new StringBuilder();
        for (char c : fieldName.substring(0, fieldName.length() - 1).toCharArray()) {
            if (Character.isUpperCase(c)) sb.append('_');
            sb.append(Character.toUpperCase(c));
        }
        return sb.append("_FIELD_NUMBER").toString();
    }
}
