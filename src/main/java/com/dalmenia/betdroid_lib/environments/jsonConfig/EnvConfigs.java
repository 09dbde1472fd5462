package com.dalmenia.betdroid_lib.environments.jsonConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the "EnvConfigs" object: the list of environment entries.
 */
public class EnvConfigs {

    @SerializedName("EnvConfig")
    @Expose
    private List<EnvConfig> envConfig;

    public List<EnvConfig> getEnvConfig() {
        return envConfig;
    }
}
