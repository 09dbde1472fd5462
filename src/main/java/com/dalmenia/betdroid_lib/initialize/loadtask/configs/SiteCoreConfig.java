/*
 * Holds a flat set of string settings, each behind a plain getter and setter with no parsing,
 * validation or default, so every value stays null until its setter runs. Every field is volatile.
 * A value written on one thread is seen by the next read on another, but reading several fields in
 * a row can mix values from before and after an update. No field depends on another.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class SiteCoreConfig {
    /**
     * TaC, UKLicense and UpdatePopUpContentROW keep capitalised field names, which is why their
     * setters assign without this.
     */
    private volatile String TaC;
    private volatile String UKLicense;
    private volatile String environment;
    private volatile String androidAppStrings;
    private volatile String casinoCategories;
    /**
     * Fields ending in Path are stored exactly as given; this class never resolves or checks them.
     */
    private volatile String rateMyAppStringsPath;
    private volatile String bottomNavigationItems;
    private volatile String depositCTATutorial;
    private volatile String updateAppMessage;
    private volatile String prePromptDialogContentPath;
    private volatile String homePageQuickLinks;
    private volatile String startupTutorial;
    private volatile String specialTournament;
    private volatile String updatePopUpContent;
    private volatile String noPointInTennis;
    private volatile String moreApps;
    private volatile String playStorePopUpContent;
    private volatile String touchIdPopUp;
    private volatile String UpdatePopUpContentROW;
    private volatile String osPrimersPopupContent;
    private volatile String touchFaceIdPopUpContent;

    /**
     * Each getter returns the stored reference as it is, null included, so callers must handle an
     * unset value.
     */
    public String getAndroidAppStrings() {
        return androidAppStrings;
    }

    public String getBottomNavigationItems() {
        return bottomNavigationItems;
    }

    public String getCasinoCategories() {
        return casinoCategories;
    }

    public String getDepositCTATutorial() {
        return depositCTATutorial;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getHomePageQuickLinks() {
        return homePageQuickLinks;
    }

    public String getMoreApps() {
        return moreApps;
    }

    public String getNoPointInTennis() {
        return noPointInTennis;
    }

    public String getOsPrimersPopupContent() {
        return osPrimersPopupContent;
    }

    public String getPlayStorePopUpContent() {
        return playStorePopUpContent;
    }

    public String getPrePromptDialogContentPath() {
        return prePromptDialogContentPath;
    }

    public String getRateMyAppStringsPath() {
        return rateMyAppStringsPath;
    }

    public String getSpecialTournament() {
        return specialTournament;
    }

    public String getStartupTutorial() {
        return startupTutorial;
    }

    public String getTaC() {
        return TaC;
    }

    /**
     * The getter's name differs from its field and from setTouchFaceIdPopUpContent, so renaming
     * this value means updating both accessor names.
     */
    public String getTouchFaceIdUpdatePopUpContent() {
        return touchFaceIdPopUpContent;
    }

    public String getTouchIdPopUp() {
        return touchIdPopUp;
    }

    public String getUKLicense() {
        return UKLicense;
    }

    public String getUpdateAppMessage() {
        return updateAppMessage;
    }

    public String getUpdatePopUpContent() {
        return updatePopUpContent;
    }

    public String getUpdatePopUpContentROW() {
        return UpdatePopUpContentROW;
    }

    /**
     * Setters accept null and overwrite without any check; passing null returns a field to its
     * unset state.
     */
    public void setAndroidAppStrings(String androidAppStrings) {
        this.androidAppStrings = androidAppStrings;
    }

    public void setBottomNavigationItems(String bottomNavigationItems) {
        this.bottomNavigationItems = bottomNavigationItems;
    }

    public void setCasinoCategories(String casinoCategories) {
        this.casinoCategories = casinoCategories;
    }

    public void setDepositCTATutorial(String depositCTATutorial) {
        this.depositCTATutorial = depositCTATutorial;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setHomePageQuickLinks(String homePageQuickLinks) {
        this.homePageQuickLinks = homePageQuickLinks;
    }

    public void setMoreApps(String moreApps) {
        this.moreApps = moreApps;
    }

    public void setNoPointInTennis(String noPointInTennis) {
        this.noPointInTennis = noPointInTennis;
    }

    public void setOsPrimersPopupContent(String osPrimersPopupContent) {
        this.osPrimersPopupContent = osPrimersPopupContent;
    }

    public void setPlayStorePopUpContent(String playStorePopUpContent) {
        this.playStorePopUpContent = playStorePopUpContent;
    }

    public void setPrePromptDialogContentPath(String prePromptDialogContentPath) {
        this.prePromptDialogContentPath = prePromptDialogContentPath;
    }

    public void setRateMyAppStringsPath(String rateMyAppStringsPath) {
        this.rateMyAppStringsPath = rateMyAppStringsPath;
    }

    public void setSpecialTournament(String specialTournament) {
        this.specialTournament = specialTournament;
    }

    public void setStartupTutorial(String startupTutorial) {
        this.startupTutorial = startupTutorial;
    }

    /**
     * The parameter taC differs from the field TaC only in case, so a plain assignment reaches the
     * field.
     */
    public void setTaC(String taC) {
        TaC = taC;
    }

    public void setTouchFaceIdPopUpContent(String touchFaceIdPopUpContent) {
        this.touchFaceIdPopUpContent = touchFaceIdPopUpContent;
    }

    public void setTouchIdPopUp(String touchIdPopUp) {
        this.touchIdPopUp = touchIdPopUp;
    }

    public void setUKLicense(String UKLicense) {
        this.UKLicense = UKLicense;
    }

    public void setUpdateAppMessage(String updateAppMessage) {
        this.updateAppMessage = updateAppMessage;
    }

    public void setUpdatePopUpContent(String updatePopUpContent) {
        this.updatePopUpContent = updatePopUpContent;
    }

    /**
     * Assigns the capitalised field directly, in the same way as setTaC.
     */
    public void setUpdatePopUpContentROW(String updatePopUpContentROW) {
        UpdatePopUpContentROW = updatePopUpContentROW;
    }
}
