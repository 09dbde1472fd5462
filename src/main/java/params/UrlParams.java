package params;

import java.util.LinkedHashMap;

/**
 * Query parameters of a request URL, kept in the order they were added. Values are stored as
 * given; they are not URL-encoded here.
 */
public class UrlParams extends LinkedHashMap<String, String> {

    public void add(String key, String value) {
        put(key, value);
    }
}
