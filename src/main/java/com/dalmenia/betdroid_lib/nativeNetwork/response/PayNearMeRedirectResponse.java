/*
 * Carries two URLs that Gson reads from the JSON keys "NotificationUrl" and "RedirectUrl". Either
 * one is null when its key is absent, and the accessors only read and replace the stored strings.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayNearMeRedirectResponse {

    /**
     * Both keys are matched case-sensitively, so they must keep their leading capitals.
     */
    @SerializedName("NotificationUrl")
    @Expose
    private String notificationUrl;
    @SerializedName("RedirectUrl")
    @Expose
    private String redirectUrl;

    /**
     * 
     * @return
     *     The notificationUrl
     */
    public String getNotificationUrl() {
        return notificationUrl;
    }

    /**
     * 
     * @return
     *     The redirectUrl
     */
    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * 
     * @param notificationUrl
     *     The NotificationUrl
     */
    public void setNotificationUrl(String notificationUrl) {
        this.notificationUrl = notificationUrl;
    }

    /**
     * 
     * @param redirectUrl
     *     The RedirectUrl
     */
    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

}
