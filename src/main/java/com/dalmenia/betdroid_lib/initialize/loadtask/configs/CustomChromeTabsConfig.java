/*
 * Holds two settings set from outside, a volatile open-in-browser flag and a list of absolute
 * URLs.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import java.util.ArrayList;

public class CustomChromeTabsConfig {

    private volatile boolean enableOpenInBrowser;
    /**
     * Not volatile, and null until setAbsoluteUrls runs; the getter hands back the stored list
     * itself, so callers share it.
     */
    private ArrayList<String> absoluteUrls;

    public ArrayList<String> getAbsoluteUrls() {
        return absoluteUrls;
    }

    public boolean isEnableOpenInBrowser() {
        return enableOpenInBrowser;
    }

    public void setAbsoluteUrls(ArrayList<String> absoluteUrls) {
        this.absoluteUrls = absoluteUrls;
    }

    public void setEnableOpenInBrowser(boolean enableOpenInBrowser) {
        this.enableOpenInBrowser = enableOpenInBrowser;
    }

}
