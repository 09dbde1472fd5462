/*
 * Models the reply to a deposit request as Gson reads it: the amount, a channel minimum, the new
 * balance and the deposit limits. The same GetSightlineDepositInfoResp key is read both at the top
 * level and inside ProcessorData. That gives two separate references, either of which may be null,
 * so code reading the limits has to choose which one to use.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.dalmenia.betdroid_lib.nativeNetwork.model.Balance;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SightlineDepositBaseResponse {

    /**
     * Boxed, so a missing key leaves null.
     */
    @Expose
    @SerializedName("Amount")
    private Double amount;
    /**
     * Boxed like amount, so it is null when the server omits it.
     */
    @Expose
    @SerializedName("ChannelMinDeposit")
    private Double channelMinDeposit;
    @Expose
    @SerializedName("GetSightlineDepositInfoResp")
    private SightlineDepositInfoResponse getSightlineDepositInfoResponseResp;
    @Expose
    @SerializedName("NewAccountBalance")
    private Balance newAccountBalance;

    /**
     * Second route to the same info type, through the nested ProcessorData object.
     */
    @Expose
    @SerializedName("ProcessorData")
    private ProcessorData processorData;

    public Double getAmount() {
        return amount;
    }

    public Double getChannelMinDeposit() {
        return channelMinDeposit;
    }

    public SightlineDepositInfoResponse getGetSightlineDepositInfoResponseResp() {
        return getSightlineDepositInfoResponseResp;
    }

    public Balance getNewAccountBalance() {
        return newAccountBalance;
    }

    public ProcessorData getProcessorData() {
        return processorData;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setChannelMinDeposit(Double channelMinDeposit) {
        this.channelMinDeposit = channelMinDeposit;
    }

    public void setGetSightlineDepositInfoResponseResp(SightlineDepositInfoResponse getSightlineDepositInfoResponseResp) {
        this.getSightlineDepositInfoResponseResp = getSightlineDepositInfoResponseResp;
    }

    public void setNewAccountBalance(Balance newAccountBalance) {
        this.newAccountBalance = newAccountBalance;
    }

    public void setProcessorData(ProcessorData processorData) {
        this.processorData = processorData;
    }
}
