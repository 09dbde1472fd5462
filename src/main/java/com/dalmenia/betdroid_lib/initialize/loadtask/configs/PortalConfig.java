/*
 * Holds portal settings: a base web URL, many relative page paths, feature flags, host and
 * sensitive-page lists, and a tracking JSON object. Nearly every member is a plain getter or
 * setter over one field. Values are filled in one at a time through setters and read back later
 * without any validation. Most fields are volatile, so a value written on one thread is seen by
 * readers on other threads. The web URL methods are the exception: at call time they ask the
 * application and InitializeManager which URL applies, and getAppVersionParam builds a version
 * suffix that those reads append.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import android.util.Log;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.json.JSONObject;

/**
 * No constructor is declared, so every field starts at its Java default (null, false or 0) except
 * isM2Migrated. Any getter below can therefore return null or a default until its setter has run.
 */
public class PortalConfig {
    /**
     * The portal base URL and relative paths are kept exactly as set; nothing here joins them with
     * a base URL, checks their format or supplies a fallback.
     */
    private volatile String portalUrl;
    private volatile String forgotPasswordPath;
    private volatile String forgotUsernamePath;
    private volatile boolean enable;
    private volatile boolean enableLoginUserNamePrefill;
    private volatile String casinoLobbyPath;
    private volatile String casinoGamePath;
    private volatile String workflowPath;
    private volatile String myInboxPath;
    private volatile String myFreeSpinsPath;
    private volatile String myBonusesPath;
    private volatile String depositLimitsPath;
    private volatile String selfExclusionPath;
    private volatile String accountLimitsPath;
    private volatile String transactionHistoryPath;
    private volatile String kycPath;
    private volatile String registrationPath;
    private volatile String registrationBonusPath;
    /**
     * Kept as a single raw string; nothing in this class parses it.
     */
    private volatile String mTrackingPlaceholders;
    private volatile String myBonusHistoryPath;

    /**
     * Starts true, so isM2Migrated reports true until setM2Migrated(false) is called.
     */
    private volatile boolean isM2Migrated = true;

    /**
     * mWebUrl is read for non-standalone brands and mNewWebUrl for standalone ones, unless the app
     * comes from the play market. getmWebUrl and setmWebUrl choose between them with the same
     * isStandAloneApp test, so a URL stored under one mode is not read back under the other.
     */
    private volatile String mWebUrl;
    private volatile String mNewWebUrl;

    /**
     * These four values and authadaConfigPath are independent: each is written only by its own
     * setter and none is derived from another.
     */
    private String idnowKYCPath;
    private String idnowAutoKycPath;
    private String authadaKYCPath;
    private String authadaCertHash;
    private volatile String accountVerificationPath;

    private String singleAppUrlHost;
    /**
     * These lists are stored by reference: the setters keep the caller's list itself, so later
     * changes the caller makes to it are seen through the getters.
     */
    private volatile List<String> genericUrlHosts;
    private volatile List<String> mSensitivePages;
    private volatile List<String> mNotificationSensitivePages;
    private volatile List<String> mSliderGameSensitivePages;
    /**
     * Can be null; getAddressBarUrls covers that case by returning an empty list.
     */
    private List<String> addressBarUrls;
    /**
     * 0 until set; no range is enforced here.
     */
    private volatile int trackerDecideValue;
    private String geoBlockUrl;
    private volatile String postLoginPath;
    private volatile boolean wipeCookies;

    /**
     * appendAppVersion switches on the suffix from getAppVersionParam, and appVersionParam is the
     * template it fills. Both must be set for that getter to return anything but an empty string.
     */
    private boolean appendAppVersion;
    private String appVersionParam;

    /**
     * The help and promotion path fields below are plain values with no default.
     */
    private volatile String helpResponsibleGamingPath;
    private volatile String helpSliderPerfectBlackJackProPath;
    private volatile String helpSliderRoulettePath;
    private volatile String helpSportsBettingGeneralRemarksPath;
    private volatile String helpExtendedOfferPath;
    private volatile String helpEarlyPayoutTacPath;
    private volatile String helpEarlyPayoutPath;
    private volatile String helpFreeBetFaqPath;
    private volatile String helpProtectorPath;
    private volatile String helpSliderBlackjackPath;
    private volatile String helpSliderEuroRoulettePath;
    private volatile String helpResponsible18plusPath;
    private volatile String helpResponsible21plusPath;
    private volatile String helpGermanTaxationPath;
    private volatile String helpSportsBettingSpecialRulesPath;
    private volatile String helpGtacPath;
    private volatile String helpImprintPath;
    private volatile String helpFreeBetTacPath;
    private volatile String promotionsPath;
    private volatile String promotionDetailPath;

