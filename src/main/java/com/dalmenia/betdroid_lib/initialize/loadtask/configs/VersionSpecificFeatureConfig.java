/*
 * Pairs a list of strings with one type string, both volatile and null until set. The getter
 * returns the stored list itself, not a copy.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import java.util.List;

public class VersionSpecificFeatureConfig {

    private volatile List<String> appVersions;
    private volatile String apptype;

    public List<String> getAppVersions() {
        return appVersions;
    }

    public String getApptype() {
        return apptype;
    }

    public void setAppVersions(List<String> appVersions) {
        this.appVersions = appVersions;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    @Override
    public String toString() {
        // Concatenates both fields, so one that was never set prints as "null", for example
        // "versions :null; type : null".
        return "versions :" + appVersions + "; type : " + apptype;
    }
}
