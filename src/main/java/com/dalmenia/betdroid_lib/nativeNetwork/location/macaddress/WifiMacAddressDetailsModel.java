/*
 * Records one Wi-Fi scan entry as WifiUtil builds it: the network name, the access point BSSID,
 * and whether that access point is the current connection.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location.macaddress;

public class WifiMacAddressDetailsModel {
    private String BSSID;
    private String SSID;
    private boolean connectionState;

    /**
     * Takes SSID before BSSID, the reverse of the field order, so callers must pass them in that
     * order.
     */
    public WifiMacAddressDetailsModel(String ssid, String bssid, boolean connectionState) {
        SSID = ssid;
        BSSID = bssid;
        this.connectionState = connectionState;
    }

    public String getBSSID() {
        return BSSID;
    }

    public boolean getConnectionState() {
        return connectionState;
    }

    public String getSSID() {
        return SSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public void setConnectionState(boolean connectionState) {
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }
}
