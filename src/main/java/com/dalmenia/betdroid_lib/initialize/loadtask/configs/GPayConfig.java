/*
 * Holds two feature flags, both false by default and not volatile, with getters and setters that
 * neither check nor combine them.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class GPayConfig {

    private boolean enableGpay;
    private boolean enableProdEnv;

    public boolean isEnableGpay() {
        return enableGpay;
    }

    public boolean isEnableProdEnv() {
        return enableProdEnv;
    }

    public void setEnableGpay(boolean enableGpay) {
        this.enableGpay = enableGpay;
    }

    public void setEnableProdEnv(boolean enableProdEnv) {
        this.enableProdEnv = enableProdEnv;
    }
}
