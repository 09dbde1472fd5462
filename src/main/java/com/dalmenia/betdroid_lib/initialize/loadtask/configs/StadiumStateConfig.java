/*
 * Holds a state's stadium settings with overrides per app version. stadiumSpecificKeysMap is keyed
 * by the app's version name. Six getters first look up the current version there and, on a hit,
 * return the override's value instead of their own field. The remaining getters return their
 * fields unchanged.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;

import java.util.ArrayList;
import java.util.Map;

public class StadiumStateConfig {

    private volatile String launchApiUrl;
    private volatile ArrayList<String> androidPublicKeyHash;
    private volatile String publicKey;
    private volatile String androidLaunchUrl;
    private volatile String env;
    private volatile String url;
    private volatile String appSpecificEnvironment;
    private volatile String version;
    private volatile String appSpecificVersion;
    private volatile Boolean enablePublicPinning;
    /**
     * Keyed by the string ActivityHelper.versionName returns for the running app. The override
     * getters dereference this map without a null check, so it must be set before any of them is
     * called.
     */
    private Map<String, StadiumSpecificKeys> stadiumSpecificKeysMap;

    /**
     * On a version hit the override's list is returned even if it is null. The field is used only
     * when the map has no entry for this version.
     */
    public ArrayList<String> getAndroidPublicKeyHash() {

        if (stadiumSpecificKeysMap.get(ActivityHelper.versionName(BetdroidApplication.instance()) )!= null ) {
            return stadiumSpecificKeysMap.get(ActivityHelper.versionName(BetdroidApplication.instance())).getAndroidPublicKeyHash();
        }

        return androidPublicKeyHash;
    }

    /**
     * An override yields a primitive boolean that defaults to false, while the fallback Boolean
     * field can be null, and unboxing a null result into boolean throws.
     */
    public Boolean getEnablePublicPinning() {

        if (stadiumSpecificKeysMap.get(ActivityHelper.versionName(BetdroidApplication.instance())) != null) {
            return stadiumSpecificKeysMap.get(ActivityHelper.versionName(BetdroidApplication.instance())).isEnablePublicPinning();
        }

        return enablePublicPinning;
    }

    /**
     * The override supplies the entry's environment value under a different name than env.
     */
    public String getEnv() {

        if (stadiumSpecificKeysMap.get(ActivityHelper.versionName(BetdroidApplication.instance())) != null) {
            return stadiumSpecificKeysMap.get(ActivityHelper.versionName(BetdroidApplication.instance())).getEnvironment();
        }

        return env;
    }

    /**
     * The override comes from the entry's androidLaunchUrl. On a version hit the result can
     * therefore differ from both launchApiUrl and this object's own androidLaunchUrl.
     */
    public String getLaunchApiUrl() {

        if (stadiumSpecificKeysMap.get(ActivityHelper.versionName(BetdroidApplication.instance())) != null) {
            return stadiumSpecificKeysMap.get(ActivityHelper.versionName(BetdroidApplication.instance())).getAndroidLaunchUrl();
        }

        return launchApiUrl;
    }

    public String getUrl() {

        if (stadiumSpecificKeysMap.get(ActivityHelper.versionName(BetdroidApplication.instance())) != null) {
            return stadiumSpecificKeysMap.get(ActivityHelper.versionName(BetdroidApplication.instance())).getUrl();
        }

        return url;
    }

    public String getVersion() {
        if (stadiumSpecificKeysMap.get(ActivityHelper.versionName(BetdroidApplication.instance())) != null) {
            return stadiumSpecificKeysMap.get(ActivityHelper.versionName(BetdroidApplication.instance())).getVersion();
        }

        return version;
    }

    /**
     * Unlike getLaunchApiUrl, this is never overridden by version and always returns this object's
     * own field.
     */
    public String getAndroidLaunchUrl() {
        return androidLaunchUrl;
    }

    public String getAppSpecificEnvironment() {
        return appSpecificEnvironment;
    }

    public String getAppSpecificVersion() {
        return appSpecificVersion;
    }



    public String getPublicKey() {
        return publicKey;
    }

    public Map<String, StadiumSpecificKeys> getStadiumSpecificKeysMap() {
        return stadiumSpecificKeysMap;
    }

    public void setAndroidLaunchUrl(String androidLaunchUrl) {
        this.androidLaunchUrl = androidLaunchUrl;
    }

    public void setAndroidPublicKeyHash(ArrayList<String> androidPublicKeyHash) {
        this.androidPublicKeyHash = androidPublicKeyHash;
    }

    public void setAppSpecificEnvironment(String appSpecificEnvironment) {
        this.appSpecificEnvironment = appSpecificEnvironment;
    }

    public void setAppSpecificVersion(String appSpecificVersion) {
        this.appSpecificVersion = appSpecificVersion;
    }

    public void setEnablePublicPinning(Boolean enablePublicPinning) {
        this.enablePublicPinning = enablePublicPinning;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setLaunchApiUrl(String launchApiUrl) {
        this.launchApiUrl = launchApiUrl;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setStadiumSpecificKeysMap(Map<String, StadiumSpecificKeys> stadiumSpecificKeysMap) {
        this.stadiumSpecificKeysMap = stadiumSpecificKeysMap;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
