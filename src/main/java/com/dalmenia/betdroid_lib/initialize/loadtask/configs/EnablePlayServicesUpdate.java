/*
 * Plain holder for a Play Services flag, two error flags, a dismiss flag, a latest version number
 * and a path. Unlike the other holders here, its fields are public and not volatile, so code can
 * bypass the accessors and writes on one thread carry no visibility guarantee for readers on
 * another.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class EnablePlayServicesUpdate {
    public boolean enablePlayServices;
    public boolean fcmIdError;
    public boolean geoLocationError;
    /**
     * Defaults to 0 until setLatestPSVersion is called.
     */
    public long latestPSVersion;
    /**
     * Null until setPlayServicesPath is called.
     */
    public String playServicesPath;

    public boolean dismissEnabled;

    public long getLatestPSVersion() {
        return latestPSVersion;
    }

    public String getPlayServicesPath() {
        return playServicesPath;
    }

    public boolean isDismissEnabled() {
        return dismissEnabled;
    }

    public boolean isEnablePlayServices() {
        return enablePlayServices;
    }

    public boolean isFcmIdError() {
        return fcmIdError;
    }

    public boolean isGeoLocationError() {
        return geoLocationError;
    }


    public void setDismissEnabled(boolean dismissEnabled) {
        this.dismissEnabled = dismissEnabled;
    }

    public void setEnablePlayServices(boolean enablePlayServices) {
        this.enablePlayServices = enablePlayServices;
    }

    public void setFcmIdError(boolean fcmIdError) {
        this.fcmIdError = fcmIdError;
    }

    public void setGeoLocationError(boolean geoLocationError) {
        this.geoLocationError = geoLocationError;
    }

    public void setLatestPSVersion(long latestPSVersion) {
        this.latestPSVersion = latestPSVersion;
    }

    public void setPlayServicesPath(String playServicesPath) {
        this.playServicesPath = playServicesPath;
    }


}
