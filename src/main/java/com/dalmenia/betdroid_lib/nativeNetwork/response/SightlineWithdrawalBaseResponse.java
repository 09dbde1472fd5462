/*
 * Models the reply to a withdrawal request as Gson reads it. String fields named for an exception
 * type, a message and a reason sit beside the amount, the new balance and the withdrawal limits.
 * Each field is set on its own, and any object or string is null when its key is absent.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.dalmenia.betdroid_lib.nativeNetwork.model.Balance;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SightlineWithdrawalBaseResponse {

    @Expose
    @SerializedName("ExceptionType")
    private String exceptionType;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("Reason")
    private String reason;
    /**
     * Primitive double, so a missing key leaves 0.0; the class has a setter for it but no getter.
     */
    @Expose
    @SerializedName("Amount")
    private double amount;
    /**
     * The same info type can also arrive inside ProcessorData; the two references are separate and
     * either may be null.
     */
    @Expose
    @SerializedName("GetSightlineWithdrawalInfoResp")
    private SightlineWithdrawalInfoResponse sightlineWithdrawalInfoResponseResp;
    @Expose
    @SerializedName("NewAccountBalance")
    private Balance newAccountBalance;
    @Expose
    @SerializedName("ProcessorData")
    private WithdrawalProcessorData processorData;

    public String getExceptionType() {
        return exceptionType;
    }

    public String getMessage() {
        return message;
    }

    public Balance getNewAccountBalance() {
        return newAccountBalance;
    }

    public WithdrawalProcessorData getProcessorData() {
        return processorData;
    }

    public String getReason() {
        return reason;
    }

    public SightlineWithdrawalInfoResponse getSightlineWithdrawalInfoResponseResp() {
        return sightlineWithdrawalInfoResponseResp;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewAccountBalance(Balance newAccountBalance) {
        this.newAccountBalance = newAccountBalance;
    }

    public void setProcessorData(WithdrawalProcessorData processorData) {
        this.processorData = processorData;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSightlineWithdrawalInfoResponseResp(SightlineWithdrawalInfoResponse sightlineWithdrawalInfoResponseResp) {
        this.sightlineWithdrawalInfoResponseResp = sightlineWithdrawalInfoResponseResp;
    }
}
