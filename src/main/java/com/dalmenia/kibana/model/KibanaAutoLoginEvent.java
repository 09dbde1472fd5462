/*
 * Stores the auto-login enable flag and the logged-in state as two strings. Callers can use either
 * the shared, lazily created instance or a separate object made with the public constructor.
 */
package com.dalmenia.kibana.model;

public class KibanaAutoLoginEvent {
    private static KibanaAutoLoginEvent instance;
    private String enable;
    private String isLoggedIn;

    private KibanaAutoLoginEvent() {
    }

    public static KibanaAutoLoginEvent getInstance() {
        if (instance == null) {
            instance = new KibanaAutoLoginEvent();
        }
        return instance;
    }

    /**
     * An object made here is independent of the one getInstance returns. Setting values on it does
     * not change the shared instance.
     */
    public KibanaAutoLoginEvent(String enable, String isLoggedIn) {
        this.enable = enable;
        this.isLoggedIn = isLoggedIn;
    }

    public String getEnable() {
        return this.enable;
    }

    public String getIsLoggedIn() {
        return this.isLoggedIn;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setIsLoggedIn(String isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }
}
