/*
 * Serializable tokenization settings: a type string, plus a PaymentParameters whose
 * protocolVersion and publicKey alone are copied into the JSON.
 */
package com.norvomex.lib_googlePay.models;

import java.io.Serializable;

public final class TokenizationSpecification implements Serializable {
    private PaymentParameters parameters;
    private String type;

    public final PaymentParameters getParameters() {
        return this.parameters;
    }

    public final String getType() {
        return this.type;
    }

    public final void setParameters(PaymentParameters parameters) {
        this.parameters = parameters;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
