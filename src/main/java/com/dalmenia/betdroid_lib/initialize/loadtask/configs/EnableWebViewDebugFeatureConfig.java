package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import java.util.List;

/**
 * App versions for which WebView debugging is switched on.
 */
public class EnableWebViewDebugFeatureConfig {

    private volatile List<String> appVersions;

    public List<String> getAppVersions() {
        return appVersions;
    }

    public void setAppVersions(List<String> appVersions) {
        this.appVersions = appVersions;
    }

    @Override
    public String toString() {
        return "versions :" + appVersions;
    }
}
