package dynacon;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the current dynacon settings objects, one per type; registering a new one replaces the
 * earlier one of its type.
 */
public class DynaconRegistry {

    private static final Map<Class<?>, Object> sData = new ConcurrentHashMap<>();

    public static void register(Object data) {
        if (data != null) {
            sData.put(data.getClass(), data);
        }
    }

    public static <T> T get(Class<T> type) {
        return type.cast(sData.get(type));
    }
}
