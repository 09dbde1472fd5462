/*
 * Mutable reply to a cash-out request: a type string, expected and actual payout amounts, and a
 * list of errors. Both payouts read 0.0 until they are set.
 */
package com.dalmenia.betdroid_lib.pos.earlypayout;

import java.util.ArrayList;
import java.util.List;

public class CashOutResponse {
    private double actualPayout;
    /**
     * Starts as an empty list, so the one-argument constructor leaves a non-null, empty list.
     * setErrors can later replace it with any list, including null.
     */
    private List<CashOutResponseError> errors = new ArrayList<CashOutResponseError>();
    private double expectedPayout;
    private String type;

    public CashOutResponse(String type, CashOutResponseError error) {
        this.type = type;
        // Builds a new list holding only the given error. An ArrayList accepts null, so passing a
        // null error yields a list of size 1.
        this.errors = new ArrayList();
        this.errors.add(error);
    }

    public CashOutResponse(String type) {
        this.type = type;
    }

    public double getActualPayout() {
        return this.actualPayout;
    }

    public List<CashOutResponseError> getErrors() {
        return this.errors;
    }

    public double getExpectedPayout() {
        return this.expectedPayout;
    }

    public String getType() {
        return this.type;
    }

    public void setActualPayout(double actualPayout) {
        this.actualPayout = actualPayout;
    }

    public void setErrors(List<CashOutResponseError> errors) {
        this.errors = errors;
    }

    public void setExpectedPayout(double expectedPayout) {
        this.expectedPayout = expectedPayout;
    }

    public void setType(String type) {
        this.type = type;
    }
}
