/*
 * Stores biometric state as four strings: enable flag, authentication status, device support and
 * logged-in state. Callers can use the lazily created shared instance from getInstance or a
 * separate object from the public constructor. Every field has a setter, so either kind of object
 * can be updated later.
 */
package com.dalmenia.kibana.model;

public class KibanaBioMetricEvent {
    private static KibanaBioMetricEvent instance;
    private String enable;
    private String authenticationStatus;
    private String isBioMetricSupported;
    private String isLoggedIn;

    private KibanaBioMetricEvent() {
    }

    public static KibanaBioMetricEvent getInstance() {
        if (instance == null) {
            instance = new KibanaBioMetricEvent();
        }
        return instance;
    }

    /**
     * The parameters come in the order enable, authenticationStatus, isLoggedIn,
     * isBioMetricSupported, which differs from the order the fields are declared in. Because all
     * four are Strings, swapping two arguments still compiles.
     */
    public KibanaBioMetricEvent(String enable, String authenticationStatus, String isLoggedIn, String isBioMetricSupported) {
        this.enable = enable;
        this.authenticationStatus = authenticationStatus;
        this.isLoggedIn = isLoggedIn;
        this.isBioMetricSupported = isBioMetricSupported;
    }

    public String getAuthenticationStatus() {
        return this.authenticationStatus;
    }

    public String getEnable() {
        return this.enable;
    }

    public String getIsBioMetricSupported() {
        return this.isBioMetricSupported;
    }

    public String getIsLoggedIn() {
        return this.isLoggedIn;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setIsBioMetricSupported(String isBioMetricSupported) {
        this.isBioMetricSupported = isBioMetricSupported;
    }

    public void setIsLoggedIn(String isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }
}
