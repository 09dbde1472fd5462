/*
 * Result of checking whether a bet can be paid out early. It holds the bet number, a possible
 * flag, the offered value and an error type. The flag defaults to false, the value to 0.0 and both
 * strings to null.
 */
package com.dalmenia.betdroid_lib.pos.earlypayout;

public class EarlyPayout {
    private String betNumber;
    private boolean earlyPayoutPossible;
    private double earlyPayoutValue;
    private String errorType;

    public String getBetNumber() {
        return betNumber;
    }

    public double getEarlyPayoutValue() {
        return earlyPayoutValue;
    }

    public String getErrorType() {
        return errorType;
    }

    public boolean isEarlyPayoutPossible() {
        return earlyPayoutPossible;
    }

    public void setBetNumber(String betNumber) {
        this.betNumber = betNumber;
    }

    public void setEarlyPayoutPossible(boolean earlyPayoutPossible) {
        this.earlyPayoutPossible = earlyPayoutPossible;
    }

    public void setEarlyPayoutValue(double earlyPayoutValue) {
        this.earlyPayoutValue = earlyPayoutValue;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }
}
