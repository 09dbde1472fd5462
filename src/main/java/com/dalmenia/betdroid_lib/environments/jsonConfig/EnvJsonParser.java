/*
 * Keeps a static, case-insensitive map from environment name to EnvConfig, filled from the
 * env_config raw JSON resource. loadFallBackJsonData must run first, because the map is only
 * created there. The lookup, print and getter methods all read that shared field, and each load
 * replaces it with a new map.
 */
package com.dalmenia.betdroid_lib.environments.jsonConfig;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.environments.EnvPrefs;
import com.dalmenia.betdroid_lib.util.JsonUtils;
import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

public class EnvJsonParser {
    private static Map<String, EnvConfig> envConfigHashMap;

    public static EnvConfig getCurrentEnvConfig(Context context){
        String suffix="";
        try {
            suffix = EnvPrefs.getCurrentEnvName(context);
            // With no environment stored yet, production is used.
            if (suffix == null) {
                suffix = "Prod";
            }
            // The stored name "staging" is looked up as "beta"; the comparison ignores case, so
            // "Staging" maps too.
            if (suffix.equalsIgnoreCase("staging")){
                suffix = "beta";
            }
        } catch (Exception e) {
        }
        // The map ignores case, so "Prod" also finds an entry named "prod"; an unknown name gives
        // null.
        return envConfigHashMap.get(suffix);
    }

    public static Map<String, EnvConfig> loadFallBackJsonData(Resources resources){
        envConfigHashMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        try {
            Gson g = new Gson();
            EnvJsonConfig envJsonConfig = g.fromJson(JsonUtils.getRAWResJsonString(resources, R.raw.env_config), EnvJsonConfig.class);
            // A later entry with the same name, ignoring case, replaces an earlier one. Any
            // failure while reading or parsing ends the loop and keeps the entries already added.
            for(EnvConfig envConfig:envJsonConfig.getEnvConfigs().getEnvConfig()){
                envConfigHashMap.put(envConfig.getName(), envConfig);
            }
        } catch (Exception e) {
        }
        return envConfigHashMap;
    }

    public static void printValues() {
        for (Map.Entry<String, EnvConfig> e : envConfigHashMap.entrySet())
            Log.e("incident-44", e.getKey() + " = " + e.getValue());
    }

    public static Map<String, EnvConfig> getEnvConfigHashMap(){
        return envConfigHashMap;
    }

}
