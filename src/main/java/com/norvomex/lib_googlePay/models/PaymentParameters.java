/*
 * Serializable parameter set with two uses. Under AllowedPaymentMethod, GpayUtil reads the auth
 * methods, card networks and credit-card flag. Under TokenizationSpecification, it reads only the
 * protocol version and public key. Fields outside a given use are ignored there.
 */
package com.norvomex.lib_googlePay.models;

import java.io.Serializable;
import java.util.ArrayList;

public final class PaymentParameters implements Serializable {
    /**
     * A primitive that defaults to false, so whenever parameters exist, allowCreditCards is
     * written as false rather than omitted.
     */
    private boolean allowCreditCards;
    /**
     * A null list here becomes an empty JSON array, because the JSONArray constructor treats a
     * null collection as empty.
     */
    private ArrayList<String> allowedAuthMethods;
    private ArrayList<String> allowedCardNetworks;
    private String protocolVersion;
    private String publicKey;

    public final boolean getAllowCreditCards() {
        return this.allowCreditCards;
    }

    public final ArrayList<String> getAllowedAuthMethods() {
        return this.allowedAuthMethods;
    }

    public final ArrayList<String> getAllowedCardNetworks() {
        return this.allowedCardNetworks;
    }

    public final String getProtocolVersion() {
        return this.protocolVersion;
    }

    public final String getPublicKey() {
        return this.publicKey;
    }

    public final void setAllowCreditCards(boolean allowCreditCards) {
        this.allowCreditCards = allowCreditCards;
    }

    public final void setAllowedAuthMethods(ArrayList<String> allowedAuthMethods) {
        this.allowedAuthMethods = allowedAuthMethods;
    }

    public final void setAllowedCardNetworks(ArrayList<String> allowedCardNetworks) {
        this.allowedCardNetworks = allowedCardNetworks;
    }

    public final void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public final void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
