// Stand-in for the semantic layer's null and cast helpers.
package com.sap.sl.core.emf.util;

public final class Objects {

    private Objects() {
    }

    public static <T> T nonNullOrThrow(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T nonNullOrThrow(T value, String format, Object... args) {
        if (value == null) {
            throw new NullPointerException(String.format(format, args));
        }
        return value;
    }

    public static <T> T nonNullOrDefault(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static String nonNullOrEmpty(String value) {
        return value != null ? value : "";
    }

    /** The object as the type, or null when it is null or not of the type. */
    public static <T> T castOrNull(Class<T> type, Object object) {
        return type.isInstance(object) ? type.cast(object) : null;
    }

    /** The object as the type; a ClassCastException when it is not of the type. */
    public static <T> T castOrThrow(Class<T> type, Object object) {
        if (!type.isInstance(object)) {
            throw new ClassCastException("expected " + type.getName() + ", got " + (object == null ? "null" : object.getClass().getName()));
        }
        return type.cast(object);
    }
}
