/*
 * Carries a reply of five string values that Gson fills by matching each @SerializedName key to
 * its field. Nothing here parses, checks or trims the values. The getters return whatever was
 * stored and the setters overwrite it, so callers must handle null for any key the JSON left out.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInitResponse {

    @SerializedName("NewInstallID")
    @Expose
    private String newInstallID;
    @SerializedName("AppSupportStatus")
    @Expose
    private String appSupportStatus;
    @SerializedName("ServerChallenge")
    @Expose
    private String serverChallenge;
    @SerializedName("AppUpdateUrl")
    @Expose
    private String appUpdateUrl;
    /**
     * This is kept as a String rather than a number, so the caller has to do any comparison or
     * ordering of its value.
     */
    @SerializedName("SvcVer")
    @Expose
    private String svcVer;

    /**
     * 
     * @return The newInstallID
     */
    public String getNewInstallID() {
        return newInstallID;
    }

    /**
     * 
     * @param newInstallID
     *            The NewInstallID
     */
    public void setNewInstallID(String newInstallID) {
        this.newInstallID = newInstallID;
    }

    /**
     * 
     * @return The appSupportStatus
     */
    public String getAppSupportStatus() {
        return appSupportStatus;
    }

    /**
     * 
     * @param appSupportStatus
     *            The AppSupportStatus
     */
    public void setAppSupportStatus(String appSupportStatus) {
        this.appSupportStatus = appSupportStatus;
    }

    /**
     * 
     * @return The serverChallenge
     */
    public String getServerChallenge() {
        return serverChallenge;
    }

    /**
     * 
     * @param serverChallenge
     *            The ServerChallenge
     */
    public void setServerChallenge(String serverChallenge) {
        this.serverChallenge = serverChallenge;
    }

    /**
     * 
     * @return The appUpdateUrl
     */
    public String getAppUpdateUrl() {
        return appUpdateUrl;
    }

    /**
     * 
     * @param appUpdateUrl
     *            The AppUpdateUrl
     */
    public void setAppUpdateUrl(String appUpdateUrl) {
        this.appUpdateUrl = appUpdateUrl;
    }

    /**
     * 
     * @return The svcVer
     */
    public String getSvcVer() {
        return svcVer;
    }

    /**
     * 
     * @param svcVer
     *            The SvcVer
     */
    public void setSvcVer(String svcVer) {
        this.svcVer = svcVer;
    }

}
