/*
 * Holds a set of feature switches, timeouts, identifiers and nested setting objects that other
 * code writes through the setters and reads through the getters. Most accessors read or write one
 * field, and none checks its input. Every field except the MitID package list is volatile, so a
 * write on one thread is seen by a later read on another. Until a setter runs, a field keeps the
 * Java default (false, 0 or null), with three exceptions: the Venmo switch starts true, the
 * favourites list starts empty, and the migration date starts at 0 in its own holder. A few
 * accessors do more than read or write a field: the CNS sub-label getter picks one of two labels
 * by build flavour and brand setup; the MitID and language getters handle null or blank data; and
 * setting the live-alerts switch also saves it to Prefs.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import android.text.TextUtils;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.BuildConfig;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.flavours.Flavour;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class FeaturesConfig {

    /**
     * These numeric settings are stored exactly as given. Zero and negative values reach callers
     * unchanged, and nothing here records units or ranges.
     */
    private volatile int countTeasers;
    /**
     * The idle timeout and its warning lead are set separately, and nothing here checks that the
     * warning lead is smaller than the timeout. Code that works out a warning moment from the two
     * must handle a lead that is equal to or larger than the timeout.
     */
    private volatile int idleTimeout;
    private volatile int idleTimeoutWarnBefore;
    private volatile int autoClearCredentialsTimeout;
    /**
     * Two accessor pairs share this field: the FL-days pair and the FastLoginDays pair. Whichever
     * setter runs last decides what both getters return.
     */
    private volatile int noThanksFLDays;
    private volatile boolean enableDepositCTA;
    private volatile boolean enableTeasers;
    private volatile boolean enableCoupons;
    private volatile boolean enableMyPromotions;
    private volatile boolean enableFreeSpins;
    private volatile boolean enableDOBLogin;
    private volatile boolean enableAutoLogin;
    private volatile boolean enableNewKeepMeLoggedIn;
    private volatile boolean enableTimeInfo;
    private volatile boolean enableLiveAlerts;
    private volatile boolean enableTouchID;
    private volatile boolean enableTouchIdPopUp;
    private volatile boolean enableMaxStake;
    private volatile boolean enableMultiSingle;
    private volatile boolean enableSSLHandlerProceed;
    private volatile boolean enableVelvetec;
    private volatile boolean enableEntainIPDetection;
    private volatile boolean enableSingleAccount;
    /**
     * This is the only boolean switch that starts true. The Venmo SDK counts as enabled until
     * setEnableVenmoSDK(false) is called.
     */
    private volatile boolean enableVenmoSDK = true;
    private volatile boolean enableOnfidoSDK;
    private volatile boolean enableLexisNexisSDK;
    private volatile boolean enableMyBonuses;
    private volatile boolean displayLoginDuration;
    private volatile boolean ignoreKillCommand;
    private volatile boolean enableProtector;

    private volatile boolean enablePushNotificationCCB;
    private volatile boolean enableFirebaseEvents;
    private volatile boolean enableFTDRedirect;
    private volatile boolean enableFreeBets;
    private volatile boolean enableEpcotFeature;
    private volatile boolean onlyEmailLoginAllowed;
    private volatile boolean enableUserIDEmailLogin;
    private volatile boolean enablePlayServicesDlg;
    private volatile boolean enableLottieSplashAnimation;
    private volatile boolean enableBeacons;
    private volatile boolean clearCredentialsOnManualLogout;
    private volatile boolean enableBiometricAlert;
    private volatile boolean enableCCBInjection;
    private volatile boolean enableUpgradePSUI;
    private volatile boolean newEnableUpgradePSUI;
    private volatile boolean enableSSLcertificate;
    private volatile boolean enableMigration;
    private volatile boolean enableRTA3;
    /**
     * The nested setting objects from here down are null until their setters run. Callers reading
     * them before configuration must check for null.
     */
    private volatile EnablePlayServicesUpdate enablePlayServicesUpdate;


    private volatile GPayConfig gPayConfig;
    /**
     * The getter returns a new empty list when this field is null. Anything a caller adds to that
     * substitute list is lost on the next call.
     */
    private List<String> mitidEnabledPackages; //list of mitid enabled apps
    private volatile boolean enableMoreAppsLink;

    private volatile boolean enableFastLoginBugFixCode;
    private volatile boolean enableStoragePrePrompt;
    private volatile boolean enableCameraPrePrompt;

    private volatile int ipchangeupdateInterval;
    private volatile int locationGpsPoolTime;
    private volatile int locationPollingUpdateInterval;

    private volatile boolean iPChangeVelveTecPoll;

    /**
     * Identifier strings are kept as given and may be null or empty. Only the CNS sub-labels get
     * null and empty handling, in getCnsSubLabel1.
     */
    private volatile String frontEndId;
    private volatile String idnowComapnyID;
    private volatile String brandId;

    private volatile String defaultLanguage;
    /**
     * The field stays null until setSupportedLangList runs. After that, this field and the caller
     * of the setter hold the same set, so the in-place cleaning in the getter changes the caller's
     * set too.
     */
    private volatile Set<String> supportedLangList;
    private volatile boolean enableLanguageUpdated;

    /**
     * The AtomicLong holds the migration date and starts at 0. setMigrationDate(long) writes into
     * whichever holder is current. setMigrationDate(AtomicLong) swaps in the caller's holder, so
     * later updates made by that caller show up here. Storing null this way makes getMigrationDate
     * throw NullPointerException.
     */
    private volatile AtomicLong migrationDate = new AtomicLong(0);
    private volatile OSPrimersConfig osPrimersConfig;

    private volatile PrePromptDialogConfig mPrePromptDialogConfig;
    /**
     * The Date is stored as given. Because Date is mutable, a change the caller makes to that
     * object later is visible through the getter.
     */
    private volatile Date verifyMyAccountRegistrationDate;
    private volatile CustomUserAgentConfig customUserAgentConfig;
    private volatile HandleWebViewExceptions handleWebViewExceptions;
    private volatile String cnsSubLabel;
    private volatile String cnsSubLabel1;
    private volatile boolean enableNewRateMyApp;
    private volatile EnableInAppRating enableInAppRating;
    private volatile EnableShakeGestureUUID enableShakeGestureUUID;
    /**
     * The list starts empty, not null. setFavorites can replace it with any list, including null,
     * and the getter returns the stored list itself.
     */
    private volatile ArrayList<String> favorites = new ArrayList<>();
    private volatile RemoveLoaderEvents removeLoaderEvents;
    private volatile LottieSplashUpdateConfiguration lottieSplashUpdateConfiguration;
    private volatile WebViewRefreshConfig webViewRefreshConfig;

    /**
     * Picks the sub-label by build type. When the brand config says the app is not standalone and
     * the build flavour is prodTest or prod, it returns cnsSubLabel; in every other case it
     * returns cnsSubLabel1. Whichever label is picked, null or empty becomes an empty string. For
     * example, a standalone prod build with cnsSubLabel1 = "x" returns "x", and a non-standalone
     * prod build whose cnsSubLabel is null returns an empty string. getCnsSubLabel, by contrast,
     * returns the raw field, which may be null.
     */
    public String getCnsSubLabel1(){
        String subLabel;
        // BetdroidApplication.instance() is called first on every call, so the application
        // instance and its brand config must be ready by then. The flavour is checked only for
        // non-standalone apps, and it is compared to the Flavour enum names ignoring case, so
        // "PROD" and "prod" both match.
        if(!BetdroidApplication.instance().getBrandConfig().isStandAloneApp() && (BuildConfig.FLAVOR.equalsIgnoreCase(Flavour.prodTest.name()) || BuildConfig.FLAVOR.equalsIgnoreCase(Flavour.prod.name()))){
            // TextUtils.isEmpty treats null and "" alike, so this returns a non-null String even
            // when the chosen label was never set.
            subLabel =  !TextUtils.isEmpty(this.cnsSubLabel) ? this.cnsSubLabel : "";
        }else{
            subLabel =  !TextUtils.isEmpty(this.cnsSubLabel1) ? this.cnsSubLabel1 : "";
        }
        return subLabel;
    }

    /**
     * This never returns null. When no list was set, it hands out a fresh empty list on each call,
     * so callers can iterate without a null check but cannot store into the result.
     */
    public List<String> getMitidEnabledPackages() {
        return mitidEnabledPackages!=null?mitidEnabledPackages:new ArrayList<>();
    }

    /**
     * This cleans the stored set in place, so the change lasts and every holder of the set sees
     * it. Before setSupportedLangList has run, it returns null. The returned set is the stored
     * one, not a copy.
     */
    public Set<String> getSupportedLangList() {
        //remove null and empty String
        if (supportedLangList != null) {
            // Arrays.asList(null, "") makes a two-element list, and removeAll drops every element
            // equal to either value. The stored set must therefore allow removal and null lookups:
            // an unmodifiable set throws UnsupportedOperationException, and a set that rejects
            // null, such as TreeSet, can throw NullPointerException. The cleaning runs again on
            // every call; after the first call it finds nothing to remove.
            supportedLangList.removeAll(Arrays.asList(null, ""));
        }
        return supportedLangList;
    }

    /**
     * This setter does more than assign the field: it also writes the new value to Prefs, so the
     * choice outlasts this object. The field is assigned first, and the saved value is read back
     * from it, so the field and Prefs agree when the call returns. No other setter here saves to
     * Prefs.
     */
    public void setEnableLiveAlerts(boolean enableLiveAlerts) {
        this.enableLiveAlerts = enableLiveAlerts;
        Prefs.setLiveAlertEnabled(this.enableLiveAlerts);
    }

    /**
     * Writes into the current holder instead of replacing it, so anyone sharing that holder, for
     * example a caller of the AtomicLong overload, sees the new value.
     */
    public void setMigrationDate(long migrationDate) {
        this.migrationDate.set(migrationDate);
    }

    /**
     * Swaps in the caller's holder. Later calls to the long overload then write into the caller's
     * object, and an earlier holder no longer affects this config.
     */
    public void setMigrationDate(AtomicLong migrationDate) {
        this.migrationDate = migrationDate;
    }

    public int getAutoClearCredentialsTimeout() {
        return autoClearCredentialsTimeout;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getCnsSubLabel() {
        return cnsSubLabel;
    }

    public int getCountTeasers() {
        return countTeasers;
    }

    public CustomUserAgentConfig getCustomUserAgentConfig() {
        return customUserAgentConfig;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public EnableInAppRating getEnableInAppRating() {
        return enableInAppRating;
    }

    public EnablePlayServicesUpdate getEnablePlayServicesUpdate() {
        return enablePlayServicesUpdate;
    }

    public EnableShakeGestureUUID getEnableShakeGestureUUID() {
        return enableShakeGestureUUID;
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes to it change this config,
     * and the result may be null if setFavorites(null) was called.
     */
    public ArrayList<String> getFavorites() {
        return favorites;
    }

    public String getFrontEndId() {
        return frontEndId;
    }

    public HandleWebViewExceptions getHandleWebViewExceptions() {
        return handleWebViewExceptions;
    }

    /**
     * Returns the stored value as given; 0 means the timeout was never set.
     */
    public int getIdleTimeout() {
        return idleTimeout;
    }

    public int getIdleTimeoutWarnBefore() {
        return idleTimeoutWarnBefore;
    }

    public String getIdnowCompanyID() {
        return idnowComapnyID;
    }

    public int getIpchangeupdateInterval() {
        return ipchangeupdateInterval;
    }

    public int getLocationGpsPoolTime() {
        return locationGpsPoolTime;
    }

    public int getLocationPollingUpdateInterval() {
        return locationPollingUpdateInterval;
    }

    public LottieSplashUpdateConfiguration getLottieSplashUpdateConfiguration() {
        return lottieSplashUpdateConfiguration;
    }

    /**
     * Reads whichever holder is current. This is 0 before either setter runs, and it throws
     * NullPointerException if a null holder was stored.
     */
    public long getMigrationDate() {
        return migrationDate.get();
    }

    public int getNoThanksFLDays() {
        return noThanksFLDays;
    }

    /**
     * Returns the same field as getNoThanksFLDays.
     */
    public int getNoThanksFastLoginDays() {
        return noThanksFLDays;
    }

    public OSPrimersConfig getOsPrimersConfig() {
        return osPrimersConfig;
    }

    public PrePromptDialogConfig getPrePromptDialogConfig() {
        return mPrePromptDialogConfig;
    }

    public RemoveLoaderEvents getRemoveLoaderEvents() {
        return removeLoaderEvents;
    }

    /**
     * The field is declared just below this getter. Its position does not matter in Java, and it
     * reads 0 until setSessionTimeout runs.
     */
    public int getSessionTimeout() {
        return sessionTimeout;
    }

    private volatile int sessionTimeout;

    public Date getVerifyMyAccountRegistrationDate() {
        return verifyMyAccountRegistrationDate;
    }

    public WebViewRefreshConfig getWebViewRefreshConfig() {
        return webViewRefreshConfig;
    }

    public GPayConfig getgPayConfig() {
        return gPayConfig;
    }

    /**
     * Like all boolean getters here, this returns false until its setter runs, except the Venmo
     * SDK switch.
     */
    public boolean isClearCredentialsOnManualLogout() {
        return clearCredentialsOnManualLogout;
    }

    public boolean isDisplayLoginDuration() {
        return displayLoginDuration;
    }

    public boolean isEnableAutoLogin() {
        return enableAutoLogin;
    }

    public boolean isEnableBeacons() {
        return enableBeacons;
    }

    public boolean isEnableBiometricAlert() {
        return enableBiometricAlert;
    }

    public boolean isEnableCCBInjection() {
        return enableCCBInjection;
    }

    public boolean isEnableCameraPrePrompt() {
        return enableCameraPrePrompt;
    }

    public boolean isEnableCoupons() {
        return enableCoupons;
    }

    public boolean isEnableDOBLogin() {
        return enableDOBLogin;
    }

    public boolean isEnableDepositCTA() {
        return enableDepositCTA;
    }

    public boolean isEnableEntainIPDetection() {
        return enableEntainIPDetection;
    }

    public boolean isEnableEpcotFeature() {
        return enableEpcotFeature;
    }

    public boolean isEnableFTDRedirect() {
        return enableFTDRedirect;
    }

    public boolean isEnableFastLoginBugFixCode() {
        return enableFastLoginBugFixCode;
    }

    public boolean isEnableFirebaseEvents() {
        return enableFirebaseEvents;
    }

    public boolean isEnableFreeBets() {
        return enableFreeBets;
    }

    public boolean isEnableFreeSpins() {
        return enableFreeSpins;
    }

    public boolean isEnableVelvetec() {
        return enableVelvetec;
    }

    public boolean isEnableLanguageUpdated() {
        return enableLanguageUpdated;
    }

    public boolean isEnableLexisNexisSDK() {
        return enableLexisNexisSDK;
    }

    public boolean isEnableLiveAlerts() {
        return enableLiveAlerts;
    }

    public boolean isEnableLottieSplashAnimation() {
        return enableLottieSplashAnimation;
    }

    public boolean isEnableMaxStake() {
        return enableMaxStake;
    }

    public boolean isEnableMigration() {
        return enableMigration;
    }

    public boolean isEnableMoreAppsLink() {
        return enableMoreAppsLink;
    }

    public boolean isEnableMultiSingle() {
        return enableMultiSingle;
    }

    public boolean isEnableMyBonuses() {
        return enableMyBonuses;
    }

    public boolean isEnableMyPromotions() {
        return enableMyPromotions;
    }

    public boolean isEnableNewKeepMeLoggedIn() {
        return enableNewKeepMeLoggedIn;
    }

    public boolean isEnableNewRateMyApp() {
        return enableNewRateMyApp;
    }

    public boolean isEnableOnfidoSDK() {
        return enableOnfidoSDK;
    }

    public boolean isEnablePlayServicesDlg() {
        return enablePlayServicesDlg;
    }

    public boolean isEnableProtector() {
        return enableProtector;
    }

    public boolean isEnablePushNotificationCCB() {
        return enablePushNotificationCCB;
    }

    public boolean isEnableRTA3() {
        return enableRTA3;
    }

    public boolean isEnableSSLHandlerProceed() {
        return enableSSLHandlerProceed;
    }

    public boolean isEnableSSLcertificate() {
        return enableSSLcertificate;
    }

    public boolean isEnableSingleAccount() {
        return enableSingleAccount;
    }

    public boolean isEnableStoragePrePrompt() {
        return enableStoragePrePrompt;
    }

    public boolean isEnableTeasers() {
        return enableTeasers;
    }

    public boolean isEnableTimeInfo() {
        return enableTimeInfo;
    }

    public boolean isEnableTouchID() {
        return enableTouchID;
    }

    public boolean isEnableTouchIdPopUp() {
        return enableTouchIdPopUp;
    }

    public boolean isEnableUpgradePSUI() {
        return enableUpgradePSUI;
    }

    public boolean isEnableUserIDEmailLogin() {
        return enableUserIDEmailLogin;
    }

    /**
     * True by default, so this returns true until setEnableVenmoSDK(false) is called.
     */
    public boolean isEnableVenmoSDK() {
        return enableVenmoSDK;
    }

    public boolean isIgnoreKillCommand() {
        return ignoreKillCommand;
    }

    public boolean isOnlyEmailLoginAllowed() {
        return onlyEmailLoginAllowed;
    }

    public boolean isiPChangeVelveTecPoll() {
        return iPChangeVelveTecPoll;
    }

    public void setAutoClearCredentialsTimeout(int autoClearCredentialsTimeout) {
        this.autoClearCredentialsTimeout = autoClearCredentialsTimeout;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setClearCredentialsOnManualLogout(boolean clearCredentialsOnManualLogout) {
        this.clearCredentialsOnManualLogout = clearCredentialsOnManualLogout;
    }

    public void setCnsSubLabel(String cnsSubLabel) {
        this.cnsSubLabel = cnsSubLabel;
    }

    public void setCnsSubLabel1(String cnsSubLabel1) {
        this.cnsSubLabel1 = cnsSubLabel1;
    }

    public void setCountTeasers(int countTeasers) {
        this.countTeasers = countTeasers;
    }

    public void setCustomUserAgentConfig(CustomUserAgentConfig customUserAgentConfig) {
        this.customUserAgentConfig = customUserAgentConfig;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public void setDisplayLoginDuration(boolean displayLoginDuration) {
        this.displayLoginDuration = displayLoginDuration;
    }

    public void setEnableAutoLogin(boolean enableAutoLogin) {
        this.enableAutoLogin = enableAutoLogin;
    }

    public void setEnableBeacons(boolean enableBeacons) {
        this.enableBeacons = enableBeacons;
    }

    public void setEnableBiometricAlert(boolean enableBiometricAlert) {
        this.enableBiometricAlert = enableBiometricAlert;
    }

    public void setEnableCCBInjection(boolean enableCCBInjection) {
        this.enableCCBInjection = enableCCBInjection;
    }

    public void setEnableCameraPrePrompt(boolean enableCameraPrePrompt) {
        this.enableCameraPrePrompt = enableCameraPrePrompt;
    }

    public void setEnableCoupons(boolean enableCoupons) {
        this.enableCoupons = enableCoupons;
    }

    public void setEnableDOBLogin(boolean enableDOBLogin) {
        this.enableDOBLogin = enableDOBLogin;
    }

    public void setEnableDepositCTA(boolean enableDepositCTA) {
        this.enableDepositCTA = enableDepositCTA;
    }

    public void setEnableEntainIPDetection(boolean enableEntainIPDetection) {
        this.enableEntainIPDetection = enableEntainIPDetection;
    }

    public void setEnableEpcotFeature(boolean enableEpcotFeature) {
        this.enableEpcotFeature = enableEpcotFeature;
    }

    public void setEnableFTDRedirect(boolean enableFTDRedirect) {
        this.enableFTDRedirect = enableFTDRedirect;
    }

    public void setEnableFastLoginBugFixCode(boolean enableFastLoginBugFixCode) {
        this.enableFastLoginBugFixCode = enableFastLoginBugFixCode;
    }

    public void setEnableFirebaseEvents(boolean enableFirebaseEvents) {
        this.enableFirebaseEvents = enableFirebaseEvents;
    }

    public void setEnableFreeBets(boolean enableFreeBets) {
        this.enableFreeBets = enableFreeBets;
    }

    public void setEnableFreeSpins(boolean enableFreeSpins) {
        this.enableFreeSpins = enableFreeSpins;
    }

    public void setEnableVelvetec(boolean enableVelvetec) {
        this.enableVelvetec = enableVelvetec;
    }

    public void setEnableInAppRating(EnableInAppRating enableInAppRating) {
        this.enableInAppRating = enableInAppRating;
    }

    public void setEnableLanguageUpdated(boolean enableLanguageUpdated) {
        this.enableLanguageUpdated = enableLanguageUpdated;
    }

    public void setEnableLexisNexisSDK(boolean enableLexisNexisSDK) {
        this.enableLexisNexisSDK = enableLexisNexisSDK;
    }

    public void setEnableLottieSplashAnimation(boolean enableLottieSplashAnimation) {
        this.enableLottieSplashAnimation = enableLottieSplashAnimation;
    }

    public void setEnableMaxStake(boolean enableMaxStake) {
        this.enableMaxStake = enableMaxStake;
    }

    public void setEnableMigration(boolean enableMigration) {
        this.enableMigration = enableMigration;
    }

    public void setEnableMoreAppsLink(boolean enableMoreAppsLink) {
        this.enableMoreAppsLink = enableMoreAppsLink;
    }

    public void setEnableMultiSingle(boolean enableMultiSingle) {
        this.enableMultiSingle = enableMultiSingle;
    }

    public void setEnableMyBonuses(boolean enableMyBonuses) {
        this.enableMyBonuses = enableMyBonuses;
    }

    public void setEnableMyPromotions(boolean enableMyPromotions) {
        this.enableMyPromotions = enableMyPromotions;
    }

    public void setEnableNewKeepMeLoggedIn(boolean enableNewKeepMeLoggedIn) {
        this.enableNewKeepMeLoggedIn = enableNewKeepMeLoggedIn;
    }

    public void setEnableNewRateMyApp(boolean enableNewRateMyApp) {
        this.enableNewRateMyApp = enableNewRateMyApp;
    }

    public void setEnableOnfidoSDK(boolean enableOnfidoSDK) {
        this.enableOnfidoSDK = enableOnfidoSDK;
    }

    public void setEnablePlayServicesDlg(boolean enablePlayServicesDlg) {
        this.enablePlayServicesDlg = enablePlayServicesDlg;
    }

    public void setEnablePlayServicesUpdate(EnablePlayServicesUpdate enablePlayServicesUpdate) {
        this.enablePlayServicesUpdate = enablePlayServicesUpdate;
    }

    public void setEnableProtector(boolean enableProtector) {
        this.enableProtector = enableProtector;
    }

    public void setEnablePushNotificationCCB(boolean enablePushNotificationCCB) {
        this.enablePushNotificationCCB = enablePushNotificationCCB;
    }

    public void setEnableRTA3(boolean enableRTA3) {
        this.enableRTA3 = enableRTA3;
    }

    public void setEnableSSLHandlerProceed(boolean enableSSLHandlerProceed) {
        this.enableSSLHandlerProceed = enableSSLHandlerProceed;
    }

    public void setEnableSSLcertificate(boolean enableSSLcertificate) {
        this.enableSSLcertificate = enableSSLcertificate;
    }

    public void setEnableShakeGestureUUID(EnableShakeGestureUUID enableShakeGestureUUID) {
        this.enableShakeGestureUUID = enableShakeGestureUUID;
    }

    public void setEnableSingleAccount(boolean enableSingleAccount) {
        this.enableSingleAccount = enableSingleAccount;
    }

    public void setEnableStoragePrePrompt(boolean enableStoragePrePrompt) {
        this.enableStoragePrePrompt = enableStoragePrePrompt;
    }

    public void setEnableTeasers(boolean enableTeasers) {
        this.enableTeasers = enableTeasers;
    }

    public void setEnableTimeInfo(boolean enableTimeInfo) {
        this.enableTimeInfo = enableTimeInfo;
    }

    public void setEnableTouchID(boolean enableTouchID) {
        this.enableTouchID = enableTouchID;
    }

    public void setEnableTouchIdPopUp(boolean enableTouchIdPopUp) {
        this.enableTouchIdPopUp = enableTouchIdPopUp;
    }

    public void setEnableUpgradePSUI(boolean enableUpgradePSUI) {
        this.enableUpgradePSUI = enableUpgradePSUI;
    }

    public void setEnableUserIDEmailLogin(boolean enableUserIDEmailLogin) {
        this.enableUserIDEmailLogin = enableUserIDEmailLogin;
    }

    public void setEnableVenmoSDK(boolean enableVenmoSDK) {
        this.enableVenmoSDK = enableVenmoSDK;
    }

    /**
     * Stores the caller's list as is, including null. After this call the caller and this config
     * share the same list.
     */
    public void setFavorites(ArrayList<String> favorites) {
        this.favorites = favorites;
    }

    public void setFrontEndId(String frontEndId) {
        this.frontEndId = frontEndId;
    }

    public void setHandleWebViewExceptions(HandleWebViewExceptions handleWebViewExceptions) {
        this.handleWebViewExceptions = handleWebViewExceptions;
    }

    public void setIdleTimeout(int idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    public void setIdleTimeoutWarnBefore(int idleTimeoutWarnBefore) {
        this.idleTimeoutWarnBefore = idleTimeoutWarnBefore;
    }

    public void setIdnowCompanyID(String idnowComapnyID) {
        this.idnowComapnyID = idnowComapnyID;
    }

    public void setIgnoreKillCommand(boolean ignoreKillCommand) {
        this.ignoreKillCommand = ignoreKillCommand;
    }

    public void setIpchangeupdateInterval(int ipchangeupdateInterval) {
        this.ipchangeupdateInterval = ipchangeupdateInterval;
    }

    public void setLocationGpsPoolTime(int locationGpsPoolTime) {
        this.locationGpsPoolTime = locationGpsPoolTime;
    }

    public void setLocationPollingUpdateInterval(int locationPollingUpdateInterval) {
        this.locationPollingUpdateInterval = locationPollingUpdateInterval;
    }

    public void setLottieSplashUpdateConfiguration(LottieSplashUpdateConfiguration lottieSplashUpdateConfiguration) {
        this.lottieSplashUpdateConfiguration = lottieSplashUpdateConfiguration;
    }

    /**
     * Accepts null. getMitidEnabledPackages then falls back to an empty list instead of returning
     * null.
     */
    public void setMitidEnabledPackages(List<String> mitidEnabledPackages) {
        this.mitidEnabledPackages = mitidEnabledPackages;
    }

    /**
     * Writes the same field as setNoThanksFastLoginDays, so the later of the two calls wins.
     */
    public void setNoThanksFLDays(int noThanksFLDays) {
        this.noThanksFLDays = noThanksFLDays;
    }

    /**
     * Writes the same field as setNoThanksFLDays.
     */
    public void setNoThanksFastLoginDays(int noThanksFLDays) {
        this.noThanksFLDays = noThanksFLDays;
    }

    public void setOnlyEmailLoginAllowed(boolean onlyEmailLoginAllowed) {
        this.onlyEmailLoginAllowed = onlyEmailLoginAllowed;
    }

    public void setOsPrimersConfig(OSPrimersConfig osPrimersConfig) {
        this.osPrimersConfig = osPrimersConfig;
    }

    public void setPrePromptDialogConfig(PrePromptDialogConfig prePromptDialogConfig) {
        this.mPrePromptDialogConfig = prePromptDialogConfig;
    }

    public void setRemoveLoaderEvents(RemoveLoaderEvents removeLoaderEvents) {
        this.removeLoaderEvents = removeLoaderEvents;
    }

    /**
     * The value is stored unchecked, so zero or negative values reach getSessionTimeout unchanged.
     */
    public void setSessionTimeout(int sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    /**
     * Stores the caller's set without copying it. Nulls and empty strings in it are removed only
     * when getSupportedLangList is first called, and that removal changes the caller's set as
     * well.
     */
    public void setSupportedLangList(Set<String> supportedLangList) {
        this.supportedLangList = supportedLangList;
    }

    /**
     * Stores the Date itself, so a later change the caller makes to it is seen through
     * getVerifyMyAccountRegistrationDate.
     */
    public void setVerifyMyAccountRegistrationDate(Date verifyMyAccountRegistrationDate) {
        this.verifyMyAccountRegistrationDate = verifyMyAccountRegistrationDate;
    }

    public void setWebViewRefreshConfig(WebViewRefreshConfig webViewRefreshConfig) {
        this.webViewRefreshConfig = webViewRefreshConfig;
    }

    public void setgPayConfig(GPayConfig gPayConfig) {
        this.gPayConfig = gPayConfig;
    }

    public void setiPChangeVelveTecPoll(boolean iPChangeVelveTecPoll) {
        this.iPChangeVelveTecPoll = iPChangeVelveTecPoll;
    }
}
