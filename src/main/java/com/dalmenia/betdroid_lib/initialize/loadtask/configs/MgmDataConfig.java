/*
 * Holds four volatile strings (partner id, account base URL, lobby URL and region code) with
 * getters, setters and a toString for logs; none is checked or defaulted.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class MgmDataConfig {
    private volatile String partnerId;
    private volatile String baseUrlAccount;
    private volatile String lobbyUrl;
    private volatile String regionCode;

    public String getBaseUrlAccount() {
        return baseUrlAccount;
    }

    public String getLobbyUrl() {
        return lobbyUrl;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setBaseUrlAccount(String baseUrlAccount) {
        this.baseUrlAccount = baseUrlAccount;
    }

    public void setLobbyUrl(String lobbyUrl) {
        this.lobbyUrl = lobbyUrl;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    @Override
    public String toString() {
        // Quotes each value, so unset fields print as 'null'; with only regionCode set to x, the
        // output ends with regionCode='x' just before the closing brace.
        return "MgmDataConfig{" +
                "partnerId='" + partnerId + '\'' +
                ", baseUrlAccount='" + baseUrlAccount + '\'' +
                ", lobbyUrl='" + lobbyUrl + '\'' +
                ", regionCode='" + regionCode + '\'' +
                '}';
    }
}
