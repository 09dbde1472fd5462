/*
 * Holds app settings that Gson reads from a JSON object whose keys are dotted names such as
 * "MobilePXPCard.PollInterval", and the @SerializedName annotations map each key to a field. Every
 * annotated value is stored as a String. Two kinds of accessor sit on top of that text: raw
 * getters return it unchanged, possibly null, and typed getters parse it into an int, double or
 * boolean on each call, using a fixed default when the text is null or empty. Three unannotated
 * int fields carry their own defaults and change only through their setters. No method here reads
 * or writes more than one field.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain Gson target with an implicit no-arg constructor. Gson uses that constructor, so the
 * initializers on idleTimeout, sessionTime and warnBeforeIdleTime run before any JSON value is
 * filled in.
 */
public class ConfigSettings {

    /**
     * These three ints are separate from the string fields with similar names
     * (mobileServiceAppIdleTimeout, mobileServiceAppSessionTime,
     * mobileServiceAppWarnBeforeIdleTimeout). Nothing in this class copies or parses one into the
     * other, so callers must do that through the setters. 30*60 evaluates to 1800.
     */
    private int idleTimeout = 900;
    private int sessionTime = 30*60;
    private int warnBeforeIdleTime = 30;

    /**
     * Read only through getMobilePXPCardCurrencyCode, which replaces a missing or empty value with
     * "USD".
     */
    @SerializedName("MobilePXPCard.CurrencyCode")
    @Expose
    private String mobilePXPCardCurrencyCode;

    @SerializedName("MobileService.App.Login.KeyPad")
    @Expose
    private String mobileServiceAppLoginKeyPad;

    /**
     * TextUtils.isEmpty is true for both null and "", so either case yields "USD". Any other text,
     * even "  ", is returned as-is.
     */
    public String getMobilePXPCardCurrencyCode() {
        if (!TextUtils.isEmpty(mobilePXPCardCurrencyCode))
            return mobilePXPCardCurrencyCode;
        return "USD";
    };

    /**
     * Only null falls back to "Numeric". An empty string from the JSON is returned unchanged,
     * which differs from the TextUtils.isEmpty checks in the other defaulting getters.
     */
    public String getMobileServiceAppLoginKeyPad() {
        if (mobileServiceAppLoginKeyPad != null)
            return mobileServiceAppLoginKeyPad;
        return "Numeric";
    }

    public void setMobileServiceAppLoginKeyPad(String mobileServiceAppLoginKeyPad) {
        this.mobileServiceAppLoginKeyPad = mobileServiceAppLoginKeyPad;
    }

    /**
     * Raw text; getMobileServiceAppIdleTimeout applies no default and no parsing, so callers see
     * null when the key is absent.
     */
    @SerializedName("MobileService.App.IdleTimeout")
    @Expose
    private String mobileServiceAppIdleTimeout;

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case. Null, "", "yes" and "1"
     * all give false, so a missing key means false here.
     */
    public boolean isMobileserviceAppIsNewSignupRequired() {
        return  Boolean.parseBoolean(mobileserviceAppIsNewSignupRequired);
    }

    @SerializedName("MobileService.App.IsNewSignUpRequired")
    @Expose
    private String mobileserviceAppIsNewSignupRequired;

    @SerializedName("MobileService.App.EnableRateMyApp")
    @Expose
    private String mobileServiceAppEnableRateMyApp;

    /**
     * Returns the stored text or null; the int idleTimeout is unaffected.
     */
    public String getMobileServiceAppIdleTimeout() {
        return mobileServiceAppIdleTimeout;
    }

    public void setMobileServiceAppIdleTimeout(String mobileServiceAppIdleTimeout) {
        this.mobileServiceAppIdleTimeout = mobileServiceAppIdleTimeout;
    }

    public String getMobileServiceAppAppsflyerCustomerIdVal() {
        return mobileServiceAppAppsflyerCustomerIdVal;
    }

    public void setMobileServiceAppAppsflyerCustomerIdVal(String mobileServiceAppAppsflyerCustomerIdVal) {
        this.mobileServiceAppAppsflyerCustomerIdVal = mobileServiceAppAppsflyerCustomerIdVal;
    }

