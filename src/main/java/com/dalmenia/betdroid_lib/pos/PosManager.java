/*
 * Gives the app one shared entry point for point-of-sale calls: login, session, balance, pay outs,
 * notifications, user settings and site content. configure stores an Android Context and a Pos
 * delegate, and every other method forwards to that delegate. Most calls use the current
 * PosSession from Session.instance(). Without a delegate, methods return defaults such as empty
 * objects, empty strings, false or 0, and a few throw instead. Several methods work only when the
 * delegate is a PosImpl, because they call methods that the Pos type does not declare. configure
 * must run first, because pay-out results and the tax check read strings through the stored
 * context.
 */
package com.dalmenia.betdroid_lib.pos;

import android.content.Context;
import android.util.Log;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.exceptions.HttpConnectionError;
import com.dalmenia.betdroid_lib.exceptions.ParserException;
import com.dalmenia.betdroid_lib.favourites.UFSportsListMember;
import com.dalmenia.betdroid_lib.freebet.FreeBet;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionParams;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.login.AuthorizeData;
import com.dalmenia.betdroid_lib.login.LoginResponse;
import com.dalmenia.betdroid_lib.login.PortalKibanaLogInput;
import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.login.TaCContent;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutParams;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutResponse;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutResponseError;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutResponseResult;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutResponseStatus;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;
import com.dalmenia.betdroid_lib.runningball.RunningBallConnectionData;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.settings.BettingSettings;
import com.dalmenia.betdroid_lib.settings.NotificationOptions;
import com.dalmenia.betdroid_lib.settings.UserSettings;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.util.EmailData;
import com.dalmenia.betdroid_lib.util.Empty;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Facade over the {@link Pos} delegate; returns default values when no delegate is configured.
 */
public class PosManager {
    /**
     * Created eagerly when the class loads, so instance() always returns this one object and never
     * null.
     */
    private static PosManager instance = new PosManager();

    public static final String TAG = PosManager.class.getName();
    /**
     * Marked volatile so a delegate set by configure on one thread is seen by calls made on other
     * threads.
     */
    private volatile Pos delegate;
    private Context context;

    public static PosManager instance() {
        return instance;
    }

