/*
 * Serializable input for a Google Pay readiness check: the API version, minor version and allowed
 * payment methods. GpayUtil.gPayAvailabilityRequest copies both versions, which are 0 if never
 * set. It turns only the first list element into JSON. A null list yields a method with empty
 * arrays, while an empty list throws.
 */
package com.norvomex.lib_googlePay.models;

import java.io.Serializable;
import java.util.ArrayList;

public final class GpayAvailabilityRequest implements Serializable {
    private ArrayList<AllowedPaymentMethod> allowedPaymentMethods;
    private int apiVersion;
    private int apiVersionMinor;

    public final ArrayList<AllowedPaymentMethod> getAllowedPaymentMethods() {
        return this.allowedPaymentMethods;
    }

    public final int getApiVersion() {
        return this.apiVersion;
    }

    public final int getApiVersionMinor() {
        return this.apiVersionMinor;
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
}
