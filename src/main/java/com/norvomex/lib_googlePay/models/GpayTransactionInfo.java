/*
 * Serializable holder for a payment's total price, price status, currency code and transaction id,
 * all strings. GpayUtil.getTransactionInfo copies each one unchanged into the transactionInfo JSON
 * object. Any field left null is simply omitted from that object, because put with a null value
 * removes the key.
 */
package com.norvomex.lib_googlePay.models;

import java.io.Serializable;

public final class GpayTransactionInfo implements Serializable {
    private String currencyCode;
    private String totalPrice;
    private String totalPriceStatus;
    private String transactionId;

    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    public final String getTotalPrice() {
        return this.totalPrice;
    }

    public final String getTotalPriceStatus() {
        return this.totalPriceStatus;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public final void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public final void setTotalPriceStatus(String totalPriceStatus) {
        this.totalPriceStatus = totalPriceStatus;
    }

    public final void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
