/*
 * Keeps a map from token string to UnregisterIndigoModel as one Gson JSON string under the
 * preference key "indigo_unregistered_list". getMap decodes that string. put reads it, adds one
 * entry, and writes the whole map back.
 */
package com.dalmenia.betdroid_lib;

import android.content.SharedPreferences;

import com.dalmenia.betdroid_lib.tracking.UnregisterIndigoModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class PrefUtils {

    /**
     * Returns null when nothing is stored or when the JSON cannot be parsed; in the second case
     * the exception is printed, not thrown.
     */
    public static HashMap<String,UnregisterIndigoModel> getMap(SharedPreferences settings){
        Gson gson = new Gson();

        HashMap<String, UnregisterIndigoModel> map = null;

        String json = settings.getString("indigo_unregistered_list", null);

        if (json != null) {
            Type type = new TypeToken<HashMap<String, UnregisterIndigoModel>>(){}.getType();
            try {
                map = gson.fromJson(json, type);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * A token that is already present has its payload overwritten. If the stored JSON fails to
     * parse, map stays the empty HashMap created above and the new payload is not added, so only
     * "{}" is written back.
     */
    public static void put(SharedPreferences settings, String token, UnregisterIndigoModel payload){

        HashMap<String, UnregisterIndigoModel> map = new HashMap<>();
        boolean isParsed = true;
        Gson gson = new Gson();
        String json = settings.getString("indigo_unregistered_list", null);
        if (json != null) {
            Type type = new TypeToken<HashMap<String, UnregisterIndigoModel>>(){}.getType();
            try {
                map = gson.fromJson(json, type);
            }
            catch (Exception e){
                // unreadable stored list: it is replaced by an empty one
                isParsed = false;
            }
            // Gson returns null for a stored "null", so in that case nothing is added and the null
            // check below skips the write.
            if (isParsed && map != null) {
                try {
                    map.put(token, payload);
                }
                catch (Exception ignored){

                }
            }
        } else {
            // No list is stored yet, so map is still the fresh HashMap and this first entry starts
            // it.
            map.put(token, payload);
        }

        if (map != null) {
            // The whole map is re-serialized on every call; apply() commits the edit without
            // waiting for the disk write.
            json = gson.toJson(map);
            settings.edit().putString("indigo_unregistered_list", json).apply();
        }
    }

}
