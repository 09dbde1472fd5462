/*
 * Holds one volatile string-to-string map, null until set. The getter returns that same map, so
 * edits made through it are visible to every holder of this object.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import java.util.Map;

public class VersionSpecificUrlConfig {

    private volatile Map<String, String> versionSpecificUrlConfig;

    public Map<String, String> getVersionSpecificUrlConfig() {
        return versionSpecificUrlConfig;
    }

    public void setVersionSpecificUrlConfig(Map<String, String> versionSpecificUrlConfig) {
        this.versionSpecificUrlConfig = versionSpecificUrlConfig;
    }
}
