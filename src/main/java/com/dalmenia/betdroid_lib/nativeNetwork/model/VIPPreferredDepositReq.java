/*
 * Carries a deposit request: an AccountInfo object, an amount and a timeout string, each written
 * under its own JSON key.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VIPPreferredDepositReq {

    /**
     * Serialized as a nested JSON object under the key AccountInfo.
     */
    @SerializedName("AccountInfo")
    @Expose
    private AccountInfo accountInfo;
    /**
     * Primitive double, so an unset amount is sent as 0.0. The other two fields stay null until
     * set, and Gson's default settings leave them out of the output.
     */
    @SerializedName("Amount")
    @Expose
    private double amount;
    @SerializedName("RequestTimeout")
    @Expose
    private String requestTimeout;

    /**
     * 
     * @return
     *     The accountInfo
     */
    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * 
     * @return
     *     The amount
     */
    public double getAmount() {
        return amount;
    }

    /**
     * 
     * @return
     *     The requestTimeout
     */
    public String getRequestTimeout() {
        return requestTimeout;
    }

    /**
     * 
     * @param accountInfo
     *     The AccountInfo
     */
    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * 
     * @param amount
     *     The Amount
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * 
     * @param requestTimeout
     *     The RequestTimeout
     */
    public void setRequestTimeout(String requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

}
