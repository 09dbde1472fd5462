package com.dalmenia.betdroid_lib.environments;

import android.content.Context;

public class EnvDetails {

    /**
     * Nothing shown assigns this field, so getEnvName returns null unless it is set elsewhere.
     */
    private static String envName;

    public static String getEnvName() {
        return envName;
    }

    /**
     * Only persists the name; the cached envName is not updated.
     */
    public static void setEnvName(Context context, final String newfeName) {
        EnvPrefs.saveGlobalEnvName(context, newfeName);
    }
}
