/*
 * Holds update settings: an enabled flag, two version codes, allowed installer package names, an
 * update scheme and URLs, several flags, two style guide configs, and a brand with a region list
 * and its mode. Fields are volatile, so values set on one thread are visible to others. Each field
 * is written on its own, though, so a reader can see some fields updated and others not yet.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import com.dalmenia.betdroid_lib.brandconfig.BrandConfig;

import java.util.ArrayList;

public class PlayMarketConfig {

    private volatile boolean enabled;
    /**
     * The two version codes are set independently; nothing here checks their order.
     */
    private volatile int lastSupportedVersionCode;
    private volatile int latestVersionCode;
    /**
     * Null until setInstallerPackageNames runs. getInstallers returns this same list object, so
     * changes a caller makes to it show up for every other reader, and volatile does not cover
     * those changes.
     */
    private volatile ArrayList<String> installerPackageNames;
    private volatile String updateScheme;
    private volatile String updateUrl;
    private volatile boolean isPlayStoreUpgradeReq;
    private volatile boolean newEnableUpgradePSUI;
    private volatile boolean isGeoPoolReq;
    private volatile String newWebUrl;
    /**
     * Both style guide references stay null until their setters run.
     */
    private volatile UpgradeDialogStyleGuideConfig upgradeDialogStyleGuideConfig;
    private volatile NewRateMyAppStyleGuideConfig newRateMyAppStyleGuideConfig;

    private volatile String brandName;
    /**
     * Starts as WHITE_LIST with an empty country array, so a caller sees a non-null, empty list
     * before any setter runs.
     */
    private volatile BrandConfig.RegionsListMode listMode = BrandConfig.RegionsListMode.WHITE_LIST;
    private volatile String[] countryList = new String[0];

    public String getBrandName() { return brandName; }

    /**
     * Returns the stored array itself; setCountryList(null) would make this return null.
     */
    public String[] getCountryList() { return countryList; }

    public ArrayList<String> getInstallers() {
        return installerPackageNames;
    }

    public int getLastSupportedVersionCode() {
        return lastSupportedVersionCode;
    }

    public int getLatestVersionCode() {
        return latestVersionCode;
    }

    public BrandConfig.RegionsListMode getListMode() { return listMode; }

    public NewRateMyAppStyleGuideConfig getNewRateMyAppStyleGuideConfig() { return newRateMyAppStyleGuideConfig; }

    public String getNewWebUrl() { return newWebUrl; }

    public String getUpdateScheme() {
        return updateScheme;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public UpgradeDialogStyleGuideConfig getUpgradeDialogStyleGuideConfig() { return upgradeDialogStyleGuideConfig; }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isGeoPoolReq() { return isGeoPoolReq; }

    public boolean isNewEnableUpgradePSUI() { return newEnableUpgradePSUI; }

    public boolean isPlayStoreUpgradeReq() {
        return isPlayStoreUpgradeReq;
    }

    public void setBrandName(String brandName) { this.brandName = brandName; }

    /**
     * Stores the caller's array as is, so later edits to that array change what getCountryList
     * returns.
     */
    public void setCountryList(String[] countryList) { this.countryList = countryList; }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGeoPoolReq(boolean isGeoPoolReq) { this.isGeoPoolReq = isGeoPoolReq; }

    public void setInstallerPackageNames(ArrayList<String> installers) {
        this.installerPackageNames = installers;
    }

    public void setLastSupportedVersionCode(int lastSupportedVersionCode) {
        this.lastSupportedVersionCode = lastSupportedVersionCode;
    }

    public void setLatestVersionCode(int latestVersionCode) {
        this.latestVersionCode = latestVersionCode;
    }

    public void setListMode(BrandConfig.RegionsListMode listMode) { this.listMode = listMode; }

    public void setNewEnableUpgradePSUI(boolean newEnableUpgradePSUI) { this.newEnableUpgradePSUI = newEnableUpgradePSUI; }

    public void setNewRateMyAppStyleGuideConfig(NewRateMyAppStyleGuideConfig newRateMyAppStyleGuideConfig) { this.newRateMyAppStyleGuideConfig = newRateMyAppStyleGuideConfig; }

    public void setNewWebUrl(String newWebUrl) { this.newWebUrl = newWebUrl; }

    public void setPlayStoreUpgradeReq(boolean playStoreUpgradeReq) {
        isPlayStoreUpgradeReq = playStoreUpgradeReq;
    }

    public void setUpdateScheme(String updateScheme) {
        this.updateScheme = updateScheme;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setUpgradeDialogStyleGuideConfig(UpgradeDialogStyleGuideConfig upgradeDialogStyleGuideConfig) { this.upgradeDialogStyleGuideConfig = upgradeDialogStyleGuideConfig; }
}
