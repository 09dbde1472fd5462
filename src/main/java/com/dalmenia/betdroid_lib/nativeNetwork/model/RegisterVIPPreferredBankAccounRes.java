/*
 * Holds a reply about a registered preferred bank account, with the same fields and JSON keys as
 * the matching request model. Gson fills the fields directly from the response body. A key missing
 * from the JSON leaves its field at the default: null for the strings and 0.0 for the amount.
 * Accessors do no validation, and both spellings of the preferred account number accessors share
 * one field.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterVIPPreferredBankAccounRes {

    /**
     * Kept as a double, so a JSON integer such as 150 is read as 150.0.
     */
    @SerializedName("AvailableAmount")
    @Expose
    private double availableAmount;
    @SerializedName("CheckAccountNumber")
    @Expose
    private String checkAccountNumber;
    @SerializedName("CheckBankName")
    @Expose
    private String checkBankName;
    @SerializedName("CheckRoutingNumber")
    @Expose
    private String checkRoutingNumber;
    /**
     * Held as the String exactly as sent; nothing here parses it into a duration.
     */
    @SerializedName("RequestTimeout")
    @Expose
    private String requestTimeout;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("VIPPreferredAccountNumber")
    @Expose
    private String vIPPreferredAccountNumber;

    /**
     * 
     * @param availableAmount
     *     The AvailableAmount
     */
    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    
    /**
     * This overload is chosen for int and long arguments. The value widens to double, so longs
     * above 2^53 lose their low digits; for example, 9007199254740993 is stored as
     * 9007199254740992.
     */
    public void setAvailableAmount(long availableAmount) {
        this.availableAmount = availableAmount;
    }
    
    
    /**
     * 
     * @return
     *     The availableAmount
     */
    public double getAvailableAmount() {
        return availableAmount;
    }

    /**
     * 
     * @return
     *     The checkAccountNumber
     */
    public String getCheckAccountNumber() {
        return checkAccountNumber;
    }

    /**
     * 
     * @return
     *     The checkBankName
     */
    public String getCheckBankName() {
        return checkBankName;
    }

    /**
     * 
     * @return
     *     The checkRoutingNumber
     */
    public String getCheckRoutingNumber() {
        return checkRoutingNumber;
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
     * @return
     *     The userId
     */
    public String getUserId() {
        return userId;
    }

    
    /**
     * 
     * @return
     *     The vIPPreferredAccountNumber
     */
    public String getVIPPreferredAccountNumber() {
        return vIPPreferredAccountNumber;
    }

    
    /**
     * Returns the same field as getVIPPreferredAccountNumber, under a name with a lower-case first
     * letter.
     */
    public String getvIPPreferredAccountNumber() {
        return vIPPreferredAccountNumber;
    }
    /**
     * 
     * @param checkAccountNumber
     *     The CheckAccountNumber
     */
    public void setCheckAccountNumber(String checkAccountNumber) {
        this.checkAccountNumber = checkAccountNumber;
    }

    /**
     * 
     * @param checkBankName
     *     The CheckBankName
     */
    public void setCheckBankName(String checkBankName) {
        this.checkBankName = checkBankName;
    }

    /**
     * 
     * @param checkRoutingNumber
     *     The CheckRoutingNumber
     */
    public void setCheckRoutingNumber(String checkRoutingNumber) {
        this.checkRoutingNumber = checkRoutingNumber;
    }

    /**
     * 
     * @param requestTimeout
     *     The RequestTimeout
     */
    public void setRequestTimeout(String requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    /**
     * 
     * @param userId
     *     The UserId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 
     * @param vIPPreferredAccountNumber
     *     The VIPPreferredAccountNumber
     */
    public void setVIPPreferredAccountNumber(String vIPPreferredAccountNumber) {
        this.vIPPreferredAccountNumber = vIPPreferredAccountNumber;
    }
    
    
    /**
     * Shares its field with setVIPPreferredAccountNumber; the last call of either setter decides
     * the value.
     */
    public void setvIPPreferredAccountNumber(String vIPPreferredAccountNumber) {
        this.vIPPreferredAccountNumber = vIPPreferredAccountNumber;
    }

}
