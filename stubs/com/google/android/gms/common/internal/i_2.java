// Stand-in for Play services' Preconditions.
package com.google.android.gms.common.internal;

public class i_2 {
    public static <T> T f(T obj) {
        if (obj == null) throw new NullPointerException("null reference");
        return obj;
    }

    public static String g(String value, Object message) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(String.valueOf(message));
        return value;
    }

    public static <T> T j(T obj, Object message) {
        if (obj == null) throw new NullPointerException(String.valueOf(message));
        return obj;
    }

    public static void l(boolean expression, Object message) {
        if (!expression) throw new IllegalStateException(String.valueOf(message));
    }
}