    public void setMobilePXPCardCurrencyCode(String mobilePXPCardCurrencyCode) {
        this.mobilePXPCardCurrencyCode = mobilePXPCardCurrencyCode;
    }

    public String getLocationValidationPrecedence() {
        return locationValidationPrecedence;
    }

    public void setLocationValidationPrecedence(String locationValidationPrecedence) {
        this.locationValidationPrecedence = locationValidationPrecedence;
    }

    @SerializedName("MobileService.App.LocationValidationPrecedence")
    @Expose
    private String locationValidationPrecedence;

    public String getMobileServiceAppIndigoFrontEndKey() {
        return mobileServiceAppIndigoFrontEndKey;
    }

    public void setMobileServiceAppIndigoFrontEndKey(String mobileServiceAppIndigoFrontEndKey) {
        this.mobileServiceAppIndigoFrontEndKey = mobileServiceAppIndigoFrontEndKey;
    }

    @SerializedName("MobileService.App.IndigoFrontEndKey")
    @Expose
    private String mobileServiceAppIndigoFrontEndKey;

    public String getMobileServiceAppContentServiceUrl() {
        return mobileServiceAppContentServiceUrl;
    }

    public void setMobileServiceAppContentServiceUrl(String mobileServiceAppContentServiceUrl) {
        this.mobileServiceAppContentServiceUrl = mobileServiceAppContentServiceUrl;
    }

    @SerializedName("MobileService.App.ContentServiceUrl")
    @Expose
    private String mobileServiceAppContentServiceUrl;

    @SerializedName("MobileService.App.InventoryServiceUrl")
    @Expose
    private String mobileServiceAppInventoryServiceUrl;

    /**
     * Parses on every call. A null or empty value gives 5 and "10" gives 10. Text such as "abc" or
     * " 10" makes Integer.parseInt throw NumberFormatException, which is not caught here and
     * reaches the caller.
     */
    public int getMobilePXPCardMaxPollCount() {
        if (!TextUtils.isEmpty(mobilePXPCardMaxPollCount))
            return Integer.parseInt(mobilePXPCardMaxPollCount);
        return 5;
    }

    public void setMobilePXPCardMaxPollCount(String mobilePXPCardMaxPollCount) {
        this.mobilePXPCardMaxPollCount = mobilePXPCardMaxPollCount;
    }

    /**
     * Same pattern as getMobilePXPCardMaxPollCount with a default of 1000. Non-numeric text throws
     * NumberFormatException at call time, not when the JSON is read.
     */
    public int getMobilePXPCardPollInterval() {
        if (!TextUtils.isEmpty(mobilePXPCardPollInterval))
            return Integer.parseInt(mobilePXPCardPollInterval);
        return 1000;
    }

    public void setMobilePXPCardPollInterval(String mobilePXPCardPollInterval) {
        this.mobilePXPCardPollInterval = mobilePXPCardPollInterval;
    }

    /**
     * Stored as text, so a malformed count only surfaces when an int getter parses it.
     */
    @SerializedName("MobilePXPCard.MaxPollCount")
    @Expose
    private String   mobilePXPCardMaxPollCount;

    public int getIdleTimeout() {
        return idleTimeout;
    }

