/*
 * Static helpers over the private "env_prefs" SharedPreferences file. It stores the chosen
 * environment name, serialized edited data, per-item enabled flags keyed by name, a global
 * environment name and a mock settings-icon flag. Reads swallow exceptions and fall back to null
 * or the given default, and writes use commit, so they finish before returning. saveGlobalEnvName
 * holds the name in a static field while the application is not in a valid state, and
 * updateEnvKeys later retries that write and clears the field.
 */
package com.dalmenia.betdroid_lib.environments;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.environments.config.ConfigTemplates;
import com.dalmenia.betdroid_lib.util.Tuple;

import java.util.List;

import logging.AppLogger;

public class EnvPrefs {
    private static final String ENV_EDITED_DATA = "environment_edited_data_v2";
    private static final String ENV_NAME = "environment_name";
    private static final String MOCK_ENV_SETTINGS_ICON = "mockEnvSettingsIcon";
    private static final String GLOBAL_ENV_NAME = "envName";

    private static String environmentName;

    /**
     * Returns an empty string when the application info cannot be read.
     */
    private static String getPackageName(Context context){
        String packageName = "";
        try {
            packageName = context.getApplicationInfo().packageName;
        } catch (Exception e){}
        return packageName;
    }

    public static SharedPreferences prefs(Context context){
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("env_prefs", 0);
    }

    public static String getCurrentEnvName(Context context){
        String result = null;
        try {
            result = prefs(context).getString(ENV_NAME, null);
            AppLogger.d("way01", "EnvPrefs.getCurrentEnvName " + result);
        } catch (Exception e){}
        return result;
    }

    public static String getEditedData(Context context){
        String result = null;
        try {
            result = prefs(context).getString(ENV_EDITED_DATA, null);
            AppLogger.d("way01", "EnvPrefs.getEditedData " + result);
        } catch (Exception e){}
        return result;
    }

    public static void setEditedData(Context context, String data){
        AppLogger.d("way01", "EnvPrefs.setEditedData " + data);
        // A null value removes the key instead of storing null, so getEditedData then returns
        // null.
        if(data != null)
            prefs(context).edit().putString(ENV_EDITED_DATA, data).commit();
        else {
            prefs(context).edit().remove(ENV_EDITED_DATA).commit();
            AppLogger.d("way01", "EnvPrefs.setEditedData null");
        }
    }

    /**
     * The name and all enabled flags go through one editor and a single commit. Each tuple's a is
     * the key and b is the flag, the same form isConfigItemEnabled reads back by full name.
     */
    public static void setCurrentEnv(Context context, String name, List<Tuple.AB<String, Boolean>> enabled){
        AppLogger.d("way01", "EnvPrefs.setCurrentEnv " + name);
        SharedPreferences.Editor editor = prefs(context).edit();
        if(name != null)
            editor.putString(ENV_NAME, name);
        else{
            editor.remove(ENV_NAME);
            AppLogger.d("way01", "EnvPrefs.setCurrentEnv null");
        }

        // The enabled list must be non-null, since the loop dereferences it.
        for (Tuple.AB<String, Boolean> item : enabled){
            editor.putBoolean(item.a, item.b);
        }

        editor.commit();
    }

    public static void saveGlobalEnvName(Context context, String name){
        // In a valid state the name is written at once, and a null name writes nothing. Otherwise
        // it replaces any name buffered earlier.
        if(BetdroidApplication.instance().isValidSate()) {
            AppLogger.d(GLOBAL_ENV_NAME, "EnvPrefs.setEnvGlobaleNAme " + name);
            SharedPreferences.Editor editor = prefs(context).edit();
            if(name != null) {
                editor.putString(GLOBAL_ENV_NAME, name);
                editor.commit();
            }
        } else {
            environmentName = name;
        }
    }

    /**
     * Passes the buffered name back through saveGlobalEnvName and then clears the buffer.
     */
    public static void updateEnvKeys(){
        saveGlobalEnvName(BetdroidApplication.instance(), environmentName);
        environmentName = null;
    }
    /**
     * Returns def when the flag was never stored or the read throws.
     */
    public static boolean isConfigItemEnabled(Context context, ConfigTemplates.StringItemOptional item, boolean def){
        boolean result = def;
        try {
            result = prefs(context).getBoolean(item.getFullName(), def);
        } catch (Exception e){}
        return result;
    }

    public static boolean getMockEnvSettingsIcon(Context context){
        return prefs(context).getBoolean(MOCK_ENV_SETTINGS_ICON, false);
    }

    public static void setMockEnvSettingsIcon(Context context, boolean show){
        prefs(context).edit().putBoolean(MOCK_ENV_SETTINGS_ICON, show).commit();
    }
}
