/*
 * Outcome of a cash-out: the actual payout, a message and a status. The status is null and the
 * payout 0.0 until their setters are called.
 */
package com.dalmenia.betdroid_lib.pos.earlypayout;

public class CashOutResponseResult {
    private double actualPayout;
    private String resultMessage;
    private CashOutResponseStatus resultStatus;

    public double getActualPayout() {
        return this.actualPayout;
    }

    public String getResultMessage() {
        return this.resultMessage;
    }

    /**
     * Reads the value stored by setResultStatus.
     */
    public CashOutResponseStatus getStatus() {
        return this.resultStatus;
    }

    public void setActualPayout(double actualPayout) {
        this.actualPayout = actualPayout;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setResultStatus(CashOutResponseStatus result) {
        this.resultStatus = result;
    }
}
