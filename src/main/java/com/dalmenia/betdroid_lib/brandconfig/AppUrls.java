/*
 * Builds full web addresses for portal, cashier, casino and quick-deposit pages from base URLs and
 * page paths read from AppConfig on every call, with nothing cached. Each path may contain {NAME}
 * placeholders. The shared private fixPath fills in language, SSO and external-app-id
 * placeholders, the matching base URL is put in front, and then a getter may fill in its own
 * placeholders such as game id or stake. A single AppUrls instance owns one PortalUrls,
 * CashierUrls and CasinoUrls object, reached through the static portal(), cashier() and casino()
 * accessors.
 */
package com.dalmenia.betdroid_lib.brandconfig;

import android.util.Log;

import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.Logger;

import java.util.List;

public class AppUrls {

    /**
     * Created lazily by getInstance and never replaced afterwards, so the three inner URL groups
     * always belong to this one instance.
     */
    private static AppUrls mInstance;
    private static final Object mLock = new Object();

    /**
     * Each token is a regular expression, not plain text, because it is handed to
     * String.replaceAll; the escaped braces make "{SSO}" in a path match literally. Tokens left
     * out of PORTAL_TOKENS and CASHIER_TOKENS are never touched by fixPath and are only replaced
     * by the getter that names them.
     */
    private static final String TOKEN_SSO = "\\{SSO\\}";
    private static final String TOKEN_LANG = "\\{LANG\\}";
    private static final String TOKEN_GAMEID = "\\{GAMEID\\}";
    private static final String TOKEN_CATEGORYID = "\\{CATEGORYID\\}";
    private static final String TOKEN_SHOWCATEGORIES = "\\{SHOWCATEGORIES\\}";
    private static final String TOKEN_FOLDERID = "\\{FOLDERID\\}";
    private static final String TOKEN_WORKFLOWTYPE = "\\{WORKFLOWTYPE\\}";
    private static final String TOKEN_SESSIONTOKEN = "\\{SESSIONTOKEN\\}";
    private static final String TOKEN_USERTOKEN = "\\{USERTOKEN\\}";
    private static final String TOKEN_USERID = "\\{USERID\\}";
    private static final String TOKEN_BRANDID = "\\{BRANDID\\}";
    private static final String TOKEN_PRODUCTID = "\\{PRODUCTID\\}";
    private static final String TOKEN_CHANNELID = "\\{CHANNELID\\}";
    private static final String TOKEN_STAKE = "\\{STAKE\\}";
    private static final String TOKEN_WMID = "\\{WMID\\}";
    private static final String TOKEN_EXTAPPID = "\\{EXTAPPID\\}";

    /**
     * Order matters: fixPath replaces these one after another, so the external app id goes in
     * first, then the language, and the SSO token last. Casino URLs use this same list.
     */
    private static final String[] PORTAL_TOKENS = {
            TOKEN_EXTAPPID,
            TOKEN_LANG,
            TOKEN_SSO
    };
    /**
     * Cashier paths get language and SSO only, so an {EXTAPPID} in a cashier path is left as it
     * is.
     */
    private static final String[] CASHIER_TOKENS = {
            TOKEN_LANG,
            TOKEN_SSO
    };

    /**
     * Inner (non-static) classes, so each group can call back into its enclosing AppUrls through
     * AppUrls.this to reach the base URLs and fixPath.
     */
    private final CashierUrls mCashierUrls = new CashierUrls();
    private final CasinoUrls mCasinoUrls = new CasinoUrls();
    private final PortalUrls mPortalUrls = new PortalUrls();


    private AppUrls(){

    }

    /**
     * Takes mLock on every call so two threads cannot both see null and build two instances; the
     * instance has no state beyond its three URL groups.
     */
    public static AppUrls getInstance() {
        synchronized (mLock) {
            if(null == mInstance) {
                mInstance = new AppUrls();
            }
        }
        return mInstance;
    }

    // region Public properties

