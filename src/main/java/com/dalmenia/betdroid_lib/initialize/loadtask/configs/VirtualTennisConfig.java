/*
 * Keeps an on/off flag, a BrandConfig.RegionsListMode and an array of country strings for the game
 * id in GAME_ID. Fields are volatile, so each setter's write is seen by reads on other threads.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.dalmenia.betdroid_lib.brandconfig.BrandConfig;

public class VirtualTennisConfig {
    public static final String GAME_ID = "virtualtennis";
    private volatile boolean enabled;
    /**
     * Before any setter runs, the config is disabled, in WHITE_LIST mode, with an empty country
     * array rather than null, so callers can loop over it safely; setCountryList(null) would undo
     * that.
     */
    private volatile BrandConfig.RegionsListMode listMode = BrandConfig.RegionsListMode.WHITE_LIST;
    private volatile String[] countryList = {};

    /**
     * Returns the stored array itself, so writing into its elements changes this config.
     */
    public String[] getCountryList() {
        return countryList;
    }

    public BrandConfig.RegionsListMode getListMode() {
        return listMode;
    }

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
