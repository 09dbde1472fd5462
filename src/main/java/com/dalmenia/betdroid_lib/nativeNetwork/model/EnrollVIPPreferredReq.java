/*
 * Request body for a VIP preferred enrollment call, made only of strings that Gson writes under
 * the JSON keys named in each annotation. Callers fill it through the setters before it is
 * serialized, and no field is checked or converted here.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnrollVIPPreferredReq {

    /**
     * The bank account and routing numbers are stored as text, so leading zeros survive as typed.
     */
    @SerializedName("CheckAccountNumber")
    @Expose
    private String checkAccountNumber;
    @SerializedName("CheckRoutingNumber")
    @Expose
    private String checkRoutingNumber;
    /**
     * The identification number, state and type are sent together as three separate string keys.
     */
    @SerializedName("IDNumber")
    @Expose
    private String iDNumber;
    @SerializedName("IDState")
    @Expose
    private String iDState;
    @SerializedName("IDType")
    @Expose
    private String iDType;
    /**
     * The timeout is a string and is passed on as given; nothing in this class parses it as a
     * number.
     */
    @SerializedName("RequestTimeout")
    @Expose
    private String requestTimeout;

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
     * @param checkAccountNumber
     *     The CheckAccountNumber
     */
    public void setCheckAccountNumber(String checkAccountNumber) {
        this.checkAccountNumber = checkAccountNumber;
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
     * @param checkRoutingNumber
     *     The CheckRoutingNumber
     */
    public void setCheckRoutingNumber(String checkRoutingNumber) {
        this.checkRoutingNumber = checkRoutingNumber;
    }

    /**
     *
     * @return
     *     The iDNumber
     */
    public String getIDNumber() {
        return iDNumber;
    }

    /**
     *
     * @param iDNumber
     *     The IDNumber
     */
    public void setIDNumber(String iDNumber) {
        this.iDNumber = iDNumber;
    }

    /**
     *
     * @return
     *     The iDState
     */
    public String getIDState() {
        return iDState;
    }

    /**
     *
     * @param iDState
     *     The IDState
     */
    public void setIDState(String iDState) {
        this.iDState = iDState;
    }

    /**
     *
     * @return
     *     The iDType
     */
    public String getIDType() {
        return iDType;
    }

    /**
     *
     * @param iDType
     *     The IDType
     */
    public void setIDType(String iDType) {
        this.iDType = iDType;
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
     * @param requestTimeout
     *     The RequestTimeout
     */
    public void setRequestTimeout(String requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

}
