/*
 * Serializable input for a Google Pay payment: versions, allowed payment methods, merchant info
 * and transaction info. GpayUtil.getPaymentDataRequest reads the first allowed method both for the
 * card method and for its tokenization specification. It wraps the other parts as transactionInfo
 * and merchantInfo objects. A null nested part leaves its keys out of the JSON. The methods list,
 * if set, must not be empty.
 */
package com.norvomex.lib_googlePay.models;

import java.io.Serializable;
import java.util.ArrayList;

public final class GpayPaymentRequest implements Serializable {
    private ArrayList<AllowedPaymentMethod> allowedPaymentMethods;
    private int apiVersion;
    private int apiVersionMinor;
    private MerchantInfo merchantInfo;
    /**
     * Emitted by GpayUtil as the transactionInfo object, which is empty when this is null.
     */
    private GpayTransactionInfo transactionInfo;

    public final ArrayList<AllowedPaymentMethod> getAllowedPaymentMethods() {
        return this.allowedPaymentMethods;
    }

    public final int getApiVersion() {
        return this.apiVersion;
    }

    public final int getApiVersionMinor() {
        return this.apiVersionMinor;
    }

    public final MerchantInfo getMerchantInfo() {
        return this.merchantInfo;
    }

    public final GpayTransactionInfo getTransactionInfo() {
        return this.transactionInfo;
    }

    public final void setAllowedPaymentMethods(ArrayList<AllowedPaymentMethod> allowedPaymentMethods) {
        this.allowedPaymentMethods = allowedPaymentMethods;
    }

    public final void setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public final void setApiVersionMinor(int apiVersionMinor) {
        this.apiVersionMinor = apiVersionMinor;
    }

    public final void setMerchantInfo(MerchantInfo merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public final void setTransactionInfo(GpayTransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }
}
