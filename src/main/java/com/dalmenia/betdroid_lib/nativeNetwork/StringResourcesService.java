package com.dalmenia.betdroid_lib.nativeNetwork;

import java.util.HashMap;

/**
 * The texts of the native Nevada screens, as loaded from the server by key. A key that is not
 * loaded reads as an empty text.
 */
public class StringResourcesService {
    public static HashMap<String, String> stringResourcesMap = new HashMap<>();

    private static StringResourcesService instance;

    public static synchronized StringResourcesService getInstance() {
        if (instance == null) {
            instance = new StringResourcesService();
        }
        return instance;
    }

    public void setStringResourcesMapFromServer(HashMap<String, String> stringResources) {
        stringResourcesMap = stringResources != null ? stringResources : new HashMap<String, String>();
    }

    public boolean containsKey(String key) {
        return stringResourcesMap.containsKey(key);
    }

    public String getString(String key) {
        String value = stringResourcesMap.get(key);
        return value != null ? value : "";
    }
}
