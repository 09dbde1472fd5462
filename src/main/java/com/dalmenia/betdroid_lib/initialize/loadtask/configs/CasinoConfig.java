/*
 * Holds casino feature flags, a country list with its list mode, and a base URL, each in a
 * volatile field with plain accessors. Flags default to false and the URL to an empty string.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.dalmenia.betdroid_lib.brandconfig.BrandConfig;
import com.dalmenia.betdroid_lib.util.Empty;

public class CasinoConfig {

    private volatile boolean enable;
    private volatile boolean enableRefresh;
    private volatile boolean enableSpinner;
    private volatile boolean enableDirectLink;

    /**
     * Defaults to Empty.STRING_ARRAY. getCountryList returns the stored array itself and
     * setCountryList keeps the given one, so element changes made by callers show through.
     */
    private volatile String[] countryList = Empty.STRING_ARRAY;
    /**
     * Defaults to RegionsListMode.BLACK_LIST. Nothing here applies the mode to the country list,
     * and the two setters can be called independently.
     */
    private volatile BrandConfig.RegionsListMode listMode = BrandConfig.RegionsListMode.BLACK_LIST;
    private volatile String baseUrl = "";


    public String getBaseUrl() {
        return baseUrl;
    }

    public String[] getCountryList() {
        return countryList;
    }

    public BrandConfig.RegionsListMode getListMode() {
        return listMode;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isEnableDirectLink() {
        return enableDirectLink;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableSpinner() {
        return enableSpinner;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCountryList(String[] countryList) {
        this.countryList = countryList;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEnableDirectLink(boolean enableDirectLink) {
        this.enableDirectLink = enableDirectLink;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableSpinner(boolean enableSpinner) {
        this.enableSpinner = enableSpinner;
    }

    public void setListMode(BrandConfig.RegionsListMode listMode) {
        this.listMode = listMode;
    }
}
