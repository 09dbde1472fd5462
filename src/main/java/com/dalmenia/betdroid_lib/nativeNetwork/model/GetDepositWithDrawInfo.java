/*
 * Holds the deposit and withdrawal options reply: Gson fills seven boolean flags from the JSON
 * keys named in @SerializedName, and the caller tags the object with a TransactionType to record
 * which flow it serves. Each flag has a plain getter and setter. A key missing from the JSON
 * leaves its flag at the primitive default, false.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDepositWithDrawInfo {
    public enum TransactionType {Deposit, Withdrawal}

    private TransactionType transactionType;

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    /**
     * Each key must match the server's JSON spelling exactly, including capitalisation. Renaming
     * the Java field is harmless, but changing the annotation string breaks the mapping.
     */
    @SerializedName("IsECheckEnabled")
    @Expose
    private boolean isECheckEnabled;
    @SerializedName("IsPXPMasterCardEnabled")
    @Expose
    private boolean isPXPMasterCardEnabled;
    @SerializedName("IsPXPPaypalEnabled")
    @Expose
    private boolean isPXPPaypalEnabled;
    @SerializedName("IsPXPVIPPreferredEnabled")
    @Expose
    private boolean isPXPVIPPreferredEnabled;
    @SerializedName("IsPXPVisaCardEnabled")
    @Expose
    private boolean isPXPVisaCardEnabled;
    @SerializedName("IsPayNearMeEnabled")
    @Expose
    private boolean isPayNearMeEnabled;
    @SerializedName("IsSightlineEnabled")
    @Expose
    private boolean isSightlineEnabled;

    /**
     * The getters follow a getIs pattern rather than is, so code reading these flags must use
     * these exact names.
     */
    public boolean getIsECheckEnabled() {
        return isECheckEnabled;
    }

    public boolean getIsPXPMasterCardEnabled() {
        return isPXPMasterCardEnabled;
    }

    public boolean getIsPXPPaypalEnabled() {
        return isPXPPaypalEnabled;
    }

    public boolean getIsPXPVIPPreferredEnabled() {
        return isPXPVIPPreferredEnabled;
    }

    public boolean getIsPXPVisaCardEnabled() {
        return isPXPVisaCardEnabled;
    }

    public boolean getIsPayNearMeEnabled() {
        return isPayNearMeEnabled;
    }

    public boolean getIsSightlineEnabled() {
        return isSightlineEnabled;
    }

    public void setIsECheckEnabled(boolean isECheckEnabled) {
        this.isECheckEnabled = isECheckEnabled;
    }

    public void setIsPXPMasterCardEnabled(boolean isPXPMasterCardEnabled) {
        this.isPXPMasterCardEnabled = isPXPMasterCardEnabled;
    }

    public void setIsPXPPaypalEnabled(boolean isPXPPaypalEnabled) {
        this.isPXPPaypalEnabled = isPXPPaypalEnabled;
    }

    public void setIsPXPVIPPreferredEnabled(boolean isPXPVIPPreferredEnabled) {
        this.isPXPVIPPreferredEnabled = isPXPVIPPreferredEnabled;
    }

    public void setIsPXPVisaCardEnabled(boolean isPXPVisaCardEnabled) {
        this.isPXPVisaCardEnabled = isPXPVisaCardEnabled;
    }

    public void setIsPayNearMeEnabled(boolean isPayNearMeEnabled) {
        this.isPayNearMeEnabled = isPayNearMeEnabled;
    }

    public void setIsSightlineEnabled(boolean isSightlineEnabled) {
        this.isSightlineEnabled = isSightlineEnabled;
    }

}
