// Stand-in for Play services' Preconditions.
package com.google.android.gms.common.internal;

public class Preconditions {
    public static <T> T checkNotNull(T obj) {
        if (obj == null) throw new NullPointerException("null reference");
        return obj;
    }

    public static String checkNotEmpty(String value, Object message) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(String.valueOf(message));
        return value;
    }

    public static <T> T checkNotNull(T obj, Object message) {
        if (obj == null) throw new NullPointerException(String.valueOf(message));
        return obj;
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) throw new IllegalStateException(String.valueOf(message));
    }
}