    /**
     * Held by reference and not copied, so edits to the JSONObject after
     * setWinNotificationTrackObj are visible through the getter.
     */
    private JSONObject winNotificationTrackObj;

    /**
     * Never returns null. When no list is set it returns a fresh empty list on each call, so items
     * added to that returned list are not kept in this object.
     */
    public List<String> getAddressBarUrls() {
        return Optional.ofNullable(addressBarUrls).orElse(new ArrayList<>());
    }

    /**
     * Returns the version suffix or an empty string, so callers can append the result without
     * checking it. All three conditions must hold: appending enabled, a non-null template, and a
     * template containing {version}. The null check comes first because contains on null would
     * throw. Every {version} is replaced by the version code of the running application: template
     * "&v={version}" with a version code of 57 gives "&v=57", while appendAppVersion false or a
     * template of "&v=1" gives "".
     */
    public String getAppVersionParam() {
        if (isAppendAppVersion() && Optional.ofNullable(appVersionParam).isPresent() && appVersionParam.contains("{version}")) {
            return (appVersionParam.replace("{version}",
                    String.valueOf(ActivityHelper.versionCode(BetdroidApplication.instance()))));
        }
        return "";
    }

    /**
     * Chooses the base web URL by install source first and brand mode second. An app from the play
     * market reads the play-market config's new URL, a standalone brand reads mNewWebUrl, and any
     * other reads mWebUrl, each followed by the version suffix. Any exception raised while
     * deciding or reading is caught and the method returns an empty string; this includes the
     * NullPointerException when getPlayMarketConfig returns null.
     */
    public String getmWebUrl() {
        try {
            // This check runs before isStandAloneApp, so for an app from the play market the
            // play-market config is read even when the brand is not standalone.
            if (InitializeManager.getInstance().isAppFromPlayMarket(BetdroidApplication.instance())) {
                return AppConfig.instance().getPlayMarketConfig().getNewWebUrl() + getAppVersionParam();
            } else if (BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
                // Logs the composed URL at error level under the tag NewWebUrl every time this
                // branch is taken.
                Log.e("NewWebUrl", mNewWebUrl + getAppVersionParam());
                return mNewWebUrl + getAppVersionParam();
            } else {
                return mWebUrl + getAppVersionParam();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Stores the URL where getmWebUrl looks for the current brand mode. For a standalone brand it
     * writes mNewWebUrl, and also the play-market config when the app comes from the play market
     * and that config exists; otherwise it writes only mWebUrl. The value is stored as given,
     * since the version suffix is added only when reading.
     */
    public void setmWebUrl(String webUrl) {
        if (BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
            mNewWebUrl = webUrl;

            // The null check guards only this mirror write; mNewWebUrl has already been set either
            // way.
            if (InitializeManager.getInstance().isAppFromPlayMarket(BetdroidApplication.instance()) && AppConfig.instance().getPlayMarketConfig() != null) {
                AppConfig.instance().getPlayMarketConfig().setNewWebUrl(webUrl);
            }
        } else {
            mWebUrl = webUrl;
        }
    }

    public String getKycPath() {
        return kycPath;
    }

    public String getRegistrationPath() {
        return registrationPath;
    }

    public String getRegistrationBonusPath() {
        return registrationBonusPath;
    }

    public String getTransactionHistoryPath() {
        return transactionHistoryPath;
    }

    public String getIdnowKYCPath() {
        return idnowKYCPath;
    }

    public String getIdnowAutoKYCPath() {
        return idnowAutoKycPath;
    }

    public String getAccountVerificationPath() {
        return accountVerificationPath;
    }

    public String getAuthadaKYCPath() {
        return authadaKYCPath;
    }

    public String getAuthadaCertHash() {
        return authadaCertHash;
    }

    public String getAuthadaConfigPath() {
        return authadaConfigPath;
    }

    /**
     * Written only by setAuthadaConfigPath; null until then.
     */
    private String authadaConfigPath;

    public String getSingleAppUrlHost() {
        return singleAppUrlHost;
    }

    /**
     * Returns the stored list itself, possibly null, unlike getAddressBarUrls which substitutes an
     * empty list.
     */
    public List<String> getGenericUrlHosts() {
        return genericUrlHosts;
    }

    /**
     * Replaces the whole object; passing null clears it.
     */
    public void setWinNotificationTrackObj(JSONObject winNotificationTrackObj) {
        this.winNotificationTrackObj = winNotificationTrackObj;
    }

    public JSONObject getWinNotificationTrackObj() {
        return winNotificationTrackObj;
    }

    public String getmTrackingPlaceholders() {
        return mTrackingPlaceholders;
    }

    public boolean isWipeCookies() {
        return wipeCookies;
    }

    public boolean isM2Migrated() {
        return isM2Migrated;
    }

    public void setM2Migrated(boolean mIsM2Migrated) {
        this.isM2Migrated = mIsM2Migrated;
    }

    public String getHelpResponsibleGamingPath() {
        return helpResponsibleGamingPath;
    }

    public String getHelpSliderPerfectBlackJackProPath() {
        return helpSliderPerfectBlackJackProPath;
    }

    public String getHelpSliderRoulettePath() {
        return helpSliderRoulettePath;
    }

    public String getHelpSportsBettingGeneralRemarksPath() {
        return helpSportsBettingGeneralRemarksPath;
    }

    public String getHelpExtendedOfferPath() {
        return helpExtendedOfferPath;
    }

    public String getHelpEarlyPayoutTacPath() {
        return helpEarlyPayoutTacPath;
    }

    public String getHelpEarlyPayoutPath() {
        return helpEarlyPayoutPath;
    }

    public String getHelpFreeBetFaqPath() {
        return helpFreeBetFaqPath;
    }

    public String getHelpProtectorPath() {
        return helpProtectorPath;
    }

    public String getHelpSliderBlackjackPath() {
        return helpSliderBlackjackPath;
    }

    public String getHelpSliderEuroRoulettePath() {
        return helpSliderEuroRoulettePath;
    }

    public String getHelpResponsible18plusPath() {
        return helpResponsible18plusPath;
    }

    public String getHelpResponsible21plusPath() {
        return helpResponsible21plusPath;
    }

    public String getHelpGermanTaxationPath() {
        return helpGermanTaxationPath;
    }

    public String getHelpSportsBettingSpecialRulesPath() {
        return helpSportsBettingSpecialRulesPath;
    }

    public String getHelpGtacPath() {
        return helpGtacPath;
    }

    public String getHelpImprintPath() {
        return helpImprintPath;
    }

    public String getHelpFreeBetTacPath() {
        return helpFreeBetTacPath;
    }

    public int getTrackerDecideValue() {
        return trackerDecideValue;
    }

    public String getGeoBlockUrl() {
        return geoBlockUrl;
    }

    public String getPostLoginPath() {
        return postLoginPath;
    }

    /**
     * Reads mNewWebUrl directly and appends the version suffix. It skips the install-source and
     * brand checks and the exception guard that getmWebUrl applies.
     */
    public String getmNewWebUrl() {
        return mNewWebUrl + getAppVersionParam();
    }

    public String getMyBonusHistoryPath() {
        return myBonusHistoryPath;
    }

    public String getContactPath() {
        return contactPath;
    }

    public String getPortalUrl() {
        return portalUrl;
    }

    public String getAccountLimitsPath() {
        return accountLimitsPath;
    }

    public String getDepositLimitsPath() {
        return depositLimitsPath;
    }

    public String getForgotUsernamePath() {
        return forgotUsernamePath;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isEnableLoginUserNamePrefill() {
        return enableLoginUserNamePrefill;
    }

    public String getSelfExclusionPath() {
        return selfExclusionPath;
    }

    public String getForgotPasswordPath() {
        return forgotPasswordPath;
    }

    public String getCasinoLobbyPath() {
        return casinoLobbyPath;
    }

    public String getCasinoGamePath() {
        return casinoGamePath;
    }

    public String getMyInboxPath() {
        return myInboxPath;
    }

    public String getMyFreeSpinsPath() {
        return myFreeSpinsPath;
    }

    public String getMyBonusesPath() {
        return myBonusesPath;
    }

    public String getWorkflowPath() {
        return workflowPath;
    }

    /**
     * The three sensitive-page getters return the stored lists as-is, so each may be null if its
     * setter was never called.
     */
    public List<String> getmSensitivePages() {
        return mSensitivePages;
    }

    public List<String> getNotificationSensitivePages() {
        return mNotificationSensitivePages;
    }

    /**
     * Reads the field written by setMiniGamesSensitivePages, which is the setter for this list
     * despite its different name.
     */
    public List<String> getSliderGameSensitivePages() {
        return mSliderGameSensitivePages;
    }

    public String getPromotionsPath() {
        return promotionsPath;
    }

    public String getPromotionDetailPath() {
        return promotionDetailPath;
    }

    public boolean isAppendAppVersion() {
        return appendAppVersion;
    }

    public void setAuthadaConfigPath(String authadaConfigPath) {
        this.authadaConfigPath = authadaConfigPath;
    }

    public void setAuthadaCertHash(String certHash) {
        authadaCertHash = certHash;
    }

    public void setAuthadaKYCPath(String authadaKycPath) {
        authadaKYCPath = authadaKycPath;
    }

    public void setIdnowKYCPath(String idnowKYCPath) {
        this.idnowKYCPath = idnowKYCPath;
    }

    public void setAccountVerificationPath(String accountVerificationPath) {
        this.accountVerificationPath = accountVerificationPath;
    }

    public void setIdnowAutoKYCPath(String idnowAutoKYCPath) {
        this.idnowAutoKycPath = idnowAutoKYCPath;
    }

    /**
     * Backs getContactPath and setContactPath; like the other paths it is null until set.
     */
    private volatile String contactPath;

    public void setKycPath(String kycPath) {
        this.kycPath = kycPath;
    }

    public void setWipeCookies(boolean wipeCookies) {
        this.wipeCookies = wipeCookies;
    }

    public void setRegistrationPath(String registrationPath) {
        this.registrationPath = registrationPath;
    }

    public void setRegistrationBonusPath(String registrationBonusPath) {
        this.registrationBonusPath = registrationBonusPath;
    }

    public void setTransactionHistoryPath(String transactionHistoryPath) {
        this.transactionHistoryPath = transactionHistoryPath;
    }

    public void setDepositLimitsPath(String depositLimitsPath) {
        this.depositLimitsPath = depositLimitsPath;
    }

    public void setAccountLimitsPath(String accountLimitsPath) {
        this.accountLimitsPath = accountLimitsPath;
    }

    /**
     * Takes effect on the next URL read, because getAppVersionParam rebuilds the suffix on every
     * call instead of caching it.
     */
    public void setAppVersionParam(String appVersionParam) {
        this.appVersionParam = appVersionParam;
    }

    /**
     * Setting this false makes getmWebUrl and getmNewWebUrl return their URLs without any version
     * suffix from the next call on.
     */
    public void setAppendAppVersion(boolean appendAppVersion) {
        this.appendAppVersion = appendAppVersion;
    }

    public void setSelfExclusionPath(String selfExclusionPath) {
        this.selfExclusionPath = selfExclusionPath;
    }

    public void setMyBonusHistoryPath(String myBonusHistoryPath) {
        this.myBonusHistoryPath = myBonusHistoryPath;
    }

    public void setContactPath(String contactPath) {
        this.contactPath = contactPath;
    }

    public void setPortalUrl(String portalUrl) {
        this.portalUrl = portalUrl;
    }

    public void setForgotPasswordPath(String forgotPasswordPath) {
        this.forgotPasswordPath = forgotPasswordPath;
    }

    public void setForgotUsernamePath(String forgotUsernamePath) {
        this.forgotUsernamePath = forgotUsernamePath;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEnableLoginUserNamePrefill(boolean display) {
        this.enableLoginUserNamePrefill = display;
    }

    public void setCasinoLobbyPath(String casinoLobbyPath) {
        this.casinoLobbyPath = casinoLobbyPath;
    }

    public void setCasinoGamePath(String casinoGamePath) {
        this.casinoGamePath = casinoGamePath;
    }

    public void setWorkflowPath(String workflowPath) {
        this.workflowPath = workflowPath;
    }

    public void setMyInboxPath(String myInboxPath) {
        this.myInboxPath = myInboxPath;
    }

    public void setMyFreeSpinsPath(String myFreeSpinsPath) {
        this.myFreeSpinsPath = myFreeSpinsPath;
    }

    public void setMyBonusesPath(String myBonusesPath) {
        this.myBonusesPath = myBonusesPath;
    }

    public void setGenericUrlHosts(List<String> genericUrlHosts) {
        this.genericUrlHosts = genericUrlHosts;
    }

    public void setSingleAppUrlHost(String singleAppUrlHost) {
        this.singleAppUrlHost = singleAppUrlHost;
    }

    public void setAddressBarUrls(List<String> addressBarUrls) {
        this.addressBarUrls = addressBarUrls;
    }

    /**
     * Each of the three sensitive-page setters writes its own list; setting one leaves the other
     * two unchanged.
     */
    public void setmSensitivePages(List<String> mSensitivePage) {
        this.mSensitivePages = mSensitivePage;
    }

    public void setNotificationSensitivePages(List<String> mSensitivePage) {
        this.mNotificationSensitivePages = mSensitivePage;
    }

    public void setMiniGamesSensitivePages(List<String> mSliderGameSensitivePages) {
        this.mSliderGameSensitivePages = mSliderGameSensitivePages;
    }

    public void setTrackerDecideValue(int trackerDecideValue) {
        this.trackerDecideValue = trackerDecideValue;
    }

    public void setGeoBlockUrl(String geoBlockUrl) {
        this.geoBlockUrl = geoBlockUrl;
    }

    public void setPostLoginPath(String postLoginPath) {
        this.postLoginPath = postLoginPath;
    }

    /**
     * Writes mNewWebUrl directly, whatever the brand mode, and does not update the play-market
     * config that setmWebUrl mirrors to.
     */
    public void setmNewWebUrl(String mNewWebUrl) {
        this.mNewWebUrl = mNewWebUrl;
    }

    public void setmTrackingPlaceholders(String mTrackingPlaceholders) {
        this.mTrackingPlaceholders = mTrackingPlaceholders;
    }

    public void setPromotionsPath(String promotionsPath) {
        this.promotionsPath = promotionsPath;
    }

    public void setPromotionDetailPath(String promotionDetailPath) {
        this.promotionDetailPath = promotionDetailPath;
    }

    /**
     * The help-page setters store each path unchanged, with no check for null or empty strings.
     */
    public void setHelpResponsibleGamingPath(String helpResponsibleGamingPath) {
        this.helpResponsibleGamingPath = helpResponsibleGamingPath;
    }

    public void setHelpSliderPerfectBlackJackProPath(String helpSliderPerfectBlackJackProPath) {
        this.helpSliderPerfectBlackJackProPath = helpSliderPerfectBlackJackProPath;
    }

    public void setHelpSliderRoulettePath(String helpSliderRoulettePath) {
        this.helpSliderRoulettePath = helpSliderRoulettePath;
    }

    public void setHelpSportsBettingGeneralRemarksPath(String helpSportsBettingGeneralRemarksPath) {
        this.helpSportsBettingGeneralRemarksPath = helpSportsBettingGeneralRemarksPath;
    }

    public void setHelpExtendedOfferPath(String helpExtendedOfferPath) {
        this.helpExtendedOfferPath = helpExtendedOfferPath;
    }

    public void setHelpEarlyPayoutTacPath(String helpEarlyPayoutTacPath) {
        this.helpEarlyPayoutTacPath = helpEarlyPayoutTacPath;
    }

    public void setHelpEarlyPayoutPath(String helpEarlyPayoutPath) {
        this.helpEarlyPayoutPath = helpEarlyPayoutPath;
    }

    public void setHelpFreeBetFaqPath(String helpFreeBetFaqPath) {
        this.helpFreeBetFaqPath = helpFreeBetFaqPath;
    }

    public void setHelpProtectorPath(String helpProtectorPath) {
        this.helpProtectorPath = helpProtectorPath;
    }

    public void setHelpSliderBlackjackPath(String helpSliderBlackjackPath) {
        this.helpSliderBlackjackPath = helpSliderBlackjackPath;
    }

    public void setHelpSliderEuroRoulettePath(String helpSliderEuroRoulettePath) {
        this.helpSliderEuroRoulettePath = helpSliderEuroRoulettePath;
    }

    public void setHelpResponsible18plusPath(String helpResponsible18plusPath) {
        this.helpResponsible18plusPath = helpResponsible18plusPath;
    }

    public void setHelpResponsible21plusPath(String helpResponsible21plusPath) {
        this.helpResponsible21plusPath = helpResponsible21plusPath;
    }

    public void setHelpGermanTaxationPath(String helpGermanTaxationPath) {
        this.helpGermanTaxationPath = helpGermanTaxationPath;
    }

    public void setHelpSportsBettingSpecialRulesPath(String helpSportsBettingSpecialRulesPath) {
        this.helpSportsBettingSpecialRulesPath = helpSportsBettingSpecialRulesPath;
    }

    public void setHelpGtacPath(String helpGtacPath) {
        this.helpGtacPath = helpGtacPath;
    }

    public void setHelpImprintPath(String helpImprintPath) {
        this.helpImprintPath = helpImprintPath;
    }

    public void setHelpFreeBetTacPath(String helpFreeBetTacPath) {
        this.helpFreeBetTacPath = helpFreeBetTacPath;
    }
}
