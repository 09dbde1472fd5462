/*
 * Request body for a PXP redirect: the amount to deposit and the payment method string, serialized
 * by Gson under DepositAmount and PaymentMethod.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PXPRedirectDataReq {

    /**
     * Gson writes this double as a JSON number, and 0.0 is sent if it is never set.
     */
    @SerializedName("DepositAmount")
    @Expose
    private double depositAmount;
    @SerializedName("PaymentMethod")
    @Expose
    private String paymentMethod;

    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

}
