package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for currency settings; boxed fields are null when the key is absent.
 */
public class Currency {

    @SerializedName("BetRoundBase")
    @Expose
    private Integer betRoundBase;
    @SerializedName("BetRoundExp")
    @Expose
    private Integer betRoundExp;
    @SerializedName("CurrCode")
    @Expose
    private String currCode;
    /**
     * Integer, so a fractional rate in the JSON fails to parse.
     */
    @SerializedName("ExchangeRate")
    @Expose
    private Integer exchangeRate;
    @SerializedName("Format")
    @Expose
    private String format;
    @SerializedName("FullRoundBase")
    @Expose
    private Integer fullRoundBase;
    @SerializedName("FullRoundExp")
    @Expose
    private Integer fullRoundExp;

    /**
     * @return The betRoundBase
     */
    public Integer getBetRoundBase() {
        return betRoundBase;
    }

    /**
     * @return The betRoundExp
     */
    public Integer getBetRoundExp() {
        return betRoundExp;
    }

    /**
     * @return The currCode
     */
    public String getCurrCode() {
        return currCode;
    }

    /**
     * @return The exchangeRate
     */
    public Integer getExchangeRate() {
        return exchangeRate;
    }

    /**
     * @return The format
     */
    public String getFormat() {
        return format;
    }

    /**
     * @return The fullRoundBase
     */
    public Integer getFullRoundBase() {
        return fullRoundBase;
    }

    /**
     * @return The fullRoundExp
     */
    public Integer getFullRoundExp() {
        return fullRoundExp;
    }

    /**
     * @param betRoundBase The BetRoundBase
     */
    public void setBetRoundBase(Integer betRoundBase) {
        this.betRoundBase = betRoundBase;
    }

    /**
     * @param betRoundExp The BetRoundExp
     */
    public void setBetRoundExp(Integer betRoundExp) {
        this.betRoundExp = betRoundExp;
    }

    /**
     * @param currCode The CurrCode
     */
    public void setCurrCode(String currCode) {
        this.currCode = currCode;
    }

    /**
     * @param exchangeRate The ExchangeRate
     */
    public void setExchangeRate(Integer exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * @param format The Format
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * @param fullRoundBase The FullRoundBase
     */
    public void setFullRoundBase(Integer fullRoundBase) {
        this.fullRoundBase = fullRoundBase;
    }

    /**
     * @param fullRoundExp The FullRoundExp
     */
    public void setFullRoundExp(Integer fullRoundExp) {
        this.fullRoundExp = fullRoundExp;
    }
}
