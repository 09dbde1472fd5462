/*
 * Holds two lists of HostInfo entries and one default HostInfo for each list, all volatile so a
 * replacement made on one thread is visible to readers on others. No matching or fallback logic
 * lives here: the getters return the stored objects and lists exactly as set, and they return null
 * for any that were never set.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.dalmenia.betdroid_lib.initialize.loadtask.HostInfo;

import java.util.List;

public class ForceHeaderConfig {
    private volatile HostInfo defaultRule4Known;
    private volatile HostInfo defaultRule4Unknown;
    private volatile List<HostInfo> knownUrls;
    private volatile List<HostInfo> unknownUrls;

    public HostInfo getDefaultRule4Known() {
        return defaultRule4Known;
    }

    public HostInfo getDefaultRule4Unknown() {
        return defaultRule4Unknown;
    }

    public List<HostInfo> getKnownUrls() {
        return knownUrls;
    }

    public List<HostInfo> getUnknownUrls() {
        return unknownUrls;
    }

    public void setDefaultRule4Known(HostInfo defaultRule4Known) {
        this.defaultRule4Known = defaultRule4Known;
    }

    public void setDefaultRule4Unknown(HostInfo defaultRule4Unknown) {
        this.defaultRule4Unknown = defaultRule4Unknown;
    }

    public void setKnownUrls(List<HostInfo> knownUrls) {
        this.knownUrls = knownUrls;
    }

    public void setUnknownUrls(List<HostInfo> unknownUrls) {
        this.unknownUrls = unknownUrls;
    }
}
