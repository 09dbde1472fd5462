/*
 * Stores one boolean and eleven strings for an upgrade dialog's look, each behind a plain getter
 * and setter. Nothing here checks, parses or defaults a value, so every string reads as null and
 * the boolean as false until its setter runs. Each field is volatile, so a value set on one thread
 * is seen by a later read on another. That holds field by field only: a reader running between two
 * setter calls can see a mix of old and new values.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class UpgradeDialogStyleGuideConfig {

    private volatile String upgradeBackgroundColor;
    /**
     * Defaults to false, so isUpgradeBackgroundImgReq reports false until
     * setUpgradeBackgroundImgReq is called with true.
     */
    private volatile boolean upgradeBackgroundImgReq;
    private volatile String upgradeBackgroundImgUrl;
    private volatile String upgradeBrandLogoUrl;
    private volatile String upgradeCloseImgUrl;
    private volatile String upgradeContestDescTxtColor;
    private volatile String upgradeHorizonLineBgColor;
    private volatile String upgradePlayStoreImgUrl;
    private volatile String upgradeTitleColor;
    private volatile String upgradeUpdateLaterTxtColor;
    private volatile String upgradeUpdateNowBgColor;
    /**
     * Its accessors are getUpgradeUpdatenowTxtColor and setUpgradeUpdatenowTxtColor, with a
     * lowercase "now", unlike the UpdateNowBg pair just above, so callers must match that exact
     * case.
     */
    private volatile String upgradeUpdatenowTxtColor;

    public String getUpgradeBackgroundColor() {
        return upgradeBackgroundColor;
    }

    public String getUpgradeBackgroundImgUrl() {
        return upgradeBackgroundImgUrl;
    }

    public String getUpgradeBrandLogoUrl() {
        return upgradeBrandLogoUrl;
    }

    public String getUpgradeCloseImgUrl() {
        return upgradeCloseImgUrl;
    }

    public String getUpgradeContestDescTxtColor() {
        return upgradeContestDescTxtColor;
    }

    public String getUpgradeHorizonLineBgColor() {
        return upgradeHorizonLineBgColor;
    }

    public String getUpgradePlayStoreImgUrl() {
        return upgradePlayStoreImgUrl;
    }

    public String getUpgradeTitleColor() {
        return upgradeTitleColor;
    }

    public String getUpgradeUpdateLaterTxtColor() {
        return upgradeUpdateLaterTxtColor;
    }

    public String getUpgradeUpdateNowBgColor() {
        return upgradeUpdateNowBgColor;
    }

    /**
     * Returns whatever string was last stored, or null if none was, with no fallback to another
     * colour field.
     */
    public String getUpgradeUpdatenowTxtColor() {
        return upgradeUpdatenowTxtColor;
    }

    public boolean isUpgradeBackgroundImgReq() {
        return upgradeBackgroundImgReq;
    }

    public void setUpgradeBackgroundColor(String upgradeBackgroundColor) {
        this.upgradeBackgroundColor = upgradeBackgroundColor;
    }

    public void setUpgradeBackgroundImgReq(boolean upgradeBackgroundImgReq) {
        this.upgradeBackgroundImgReq = upgradeBackgroundImgReq;
    }

    public void setUpgradeBackgroundImgUrl(String upgradeBackgroundImgUrl) {
        this.upgradeBackgroundImgUrl = upgradeBackgroundImgUrl;
    }

    public void setUpgradeBrandLogoUrl(String upgradeBrandLogoUrl) {
        this.upgradeBrandLogoUrl = upgradeBrandLogoUrl;
    }

    public void setUpgradeCloseImgUrl(String upgradeCloseImgUrl) {
        this.upgradeCloseImgUrl = upgradeCloseImgUrl;
    }

    public void setUpgradeContestDescTxtColor(String upgradeContestDescTxtColor) {
        this.upgradeContestDescTxtColor = upgradeContestDescTxtColor;
    }

    public void setUpgradeHorizonLineBgColor(String upgradeHorizonLineBgColor) {
        this.upgradeHorizonLineBgColor = upgradeHorizonLineBgColor;
    }

    public void setUpgradePlayStoreImgUrl(String upgradePlayStoreImgUrl) {
        this.upgradePlayStoreImgUrl = upgradePlayStoreImgUrl;
    }

    public void setUpgradeTitleColor(String upgradeTitleColor) {
        this.upgradeTitleColor = upgradeTitleColor;
    }

    public void setUpgradeUpdateLaterTxtColor(String upgradeUpdateLaterTxtColor) {
        this.upgradeUpdateLaterTxtColor = upgradeUpdateLaterTxtColor;
    }

    public void setUpgradeUpdateNowBgColor(String upgradeUpdateNowBgColor) {
        this.upgradeUpdateNowBgColor = upgradeUpdateNowBgColor;
    }

    public void setUpgradeUpdatenowTxtColor(String upgradeUpdatenowTxtColor) {
        this.upgradeUpdatenowTxtColor = upgradeUpdatenowTxtColor;
    }
}
