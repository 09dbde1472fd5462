/*
 * A mutable string-to-string store for values received after login, with two predefined key
 * constants; getValue and put both work on the same backing map, which is also exposed directly.
 */
package com.dalmenia.betdroid_lib.pos;

import java.util.HashMap;

public class PostLoginValues {

    private HashMap<String, String> postLoginValuesMap = new HashMap<>();

    public static final String DISPLAY_PROFILE_UPDATE_PAGE = "DISPLAY_PROFILE_UPDATE_PAGE";
    public static final String AAMSTO = "AAMSTO";

    /**
     * Returns null for an absent key and also for a key stored with a null value.
     */
    public String getValue(String key) {
        return getPostLoginValuesMap().get(key);
    }

    public HashMap<String, String> getPostLoginValuesMap() {
        return postLoginValuesMap;
    }

    public void put(String key, String value) {
        getPostLoginValuesMap().put(key, value);
    }
}
