/*
 * Serializable holder for the merchant name that GpayUtil writes into merchantInfo.
 */
package com.norvomex.lib_googlePay.models;

import java.io.Serializable;

public final class MerchantInfo implements Serializable {
    private String merchantName;

    public final String getMerchantName() {
        return this.merchantName;
    }

    public final void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