    /**
     * Configure the PosManager with Context and Pos implementation.
     */
    public void configure(Context context, Pos delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * Performs the user login request.
     *
     * @param login       user login name
     * @param password    password
     * @param dateOfBirth date of birth. Nullable
     * @return the LoginResponse of the delegate, or an empty one without a delegate
     */
    public synchronized LoginResponse login(String login, String password, Date dateOfBirth) {
        LoginResponse loginResponse;
        // The instanceof test already fails for null, so any delegate that is not a PosImpl yields
        // a new empty LoginResponse. This method is synchronized on the shared instance, so two
        // login calls never run at the same time; autoLogin is not synchronized.
        if (delegate != null && delegate instanceof PosImpl) {
            loginResponse = ((PosImpl) delegate).login(login, password, dateOfBirth);
        } else {
            loginResponse = new LoginResponse();
        }

        return loginResponse;
    }

    public LoginResponse autoLogin(String token) {
        LoginResponse loginResponse;
        if (delegate != null && delegate instanceof PosImpl) {
            loginResponse = ((PosImpl) delegate).autoLogin(token);
        } else {
            loginResponse = new LoginResponse();
        }

        return loginResponse;
    }

    /**
     * Call after a successful login to build the authorization data (user name, user data, settings etc.)
     */
    public AuthorizeData getAuthorizeData(LoginResponse loginResponse, PosSession posSession) {
        // Post-login data is fetched first, and loginResponse must carry non-null user data and
        // claim values. The tax rate in the config settings is cleared before those settings are
        // stored. Live alert subscriptions are requested only when that feature is enabled in the
        // app config. Without a delegate an empty AuthorizeData is returned.
        if (delegate != null) {
            PostLoginData postLoginData = delegate.getPostLoginData(posSession);
            AuthorizeData authorizeData = new AuthorizeData();

            // get user data
            Userdata userData = loginResponse.getUserData();
            userData.setBetProtectorEnabled(postLoginData.isBetProtectorEnabled);
            userData.setBetProtectorEnabledForFreeBet(postLoginData.isBetProtectorEnabledForFreeBet);

            // build result authorize data
            authorizeData.setPosSession(posSession);
            authorizeData.setUserName(loginResponse.getUserName());
            authorizeData.setUserData(userData);
            authorizeData.setScreenName(loginResponse.getScreenName());
            authorizeData.setLanguage(loginResponse.getLanguage());
            // The name identifier is read from the login claims under the standard claims URI.
            authorizeData.setNameIdentifier(loginResponse.getClaimValues().getValue("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/nameidentifier"));
            authorizeData.setUserSettings(postLoginData.userSettings);
            // Runs before the tax check, and the tax check passes this same userData to the
            // delegate's getUserCountry.
            addAdditionalInfoToUserData(posSession, userData);

            // clear tax rate if tax does not apply to the user
            if (!isShowUserTax(posSession, userData)) {
                ConfigSettingsData configSettingsData = postLoginData.configSettings;
                if (configSettingsData != null) {
                    // Setting the rate to zero stops later display code from applying a tax the
                    // user does not pay. If the post-login data has no config settings, nothing is
                    // changed.
                    configSettingsData.setTaxRate(Empty.ZERO_DOUBLE);
                }
            }
            authorizeData.setConfigSettings(postLoginData.configSettings);
            AppHelper.getInstance().setAllowedEarlyPayout(postLoginData.isAllowedEarlyPayout);
            authorizeData.setFreeBetList(postLoginData.freeBetList);
            if (AppConfig.instance().getFeaturesConfig().isEnableLiveAlerts()) {
                authorizeData.setLiveAlertSubscriptionData(delegate.getLiveAlertListSubscriptions(posSession));
            }
            authorizeData.setTacList(postLoginData.termsAndConditions);
            return authorizeData;
        }
        return new AuthorizeData();
    }

    public boolean isMustAcceptTaC(Context context, int userCountryId) {
        // Always returns false; neither argument is read.
        return false;
    }

    public ConfigSettingsData getConfigSettings() {
        if (delegate != null) {
            return delegate.getConfigSettings(Session.instance().getPosSession());
        }
        return new ConfigSettingsData();
    }

    /**
     * Finalize login workflow.
     */
    public LoginResponse finalizeWorkflow() {
        PosImpl posImpl = null;
        // finalizeWorkflow exists only on PosImpl, so any other delegate gets an empty
        // LoginResponse, just as a missing one does.
        if (delegate != null && delegate instanceof PosImpl) {
            posImpl = (PosImpl) delegate;
        }
        LoginResponse loginResponse;
        if (posImpl != null) {
            loginResponse = posImpl.finalizeWorkflow(Session.instance().getPosSession());
        } else {
            loginResponse = new LoginResponse();
        }
        return loginResponse;
    }

    public List<Teaser> getLobbyPageTeasers() {
        if (delegate != null) {
            return delegate.getLobbyPageTeasers(Session.instance().getPosSession());
        }
        return new ArrayList<Teaser>();
    }

    public List<TournamentData> getSiteCoreSpecialTournamentData() {
        if (delegate != null) {
            return delegate.getSpecialTournamentsData(Session.instance().getPosSession());
        }
        return new ArrayList<TournamentData>();
    }

    public List<Coupon> getCoupons(int couponSize) {
        if (delegate != null) {
            return delegate.getCoupons(couponSize);
        }
        return new ArrayList<Coupon>();
    }

    public List<CarouselItem> getBottomBarItems() {
        if (delegate != null) {
           return delegate.getBottomBarItems(Session.instance().getPosSession());
        }
        return new ArrayList<CarouselItem>();
    }

    /**
     * Uploads a file through the delegate; returns an empty string without a delegate.
     */
    public String uploadFile(File filename, String param, String filetype, String url) {
        if (delegate != null) {
            return delegate.uploadFile(Session.instance().getPosSession(), filename, param, filetype, url);
        }
        return "";
    }

    public Map<QuickLinkGroup.Type, QuickLinkGroup> getQuickLinks() {
        if (delegate != null) {
            return delegate.getQuickLinks(Session.instance().getPosSession());
        }
        return new HashMap<QuickLinkGroup.Type, QuickLinkGroup>();
    }

    public VideoData getVideoData(Event event) {
        if (delegate != null) {
            return delegate.getVideoData(Session.instance().getPosSession(), event.getId(), event.getVideoId(), event.getVideoProvider());
        }
        return new VideoData();
    }

    public String getPartnerId() {
        if (delegate != null) {
            return delegate.getPartnerId();
        }
        return "";
    }

    public boolean postFavourites(UFSportsListMember[] favoriteSportEntries) {
        // Needs both a logged-in state from Authorize and a delegate; otherwise nothing is posted
        // and the result is false.
        if (Authorize.instance().isLoggedIn() && delegate != null) {
            return delegate.postFavourites(Session.instance().getPosSession(), favoriteSportEntries);
        }
        return false;
    }

    public boolean isSessionTokensValid() {
        return (delegate != null) ? delegate.isSessionTokensValid(Session.instance().getPosSession()) : false;
    }

    public void refreshSessionToken() {
        // Skips the refresh when there is no current session, so the delegate never receives a
        // null session here.
        if (delegate != null && Session.instance().getPosSession() != null) {
            delegate.refreshSessionToken(Session.instance().getPosSession());
        }
    }

    /**
     * Check if user is logged in
     *
     * @return true if the user is logged in.
     */
    public boolean isLoggedIn() {
        // Login state here depends on Session validity, while postFavourites and the user settings
        // methods check Authorize instead.
        return delegate != null && Session.instance().isValid();
    }

    /**
     * Updates the balance in the application's user data.
     *
     * @throws NotLoggedInException if user isn't logged in.
     */
    public void updateBalance() throws NotLoggedInException {
        Userdata userdata = BetdroidApplication.instance().getUserData();
        // Does nothing when the application has no user data or no delegate. A
        // NotLoggedInException from the delegate reaches the caller.
        if (userdata != null && delegate != null) {
            userdata.setBalance(delegate.getBalance(Session.instance().getPosSession()));
        }
    }

    public Balance getBalance() throws NotLoggedInException {
        if (delegate != null) {
            return delegate.getBalance(Session.instance().getPosSession());
        }
        return new Balance(0.0, "");
    }

    /**
     * Log out user through the delegate.
     *
     * @param posSession current active PosSession for delegate
     */
    public void logout(PosSession posSession) {
        if (delegate == null) {
            return;
        }
        // The delegate receives a new PosSession built from the given one, not the caller's own
        // object.
        delegate.logout(new PosSession(posSession));
    }

    public boolean getFreeBets(PosSession posSession, Context context, List<FreeBet> freeBets) {
        if (delegate != null && delegate instanceof PosImpl) {
            return ((PosImpl) delegate).getFreeBets(posSession, context, freeBets);
        }
        return false;
    }


    public String getPosPublicIp() {
        if (delegate != null) {
            return delegate.getPosPublicIp();
        }
        return "";
    }

    public KYCData getKYCData() {
        if (delegate != null) {
            return delegate.getKYCData(Session.instance().getPosSession());
        }
        return new KYCData();
    }

    public void postKibanaLog(Context context, PortalKibanaLogInput data) {
        if (delegate != null) {
            delegate.postPortalKibanaLog(context, data);
        }
    }

    public boolean sendEmail(EmailData data) {
        if (delegate != null) {
            return delegate.sendEmail(Session.instance().getPosSession(), data);
        }
        return false;
    }

    public TaCContent getTacContent() throws ResponseError, HttpConnectionError {
        if (delegate != null && delegate instanceof PosImpl) {
            return ((PosImpl) delegate).getTacContent();
        }
        // Unlike the other methods here, a missing or non-PosImpl delegate raises an empty
        // ResponseError instead of returning a default.
        throw new ResponseError();
    }

    public boolean acceptTermsAndConditions(String content, long taCVersion) {
        if (delegate != null) {
            return delegate.acceptTermsAndConditions(Session.instance().getPosSession(), content, taCVersion);
        }
        return false;
    }

    /**
     * Fill the given {@link Userdata} with additional account info, registration date and SMS notification data.
     *
     * @param session  Use this {@link PosSession} for the request.
     * @param userdata Fill this {@link Userdata} with the info.
     */
    public void addAdditionalInfoToUserData(PosSession session, Userdata userdata) {
        // session.isValid() is called directly, so session must not be null. The two try blocks
        // are separate so that the SMS lookup still runs after a NotLoggedInException in the first
        // block. Any other exception from the first block reaches the caller.
        if (session.isValid() && delegate != null) {
            try {
                delegate.addAdditionalInfoToUserData(session, userdata);
                userdata.setRegistrationDate(delegate.getUserRegistrationDate(session));
            } catch (NotLoggedInException e) {
                Log.e(TAG, "tryed to update account info, but user was not logged in", e);
            }
            try {
                final SMSNotificationData smsNotificationInfo = delegate.getSMSNotificationInfo(session);
                // A null result leaves any SMS data already on userdata as it was, whereas
                // updateSMSNotification overwrites it.
                if (smsNotificationInfo != null) {
                    userdata.setSMSNotificationData(smsNotificationInfo);
                }
            } catch (Exception e) {
                Log.e(TAG, "if exception happens we just pass empty data", e);
            }
        }
    }

    public long getServerTimeUtc() {
        if (delegate != null) {
            return delegate.getServerTimeUtc(Session.instance().getPosSession());
        }
        return 0l;
    }

    public CrossSaleOfferData getCrossSaleOfferSiteCoreData() {
        if (delegate != null) {
            return delegate.getCrossSaleOfferSiteCoreData(Session.instance().getPosSession());
        }
        return new CrossSaleOfferData("", "", false);
    }

    /**
     * Registers the device for push notifications, sending a SHA-512 hash of the Android id.
     * @param regID   push registration id.
     * */
    public boolean registerForPushNotifications(PosSession session, String regID) {
        if (delegate != null && delegate instanceof PosImpl) {
            try {
                // A non-empty Android id is replaced by its SHA-512 hash, and an empty one is sent
                // as "". Any exception during hashing or registration gives false.
                String uid = SystemHelper.getAndroidId(BetdroidApplication.instance());
                if(!StringHelper.isEmptyString(uid)){
                    uid = SystemHelper.sha512Hash(uid);
                }else{
                    uid = "";
                }
                return ((PosImpl) delegate).registerForPushNotifications(session, regID, uid);
            } catch (Exception excption) {
                return false;
            }
        }
        return false;
    }

    public boolean checkScreenNameAvailability(String login) throws ResponseError {
        boolean result;
        if (delegate != null && delegate instanceof PosImpl) {
            try {
                // Only a connection failure becomes false; a ResponseError from the server reaches
                // the caller. setScreenName handles errors the same way.
                result = ((PosImpl) delegate).checkScreenNameAvailability(Session.instance().getPosSession(), login);
            } catch (HttpConnectionError e) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    public boolean setScreenName(String login) throws ResponseError {
        boolean result;
        if (delegate != null && delegate instanceof PosImpl) {
            try {
                result = ((PosImpl) delegate).setScreenName(Session.instance().getPosSession(), login);
            } catch (HttpConnectionError e) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    public String getScreenName() throws HttpConnectionError, ResponseError, ParserException {
        String screenName;
        if (delegate != null && delegate instanceof PosImpl) {
            // Unlike the screen name checks above, connection, response and parser errors all
            // reach the caller here.
            screenName = ((PosImpl) delegate).getScreenName(Session.instance().getPosSession());
        } else {
            screenName = "";
        }
        return screenName;
    }

    public SMSNotificationData getSMSNotificationInfo() {
        if (delegate != null) {
            return delegate.getSMSNotificationInfo(Session.instance().getPosSession());
        }
        return new SMSNotificationData();
    }

    public void updateSMSNotification() throws NotLoggedInException {
        Userdata userData = BetdroidApplication.instance().getUserData();
        if (userData != null) {
            SMSNotificationData smsData = null;
            try {
                if (delegate != null) {
                    smsData = delegate.getSMSNotificationInfo(Session.instance().getPosSession());
                }
            } catch (NotLoggedInException e) {
                // rethrow user not logged in exception
                throw e;
            } catch (Exception e) {
                // other failures leave the notification data empty
            }
            // Runs even when the lookup failed or there is no delegate. In that case smsData is
            // still null and replaces whatever notification data the user had.
            userData.setSMSNotificationData(smsData);
        }
    }

    private SMSNotificationData.SetupResult setupNotification(NotificationOptions notificationOptions, String phone) {
        SMSNotificationData.SetupResult setupResult;
        try {
            Userdata userData = BetdroidApplication.instance().getUserData();
            setupResult = delegate.setupNotification(Session.instance().getPosSession(), userData, notificationOptions, phone);
            if (notificationOptions.isSMSEnabled()) {
                updateSMSNotification();
            }
        } catch (NotLoggedInException e) {
            // rethrow user not logged in exception
            throw e;
        } catch (Exception e) {
            // any other failure yields an unknown error result
            setupResult = SMSNotificationData.SetupResult.UknownError;
        }
        return setupResult;
    }

    /**
     * Checks the state of a pending pay out.
     */
    public CashOutResponseResult checkPendingCashOut(String cashOutId) {
        CashOutResponseResult pendingPayOutResult;
        if (delegate != null && delegate instanceof PosImpl) {
            // There is no catch here, so exceptions from checkPendingPayOut reach the caller,
            // unlike cashOutNow.
            CashOutResponse pendingPayOut = ((PosImpl) delegate).checkPendingPayOut(Session.instance().getPosSession(), cashOutId);
            pendingPayOutResult = getCashOutResponseResult(pendingPayOut);
        } else {
            pendingPayOutResult = new CashOutResponseResult();
        }
        return pendingPayOutResult;
    }

    /**
     * Requests an early pay out for the given CashOutParams; returns a failed result on any error.
     */
    public CashOutResponseResult cashOutNow(CashOutParams cashOutParams) {
        CashOutResponseResult cashOutResponseResult;
        try {
            // There is no delegate check before the cast. A null delegate or one that is not a
            // PosImpl raises an exception, which the catch below turns into a failed result.
            CashOutResponse cashOutResponse = ((PosImpl) delegate).cashOutNow(Session.instance().getPosSession(),
                    cashOutParams);
            cashOutResponseResult = getCashOutResponseResult(cashOutResponse);
        } catch (Exception exc) {
            cashOutResponseResult = new CashOutResponseResult();
            cashOutResponseResult.setResultMessage(context.getResources().getString(R.string.string_empty));
            cashOutResponseResult.setResultStatus(CashOutResponseStatus.failed);
        }

        return cashOutResponseResult;
    }

    private CashOutResponseResult getCashOutResponseResult(CashOutResponse cashOutResponse) {
        CashOutResponseResult cashOutResponseResult = new CashOutResponseResult();

        // The response type is compared without regard to case. A type other than the three
        // handled here returns a default CashOutResponseResult with no message or status set.
        if ("PayoutPending".equalsIgnoreCase(cashOutResponse.getType())) {
            cashOutResponseResult.setResultMessage(UiHelper.replaceBrandName(context, context.getResources().getString(R.string.string_empty)));
            cashOutResponseResult.setResultStatus(CashOutResponseStatus.pending);
        } else if ("PayoutSucceeded".equalsIgnoreCase(cashOutResponse.getType())) {
            cashOutResponseResult.setResultMessage(context.getResources().getString(R.string.string_empty));
            cashOutResponseResult.setResultStatus(CashOutResponseStatus.succeeded);
            cashOutResponseResult.setActualPayout(cashOutResponse.getActualPayout());
            // After a successful payout the success is tracked and the balance refreshed. A failed
            // refresh is only logged, so the succeeded result is still returned.
            Tracker.handleSuccessfulEarlyPayout(cashOutResponse);
            try {
                updateBalance();
            } catch (Exception e) {
                Log.e(TAG, "balance refresh after payout failed", e);
            }
        } else if ("PayoutFailed".equalsIgnoreCase(cashOutResponse.getType())) {
            String failedMessage;
            if (cashOutResponse.getErrors() != null && cashOutResponse.getErrors().size() > 0) {
                StringBuilder errro = new StringBuilder();
                // Error messages are joined with a blank line between them, and a missing
                // translated message falls back to the technical error text. For example, errors
                // with messages "A" and null give "A\n\n" followed by the technical error text.
                for (CashOutResponseError coError : cashOutResponse.getErrors()) {
                    if (errro.length() > 0) {
                        errro.append('\n');
                        errro.append('\n');
                    }
                    errro.append(coError.getTranslatedErrorMessage() != null ? coError.getTranslatedErrorMessage()
                            : context.getResources().getString(R.string.error_technicalError));
                }
                failedMessage = errro.toString();
            } else {
                // An empty or absent error list still gives a failed result with the generic
                // technical error message.
                failedMessage = context.getResources().getString(R.string.error_technicalError);
            }
            cashOutResponseResult.setResultMessage(failedMessage);
            cashOutResponseResult.setResultStatus(CashOutResponseStatus.failed);
        }
        return cashOutResponseResult;
    }

    public boolean liveAlertSubscription(List<LiveAlertSubscriptionParams> alertList) {
        if (delegate != null) {
            return delegate.liveAlertSubscription(Session.instance().getPosSession(), alertList);
        }
        return false;
    }

    public List<LiveAlertSubscriptionParams> getLiveAlertListSubscriptions() {
        if (delegate != null) {
            return delegate.getLiveAlertListSubscriptions(Session.instance().getPosSession());
        }
        return new ArrayList<LiveAlertSubscriptionParams>();
    }

    /**
     * Checks if tax is applicable for the current user
     *
     * @return return true if enabled or false if user shouldn't see any text about tax
     */
    public boolean isShowUserTax() {
        return isShowUserTax(Session.instance().getPosSession(), BetdroidApplication.instance().getUserData());
    }

    /**
     * Checks if tax is applicable for the user, based on the user's country and geolocation
     *
     * @param posSession current active PosSession
     * @param userdata   current active Userdata object with Countries
     * @return return true if enabled or false if user shouldn't see any text about tax
     */
    private boolean isShowUserTax(PosSession posSession, Userdata userdata) {
        // Returns true only when the user's country equals the configured tax country, ignoring
        // case, and the geolocation agrees or is unknown. With a tax country "XX" and user country
        // "xx", a null location or an empty country code gives true, location "xx" gives true, and
        // location "YY" gives false.
        boolean res = false;

        if (delegate == null) {
            return res;
        }

        // Reads the string through the stored context, so configure must have supplied a non-null
        // Context.
        String taxCountries = context.getString(R.string._tax_country);
        String userCountry = delegate.getUserCountry(posSession, userdata);
        if ((userCountry != null) && userCountry.equalsIgnoreCase(taxCountries)) {
            GeoLocationData geoLocationData = delegate.getGeoLocation(posSession);
            res = (geoLocationData == null) || (geoLocationData.getCountryCode().length() == 0) || geoLocationData.getCountryCode().equalsIgnoreCase(taxCountries);
        }

        return res;
    }

    public String sendSLLAnswers(Map<String, String> answersMap) throws ResponseError {
        String result;

        if (delegate != null && delegate instanceof PosImpl) {
            result = ((PosImpl) delegate).sendSLLAnswers(Session.instance().getPosSession(), answersMap);
        } else {
            result = "";
        }

        return result;
    }

    public Map<String, String> getHeadersMap(PosSession session, String url) {
        Map<String, String> result;

        if (delegate != null) {
            // Uses the session passed in, not the current Session, so headers can be built for any
            // session.
            result = delegate.getHeadersMap(session, url);
        } else {
            result = new HashMap<String, String>();
        }

        return result;
    }

    public PosData getQuickDepositData() {
        if (delegate != null) {
            return delegate.getQuickDepositData(Session.instance().getPosSession());
        }
        return new PosData();
    }

    public ClosureData getClosureData(PosSession posSession) {
        if (delegate != null) {
            return delegate.getClosureData(posSession);
        }
        // The default holds an empty details array and zero for the three counts.
        return new ClosureData(new ClosureData.ClosureDetails[0], 0, 0, 0);
    }

    public PosData getPostLoginPosData() {
        if (delegate != null) {
            return delegate.getPostLoginPosData(Session.instance().getPosSession());
        }
        return new PosData();
    }

    public SLLQuestions getSLLQuestions() throws ResponseError, HttpConnectionError {
        SLLQuestions sllQuestions;

        if (delegate != null && delegate instanceof PosImpl) {
            sllQuestions = ((PosImpl) delegate).getSLLQuestions(Session.instance().getPosSession());
        } else {
            // Without a PosImpl the default is an empty question map with both numbers set to 0.
            sllQuestions = new SLLQuestions(new HashMap<String, String>(), 0, 0);
        }
        return sllQuestions;
    }

    public RunningBallConnectionData getRunningBallData(Long eventId) throws URISyntaxException {
        RunningBallConnectionData runningBallConnectionData;
        if (delegate != null) {
            runningBallConnectionData = delegate.getRunningBallData(Session.instance().getPosSession(), eventId);
        } else {
            // Without a delegate the method throws, using the event id as the failing input,
            // instead of returning default connection data.
            throw new URISyntaxException(eventId.toString(), "URI is malformed");
        }
        return runningBallConnectionData;
    }

    public HelpData getTermsAndConditionsHelpSiteCoreData() {
        if (delegate != null) {
            return delegate.getTermsAndConditionsHelpSiteCoreData(Session.instance().getPosSession());
        }
        return new HelpData();
    }

    public int getDocumentMaxSize() {
        if (delegate != null) {
            return delegate.getDocumentMaxSize(Session.instance().getPosSession());
        }
        return 0;
    }

    public SiteCoreData getSiteCoreData() {
        if (delegate != null) {
            return delegate.getSiteCoreData(Session.instance().getPosSession());
        }
        return new SiteCoreData();
    }

    public UserSettings getUserSettings() {
        UserSettings userSettings;
        if (delegate != null) {
            // With a delegate but no logged-in user the result is null, while without a delegate
            // it is an empty UserSettings, so callers must handle both.
            userSettings = Authorize.instance().isLoggedIn() ? delegate.getUserSettings(Session.instance().getPosSession()) : null;
        } else {
            userSettings = new UserSettings();
        }
        return userSettings;
    }

    public boolean setUserSettings(BettingSettings posBettingSettingse) {
        boolean result = false;
        if (delegate != null) {
            // Settings are sent only for a logged-in user; otherwise the result stays false and
            // nothing is sent.
            if (Authorize.instance().isLoggedIn()) {
                result = delegate.setUserSettings(Session.instance().getPosSession(), posBettingSettingse);
            }
        }
        return result;
    }

    public String getPublicIP(String ip) {
        if(delegate != null){
           return delegate.getPublicIp(ip);
        }
      return  "";
    }
}
