package dynaconjson;

import com.google.gson.Gson;

/**
 * Reads dynacon settings from their JSON text.
 */
public class DynaconJson {

    private static final Gson GSON = new Gson();

    public static <T> T parse(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
