/*
 * Holds app-wide settings, such as version and API limits, update URLs, contact addresses, host
 * lists, theme colors and feature flags, as fields with getters and setters, nearly all volatile.
 * Two methods compute a result rather than just return a field. apiSupported compares the device
 * SDK level with the stored minimum. isPlayStoreUpgradeReq picks between the play-market config in
 * AppConfig and the local flag, depending on whether InitializeManager reports the app as coming
 * from the play market. Flags start false except enableApp, which starts true, so an app whose
 * settings never set it stays enabled.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import android.os.Build;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;

import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class GeneralConfig {
    private volatile String copyright;
    private volatile String customerServiceEmail;
    private volatile Set<String> deepLinkUrlHosts;
    /**
     * Starts true, unlike the other flags here, so the app counts as enabled until settings say
     * otherwise.
     */
    private volatile boolean enableApp = true;
    private volatile boolean enableDeepLinkDomains = false;
    private volatile boolean enableGeoCheckForReview;
    private volatile boolean enableLocationPopUpBlocker;
    private volatile boolean enableMaintenance;
    private volatile boolean enableScreenCapture = false;
    private volatile boolean enableShowLaterButton;
    private volatile boolean enableVanillaCheck;
    private volatile boolean isGeoPoolReq;
    private volatile ArrayList<String> knownHosts;
    /**
     * Defaults to 0, so apiSupported returns true on every device until a real minimum is set.
     */
    private volatile int lastSupportedApiLevel;
    private volatile int lastSupportedVersionCode;
    private volatile int latestVersionCode;
    /**
     * Kept as a java.net.URL, so whatever fills this object must supply a parsed URL rather than a
     * string.
     */
    private volatile URL newUpdateUrl;
    private volatile String operationsTeamEmail;
    /**
     * Read only when the app is not from the play market; otherwise isPlayStoreUpgradeReq defers
     * to AppConfig and ignores this field.
     */
    private volatile boolean isPlayStoreUpgradeReq = false;
    private volatile Map<String, String> themeColors;

    /**
     * Answers from the play-market config in AppConfig when InitializeManager says the app came
     * from the play market, and otherwise from the local flag set through setPlayStoreUpgradeReq.
     * Any exception on either path makes it answer true, so a failure leans toward asking for the
     * upgrade.
     */
    public boolean isPlayStoreUpgradeReq() {
        try {
            if (InitializeManager.getInstance().isAppFromPlayMarket(BetdroidApplication.instance()))
                return AppConfig.instance().getPlayMarketConfig().isPlayStoreUpgradeReq();
            else
                return isPlayStoreUpgradeReq;
        } catch (Exception e) {
            // On any failure, treat the upgrade as required.
            return true;
        }
    }

    /**
     * Changes only the fallback value; for play-market apps the getter never reads it.
     */
    public void setPlayStoreUpgradeReq(boolean playStoreUpgradeReq) {
        isPlayStoreUpgradeReq = playStoreUpgradeReq;
    }

    private volatile SettingsIconConfig mSettingsIconConfig;
    /**
     * The one field here that is not volatile, so it carries no cross-thread visibility guarantee.
     */
    private ArrayList<String> unifiedValidStates;
    private volatile URL updateUrl;

    /**
     * True when the device API level is at least the stored minimum; with a minimum of 24, an SDK
     * 23 device gets false and SDK 24 or later gets true.
     */
    public boolean apiSupported() {
        return Build.VERSION.SDK_INT >= lastSupportedApiLevel;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getCustomerServiceEmail() {
        return customerServiceEmail;
    }

    /**
     * Returns the stored set itself rather than a copy, so edits by a caller change the shared
     * settings; null until set.
     */
    public Set<String> getDeepLinkUrlHosts() {
        return deepLinkUrlHosts;
    }

    public ArrayList<String> getKnownHosts() {
        return knownHosts;
    }

    public int getLastSupportedApiLevel() {
        return lastSupportedApiLevel;
    }

    public int getLastSupportedVersionCode() {
        return lastSupportedVersionCode;
    }

    public int getLatestVersionCode() {
        return latestVersionCode;
    }

    public URL getNewUpdateUrl() {
        return newUpdateUrl;
    }

    public String getOperationsTeamEmail() {
        return operationsTeamEmail;
    }

    public SettingsIconConfig getSettingsIconConfig() {
        return mSettingsIconConfig;
    }

    /**
     * Hands back the stored map itself; keys and values are whatever the settings supplied, with
     * no lookup defaults here.
     */
    public Map<String, String> getThemeColors() {
        return themeColors;
    }

    public ArrayList<String> getUnifiedValidStates() {
        return unifiedValidStates;
    }

    public URL getUpdateUrl() {
        return updateUrl;
    }

    public boolean isEnableApp() {
        return enableApp;
    }

    public boolean isEnableDeepLinkDomains() {
        return enableDeepLinkDomains;
    }

    public boolean isEnableGeoCheckForReview() {
        return enableGeoCheckForReview;
    }

    public boolean isEnableLocationPopUpBlocker() {
        return enableLocationPopUpBlocker;
    }

    public boolean isEnableMaintenance() {
        return enableMaintenance;
    }

    public boolean isEnableScreenCapture() {
        return enableScreenCapture;
    }

    public boolean isEnableShowLaterButton() {
        return enableShowLaterButton;
    }

    public boolean isEnableVanillaCheck() {
        return enableVanillaCheck;
    }

    public boolean isGeoPoolReq() {
        return isGeoPoolReq;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setCustomerServiceEmail(String customerServiceEmail) {
        this.customerServiceEmail = customerServiceEmail;
    }

    public void setDeepLinkUrlHosts(Set<String> deepLinkUrlHosts) {
        this.deepLinkUrlHosts = deepLinkUrlHosts;
    }

    public void setEnableApp(boolean enableApp) {
        this.enableApp = enableApp;
    }

    public void setEnableDeepLinkDomains(boolean enableDeepLinkDomains) {
        this.enableDeepLinkDomains = enableDeepLinkDomains;
    }

    public void setEnableGeoCheckForReview(boolean enableGeoCheckForReview) {
        this.enableGeoCheckForReview = enableGeoCheckForReview;
    }

    public void setEnableLocationPopUpBlocker(boolean enableLocationPopUpBlocker) {
        this.enableLocationPopUpBlocker = enableLocationPopUpBlocker;
    }

    public void setEnableMaintenance(boolean enableMaintenance) {
        this.enableMaintenance = enableMaintenance;
    }

    public void setEnableScreenCapture(boolean enableScreenCapture) {
        this.enableScreenCapture = enableScreenCapture;
    }

    public void setEnableShowLaterButton(boolean enableShowLaterButton) {
        this.enableShowLaterButton = enableShowLaterButton;
    }

    public void setEnableVanillaCheck(boolean enableVanillaCheck) {
        this.enableVanillaCheck = enableVanillaCheck;
    }

    public void setGeoPoolReq(boolean geoPoolReq) {
        isGeoPoolReq = geoPoolReq;
    }

    public void setKnownHosts(ArrayList<String> knownHosts) {
        this.knownHosts = knownHosts;
    }

    public void setLastSupportedApiLevel(int lastSupportedApiLevel) {
        this.lastSupportedApiLevel = lastSupportedApiLevel;
    }

    public void setLastSupportedVersionCode(int lastSupportedVersionCode) {
        this.lastSupportedVersionCode = lastSupportedVersionCode;
    }

    public void setLatestVersionCode(int latestVersionCode) {
        this.latestVersionCode = latestVersionCode;
    }

    public void setNewUpdateUrl(URL newUpdateUrl) {
        this.newUpdateUrl = newUpdateUrl;
    }

    public void setOperationsTeamEmail(String operationsTeamEmail) {
        this.operationsTeamEmail = operationsTeamEmail;
    }

    public void setSettingsIconConfig(SettingsIconConfig settingsIconConfig) {
        this.mSettingsIconConfig = settingsIconConfig;
    }

    public void setThemeColors(Map<String, String> themeColors) {
        this.themeColors = themeColors;
    }

    public void setUnifiedValidStates(ArrayList<String> unifiedValidStates) {
        this.unifiedValidStates = unifiedValidStates;
    }

    public void setUpdateUrl(URL updateUrl) {
        this.updateUrl = updateUrl;
    }
}