    public String getPortalBaseUrl() {

        // Read fresh from AppConfig each time, so a configuration change shows up in the next URL
        // built.
        String portalUrl = AppConfig.instance().getPortalConfig().getPortalUrl();

        if (portalUrl == null || portalUrl.isEmpty()) {

            Logger.e(Logger.Type.Web, "Error: portal base url is empty.");

            // A missing base becomes "" rather than staying null, so later concatenation yields
            // just the path; for example a null base with path "/x" gives "/x", not "null/x". The
            // error is logged but nothing is thrown.
            portalUrl = "";
        }

        return portalUrl;
    }

    public String getCashierBaseUrl() {

        // Same rule as the portal base: a null or empty cashier URL is logged and replaced by "".
        String cashierUrl = AppConfig.instance().getCashierConfig().getCashierUrl();

        if (cashierUrl == null || cashierUrl.isEmpty()) {

            Logger.e(Logger.Type.Web, "Error: cashier base url is empty.");

            cashierUrl = "";
        }

        return cashierUrl;
    }

    public String getCasinoBaseUrl() {

        // Same rule again for the casino base URL, which getCasinoUrl puts in front of every
        // casino page path.
        String casinoUrl = AppConfig.instance().getCasinoConfig().getBaseUrl();

        if (casinoUrl == null || casinoUrl.isEmpty()) {

            Logger.e(Logger.Type.Web, "Error: casino base url is empty.");

            casinoUrl = "";
        }

        return casinoUrl;
    }

    public String getQuickDepositBaseUrl() {

        // This base is only used by CashierUrls.getQuickDeposit, which does not go through
        // cashierUrlOf, so it is the one base URL that is prefixed by hand.
        String quickDepositUrl = AppConfig.instance().getCashierConfig().getQuickDepositUrl();

        if (quickDepositUrl == null || quickDepositUrl.isEmpty()) {

            Logger.e(Logger.Type.Web, "Error: quickDeposit base url is empty.");

            quickDepositUrl = "";
        }

        return quickDepositUrl;

    }


    /**
     * Static shortcuts that create the singleton on first use, so callers can write
     * AppUrls.portal().getKyc() without holding an instance.
     */
    public static PortalUrls portal() {
        return AppUrls.getInstance().mPortalUrls;
    }

    public static CashierUrls cashier() {
        return AppUrls.getInstance().mCashierUrls;
    }

    public static CasinoUrls casino() {
        return AppUrls.getInstance().mCasinoUrls;
    }

    // endregion


    /**
     * Portal urls
     */
    public class PortalUrls {

        /**
         * Same pattern for the page getters below: read the configured path, let portalUrlOf fill
         * EXTAPPID, LANG and SSO and prepend the portal base, then log and return the result. An
         * empty or null path gives just the base URL.
         */
        public String getAccountLimits() {
            String pageUrl = AppConfig.instance().getPortalConfig().getAccountLimitsPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of accountLimits=" + fullUrl);
            return fullUrl;
        }

        public String getAccountVerification() {
            String pageUrl = AppConfig.instance().getPortalConfig().getAccountVerificationPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of accountVerification=" + fullUrl);
            return fullUrl;
        }

        /**
         * The caller's SSO value is put into the path before portalUrlOf runs, so fixPath finds no
         * {SSO} left and the current login state has no effect here. replaceAll throws a
         * NullPointerException if accountSso is null.
         */
        public String getAccountVerification(String accountSso) {
            String pageUrl = AppConfig.instance().getPortalConfig().getAccountVerificationPath();

            pageUrl = pageUrl.replaceAll(TOKEN_SSO, accountSso);
            // The suffix is added after the whole URL, base and filled-in path included, as
            // literal text.
            String fullUrl = portalUrlOf(AppUrls.this, pageUrl)+"&source=result";
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of accountVerification =" + fullUrl);
            return fullUrl;
        }

        public String getContact() {
            String pageUrl = AppConfig.instance().getPortalConfig().getContactPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of contact=" + fullUrl);
            return fullUrl;
        }

        public String getDepositLimits() {
            String pageUrl = AppConfig.instance().getPortalConfig().getDepositLimitsPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of depositLimits=" + fullUrl);
            return fullUrl;
        }

