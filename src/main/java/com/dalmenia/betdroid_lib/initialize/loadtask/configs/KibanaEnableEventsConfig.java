/*
 * Holds two volatile flags, enableFromCCB and enableToCCB, that both start false and are read and
 * written independently through plain accessors.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class KibanaEnableEventsConfig {

    private volatile boolean enableFromCCB;
    private volatile boolean enableToCCB;

    public boolean isEnableFromCCB() {
        return enableFromCCB;
    }

    public boolean isEnableToCCB() {
        return enableToCCB;
    }

    public void setEnableFromCCB(boolean enableFromCCB) {
        this.enableFromCCB = enableFromCCB;
    }

    public void setEnableToCCB(boolean enableToCCB) {
        this.enableToCCB = enableToCCB;
    }
}
