/*
 * Pairs an enable flag with a list of OS version strings. The list is stored and returned by
 * reference and stays null until setOsVersions runs.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import java.util.List;

public class RefreshWebViewDataConfig {
    private volatile List<String> osVersions;
    private volatile boolean enable;

    public List<String> getOsVersions() {
        return osVersions;
    }

    public void setOsVersions(List<String> osVersions) {
        this.osVersions = osVersions;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