    public void setIdleTimeout(int idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    @SerializedName("MobilePXPCard.PollInterval")
    @Expose
    private String mobilePXPCardPollInterval;

    @SerializedName("MobileService.App.InventoryServiceHubName")
    @Expose
    private String mobileServiceAppInventoryServiceHubName;

    @SerializedName("MobilePXPCard.SuccessUrl")
    @Expose
    private String mobilePXPCardSuccessUrl;

    /**
     * Raw text with no default or parsing, unlike the PayPal and PayNearMe deposit getters.
     */
    public String getMobilePXPCardMinDeposit() {
        return mobilePXPCardMinDeposit;
    }

    public void setMobilePXPCardMinDeposit(String mobilePXPCardMinDeposit) {
        this.mobilePXPCardMinDeposit = mobilePXPCardMinDeposit;
    }

    /**
     * Raw counterpart of getMobilePayPalMinDeposit. It returns null when the key is missing
     * instead of the 30.0 default.
     */
    public String getMobilePayPalMinDepositString() {
        return mobilePayPalMinDeposit;
    }

    /**
     * A null or empty value gives 0. "12.5" gives 12.5. Unparseable text throws
     * NumberFormatException, because Double.parseDouble trims surrounding whitespace but rejects
     * anything else that is not a number.
     */
    public double getMobilePayNearMeMinDeposit() {
        if (!TextUtils.isEmpty(mobilePayNearMeMinDeposit))
            return Double.parseDouble(mobilePayNearMeMinDeposit);
        return 0;
    }

    public void setMobilePayNearMeMinDeposit(String mobilePayNearMeMinDeposit) {
        this.mobilePayNearMeMinDeposit = mobilePayNearMeMinDeposit;
    }

    /**
     * Returns a boxed Double: the parsed value, or 30.0 when the text is null or empty. It is
     * never null, though parsing can throw.
     */
    public Double getMobilePayNearMeMaxDeposit() {
        if (!TextUtils.isEmpty(mobilePayNearMeMaxDeposit))
            return Double.parseDouble(mobilePayNearMeMaxDeposit);
        return 30.0;
    }

    /**
     * Raw text of the same field; it is null when getMobilePayNearMeMaxDeposit would report 30.0.
     */
    public String getMobilePayNearMeMaxDepositString() {
        return mobilePayNearMeMaxDeposit;
    }

    public void setMobilePayNearMeMaxDeposit(String mobilePayNearMeMaxDeposit) {
        this.mobilePayNearMeMaxDeposit = mobilePayNearMeMaxDeposit;
    }

    /**
     * Both PayNearMe limits are read by the double getters above, with defaults of 0 and 30.0.
     */
    @SerializedName("MobilePayNearMe.MinDeposit")
    @Expose
    private String mobilePayNearMeMinDeposit;
    @SerializedName("MobilePayNearMe.MaxDeposit")
    @Expose
    private String mobilePayNearMeMaxDeposit;

    public String getMobilePXPCardCancelUrl() {
        return mobilePXPCardCancelUrl;
    }

    public void setMobilePXPCardCancelUrl(String mobilePXPCardCancelUrl) {
        this.mobilePXPCardCancelUrl = mobilePXPCardCancelUrl;
    }

    @SerializedName("MobilePXPCard.RefusedUrl")
    @Expose
    private String mobilePXPCardRefusedUrl;

    public String getMobilePXPCardRefusedUrl() {
        return mobilePXPCardRefusedUrl;
    }

    public void setMobilePXPCardRefusedUrl(String mobilePXPCardRefusedUrl) {
        this.mobilePXPCardRefusedUrl = mobilePXPCardRefusedUrl;
    }

    public String getMobilePXPCardErrorUrl() {
        return mobilePXPCardErrorUrl;
    }

    public void setMobilePXPCardErrorUrl(String mobilePXPCardErrorUrl) {
        this.mobilePXPCardErrorUrl = mobilePXPCardErrorUrl;
    }

    public String getMobilePXPCardSuccessUrl() {
        return mobilePXPCardSuccessUrl;
    }

    public void setMobilePXPCardSuccessUrl(String mobilePXPCardSuccessUrl) {
        this.mobilePXPCardSuccessUrl = mobilePXPCardSuccessUrl;
    }

    @SerializedName("MobilePXPCard.CancelUrl")
    @Expose
    private String mobilePXPCardCancelUrl;

    /**
     * Stores raw text read back by getMobilePXPCardMaxDeposit; no validation happens on set.
     */
    public void setMobilePXPCardMaxDeposit(String mobilePXPCardMaxDeposit) {
        this.mobilePXPCardMaxDeposit = mobilePXPCardMaxDeposit;
    }

    @SerializedName("MobilePXPCard.ErrorUrl")
    @Expose
    private String mobilePXPCardErrorUrl;

    /**
     * Raw text of mobilePayPalMaxWithdraw; getMobilePayPalMaxWithdraw is the parsed form.
     */
    public String getMobilePayPalMaxWithdrawString() {
        return mobilePayPalMaxWithdraw;
    }

    /**
     * A missing or empty value gives 0; "5" gives 5.0.
     */
    public double getMobilePayPalMinWithdraw() {
        if(!TextUtils.isEmpty(mobilePayPalMinWithdraw))
            return Double.parseDouble(mobilePayPalMinWithdraw);
         return 0;
    }

    public void setMobilePayPalMinWithdraw(String mobilePayPalMinWithdraw) {
        this.mobilePayPalMinWithdraw = mobilePayPalMinWithdraw;
    }

    /**
     * A missing or empty value gives 30.0; otherwise the parsed number.
     */
    public double getMobilePayPalMaxWithdraw() {
        if (!TextUtils.isEmpty(mobilePayPalMaxWithdraw))
            return Double.parseDouble(mobilePayPalMaxWithdraw);
        return 30.0;
    }

    public void setMobilePayPalMaxWithdraw(String mobilePayPalMaxWithdraw) {
        this.mobilePayPalMaxWithdraw = mobilePayPalMaxWithdraw;
    }

    /**
     * A missing or empty value gives 30.0.
     */
    public double getMobilePayPalMaxDeposit() {
        if (!TextUtils.isEmpty(mobilePayPalMaxDeposit))
            return Double.parseDouble(mobilePayPalMaxDeposit);
        return 30.0;
    }

    public void setMobilePayPalMaxDeposit(String mobilePayPalMaxDeposit) {
        this.mobilePayPalMaxDeposit = mobilePayPalMaxDeposit;
    }

    /**
     * Also defaults to 30.0. When neither PayPal deposit key is present, the min and max getters
     * both report 30.0.
     */
    public double getMobilePayPalMinDeposit() {
        if (!TextUtils.isEmpty(mobilePayPalMinDeposit))
            return Double.parseDouble(mobilePayPalMinDeposit);
        return 30.0;
    }

    public void setMobilePayPalMinDeposit(String mobilePayPalMinDeposit) {
        this.mobilePayPalMinDeposit = mobilePayPalMinDeposit;
    }

    /**
     * Raw text or null; no default applies.
     */
    public String getMobilePXPCardMaxDeposit() {
        return mobilePXPCardMaxDeposit;
    }

    public String getMobilePXPCardReturnUrl() {
        return mobilePXPCardReturnUrl;
    }

    public void setMobilePXPCardReturnUrl(String mobilePXPCardReturnUrl) {
        this.mobilePXPCardReturnUrl = mobilePXPCardReturnUrl;
    }

    @SerializedName("MobilePXPCard.ReturnUrl")
    @Expose
    private String mobilePXPCardReturnUrl;

    public String getMobileServiceAppInventoryServiceUrl() {
        return mobileServiceAppInventoryServiceUrl;
    }

    public void setMobileServiceAppInventoryServiceUrl(String mobileServiceAppInventoryServiceUrl) {
        this.mobileServiceAppInventoryServiceUrl = mobileServiceAppInventoryServiceUrl;
    }

    public String getMobilePXPCardPendingUrl() {
        return mobilePXPCardPendingUrl;
    }

    public void setMobilePXPCardPendingUrl(String mobilePXPCardPendingUrl) {
        this.mobilePXPCardPendingUrl = mobilePXPCardPendingUrl;
    }

    @SerializedName("MobilePXPCard.PendingUrl")
    @Expose
    private String mobilePXPCardPendingUrl;

    @SerializedName("MobilePXPCard.MinDeposit")
    @Expose
    private String mobilePXPCardMinDeposit;
    @SerializedName("MobilePXPCard.MaxDeposit")
    @Expose
    private String mobilePXPCardMaxDeposit;

    /**
     * Raw text; sessionTime (int) is a different field and is not derived from this.
     */
    public String getMobileServiceAppSessionTime() {
        return mobileServiceAppSessionTime;
    }

    public void setMobileServiceAppSessionTime(String mobileServiceAppSessionTime) {
        this.mobileServiceAppSessionTime = mobileServiceAppSessionTime;
    }

    @SerializedName("MobileService.App.SessionTime")
    @Expose
    private String mobileServiceAppSessionTime;

    /**
     * Raw text; warnBeforeIdleTime (int) is not derived from it.
     */
    public String getMobileServiceAppWarnBeforeIdleTimeout() {
        return mobileServiceAppWarnBeforeIdleTimeout;
    }

    public void setMobileServiceAppWarnBeforeIdleTimeout(String mobileServiceAppWarnBeforeIdleTimeout) {
        this.mobileServiceAppWarnBeforeIdleTimeout = mobileServiceAppWarnBeforeIdleTimeout;
    }

    public String getMobileServiceAppIndigoUnifiedFrontEndKey() {
        return mobileServiceAppIndigoUnifiedFrontEndKey;
    }

    public void setMobileServiceAppIndigoUnifiedFrontEndKey(String mobileServiceAppIndigoUnifiedFrontEndKey) {
        this.mobileServiceAppIndigoUnifiedFrontEndKey = mobileServiceAppIndigoUnifiedFrontEndKey;
    }

    @SerializedName("MobileService.App.WarnBeforeIdleTimeout")
    @Expose
    private String mobileServiceAppWarnBeforeIdleTimeout;

    @SerializedName("MobileService.App.UnifiedIndigoFrontEndKey")
    @Expose
    private String mobileServiceAppIndigoUnifiedFrontEndKey;

    /**
     * Returns 1800 unless setSessionTime has been called.
     */
    public int getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(int sessionTime) {
        this.sessionTime = sessionTime;
    }

    /**
     * Returns 30 unless setWarnBeforeIdleTime has been called.
     */
    public int getWarnBeforeIdleTime() {
        return warnBeforeIdleTime;
    }

    public void setWarnBeforeIdleTime(int warnBeforeIdleTime) {
        this.warnBeforeIdleTime = warnBeforeIdleTime;
    }

    /**
     * Raw-text reader without the "get" prefix. It returns null when the key is absent, while
     * getMobilePXPCardPollInterval returns the parsed int or 1000. Gson reads fields, not methods,
     * so these method names do not affect deserialization.
     */
    public String mobilePXPCardPollInterval() {
        return mobilePXPCardPollInterval;
    }

    /**
     * Raw-text counterpart of getMobilePXPCardMaxPollCount; it is null rather than 5 when missing.
     */
    public String mobilePXPCardMaxPollCount() {
        return mobilePXPCardMaxPollCount;
    }

    public String getMobileServiceAppInventoryServiceHubName() {
        return mobileServiceAppInventoryServiceHubName;
    }

    public void setMobileServiceAppInventoryServiceHubName(String mobileServiceAppInventoryServiceHubName) {
        this.mobileServiceAppInventoryServiceHubName = mobileServiceAppInventoryServiceHubName;
    }

    /**
     * A null or empty value gives true, so rate-my-app counts as enabled unless the key says
     * otherwise. "false" gives false, and any text other than "true" in any letter case also gives
     * false.
     */
    public Boolean isEnableRateMyApp() {
        if (!TextUtils.isEmpty(mobileServiceAppEnableRateMyApp))
            return  Boolean.parseBoolean(mobileServiceAppEnableRateMyApp);
        return true;
    }

    /**
     * The four PayPal limits are text parsed by the double getters. The defaults are 30.0 except
     * the minimum withdraw, which defaults to 0.
     */
    @SerializedName("MobilePayPal.MaxWithdraw")
    @Expose
    private String mobilePayPalMaxWithdraw;

    @SerializedName("MobilePayPal.MinWithdraw")
    @Expose
    private String mobilePayPalMinWithdraw;

    @SerializedName("MobilePayPal.MaxDeposit")
    @Expose
    private String mobilePayPalMaxDeposit;

    @SerializedName("MobilePayPal.MinDeposit")
    @Expose
    private String mobilePayPalMinDeposit;

    /**
     * Raw text exposed only through its getter and setter.
     */
    @SerializedName("MobileService.App.DynamicFieldvalue")
    @Expose
    private String mobileServiceAppDynamicFieldvalue;

    /**
     * Defaults to true when the value is null or empty. A present value is true only if it equals
     * "true" ignoring case.
     */
    public Boolean isMobileServiceAppPasswordIsnumeric() {
        if (!TextUtils.isEmpty(mobileServiceAppPasswordIsnumeric))
            return Boolean.parseBoolean(mobileServiceAppPasswordIsnumeric);
        return true;
    }

    public String getMobileServiceAppPasswordIsnumeric() {
        return mobileServiceAppPasswordIsnumeric;
    }

    public void setMobileServiceAppPasswordIsnumeric(String mobileServiceAppPasswordIsnumeric) {
        this.mobileServiceAppPasswordIsnumeric = mobileServiceAppPasswordIsnumeric;
    }

    /**
     * Read through getMobileServiceAppPasswordruletype, which substitutes "generic" for null or
     * empty.
     */
    @SerializedName("MobileService.App.PasswordRuleType")
    @Expose
    private String mobileServiceAppPasswordruletype;

    @SerializedName("MobileService.App.IndigoUrl")
    @Expose
    private String mobileServiceAppIndigoUrl;

    /**
     * TextUtils.isEmpty covers null and "", so either gives "generic". Other text is returned
     * unchanged.
     */
    public String getMobileServiceAppPasswordruletype() {
        if (!TextUtils.isEmpty(mobileServiceAppPasswordruletype))
            return mobileServiceAppPasswordruletype;
        return "generic";
    }

    public String getMobileServiceAppIndigoUrl() {
        return mobileServiceAppIndigoUrl;
    }

    public void setMobileServiceAppIndigoUrl(String mobileServiceAppIndigoUrl) {
        this.mobileServiceAppIndigoUrl = mobileServiceAppIndigoUrl;
    }

    public void setMobileServiceAppPasswordruletype(String mobileServiceAppPasswordruletype) {
        this.mobileServiceAppPasswordruletype = mobileServiceAppPasswordruletype;
    }

    public String getMobileServiceAppEnableRateMyApp() {
        return mobileServiceAppEnableRateMyApp;
    }

    public void setMobileServiceAppEnableRateMyApp(String mobileServiceAppEnableRateMyApp) {
        this.mobileServiceAppEnableRateMyApp = mobileServiceAppEnableRateMyApp;
    }

    /**
     * Shared by the Boolean reader isMobileServiceAppPasswordIsnumeric and the raw String getter;
     * both read this one field.
     */
    @SerializedName("MobileService.App.Password.IsNumeric")
    @Expose
    private String mobileServiceAppPasswordIsnumeric;

    public String getMobileserviceAppIsNewSignupRequired() {
        return mobileserviceAppIsNewSignupRequired;
    }

    /**
     * Raw text with no default; null when the key is absent.
     */
    public String getMobileserviceAppRegistrationworkflow() {
        return mobileserviceAppRegistrationworkflow;
    }

    @SerializedName("MobileService.App.LoginType")
    @Expose
    private String mobileServiceAppLoginType;

    @SerializedName("MobileService.App.RegistrationWorkflow")
    @Expose
    private String mobileserviceAppRegistrationworkflow;

    public String getMobileServiceAppEnableContests() {
        return mobileServiceAppEnableContests;
    }

    public void setMobileServiceAppEnableContests(String mobileServiceAppEnableContests) {
        this.mobileServiceAppEnableContests = mobileServiceAppEnableContests;
    }

    @SerializedName("MobileService.App.EnableContests")
    @Expose
    private String mobileServiceAppEnableContests;

   /**
    * The blank line below does not detach these annotations; they still apply to the following
    * field.
    */
   @SerializedName("MobileService.App.SportsBetSlipMaxSelections")
   @Expose

   private String mobileServiceAppSportsBetSlipMaxSelections;

   /**
    * Raw text; callers must parse any numeric limit themselves.
    */
   public String getMobileServiceAppSportsBetSlipMaxSelections() {
        return mobileServiceAppSportsBetSlipMaxSelections;
    }

    public void setMobileServiceAppSportsBetSlipMaxSelections(String mobileServiceAppSportsBetSlipMaxSelections) {
        this.mobileServiceAppSportsBetSlipMaxSelections = mobileServiceAppSportsBetSlipMaxSelections;
    }

   public String getMobileServiceAppLoginType() {
        return mobileServiceAppLoginType;
    }

    public void setMobileServiceAppLoginType(String mobileServiceAppLoginType) {
        this.mobileServiceAppLoginType = mobileServiceAppLoginType;
    }

    /**
     * Read through isMobileServiceAppIsBeaconEnabled, which turns it into a primitive boolean.
     */
    @SerializedName("MobileService.App.IsBeaconEnabled")
    @Expose
    private String mobileServiceAppIsBeaconEnabled;

    public String getMobileServiceAppIsFirstDepositTrackEnable() {
        return mobileServiceAppIsFirstDepositTrackEnable;
    }

    public void setMobileServiceAppIsFirstDepositTrackEnable(String mobileServiceAppIsFirstDepositTrackEnable) {
        this.mobileServiceAppIsFirstDepositTrackEnable = mobileServiceAppIsFirstDepositTrackEnable;
    }

    @SerializedName("MobileService.App.IsFirstDepositTrackEnable")
    @Expose
    private String mobileServiceAppIsFirstDepositTrackEnable;

    /**
     * Read through isMobileServiceAppEnablePasswordrules, which defaults to false.
     */
    @SerializedName("MobileService.App.EnablePasswordRules")
    @Expose
    private String mobileServiceAppEnablePasswordrules;

    /**
     * Unlike most keys, this one is a plain camelCase name with no dotted prefix; the value is
     * kept as text with no parsing.
     */
    @SerializedName("statusBarColor")
    @Expose
    private String statusBarColor;

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public String getWebFooterColor() {
        return webFooterColor;
    }

    public void setWebFooterColor(String webFooterColor) {
        this.webFooterColor = webFooterColor;
    }

    /**
     * Same plain-key style as statusBarColor; read and written only through its getter and setter.
     */
    @SerializedName("webFooterColor")
    @Expose
    private String webFooterColor;

    public String getMobileServiceAppVIPPreferredTimeout() {
        return mobileServiceAppVIPPreferredTimeout;
    }

    public void setMobileServiceAppVIPPreferredTimeout(String mobileServiceAppVIPPreferredTimeout) {
        this.mobileServiceAppVIPPreferredTimeout = mobileServiceAppVIPPreferredTimeout;
    }

    @SerializedName("MobileService.App.VIPPreferredTimeout")
    @Expose
    private String mobileServiceAppVIPPreferredTimeout;

    /**
     * Returned and set as raw text through the accessors near the top of the class.
     */
    @SerializedName("MobileService.App.AppsflyerCustomerIdVal")
    @Expose
    private String mobileServiceAppAppsflyerCustomerIdVal;

    /**
     * Raw text; no boolean parsing is done for this flag.
     */
    @SerializedName("MobileService.App.EnableMasterWalletTransfer")
    @Expose
    private String mobileServiceAppEnableMasterWalletTransfer;

    public String getMobileServiceAppEnableMasterWalletTransfer() {
        return mobileServiceAppEnableMasterWalletTransfer;
    }

    public String getMobileServiceAppKycOnlineCheck() {
        return mobileServiceAppKycOnlineCheck;
    }

    public void setMobileServiceAppKycOnlineCheck(String mobileServiceAppKycOnlineCheck) {
        this.mobileServiceAppKycOnlineCheck = mobileServiceAppKycOnlineCheck;
    }

    /**
     * Raw text exposed through its getter and setter only.
     */
    @SerializedName("MobileService.App.KycOnlineCheck")
    @Expose
    private String mobileServiceAppKycOnlineCheck;


    public void setMobileServiceAppEnableMasterWalletTransfer(String mobileServiceAppEnableMasterWalletTransfer) {
        this.mobileServiceAppEnableMasterWalletTransfer = mobileServiceAppEnableMasterWalletTransfer;
    }

    public String getMobileServiceAppDynamicFieldvalue() {
        return mobileServiceAppDynamicFieldvalue;
    }

    public void setMobileServiceAppDynamicFieldvalue(String mobileServiceAppDynamicFieldvalue) {
        this.mobileServiceAppDynamicFieldvalue = mobileServiceAppDynamicFieldvalue;
    }

    /**
     * A null or empty value returns false before parsing. Any value other than "true" in any
     * letter case is also false, so "TRUE" gives true and "1" gives false.
     */
    public boolean isMobileServiceAppIsBeaconEnabled() {
        if (TextUtils.isEmpty(mobileServiceAppIsBeaconEnabled))
            return false;
        return Boolean.parseBoolean(mobileServiceAppIsBeaconEnabled);
    }

    public void setMobileServiceAppIsBeaconEnabled(String mobileServiceAppIsBeaconEnabled) {
        this.mobileServiceAppIsBeaconEnabled = mobileServiceAppIsBeaconEnabled;
    }

    /**
     * Defaults to false when the value is null or empty. It returns a boxed Boolean that is never
     * null.
     */
    public Boolean isMobileServiceAppEnablePasswordrules() {
        if (!TextUtils.isEmpty(mobileServiceAppEnablePasswordrules))
            return  Boolean.parseBoolean(mobileServiceAppEnablePasswordrules);
        return false;
    }

    public String getMobileServiceAppEnablePasswordrules() {
        return mobileServiceAppEnablePasswordrules;
    }

    public void setMobileServiceAppEnablePasswordrules(String mobileServiceAppEnablePasswordrules) {
        this.mobileServiceAppEnablePasswordrules = mobileServiceAppEnablePasswordrules;
    }

    /**
     * Feeds both isMobileserviceAppIsNewSignupRequired (parsed) and
     * getMobileserviceAppIsNewSignupRequired (raw).
     */
    public void setMobileserviceAppIsNewSignupRequired(String mobileserviceAppIsNewSignupRequired) {
        this.mobileserviceAppIsNewSignupRequired = mobileserviceAppIsNewSignupRequired;
    }

    public void setMobileserviceAppRegistrationworkflow(String mobileserviceAppRegistrationworkflow) {
        this.mobileserviceAppRegistrationworkflow = mobileserviceAppRegistrationworkflow;
    }

    /**
     * Raw text; no boolean conversion or default.
     */
    public String getMobileServiceAppEnableLive() {
        return mobileServiceAppEnableLive;
    }

    public void setMobileServiceAppEnableLive(String mobileServiceAppEnableLive) {
        this.mobileServiceAppEnableLive = mobileServiceAppEnableLive;
    }

    @SerializedName("MobileService.App.EnableLive")
    @Expose
    private String mobileServiceAppEnableLive;

    /**
     * Raw text; no boolean conversion or default.
     */
    public String getMobileServiceAppEnableCashier() {
        return mobileServiceAppEnableCashier;
    }

    public void setMobileServiceAppEnableCashier(String mobileServiceAppEnableCashier) {
        this.mobileServiceAppEnableCashier = mobileServiceAppEnableCashier;
    }

    @SerializedName("MobileService.App.EnableCashier")
    @Expose
    private String mobileServiceAppEnableCashier;

    /**
     * A null or empty value gives 5. Otherwise Integer.parseInt is applied, and it throws
     * NumberFormatException for non-integer text such as "5.0".
     */
    public int getMobilePaypalWithdrawalMaxPollCount() {
        if (!TextUtils.isEmpty(mobilePaypalWithdrawalMaxPollCount))
            return Integer.parseInt(mobilePaypalWithdrawalMaxPollCount);
        return 5;
    }

    /**
     * A null or empty value gives 1000. Otherwise the text is parsed as an int, and the same
     * exception applies to bad input.
     */
    public int getMobilePaypalWithdrawalPollinterval() {
        if (!TextUtils.isEmpty(mobilePaypalWithdrawalPollinterval))
            return Integer.parseInt(mobilePaypalWithdrawalPollinterval);
        return 1000;
    }

    public String getMobileServiceAppLocationFeatureType() {
        return mobileServiceAppLocationFeatureType;
    }

    public void setMobileServiceAppLocationFeatureType(String mobileServiceAppLocationFeatureType) {
        this.mobileServiceAppLocationFeatureType = mobileServiceAppLocationFeatureType;
    }

    /**
     * Raw text exposed only through its getter and setter.
     */
    @SerializedName("MobileService.App.LocationFeatureType")
    @Expose
    private String mobileServiceAppLocationFeatureType;

    public String getMobileServiceAppDisableLocation() {
        return mobileServiceAppDisableLocation;
    }

    public void setMobileServiceAppDisableLocation(String mobileServiceAppDisableLocation) {
        this.mobileServiceAppDisableLocation = mobileServiceAppDisableLocation;
    }

    /**
     * Raw text; callers interpret it themselves.
     */
    @SerializedName("MobileService.App.DisableLocation")
    @Expose
    private String mobileServiceAppDisableLocation;

    /**
     * Both PayPal withdrawal polling values have no setter here. They are filled only by Gson and
     * read through the two int getters above.
     */
    @SerializedName("MobilePayPal.Withdrawal.MaxPollCount")
    @Expose
    private String mobilePaypalWithdrawalMaxPollCount;

    @SerializedName("MobilePayPal.Withdrawal.PollInterval")
    @Expose
    private String mobilePaypalWithdrawalPollinterval;
}
