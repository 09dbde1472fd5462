/*
 * Carries a request to register a preferred bank account: an available amount, plus strings for
 * check account, bank name, routing number, timeout, user and preferred account number. Each field
 * is bound to a JSON key by its @SerializedName. The accessors are plain getters and setters with
 * no checks. The preferred account number has two getter spellings and two setter spellings, and
 * the amount has two setter overloads; each group is backed by one field.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterVIPPreferredBankAccounReq {

    /**
     * Primitive double, so it is written to JSON as 0.0 when never set. The String fields below
     * stay null until set, and Gson's default settings leave them out of the output.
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
     * An int or long argument resolves to this overload, because long is the more specific
     * widening target. The value then widens to double, which is exact up to 2^53 and rounds
     * beyond it.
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
     * Reads the same field as getVIPPreferredAccountNumber; only the method name's capitalisation
     * differs.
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
     * Writes the same field as setVIPPreferredAccountNumber, so whichever of the two setters runs
     * last decides the value.
     */
    public void setvIPPreferredAccountNumber(String vIPPreferredAccountNumber) {
        this.vIPPreferredAccountNumber = vIPPreferredAccountNumber;
    }

}
