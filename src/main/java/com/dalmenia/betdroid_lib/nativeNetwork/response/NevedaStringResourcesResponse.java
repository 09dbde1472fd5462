/*
 * Holds a flat set of text values that Gson reads from one JSON object, one String field per key:
 * menu and balance-panel captions, page titles, page URLs, login field limits and placeholders.
 * Every field is a plain String and nothing is validated or converted, so URLs and numeric limits
 * reach callers exactly as the server sent them. A key that is missing from the JSON leaves its
 * field null. The getters only read these fields and the setters only overwrite them. No field
 * depends on another, so the accessors can be called in any order, after deserialization or
 * instead of it.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NevedaStringResourcesResponse {

    @SerializedName("AcctMenu.AcctSettingsCaption")
    @Expose
    private String acctMenuAcctSettingsCaption;
    @SerializedName("AcctMenu.AcctTransactionsCaption")
    @Expose
    private String acctMenuAcctTransactionsCaption;
    @SerializedName("AcctMenu.HistoryCaption")
    @Expose
    private String acctMenuHistoryCaption;
    /**
     * Page-title and URL keys come in separate pairs, for example "AcctSettingsPageTitle" with
     * "AcctSettingsUrl". Each is its own field, so a response can fill one of a pair and leave the
     * other null, and callers should check each value on its own.
     */
    @SerializedName("AcctSettingsPageTitle")
    @Expose
    private String acctSettingsPageTitle;
    @SerializedName("AcctSettingsUrl")
    @Expose
    private String acctSettingsUrl;
    @SerializedName("AcctTransactionsPageTitle")
    @Expose
    private String acctTransactionsPageTitle;
    @SerializedName("AcctTransactionsUrl")
    @Expose
    private String acctTransactionsUrl;
    /**
     * The "BalancePanel." keys carry only caption text for the labels. No balance amounts are
     * stored in this class, so the figures themselves have to come from elsewhere.
     */
    @SerializedName("BalancePanel.BalanceCaption")
    @Expose
    private String balancePanelBalanceCaption;
    @SerializedName("BalancePanel.MasterWalletBalanceCaption")
    @Expose
    private String balancePanelMasterWalletBalanceCaption;
    @SerializedName("BalancePanel.SportsPendingCaption")
    @Expose
    private String balancePanelSportsPendingCaption;
    @SerializedName("BalancePanel.TotalBalanceCaption")
    @Expose
    private String balancePanelTotalBalanceCaption;
    @SerializedName("BalancePanel.TotalPendingCaption")
    @Expose
    private String balancePanelTotalPendingCaption;
    @SerializedName("CashierPageTitle")
    @Expose
    private String cashierPageTitle;
    @SerializedName("CashierUrl")
    @Expose
    private String cashierUrl;
    @SerializedName("ContactPageTitle")
    @Expose
    private String contactPageTitle;
    @SerializedName("ContactUrl")
    @Expose
    private String contactUrl;
    /**
     * Like every URL field here, this is kept as raw text and is never parsed into a URI, so a
     * malformed value is stored without complaint.
     */
    @SerializedName("DgeUrl")
    @Expose
    private String dgeUrl;
    @SerializedName("ForgotPasswordPageTitle")
    @Expose
    private String forgotPasswordPageTitle;
    @SerializedName("ForgotPasswordUrl")
    @Expose
    private String forgotPasswordUrl;
    @SerializedName("HelpPageTitle")
    @Expose
    private String helpPageTitle;
    @SerializedName("HelpUrl")
    @Expose
    private String helpUrl;
    /**
     * "HouseRulesUrl" and "LandingUrl" have no matching page-title key in this class.
     */
    @SerializedName("HouseRulesUrl")
    @Expose
    private String houseRulesUrl;
    @SerializedName("LandingUrl")
    @Expose
    private String landingUrl;
    /**
     * The four length limits are declared as String rather than int, so Gson copies the JSON value
     * as text; a JSON number 20 is stored as "20". Callers must parse these limits themselves and
     * handle null or non-numeric text.
     */
    @SerializedName("LoginPasswordMaxlimit")
    @Expose
    private String loginPasswordMaxlimit;
    @SerializedName("LoginPasswordMinlimit")
    @Expose
    private String loginPasswordMinlimit;
    /**
     * The placeholders are display text only. They have no link to the min/max limit fields, and
     * nothing checks that the two agree.
     */
    @SerializedName("LoginPasswordPlaceholder")
    @Expose
    private String loginPasswordPlaceholder;
    @SerializedName("LoginUserNameMaxlimit")
    @Expose
    private String loginUserNameMaxlimit;
    @SerializedName("LoginUserNameMinlimit")
    @Expose
    private String loginUserNameMinlimit;
    @SerializedName("LoginUserNamePlaceholder")
    @Expose
    private String loginUserNamePlaceholder;
    /**
     * "MainMenu.Cashier" is a separate key from "CashierPageTitle", so the menu entry and the page
     * title can carry different text.
     */
    @SerializedName("MainMenu.Cashier")
    @Expose
    private String mainMenuCashier;
    /**
     * Keep the server's spelling exactly in keys such as "MastWalletXfer.PleeWalletName" and
     * "MobileService.App.DynamicFieldvalue". A key with any change in spelling or case would no
     * longer bind, and the field would silently stay null.
     */
    @SerializedName("MastWalletXfer.MasterWalletName")
    @Expose
    private String mastWalletXferMasterWalletName;
    @SerializedName("MastWalletXfer.PleeWalletName")
    @Expose
    private String mastWalletXferPleeWalletName;
    @SerializedName("MobileService.App.ContentServiceUrl")
    @Expose
    private String mobileServiceAppContentServiceUrl;
    /**
     * This value is kept as an opaque string, and nothing in this class reads or interprets it.
     */
    @SerializedName("MobileService.App.DynamicFieldvalue")
    @Expose
    private String mobileServiceAppDynamicFieldvalue;
    @SerializedName("RegisterPageTitle")
    @Expose
    private String registerPageTitle;
    @SerializedName("RegisterUrl")
    @Expose
    private String registerUrl;
    @SerializedName("RgPageTitle")
    @Expose
    private String rgPageTitle;
    /**
     * "RgSplashText" holds free text, not a URL, unlike its neighbours "RgPageTitle" and "RgUrl".
     */
    @SerializedName("RgSplashText")
    @Expose
    private String rgSplashText;
    @SerializedName("RgUrl")
    @Expose
    private String rgUrl;
    /**
     * "SettingsMenu.AcctSettingsCaption" is a different key from "AcctMenu.AcctSettingsCaption",
     * so the two can carry different text even though their field names end alike.
     */
    @SerializedName("SettingsMenu.AcctSettingsCaption")
    @Expose
    private String settingsMenuAcctSettingsCaption;
    @SerializedName("SightlineEnrollUrl")
    @Expose
    private String sightlineEnrollUrl;
    @SerializedName("TermsPageTitle")
    @Expose
    private String termsPageTitle;
    @SerializedName("TermsUrl")
    @Expose
    private String termsUrl;


    /**
     * Each getter returns the stored reference with no default. The result is null when the key
     * was absent from the JSON or was given as JSON null.
     */
    public String getAcctMenuAcctSettingsCaption() {
        return acctMenuAcctSettingsCaption;
    }

    public String getAcctMenuAcctTransactionsCaption() {
        return acctMenuAcctTransactionsCaption;
    }

    public String getAcctMenuHistoryCaption() {
        return acctMenuHistoryCaption;
    }

    public String getAcctSettingsPageTitle() {
        return acctSettingsPageTitle;
    }

    public String getAcctSettingsUrl() {
        return acctSettingsUrl;
    }

    public String getAcctTransactionsPageTitle() {
        return acctTransactionsPageTitle;
    }

    public String getAcctTransactionsUrl() {
        return acctTransactionsUrl;
    }

    public String getBalancePanelBalanceCaption() {
        return balancePanelBalanceCaption;
    }

    public String getBalancePanelMasterWalletBalanceCaption() {
        return balancePanelMasterWalletBalanceCaption;
    }

    public String getBalancePanelSportsPendingCaption() {
        return balancePanelSportsPendingCaption;
    }

    public String getBalancePanelTotalBalanceCaption() {
        return balancePanelTotalBalanceCaption;
    }

    public String getBalancePanelTotalPendingCaption() {
        return balancePanelTotalPendingCaption;
    }

    public String getCashierPageTitle() {
        return cashierPageTitle;
    }

    public String getCashierUrl() {
        return cashierUrl;
    }

    public String getContactPageTitle() {
        return contactPageTitle;
    }

    public String getContactUrl() {
        return contactUrl;
    }

    public String getDgeUrl() {
        return dgeUrl;
    }

    public String getForgotPasswordPageTitle() {
        return forgotPasswordPageTitle;
    }

    public String getForgotPasswordUrl() {
        return forgotPasswordUrl;
    }

    public String getHelpPageTitle() {
        return helpPageTitle;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getHouseRulesUrl() {
        return houseRulesUrl;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    /**
     * This returns unparsed text. A response holding "LoginPasswordMaxlimit": 16 yields the string
     * "16", and a missing key yields null, so a caller that needs a number must guard against
     * both.
     */
    public String getLoginPasswordMaxlimit() {
        return loginPasswordMaxlimit;
    }

    public String getLoginPasswordMinlimit() {
        return loginPasswordMinlimit;
    }

    public String getLoginPasswordPlaceholder() {
        return loginPasswordPlaceholder;
    }

    public String getLoginUserNameMaxlimit() {
        return loginUserNameMaxlimit;
    }

    public String getLoginUserNameMinlimit() {
        return loginUserNameMinlimit;
    }

    public String getLoginUserNamePlaceholder() {
        return loginUserNamePlaceholder;
    }

    public String getMainMenuCashier() {
        return mainMenuCashier;
    }

    public String getMastWalletXferMasterWalletName() {
        return mastWalletXferMasterWalletName;
    }

    public String getMastWalletXferPleeWalletName() {
        return mastWalletXferPleeWalletName;
    }

    public String getMobileServiceAppContentServiceUrl() {
        return mobileServiceAppContentServiceUrl;
    }

    public String getMobileServiceAppDynamicFieldvalue() {
        return mobileServiceAppDynamicFieldvalue;
    }

    public String getRegisterPageTitle() {
        return registerPageTitle;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public String getRgPageTitle() {
        return rgPageTitle;
    }

    public String getRgSplashText() {
        return rgSplashText;
    }

    public String getRgUrl() {
        return rgUrl;
    }

    public String getSettingsMenuAcctSettingsCaption() {
        return settingsMenuAcctSettingsCaption;
    }

    public String getSightlineEnrollUrl() {
        return sightlineEnrollUrl;
    }

    public String getTermsPageTitle() {
        return termsPageTitle;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    /**
     * The setters replace the field with no check, so null and empty strings are accepted. Gson
     * writes the fields directly through reflection during deserialization, so these setters are
     * not called by it and run only when code calls them.
     */
    public void setAcctMenuAcctSettingsCaption(String acctMenuAcctSettingsCaption) {
        this.acctMenuAcctSettingsCaption = acctMenuAcctSettingsCaption;
    }

    public void setAcctMenuAcctTransactionsCaption(String acctMenuAcctTransactionsCaption) {
        this.acctMenuAcctTransactionsCaption = acctMenuAcctTransactionsCaption;
    }

    public void setAcctMenuHistoryCaption(String acctMenuHistoryCaption) {
        this.acctMenuHistoryCaption = acctMenuHistoryCaption;
    }

    public void setAcctSettingsPageTitle(String acctSettingsPageTitle) {
        this.acctSettingsPageTitle = acctSettingsPageTitle;
    }

    public void setAcctSettingsUrl(String acctSettingsUrl) {
        this.acctSettingsUrl = acctSettingsUrl;
    }

    public void setAcctTransactionsPageTitle(String acctTransactionsPageTitle) {
        this.acctTransactionsPageTitle = acctTransactionsPageTitle;
    }

    public void setAcctTransactionsUrl(String acctTransactionsUrl) {
        this.acctTransactionsUrl = acctTransactionsUrl;
    }

    public void setBalancePanelBalanceCaption(String balancePanelBalanceCaption) {
        this.balancePanelBalanceCaption = balancePanelBalanceCaption;
    }

    public void setBalancePanelMasterWalletBalanceCaption(String balancePanelMasterWalletBalanceCaption) {
        this.balancePanelMasterWalletBalanceCaption = balancePanelMasterWalletBalanceCaption;
    }

    public void setBalancePanelSportsPendingCaption(String balancePanelSportsPendingCaption) {
        this.balancePanelSportsPendingCaption = balancePanelSportsPendingCaption;
    }

    public void setBalancePanelTotalBalanceCaption(String balancePanelTotalBalanceCaption) {
        this.balancePanelTotalBalanceCaption = balancePanelTotalBalanceCaption;
    }

    public void setBalancePanelTotalPendingCaption(String balancePanelTotalPendingCaption) {
        this.balancePanelTotalPendingCaption = balancePanelTotalPendingCaption;
    }

    public void setCashierPageTitle(String cashierPageTitle) {
        this.cashierPageTitle = cashierPageTitle;
    }

    public void setCashierUrl(String cashierUrl) {
        this.cashierUrl = cashierUrl;
    }

    public void setContactPageTitle(String contactPageTitle) {
        this.contactPageTitle = contactPageTitle;
    }

    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    public void setDgeUrl(String dgeUrl) {
        this.dgeUrl = dgeUrl;
    }

    public void setForgotPasswordPageTitle(String forgotPasswordPageTitle) {
        this.forgotPasswordPageTitle = forgotPasswordPageTitle;
    }

    public void setForgotPasswordUrl(String forgotPasswordUrl) {
        this.forgotPasswordUrl = forgotPasswordUrl;
    }

    public void setHelpPageTitle(String helpPageTitle) {
        this.helpPageTitle = helpPageTitle;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public void setHouseRulesUrl(String houseRulesUrl) {
        this.houseRulesUrl = houseRulesUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    /**
     * The limit setters also take text, so any caller that later parses a limit sees exactly the
     * string passed here.
     */
    public void setLoginPasswordMaxlimit(String loginPasswordMaxlimit) {
        this.loginPasswordMaxlimit = loginPasswordMaxlimit;
    }

    public void setLoginPasswordMinlimit(String loginPasswordMinlimit) {
        this.loginPasswordMinlimit = loginPasswordMinlimit;
    }

    public void setLoginPasswordPlaceholder(String loginPasswordPlaceholder) {
        this.loginPasswordPlaceholder = loginPasswordPlaceholder;
    }

    public void setLoginUserNameMaxlimit(String loginUserNameMaxlimit) {
        this.loginUserNameMaxlimit = loginUserNameMaxlimit;
    }

    public void setLoginUserNameMinlimit(String loginUserNameMinlimit) {
        this.loginUserNameMinlimit = loginUserNameMinlimit;
    }

    public void setLoginUserNamePlaceholder(String loginUserNamePlaceholder) {
        this.loginUserNamePlaceholder = loginUserNamePlaceholder;
    }

    public void setMainMenuCashier(String mainMenuCashier) {
        this.mainMenuCashier = mainMenuCashier;
    }

    public void setMastWalletXferMasterWalletName(String mastWalletXferMasterWalletName) {
        this.mastWalletXferMasterWalletName = mastWalletXferMasterWalletName;
    }

    public void setMastWalletXferPleeWalletName(String mastWalletXferPleeWalletName) {
        this.mastWalletXferPleeWalletName = mastWalletXferPleeWalletName;
    }

    public void setMobileServiceAppContentServiceUrl(String mobileServiceAppContentServiceUrl) {
        this.mobileServiceAppContentServiceUrl = mobileServiceAppContentServiceUrl;
    }

    public void setMobileServiceAppDynamicFieldvalue(String mobileServiceAppDynamicFieldvalue) {
        this.mobileServiceAppDynamicFieldvalue = mobileServiceAppDynamicFieldvalue;
    }

    public void setRegisterPageTitle(String registerPageTitle) {
        this.registerPageTitle = registerPageTitle;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public void setRgPageTitle(String rgPageTitle) {
        this.rgPageTitle = rgPageTitle;
    }

    public void setRgSplashText(String rgSplashText) {
        this.rgSplashText = rgSplashText;
    }

    public void setRgUrl(String rgUrl) {
        this.rgUrl = rgUrl;
    }

    public void setSettingsMenuAcctSettingsCaption(String settingsMenuAcctSettingsCaption) {
        this.settingsMenuAcctSettingsCaption = settingsMenuAcctSettingsCaption;
    }

    public void setSightlineEnrollUrl(String sightlineEnrollUrl) {
        this.sightlineEnrollUrl = sightlineEnrollUrl;
    }

    public void setTermsPageTitle(String termsPageTitle) {
        this.termsPageTitle = termsPageTitle;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

}
