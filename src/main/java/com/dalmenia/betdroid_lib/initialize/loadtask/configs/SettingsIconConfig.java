/*
 * Holds a flag for showing the settings icon and two string lists, each in a volatile field so
 * that a write on one thread is seen by reads on other threads.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import java.util.ArrayList;

public class SettingsIconConfig {
    private volatile boolean displaySettingsIcon;
    private volatile ArrayList<String> ipAddress;
    private volatile ArrayList<String> secureId;

    public SettingsIconConfig() {
    }

    /**
     * Returns null until setIpAddress is called, and after that returns the stored list itself.
     */
    public ArrayList<String> getIpAddress() {
        return ipAddress;
    }

    public ArrayList<String> getSecureId() {
        return secureId;
    }

    public boolean isDisplaySettingsIcon() {
        return displaySettingsIcon;
    }

    public void setDisplaySettingsIcon(boolean displaySettingsIcon) {
        this.displaySettingsIcon = displaySettingsIcon;
    }

    public void setIpAddress(ArrayList<String> ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setSecureId(ArrayList<String> secureId) {
        this.secureId = secureId;
    }
}