        public String getForgotPassword() {
            String pageUrl = AppConfig.instance().getPortalConfig().getForgotPasswordPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of forgotPassword=" + fullUrl);
            return fullUrl;
        }

        public String getForgotUsername() {
            String pageUrl = AppConfig.instance().getPortalConfig().getForgotUsernamePath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of forgotUsername=" + fullUrl);
            return fullUrl;
        }

        /**
         * Unlike the page getters, this URL comes complete from config and is not passed through
         * fixPath, so any placeholders in it stay as they are.
         */
        public String getGeoBlockUrl() {

            String geoBlockUrl = AppConfig.instance().getPortalConfig().getGeoBlockUrl();

            if (geoBlockUrl == null || geoBlockUrl.isEmpty()) {

                Logger.e(Logger.Type.Web, "Error: portal GeoBlock url is empty.");

                geoBlockUrl = "";
            }

            return "" + geoBlockUrl;
        }

        public String getHelpEarlyPayout() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpEarlyPayoutPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpEarlyPayout=" + fullUrl);
            return fullUrl;
        }

        public String getHelpEarlyPayoutTac() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpEarlyPayoutTacPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpEarlyPayoutTac=" + fullUrl);
            return fullUrl;
        }

        public String getHelpExtendedOffer() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpExtendedOfferPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpExtendedOffer=" + fullUrl);
            return fullUrl;
        }

        public String getHelpFreeBetFaq() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpFreeBetFaqPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpFreeBetFaq=" + fullUrl);
            return fullUrl;
        }

        public String getHelpFreeBetTac() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpFreeBetTacPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpFreeBetTac=" + fullUrl);
            return fullUrl;
        }

        public String getHelpGermanTaxation() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpGermanTaxationPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpGermanTaxation=" + fullUrl);
            return fullUrl;
        }

        public String getHelpGtac() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpGtacPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpGtac=" + fullUrl);
            return fullUrl;
        }

        public String getHelpImprint() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpImprintPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpImprint=" + fullUrl);
            return fullUrl;
        }

        public String getHelpProtector() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpProtectorPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpProtector=" + fullUrl);
            return fullUrl;
        }

        public String getHelpResponsible18plus() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpResponsible18plusPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpResponsible18plus=" + fullUrl);
            return fullUrl;
        }

        public String getHelpResponsible21plus() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpResponsible21plusPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpResponsible21plus=" + fullUrl);
            return fullUrl;
        }

        public String getHelpResponsibleGaming() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpResponsibleGamingPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpResponsibleGaming=" + fullUrl);
            return fullUrl;
        }

        public String getHelpSliderBlackjack() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpSliderBlackjackPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpSliderBlackjack=" + fullUrl);
            return fullUrl;
        }

        public String getHelpSliderEuroRoulette() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpSliderEuroRoulettePath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpSliderEuroRoulette=" + fullUrl);
            return fullUrl;
        }

        public String getHelpSliderPerfectBlackJackPro() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpSliderPerfectBlackJackProPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpSliderPerfectBlackJackPro=" + fullUrl);
            return fullUrl;
        }

        public String getHelpSliderRoulette() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpSliderRoulettePath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpSliderRoulette=" + fullUrl);
            return fullUrl;
        }

        public String getHelpSportsBettingGeneralRemarks() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpSportsBettingGeneralRemarksPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpSportsBettingGeneralRemarks=" + fullUrl);
            return fullUrl;
        }

        public String getHelpSportsBettingSpecialRules() {
            String pageUrl = AppConfig.instance().getPortalConfig().getHelpSportsBettingSpecialRulesPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of helpSportsBettingSpecialRules=" + fullUrl);
            return fullUrl;
        }

        public String getKyc() {
            String pageUrl = AppConfig.instance().getPortalConfig().getKycPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of kyc=" + fullUrl);
            return fullUrl;
        }

        public String getMyBonusHistory() {
            String pageUrl = AppConfig.instance().getPortalConfig().getMyBonusHistoryPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of myBonusHistory=" + fullUrl);
            return fullUrl;
        }

        public String getMyBonuses() {
            String pageUrl = AppConfig.instance().getPortalConfig().getMyBonusesPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of myBonuses=" + fullUrl);
            return fullUrl;
        }

        /**
         * Returned exactly as the portal config gives it, without base URL or token handling, so
         * the entries are whatever strings the config holds.
         */
        public List<String> getNotificationSensitivePages() {

            List<String> urls = AppConfig.instance().getPortalConfig().getNotificationSensitivePages();

            Logger.i(Logger.Type.Web, "AppUrls Urls of Notification sensitivePages=" + urls);
            return urls;
        }

        public List<String> getSliderGameSensitivePages() {

            List<String> urls = AppConfig.instance().getPortalConfig().getSliderGameSensitivePages();
            Logger.i(Logger.Type.Web, "AppUrls Urls of SliderGame sensitivePages=" + urls);
            return urls;
        }

        /**
         * The SSO token is filled in from the session here, before fixPath, so it is always filled
         * in even when no user is logged in; fixPath would otherwise have blanked it in that case.
         */
        public String getPostLogin() {
            String pageUrl = AppConfig.instance().getPortalConfig().getPostLoginPath();

            pageUrl = pageUrl.replaceAll(TOKEN_SSO, Session.instance().getSsoTokenString());

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of postLogin=" + fullUrl);
            return fullUrl;
        }

        public String getPromotionDetail(String promotionId) {
            String pageUrl = AppConfig.instance().getPortalConfig().getPromotionDetailPath();

            // {FOLDERID} is replaced after the base URL is joined, so a matching token anywhere in
            // the full URL, the base included, gets the promotion id.
            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            fullUrl = fullUrl.replaceAll(TOKEN_FOLDERID, promotionId);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of promotionDetail=" + fullUrl);
            return fullUrl;
        }

        public String getPromotions() {
            String pageUrl = AppConfig.instance().getPortalConfig().getPromotionsPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of promotions=" + fullUrl);
            return fullUrl;
        }

        public String getRegistration() {
            String pageUrl = AppConfig.instance().getPortalConfig().getRegistrationPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of registration=" + fullUrl);
            return fullUrl;
        }

        public String getRegistrationBonus(String wmid) {
            String pageUrl = AppConfig.instance().getPortalConfig().getRegistrationBonusPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            // Same late replacement as the promotion detail: the wmid replaces every {WMID} in the
            // full URL.
            fullUrl = fullUrl.replaceAll(TOKEN_WMID, wmid);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of registrationBonus=" + fullUrl);
            return fullUrl;
        }

        public String getSelfExclusion() {
            String pageUrl = AppConfig.instance().getPortalConfig().getSelfExclusionPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of selfExclusion=" + fullUrl);
            return fullUrl;
        }

        public String getTransactionHistory() {
            String pageUrl = AppConfig.instance().getPortalConfig().getTransactionHistoryPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of transactionHistory=" + fullUrl);
            return fullUrl;
        }

        /**
         * The numeric workflow type is turned into its decimal text, for example 3 becomes "3".
         * replaceAll reads '$' and '\' in a replacement as special, so the two token arguments go
         * in with that parsing, and a null token throws.
         */
        public String getWorkflow(int workflowType, String sessionToken, String userToken) {
            String pageUrl = AppConfig.instance().getPortalConfig().getWorkflowPath();

            String fullUrl = portalUrlOf(AppUrls.this, pageUrl);
            fullUrl = fullUrl.replaceAll(TOKEN_WORKFLOWTYPE, String.valueOf(workflowType));
            fullUrl = fullUrl.replaceAll(TOKEN_SESSIONTOKEN, sessionToken);
            fullUrl = fullUrl.replaceAll(TOKEN_USERTOKEN, userToken);

            // Only the workflow type is logged, so the session and user tokens put into the URL do
            // not reach the log.
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of workflow built, type=" + workflowType);
            return fullUrl;
        }

        /**
         * Same empty-to-"" rule as the base getters, reusing the portal base error text; a value
         * that is present is also written to the Android log at error level.
         */
        public String getmWrapperBaseUrl() {

            String newWrapperUrl = AppConfig.instance().getPortalConfig().getmWebUrl();

            if (newWrapperUrl == null || newWrapperUrl.isEmpty()) {

                Logger.e(Logger.Type.Web, "Error: portal base url is empty.");

                newWrapperUrl = "";
            }else{
                Log.e("NewWebUrl-result",newWrapperUrl+"");
            }

            return newWrapperUrl;
        }

        /**
         * Delegates to the outer getter, so it gives the bare portal base with no path and no
         * token handling.
         */
        public String baseUrl() {
            return AppUrls.this.getPortalBaseUrl();
        }

    }


    /**
     * Cashier urls
     */
    public class CashierUrls {

        /**
         * Cashier pages use cashierUrlOf, which fills only LANG and SSO before prepending the
         * cashier base URL.
         */
        public String getCashier() {
            String pageUrl = AppConfig.instance().getCashierConfig().getCashierPath();

            String fullUrl = cashierUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of cashier=" + fullUrl);
            return fullUrl;
        }

        public String getDeposit() {
            String pageUrl = AppConfig.instance().getCashierConfig().getDepositPath();

            String fullUrl = cashierUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of deposit=" + fullUrl);
            return fullUrl;
        }

        public String getPaymentHistory() {
            String pageUrl = AppConfig.instance().getCashierConfig().getPaymentHistoryPath();

            String fullUrl = cashierUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of paymentHistory=" + fullUrl);
            return fullUrl;
        }

        /**
         * Unlike the other cashier pages, the path is joined to the quick-deposit base, not the
         * cashier base. It is filled in two passes: the shared LANG and SSO first, then the
         * caller's ids and fixed product and channel values. userId and brandId must not be null,
         * or replaceAll throws.
         */
        public String getQuickDeposit(String userId, String brandId, double requiredStake) {

            String pageUrl = AppConfig.instance().getCashierConfig().getQuickDepositPath();

            pageUrl = AppUrls.applyTokens(AppUrls.this, pageUrl, getCashierTokens());
            pageUrl = pageUrl.replaceAll(TOKEN_USERID, userId);
            pageUrl = pageUrl.replaceAll(TOKEN_BRANDID, brandId);
            pageUrl = pageUrl.replaceAll(TOKEN_PRODUCTID, "SPORTSBOOK");
            pageUrl = pageUrl.replaceAll(TOKEN_CHANNELID, "AN");
            // Stake value must be in cents
            pageUrl = pageUrl.replaceAll(TOKEN_STAKE, String.valueOf((int) Math.round(requiredStake*100)));

            // The base goes on after all tokens are filled, so unlike the portal getters, a
            // placeholder inside the quick-deposit base itself is not replaced.
            String fullUrl = AppUrls.this.getQuickDepositBaseUrl() + pageUrl;
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of quickDeposit=" + fullUrl);
            return fullUrl;
        }
    }


    /**
     * Casino urls
     */
    public class CasinoUrls {

        /**
         * Casino paths come from the portal config but are joined to the casino base, with the
         * portal token list applied, before {GAMEID} is replaced in the full URL.
         */
        public String getCasinoGame(String gameId) {

            String pageUrl = AppConfig.instance().getPortalConfig().getCasinoGamePath();

            String fullUrl = casinoUrlOf(AppUrls.this, pageUrl);
            fullUrl = fullUrl.replaceAll(TOKEN_GAMEID, gameId);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of casinoGame=" + fullUrl);
            return fullUrl;
        }

        public String getCasinoLobby(String categoryId, boolean hideCategories) {

            String pageUrl = AppConfig.instance().getPortalConfig().getCasinoLobbyPath();

            String fullUrl = casinoUrlOf(AppUrls.this, pageUrl);
            fullUrl = fullUrl.replaceAll(TOKEN_CATEGORYID, categoryId);
            // The flag is inverted into the URL's text: hideCategories true writes "false", and
            // false writes "true".
            fullUrl = fullUrl.replaceAll(TOKEN_SHOWCATEGORIES, String.valueOf(!hideCategories));

            Logger.i(Logger.Type.Web, "AppUrls fullUrl of casinoLobby=" + fullUrl);
            return fullUrl;
        }

        public String getMyFreeSpins() {
            String pageUrl = AppConfig.instance().getPortalConfig().getMyFreeSpinsPath();

            String fullUrl = casinoUrlOf(AppUrls.this, pageUrl);
            Logger.i(Logger.Type.Web, "AppUrls fullUrl of myFreeSpins=" + fullUrl);
            return fullUrl;
        }


        /**
         * Goes through the outer getter, so a missing casino base gives "" and logs an error.
         */
        public String baseUrl() {
            return getCasinoBaseUrl();
        }

    }

    /**
     * Checked each time fixPath meets an SSO token, so the login state at the moment of the call
     * decides whether the session key is inserted or dropped.
     */
    private boolean needAddSessionKeyToPortalLinks() {
        return Authorize.instance().isLoggedIn();
    }

    /**
     * Static entry points taking an explicit AppUrls, so code outside the inner classes can reuse
     * the private builders; each inner class passes AppUrls.this.
     */
    public static String portalUrlOf(AppUrls appUrls, String pageUrl) {
        return appUrls.getPortalUrl(pageUrl);
    }

    /**
     * The base comes first and fixPath runs only on the path, so the portal base URL itself never
     * has tokens replaced.
     */
    private String getPortalUrl(String pageUrl) {
        return getPortalBaseUrl() + fixPath(pageUrl, PORTAL_TOKENS);
    }

    public static String cashierUrlOf(AppUrls appUrls, String pageUrl) {
        return appUrls.getCashierUrl(pageUrl);
    }

    private String getCashierUrl(String pageUrl) {
        return getCashierBaseUrl() + fixPath(pageUrl, CASHIER_TOKENS);
    }

    public static String casinoUrlOf(AppUrls appUrls, String pageUrl) {
        return appUrls.getCasinoUrl(pageUrl);
    }

    /**
     * Casino pages share the portal token list: external app id, language, then SSO.
     */
    private String getCasinoUrl(String pageUrl) {
        return getCasinoBaseUrl() + fixPath(pageUrl, PORTAL_TOKENS);
    }

    /**
     * Exposes fixPath with any token list; getQuickDeposit uses it to fill cashier tokens without
     * adding a base URL.
     */
    public static String applyTokens(AppUrls appUrls, String pageUrl, String[] tokens) {
        return appUrls.fixPath(pageUrl, tokens);
    }

    /**
     * Fills each listed token in list order and returns the path, with no base URL added. Null or
     * empty paths give "", so callers end up with the base URL alone.
     */
    private String fixPath(String pageUrl, String[] tokens) {

        if (null == pageUrl || pageUrl.isEmpty()) {
            return "";
        }

        for (String token : tokens) {

            // The switch compares the token strings exactly, so only these three constants do
            // anything; any other entry in the list passes through without a change.
            switch (token) {

                case TOKEN_SSO:
                    // When logged in, {SSO} becomes the session's SSO string; otherwise it is
                    // removed, so a path like "a?s={SSO}" becomes "a?s=".
                    if (needAddSessionKeyToPortalLinks())
                        pageUrl = pageUrl.replaceAll(token, Session.instance().getSsoTokenString());
                    else {
                        pageUrl = pageUrl.replaceAll(token, "");
                    }
                    break;
                case TOKEN_LANG:
                    // Every {LANG} is replaced by the current language prefix, read on each call.
                    pageUrl = pageUrl.replaceAll(token, BwinLanguage.getLanguagePrefix());
                    break;

                case TOKEN_EXTAPPID:
                    // A fixed value, the same for every call and every login state.
                    pageUrl = pageUrl.replaceAll(token, "3004");
                    break;
            }
        }
        return pageUrl;
    }

    /**
     * Hands out the internal array itself, not a copy, so a caller that writes into it changes the
     * tokens used for every later cashier URL.
     */
    public static String[] getCashierTokens() {
        return CASHIER_TOKENS;
    }

}
