package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.dalmenia.betdroid_lib.brandconfig.BrandConfig;

/**
 * Country gating for live casino. The list defaults to empty and the mode defaults to WHITE_LIST.
 */
public class LiveCasinoConfig {

    private volatile boolean enabled;
    /**
     * The array is returned and stored without copying. Setting it to null replaces the empty
     * default.
     */
    private volatile String[] countryList = new String[]{};
    private volatile BrandConfig.RegionsListMode listMode = BrandConfig.RegionsListMode.WHITE_LIST;

    /**
     * Get country list for LiveCasino.
     * Depending on the list mode, this list is used as black list or white list.
     *
     * @return - get country list
     */
    public String[] getCountryList() {
        return countryList;
    }

    /**
     * Get country list mode for LiveCasino.
     *
     * @return - get list mode - enum RegionsListMode
     */
    public BrandConfig.RegionsListMode getListMode() {
        return listMode;
    }

    /**
     * @return - live casino enabled or disabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setCountryList(String[] countryList) {
        this.countryList = countryList;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListMode(BrandConfig.RegionsListMode listMode) {
        this.listMode = listMode;
    }
}
