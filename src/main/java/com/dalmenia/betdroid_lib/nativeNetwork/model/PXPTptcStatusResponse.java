/*
 * Holds a PXP status reply: Gson fills a Balance, a message string, a numeric status and a Tptcid,
 * each exposed through a getter and setter.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PXPTptcStatusResponse {

    @SerializedName("Balance")
    @Expose
    private Balance balance;
    @SerializedName("ISOFriendlyMessage")
    @Expose
    private String iSOFriendlyMessage;
    /**
     * Status and tptcid are boxed Integers, so an absent key gives null. Compare them with equals,
     * or check for null before unboxing.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;
    /**
     * The key is spelled Tptcid here but TptcId in the redirect reply. Gson matches names
     * case-sensitively, so each annotation must keep its own spelling.
     */
    @SerializedName("Tptcid")
    @Expose
    private Integer tptcid;

    public Balance getBalance() {
        return balance;
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    public String getISOFriendlyMessage() {
        return iSOFriendlyMessage;
    }

    public void setISOFriendlyMessage(String iSOFriendlyMessage) {
        this.iSOFriendlyMessage = iSOFriendlyMessage;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getTptcid() {
        return tptcid;
    }

    public void setTptcid(Integer tptcid) {
        this.tptcid = tptcid;
    }

}
