/*
 * Holds one set of stadium launch and pinning values as volatile fields with plain accessors.
 * StadiumStateConfig picks an instance by app version name and forwards several of its getters to
 * these values.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import java.util.ArrayList;

public class StadiumSpecificKeys {
    private volatile ArrayList<String> androidPublicKeyHash;
    private volatile String androidLaunchUrl;
    private volatile String iOSLaunchUrl;
    private volatile String url;
    private volatile String environment;
    /**
     * As a primitive this reads false until set, whereas the matching Boolean in
     * StadiumStateConfig can be null.
     */
    private volatile boolean enablePublicPinning;
    private volatile String version;

    public String getAndroidLaunchUrl() {
        return androidLaunchUrl;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it are seen by every other reader.
     */
    public ArrayList<String> getAndroidPublicKeyHash() {
        return androidPublicKeyHash;
    }

    public String getEnvironment() {
        return environment;
    }


    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getiOSLaunchUrl() {
        return iOSLaunchUrl;
    }

    public boolean isEnablePublicPinning() {
        return enablePublicPinning;
    }

    public void setAndroidLaunchUrl(String androidLaunchUrl) {
        this.androidLaunchUrl = androidLaunchUrl;
    }

    public void setAndroidPublicKeyHash(ArrayList<String> androidPublicKeyHash) {
        this.androidPublicKeyHash = androidPublicKeyHash;
    }

    public void setEnablePublicPinning(boolean enablePublicPinning) {
        this.enablePublicPinning = enablePublicPinning;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setiOSLaunchUrl(String iOSLaunchUrl) {
        this.iOSLaunchUrl = iOSLaunchUrl;
    }
}
