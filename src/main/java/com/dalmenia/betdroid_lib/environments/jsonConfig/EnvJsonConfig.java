/*
 * Root object Gson fills from the environment JSON; the top-level "EnvConfigs" key holds the
 * container that EnvJsonParser reads the EnvConfig list from.
 */
package com.dalmenia.betdroid_lib.environments.jsonConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnvJsonConfig {

    @SerializedName("EnvConfigs")
    @Expose
    private EnvConfigs envConfigs;


    public EnvConfigs getEnvConfigs() {
        return envConfigs;
    }

    public void setEnvConfigs(EnvConfigs envConfigs) {
        this.envConfigs = envConfigs;
    }
}
