/*
 * Mutable holder for the inputs of a cash-out request: the bet number, a summary of the bet slip,
 * the early payout amount, an accept-changes flag and a UUID string. Every field starts as null or
 * zero until its setter is called, and nothing is checked on set.
 */
package com.dalmenia.betdroid_lib.pos.earlypayout;

public class CashOutParams {
    private String betNumber;
    private CharSequence betSlipSummary;
    private double earlyPayoutValue;
    /**
     * Kept as an int, not a boolean, and returned as an int by isAcceptAnyChanges. The code places
     * no limit on which numbers are stored.
     */
    private int isAcceptAnyChanges;
    private String uuid;

    public String getBetNumber() {
        return betNumber;
    }

    public CharSequence getBetSlipSummary() {
        return betSlipSummary;
    }

    public double getEarlyPayoutValue() {
        return earlyPayoutValue;
    }

    public String getUUID() {
        return uuid;
    }

    public int isAcceptAnyChanges() {
        return isAcceptAnyChanges;
    }

    public void setAcceptAnyChanges(int acceptAnyChanges) {
        isAcceptAnyChanges = acceptAnyChanges;
    }

    public void setBetNumber(String betNumber) {
        this.betNumber = betNumber;
    }

    public void setBetSlipSummary(CharSequence betSlipSummary) {
        this.betSlipSummary = betSlipSummary;
    }

    public void setEarlyPayoutValue(double earlyPayoutValue) {
        this.earlyPayoutValue = earlyPayoutValue;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }
}
