package com.dalmenia.betdroid_lib.environments;

import android.content.Context;

public class EnvDetails {

    /**
     * Cached copy of the name last set through setEnvName.
     */
    private static String envName;

    public static String getEnvName() {
        return envName;
    }

    /**
     * Persists the name and updates the cached envName.
     */
    public static void setEnvName(Context context, final String newfeName) {
        EnvPrefs.saveGlobalEnvName(context, newfeName);
        envName = newfeName;
    }
}
