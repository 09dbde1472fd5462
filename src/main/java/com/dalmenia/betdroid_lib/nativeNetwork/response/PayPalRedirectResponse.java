/*
 * Carries two URLs and a numeric "TptcId" that Gson reads from a JSON object. The accessors only
 * read and replace the stored values, with no checks between the fields.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayPalRedirectResponse {

    @SerializedName("NotificationUrl")
    @Expose
    private String notificationUrl;
    @SerializedName("RedirectUrl")
    @Expose
    private String redirectUrl;
    /**
     * This is a primitive long, so a missing or null "TptcId" leaves it at 0 instead of null, and
     * callers cannot tell an absent id from an id of zero. A fractional JSON value such as 1.5
     * makes Gson's parsing fail rather than truncate.
     */
    @SerializedName("TptcId")
    @Expose
    private long tptcId;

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
     * @return
     *     The tptcId
     */
    public long getTptcId() {
        return tptcId;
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

    /**
     * 
     * @param tptcId
     *     The TptcId
     */
    public void setTptcId(long tptcId) {
        this.tptcId = tptcId;
    }

}
