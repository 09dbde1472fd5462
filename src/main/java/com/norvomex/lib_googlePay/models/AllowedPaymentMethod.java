/*
 * Serializable holder for one accepted payment method: a type string, card parameters and a
 * tokenization specification. GpayUtil reads only the first method in a request's list. It uses
 * type and parameters for both request kinds, and the tokenization specification only for payment
 * requests.
 */
package com.norvomex.lib_googlePay.models;

import java.io.Serializable;

public final class AllowedPaymentMethod implements Serializable {
    private PaymentParameters parameters;
    private TokenizationSpecification tokenizationSpecification;
    private String type;

    public final PaymentParameters getParameters() {
        return this.parameters;
    }

    public final TokenizationSpecification getTokenizationSpecification() {
        return this.tokenizationSpecification;
    }

    public final String getType() {
        return this.type;
    }

    public final void setParameters(PaymentParameters parameters) {
        this.parameters = parameters;
    }

    public final void setTokenizationSpecification(TokenizationSpecification tokenizationSpecification) {
        this.tokenizationSpecification = tokenizationSpecification;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
