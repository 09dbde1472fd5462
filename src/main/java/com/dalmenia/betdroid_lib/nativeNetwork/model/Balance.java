/*
 * Gson model for a balance response that maps six JSON keys to boxed fields. Because the fields
 * are Double and Integer objects, a key missing from the JSON leaves its field null. Callers that
 * unbox a getter result must check for null first.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Balance {
    @SerializedName("Balance")
    @Expose
    private Double balance;
    @SerializedName("InProgPending")
    @Expose
    private Double inProgPending;
    @SerializedName("KycStatus")
    @Expose
    private Integer kycStatus;
    @SerializedName("MasterWalletBalance")
    @Expose
    private Double masterWalletBalance;
    @SerializedName("RacePending")
    @Expose
    private Double racePending;
    @SerializedName("SportsPending")
    @Expose
    private Double sportsPending;

    public Double getBalance() {
        return balance;
    }

    public Double getInProgPending() {
        return inProgPending;
    }

    public Integer getKycStatus() {
        return kycStatus;
    }

    /**
     * Declared to return Object although the field is a Double, so callers need a cast to use the
     * value as a number.
     */
    public Object getMasterWalletBalance() {
        return masterWalletBalance;
    }

    public Double getRacePending() {
        return racePending;
    }

    public Double getSportsPending() {
        return sportsPending;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setInProgPending(Double inProgPending) {
        this.inProgPending = inProgPending;
    }

    public void setKycStatus(Integer kycStatus) {
        this.kycStatus = kycStatus;
    }

    public void setMasterWalletBalance(Double masterWalletBalance) {
        this.masterWalletBalance = masterWalletBalance;
    }

    public void setRacePending(Double racePending) {
        this.racePending = racePending;
    }

    public void setSportsPending(Double sportsPending) {
        this.sportsPending = sportsPending;
    }

}
