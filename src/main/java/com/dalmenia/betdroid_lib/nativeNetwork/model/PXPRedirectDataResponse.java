/*
 * Reply to a PXP redirect request: Gson fills the redirect URL, the redirect value and a TptcId
 * number.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PXPRedirectDataResponse {

    @SerializedName("RedirectUrl")
    @Expose
    private String redirectUrl;
    @SerializedName("RedirectValue")
    @Expose
    private String redirectValue;
    /**
     * This is a boxed Integer, so it is null rather than 0 when the reply omits TptcId. Unboxing
     * it without a check throws NullPointerException.
     */
    @SerializedName("TptcId")
    @Expose
    private Integer tptcId;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectValue() {
        return redirectValue;
    }

    public void setRedirectValue(String redirectValue) {
        this.redirectValue = redirectValue;
    }

    public Integer getTptcId() {
        return tptcId;
    }

    public void setTptcId(Integer tptcId) {
        this.tptcId = tptcId;
    }


}
