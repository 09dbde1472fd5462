package com.velvetec.workmanager.datatypes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Immutable key-value input or output of a worker. Values are kept as given, so objects can be
 * handed from one worker to the next within the process.
 */
public final class Data {

    public static final Data EMPTY = new Builder().build();

    private final Map<String, Object> values;

    private Data(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public final String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public final int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public final Object getObject(String key) {
        return values.get(key);
    }

    public static final class Builder {

        private final Map<String, Object> values = new HashMap<>();

        public final Builder putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public final Builder putInt(String key, int value) {
            values.put(key, value);
            return this;
        }

        public final Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public final Builder putAll(Data data) {
            values.putAll(data.values);
            return this;
        }

        public final Data build() {
            return new Data(values);
        }
    }
}
