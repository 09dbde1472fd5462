/*
 * Holds an app's name and two version strings as a serializable bean that AppEvent nests and Gson
 * renders as JSON.
 */
package com.zenvatix.playermetrics.android.sdk.beans;

import com.google.gson.Gson;

import java.io.Serializable;

public class AppInfo implements Serializable {

    private static final long serialVersionUID = 3039503022463997758L;

    private String appName;
    private String appVersion;
    /**
     * Stored as a string, so no numeric check is made.
     */
    private String appVersionInt;

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersionInt() {
        return appVersionInt;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionInt(String appVersionInt) {
        this.appVersionInt = appVersionInt;
    }

    /**
     * Unset fields are null, and Gson drops them from the JSON.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
