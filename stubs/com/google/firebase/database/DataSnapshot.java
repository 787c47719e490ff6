// Stand-in for the Firebase Realtime Database client (not served by any registry here):
// it does the work in-process on a JSON data file.
package com.google.firebase.database;

/** The value at a path when the event was raised: a private copy, so changes do not reach the tree. */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** Map (String keys), String, Boolean, Long or Double; null for a missing node. */
    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        if (value == null) return null;
        Class<?> boxed = type == boolean.class ? Boolean.class : type == long.class ? Long.class
                : type == double.class ? Double.class : type;
        return (T) boxed.cast(value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> type) {
        return (T) value;
    }
}
