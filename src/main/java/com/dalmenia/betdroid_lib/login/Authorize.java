/*
 * Runs the app's login flow against the POS backend and turns the server's answer into app state
 * plus extras on the calling activity's intent. startLogin and startAutoLogin keep a weak
 * reference to the activity, call the backend on a background task, store the returned tokens in
 * Session and pass the response to processLoginResponse. That step branches to error handling, a
 * terms dialog, a workflow web page, or finalizeLogin, which may hand off to the post-login page
 * before onLoggedIn finally marks the user logged in on the UI thread. After the task,
 * onPostExecuteLogin reads the intent extras and runs AuthorizePostLoginManager unless told to
 * skip. One process-wide instance holds the activity reference, the listener lists and the
 * executing flag, so overlapping logins share and overwrite them.
 */
package com.dalmenia.betdroid_lib.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.LoginListener;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.UTAppState;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.data.DataCache;
import com.dalmenia.betdroid_lib.exceptions.HttpConnectionError;
import com.dalmenia.betdroid_lib.initialize.loadtask.PeriodicalUpdateTaskHelper;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertsManager;
import com.dalmenia.betdroid_lib.pos.Balance;
import com.dalmenia.betdroid_lib.pos.ClosureData;
import com.dalmenia.betdroid_lib.pos.KYCData;
import com.dalmenia.betdroid_lib.pos.NotLoggedInException;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.dalmenia.betdroid_lib.pos.ResponseError;
import com.dalmenia.betdroid_lib.pos.Userdata;
import com.dalmenia.betdroid_lib.slidergame.SliderGameConfigData;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.tracking.WrapperAppsFlyerTracker;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.WorkflowWebViewActivity;
import com.dalmenia.betdroid_lib.ui.fragment.AuthorizeTACDialog;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.slidergamelib.SliderAuthorize;
import com.dalmenia.slidergamelib.SliderGameManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.AppLogger;
import background.BackgroundTask;

/**
 * A single lazily created instance serves all logins, so its fields describe whichever login
 * started last; the activity reference is only set by startLogin or startAutoLogin, and every
 * other entry point that reaches mActivity needs one of them to have run first.
 */
public class Authorize implements LoginConstants.AuthorizeIntentType {
    private static final String TAG = Authorize.class.getName();
    /**
     * volatile makes the double-checked locking in instance() work: without it another thread
     * could see a non-null reference to an object whose construction is not yet visible.
     */
    private static volatile Authorize instance;

    /**
     * Set to true just before the auto-login backend call and reset to false only in onLoggedIn,
     * so it stays true after a failed or abandoned auto-login until some later login succeeds.
     */
    public static final AtomicBoolean wasAutoLoginfromUI = new AtomicBoolean(false);

    /**
     * Copy-on-write lets listeners be added or removed while onLoggedIn or
     * onReceiveLoginFailMessage iterates; each loop walks a snapshot taken when it began.
     */
    private final List<LoginListener> mLoginListeners = new CopyOnWriteArrayList<>();
    /**
     * Held weakly so the singleton does not keep a finished activity alive; every reader calls
     * get() and treats null as "nothing to report to".
     */
    private WeakReference<? extends FragmentActivity> mActivity;
    /**
     * Filled by each start call and cleared at the end of its onPostExecute, so a listener
     * normally gets one onPreExecute and one onProcessLoginFinished; if two logins overlap, the
     * first to finish notifies and clears both callers' listeners.
     */
    private List<LoginProcedureListener> loginProcedureListeners = new ArrayList<>();
    /**
     * True from a task's onPreExecute until its onPostExecute, readable from any thread through
     * isLoginExecuting().
     */
    private AtomicBoolean isLoginExecuting = new AtomicBoolean(false);

    private Authorize() {
    }

    /**
     * Guarantees the "error_message" extra is never null or empty by substituting a string
     * resource when the given message is missing.
     */
    private void addErrorMessageToIntent(Intent intent, String errorMessage) {
        Context context = BetdroidApplication.instance();
        String safeMessage = errorMessage == null || errorMessage.isEmpty()
                ? context.getResources().getString(R.string.string_empty) : errorMessage;
        intent.putExtra("error_message", safeMessage);
    }

    /**
     * Copies the casino closure state onto the user data for slider games: a missing casino entry
     * counts as blocked, and if the backend returns no closure data at all the flag is left as it
     * was.
     */
    public static void checkUserClosure(AuthorizeData authorizeData) {
        ClosureData closureData = PosManager.instance().getClosureData(authorizeData.getPosSession());
        if (closureData != null) {
            ClosureData.ClosureDetails casino = closureData.getDetailsForProduct(ClosureData.PRODUCT_ID_CASINO);
            boolean isCasinoBlocked = (casino == null) || casino.isBlocked();
            authorizeData.getUserData().setSliderGameBlockedInClosureDetails(isCasinoBlocked);
        }
    }

    /**
     * Called twice when the brand shows account changes: the first pass only prepares the
     * post-login page and returns, the second (marked by the workflow type extra) does the real
     * login. Returns at once if the activity is gone, leaving the user not logged in.
     */
    private void finalizeLogin(LoginResponse loginResponse) {
        AppLogger.i(TAG, "finalizeLogin: " + loginResponse);

        FragmentActivity activity = mActivity.get();
        if (activity == null) {
            return;
        }

        Intent ownIntent = activity.getIntent();

        final String transferredWorkflowType = ownIntent.getStringExtra("external_workflow_type");
        // Removed right after reading so the marker only affects this pass; a later login from the
        // same activity will show the post-login page again.
        activity.getIntent().removeExtra("external_workflow_type");

        // The post login page ends in an auto login whose workflow type is "show_postlogin_page",
        // so that pass skips this branch and goes on to onLogin.
        if (BetdroidApplication.instance().getBrandConfig().isShowAccountChanges() &&
                !"show_postlogin_page".equals(transferredWorkflowType)) {
            // Show the post login page if the brand enables it and it was not shown yet
            Intent launchIntent = new Intent(activity, CommonWebViewActivity.class).
                    putExtra("intent.extra.transferred.url", AppUrls.portal().getPostLogin());
            launchIntent.putExtra("intent.extra.key.show_postlogin_page", "show_postlogin_page");
            // The same marker is put on the activity's own intent so code that reads it after the
            // task can tell that a post-login page is pending.
            activity.getIntent().putExtra("intent.extra.key.show_postlogin_page", "show_postlogin_page");
            if (activity.getIntent().hasExtra("intent.extra.key.first_time_login")) {
                boolean firstTimeLogin = activity.getIntent().getBooleanExtra("intent.extra.key.first_time_login", false);
                // Carries an already known first-login flag over to the page, so the second pass
                // finds the extra and does not recompute it.
                launchIntent.putExtra("intent.extra.key.first_time_login", firstTimeLogin);
            }
            // The page is not started here; the launch intent is left on the activity's intent for
            // the code that runs after the background task.
            activity.getIntent().putExtra("intent.extra.key.show_postlogin_page_launch_intent", launchIntent);
            return;
        } else {
            // Clears a marker left by an earlier first pass so it is not mistaken for a pending
            // page.
            activity.getIntent().removeExtra("intent.extra.key.show_postlogin_page");
        }

        String postDepositDeepLink = "";
        // Only positive account ids trigger tracking and the post-deposit deep link. The deep link
        // is read once, then the ignored flag is set: with the flag false the stored link is used
        // on this login, and on the next login the flag is true so the link stays empty.
        if (loginResponse.getAccountId() > 0) {
            Tracker.handleLoginComplete(BetdroidApplication.instance(), loginResponse.getAccountId());
            WrapperAppsFlyerTracker.clearRegistrationPayload();
            if(!Prefs.isPostDepositDeeplinkIgnored()) {
                postDepositDeepLink = Prefs.getPostDepositDeepLink();
            }
            Prefs.setPostDepositDeeplinkIgnored(true);
        }

        PosSession posSession = Session.instance().getPosSession();
        AuthorizeData authorizeData = PosManager.instance().getAuthorizeData(loginResponse, posSession);

        // For these users no login state is set at all: no push registration, no onLogin, only
        // info and title extras on the intent for the activity to show.
        if (isSouthAfricaUsers(authorizeData)) {
            // disable the login functionality for users of this country
            ownIntent.putExtra("info_message", activity.getString(R.string.string_empty));
            ownIntent.putExtra("title_message", (String) null);
        } else {
            sendGcmTokenToServer(posSession);
            checkUserClosure(authorizeData);
            // onLogin posts its work to the UI thread, so when finalizeLogin runs on the
            // background task, the KYC and first-login extras below may be written before
            // onLoggedIn has run.
            onLogin(authorizeData);

            // KYC data is fetched only when the brand enables verification; with null,
            // handleKYCData adds nothing.
            KYCData kycData = BetdroidApplication.instance().getBrandConfig().isKYCVerificationEnabled() ? PosManager.instance().getKYCData() : null;
            Tracker.handleLoginCompleteResponse(loginResponse, kycData);
            // getValue may return null here. handleKYCData treats a null category id as not "3",
            // so nothing is attached for it when there are exactly 0 days left.
            handleKYCData(loginResponse.getClaimValues().getValue("http://api.ralvetro.com/v3/user/accountcategoryId"), kycData, ownIntent);
            AppLogger.report(AppLogger.ReportCategory.Web, "loginResponse.getUserData().getLastLogin().getTime() = " + loginResponse.getUserData().getLastLogin().getTime());
            AppLogger.report(AppLogger.ReportCategory.Web, "is event registration was catched = " + activity.getIntent().hasExtra("intent.extra.key.first_time_login"));
            // A last-login time of zero is taken as a first login, but only if no first-login
            // extra exists yet, so a value carried from the post-login pass wins over this check.
            if (loginResponse.getUserData().getLastLogin().getTime() == 0 &&
                    !activity.getIntent().hasExtra("intent.extra.key.first_time_login")) {
                ownIntent.putExtra("intent.extra.key.first_time_login", true);
                AppLogger.report(AppLogger.ReportCategory.Web, "(Authorize) FTD will be shown after login");
                AppLogger.report(AppLogger.ReportCategory.Web, "loginResponse.getAccountId() = " + loginResponse.getAccountId());
                if (loginResponse.getAccountId() > 0) {
                    //Send successful registration events
                    Tracker.handleSuccessfullRegistration(loginResponse.getAccountId());
                }
            }
            if(!StringHelper.isEmptyString(postDepositDeepLink)){
                ownIntent.putExtra("post_login_deposit_deeplink", postDepositDeepLink);
            }
        }
    }

    /**
     * Because && binds tighter than ||, the bundle is added when status is not 3 and either at
     * least one day is left, or zero days are left with category "3". Example: days left 5 gives a
     * bundle holding 5; days 0 with category "2" or null gives none; negative days give none.
     */
    private void handleKYCData(String kycAccountCategoryId, KYCData kycData, Intent intent) {
        if (kycData != null) {
            if (kycData.getVerificationStatus() != 3
                    && (kycData.getVerificationDaysLeft() >= 1
                    || kycData.getVerificationDaysLeft() == 0
                    && "3".equals(kycAccountCategoryId))) {
                Bundle bundle = new Bundle();
                bundle.putInt("kyc_data_id", kycData.getVerificationDaysLeft());
                intent.putExtra("kyc_bundle", bundle);
            }
        }
    }

    /**
     * Double-checked locking: the unsynchronized read avoids locking on every call, and the second
     * check inside the lock stops two threads that both saw null from creating two instances.
     */
    public static Authorize instance() {
        if (instance == null) {
            synchronized (Authorize.class) {
                if (instance == null) {
                    instance = new Authorize();
                }
            }
        }
        return instance;
    }

    /**
     * The user's country is checked first and the app's country only when that fails; comparison
     * ignores case and a null code never matches.
     */
    private boolean isSouthAfricaUsers(AuthorizeData authorizeData) {
        // true when the user country or the brand country is ZA
        String userCountryCode = authorizeData.getUserData().getCountry();
        String brandCountry = BetdroidApplication.instance().getCountryID();

        if (userCountryCode != null && userCountryCode.equalsIgnoreCase("za")) {
            return true;
        } else {
            return brandCountry != null && brandCountry.equalsIgnoreCase("za");
        }
    }

    /**
     * Builds the slider-game login from the same auth data as onLoggedIn. Two country codes are
     * passed: the user's country, and the app's country id as the IP country, which also selects
     * the supported game types. The user's balance must be non-null because its currency is read.
     */
    private void loginToSliderGame(AuthorizeData authData) {
        BetdroidApplication app = BetdroidApplication.instance();
        SliderGameConfigData sliderGameConfig = AppConfig.instance().getSliderGameConfig();

        String countryCode = app.getCountryID();
        int[] gameTypes = sliderGameConfig.getSupportedGameTypes(countryCode);
        int defaultGameType = sliderGameConfig.getDefaultGameType();
        String ipAddress = app.getIpAddressFromPos();
        if (ipAddress == null) {
            // fallback when the IP address is unknown
            ipAddress = "0.0.0.0";
        }
        String baseUrl = sliderGameConfig.getBaseUrl();

        Userdata userData = authData.getUserData();
        Balance balance = userData.getBalance();
        String screenName = authData.getScreenName();
        String accountName = authData.getUserName();
        String currencyCode = balance.getCurrency();
        String authToken = authData.getPosSession().getSsoTokenString();
        String nameIdentifier = authData.getNameIdentifier();
        String brand = BetdroidApplication.instance().getString(R.string.unity_brand_name);
        String language = BwinLanguage.getLanguagePrefix();

        SliderAuthorize authorize = new SliderAuthorize.Builder()
                .accountName(accountName)
                .screenName(screenName)
                .currencyCode(currencyCode)
                .countryCode(userData.getCountry())
                .ipCountryCode(countryCode)
                .authToken(authToken)
                .nameIdentifier(nameIdentifier)
                .brand(brand)
                .gameTypes(gameTypes)
                .defaultGameType(defaultGameType)
                .language(language)
                .ipAddress(ipAddress)
                .baseUrl(baseUrl)
                .build();
        // An IllegalStateException from the slider-game login is only logged, so a slider-game
        // problem never undoes the main login that onLoggedIn already completed.
        try {
            SliderGameManager.login(authorize);
        } catch (IllegalStateException se) {
            // slider games is probably not enabled/missing authorize data
            AppLogger.warn(TAG, "Missing Slider Games authorize " + se);
        }
    }

    /**
     * Must run on the UI thread, as onLogin arranges. Credentials are saved unless the activity's
     * intent says "save_credentials" is false; with no activity they are always saved. The extra
     * is removed so it only applies to this login.
     */
    private void onLoggedIn(AuthorizeData authData, boolean needToRememberCredentials) {
        Activity activity = mActivity.get();

        boolean saveCredentials = true;
        if (activity != null) {
            saveCredentials = activity.getIntent().getBooleanExtra("save_credentials", true);
            activity.getIntent().removeExtra("save_credentials");
        }

        wasAutoLoginfromUI.set(false);
        BetdroidApplication application = BetdroidApplication.instance();

        Userdata userData = authData.getUserData();
        String userName = authData.getUserName();
        application.setUserData(userData);
        application.setUserName(userName);

        application.getSettingsManager().onLoggedIn(authData, needToRememberCredentials);

        // Session becomes authorized only here; the start methods set it to false before
        // processing, so an authorized Session means this step has run.
        Session.instance().setPosSession(authData.getPosSession());
        Session.instance().setAuthorized(true);

        LiveAlertsManager liveAlertsManager = LiveAlertsManager.instance();
        liveAlertsManager.updateLiveAlerts(authData.getLiveAlertSubscriptionData());

        // The first login starts the periodic post-login data task; later logins force an
        // immediate run so its data reflects the new user.
        if (!PeriodicalUpdateTaskHelper.getInstance().isPostLoginPosDataUpdateTaskActive()) {
            PeriodicalUpdateTaskHelper.getInstance().startPeriodicalPostLoginPosDataUpdateTask();
        } else {
            PeriodicalUpdateTaskHelper.getInstance().forceUpdatePostLoginPosDataTask();
        }

        if (saveCredentials) {
            AutoLoginHelper.getInstance().saveUserCredentials();
            Prefs.setLastUsername(application, userName);
        }

        // With free bets disabled the storage is emptied rather than left holding a previous
        // user's bets.
        if (AppConfig.instance().getFeaturesConfig().isEnableFreeBets()) {
            application.getFreebetStorage().update(authData.getFreeBetList());
        } else {
            application.getFreebetStorage().clear();
        }

        // Listeners are told only after user data, session, alerts and credentials are updated, so
        // they see the logged-in state.
        for (LoginListener l : mLoginListeners) {
            l.receiveLoginMessage();
        }

        DataCache.removeAll();
        // The logged-in tracking event is skipped when the app is in the stadium state.
        if (!SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance())) {
            Tracker.handleLoggedInStateChange(true);
        }

        AppState.wasLoggedIn.set(true);
        // Ends the animation that the start methods began in onPreExecute.
        UTAppState.getLoginAnimationListener().endAnimation();
    }

    /**
     * If the activity has been collected neither step runs, so a successful server response still
     * leaves the user unauthorized. onLoggedIn runs before the slider-game login so app state is
     * set first.
     */
    private void onLogin(final AuthorizeData pAuthorizeData) {

        if (mActivity.get() != null) {
            mActivity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Authorize.this.onLoggedIn(pAuthorizeData, true);
                    Authorize.this.loginToSliderGame(pAuthorizeData);
                }
            });
        }
    }

    /**
     * A 403 status resets the stored auto-login state and user name, unless the activity's intent
     * marks this as a manual login from a deep link. That extra is consumed here, and fail
     * listeners are notified in every case.
     */
    private void onReceiveLoginFailMessage(ResponseError error) {
        boolean isAuthenticationFailed = error != null && error.statusCode == 403;

        boolean isDeeplinkManualLogin = false;
        if (mActivity.get() != null) {
            isDeeplinkManualLogin = mActivity.get().getIntent().getBooleanExtra("deeplink_manual_login", false);
            mActivity.get().getIntent().removeExtra("deeplink_manual_login");
        }

        if (isAuthenticationFailed && !isDeeplinkManualLogin) {
            // on a 403 error the stored auto-login state and user name are reset
            AutoLoginHelper.getInstance().onLoginAuthenticationFail();
            BetdroidApplication.instance().setUserName(null);
        }
        synchronized (mLoginListeners) {
            for (LoginListener l : mLoginListeners) {
                l.receiveLoginFailMessage();
            }
        }
    }

    private void processErrorLoginResponse(LoginResponse loginResponse) {
        ResponseError err = loginResponse.getResponseError();

        int messageResourceId;
        // Maps the server error code to a message resource; 660 and 663 share a case and any
        // unlisted code falls to default, so a resource id is always chosen.
        switch (err.errorCode) {
            case 201:
                messageResourceId = R.string.string_empty;
                break;
            case 613:
                messageResourceId = R.string.string_empty;
                break;
            case 620:
                messageResourceId = R.string.string_empty;
                break;
            case 655:
                messageResourceId = R.string.string_empty;
                break;
            case 616:
                messageResourceId = R.string.string_empty;
                break;
            case 617:
                messageResourceId = R.string.string_empty;
                break;
            case 600:
                messageResourceId = R.string.string_empty;
                break;
            case 601:
                messageResourceId = R.string.string_empty;
                break;
            case 602:
                messageResourceId = R.string.string_empty;
                break;
            case 603:
                messageResourceId = R.string.string_empty;
                break;
            case 605:
                messageResourceId = R.string.string_empty;
                break;
            case 606:
                messageResourceId = R.string.string_empty;
                break;
            case 607:
                messageResourceId = R.string.string_empty;
                break;
            case 608:
                messageResourceId = R.string.string_empty;
                break;
            case 609:
                messageResourceId = R.string.string_empty;
                break;
            case 610:
                messageResourceId = R.string.string_empty;
                break;
            case 611:
                messageResourceId = R.string.string_empty;
                break;
            case 660:
            case 663:
                messageResourceId = R.string.string_empty;
                break;
            case 661:
                messageResourceId = R.string.string_empty;
                break;
            case 662:
                messageResourceId = R.string.string_empty;
                break;
            case 664:
                messageResourceId = R.string.string_empty;
                break;
            case 665:
                messageResourceId = R.string.string_empty;
                break;
            case 666:
                messageResourceId = R.string.string_empty;
                break;
            case 667:
                messageResourceId = R.string.string_empty;
                break;
            case 668:
                messageResourceId = R.string.string_empty;
                break;
            case 669:
                messageResourceId = R.string.string_empty;
                break;
            case 675:
                messageResourceId = R.string.string_empty;
                break;
            case 676:
                messageResourceId = R.string.string_empty;
                break;
            case 677:
                messageResourceId = R.string.string_empty;
                break;
            case 678:
                messageResourceId = R.string.string_empty;
                break;
            default:
                messageResourceId = R.string.string_empty;
                break;
        }

        Tracker.handleLoginError(loginResponse);

        // Fail listeners are notified before the status, error and message extras are written, so
        // a listener reading the intent at that moment will not find this error's extras yet.
        onReceiveLoginFailMessage(err);

        Activity activity = mActivity.get();
        if (activity != null) {
            Intent intent = activity.getIntent();
            intent.putExtra("status_id", err.statusCode);
            intent.putExtra("error_id", err.errorCode);
            String errorMessage = activity.getString(messageResourceId);
            errorMessage = UiHelper.replaceLabelEmail(errorMessage);
            addErrorMessageToIntent(intent, errorMessage);
        }
    }

    /**
     * Catches anything thrown by either branch and leaves a generic error message on the intent. A
     * NotLoggedInException leaves the authorized flag unchanged, the other exceptions set it to
     * false. The activity parameter is used directly, so it must not be null.
     */
    private void processLoginResponse(Activity activity, LoginResponse loginResponse) {
        try {
            if (loginResponse.hasError()) {
                processErrorLoginResponse(loginResponse);
            } else {
                processPendingWorkflow(loginResponse);
            }
        } catch (NotLoggedInException exc) {
            AppLogger.e(TAG, "NotLogged error", exc);
            Tracker.handleLoginBPOSException(exc);
            addErrorMessageToIntent(activity.getIntent(), activity.getString(R.string.string_empty));
        } catch (HttpConnectionError e) {
            AppLogger.e(TAG, "Connection error", e);
            Session.instance().setAuthorized(false);
            Tracker.handleLoginHttpConnectionException(e);
            addErrorMessageToIntent(activity.getIntent(), activity.getString(R.string.string_empty));
        } catch (Exception exc) {
            AppLogger.e(TAG, "Unknown error", exc);
            Session.instance().setAuthorized(false);
            Tracker.handleLoginException(exc);
            addErrorMessageToIntent(activity.getIntent(), activity.getString(R.string.string_empty));
        }
    }

    /**
     * Workflow type 0 finishes the login. Type 1 shows the terms dialog and sets "do_nothing" so
     * onPostExecuteLogin skips the post-login manager once. Any other type opens the workflow web
     * page through the same launch-intent extras as the post-login page, or reports an error when
     * the portal is disabled.
     */
    private void processPendingWorkflow(LoginResponse loginResponse) {
        if (loginResponse.getWorkflowType() == 0) {
            finalizeLogin(loginResponse);
        } else if (loginResponse.getWorkflowType() == 1) {
            Tracker.handleLoginWorkflow(loginResponse);
            FragmentActivity activity = mActivity.get();
            if (activity != null) {
                AuthorizeTACDialog tacDialog = new AuthorizeTACDialog();
                Bundle args = new Bundle();
                args.putInt("AuthorizeUIType", 3);
                tacDialog.setArguments(args);
                tacDialog.show(activity.getSupportFragmentManager(), AuthorizeTACDialog.class.getCanonicalName());
                Intent intent = activity.getIntent();
                intent.putExtra("do_nothing", true);
            }
        } else {
            FragmentActivity activity = mActivity.get();
            if (activity != null) {
                if (AppConfig.instance().getPortalConfig().isEnable()) {
                    Tracker.handleLoginWorkflow(loginResponse);
                    Intent intent = new Intent(activity, WorkflowWebViewActivity.class);
                    intent.putExtra("username", loginResponse.getUserName());
                    intent.putExtra("workflowType", loginResponse.getWorkflowType());
                    intent.putExtra("sessionToken", loginResponse.getSessionToken());
                    intent.putExtra("userToken", loginResponse.getUserToken());
                    // Stored under the post-login page keys so the same after-task code starts the
                    // workflow page.
                    activity.getIntent().putExtra("intent.extra.key.show_postlogin_page_launch_intent", intent);
                    activity.getIntent().putExtra("intent.extra.key.show_postlogin_page", "show_postlogin_page");
                } else {
                    Tracker.handleLoginError(null);
                    addErrorMessageToIntent(activity.getIntent(), activity.getString(R.string.string_empty));
                }
            }
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it; the title is set only when one is
     * given.
     */
    private void showInfoDialog(Activity activity, String message, String title) {
        Dialog dialog = UiHelper.createDialog(activity, message, null);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Logs out and clears stored credentials, with no task to run afterwards.
     */
    public void logout(Context context) {
        logout(context, true);
    }

    /**
     * Delegates with no task to run after logout.
     */
    public void logout(Context context, boolean clearCredentials) {
        logout(context, clearCredentials, null);
    }

    public void logout(Context context, boolean clearCredentials, final Runnable afterLogoutTask) {
    }

    public void addLoginListener(LoginListener l) {
        mLoginListeners.add(l);
    }

    public void removeLoginListener(LoginListener l) {
        mLoginListeners.remove(l);
    }

    /**
     * Repeats the tail of the start methods' background step for the response returned when the
     * workflow is finalized: store tokens, mark the session unauthorized, then process the
     * response. mActivity must already be set by an earlier start call.
     */
    public void finalizeTACWorkflow(Activity ownerActivity) {
        LoginResponse loginResponse = PosManager.instance().finalizeWorkflow();

        String sessionToken = loginResponse.getSessionToken();
        String userToken = loginResponse.getUserToken();
        Session.instance().updateTokens(sessionToken, userToken);
        Session.instance().setSsoTokenString(loginResponse.getSsoToken());
        Session.instance().setAuthorized(false);
        processLoginResponse(ownerActivity, loginResponse);
    }

    /**
     * Asks PosManager rather than the Session's authorized flag, so the two can differ during a
     * login.
     */
    public boolean isLoggedIn() {
        return PosManager.instance().isLoggedIn();
    }

    /**
     * Consumes the "do_nothing" marker set for the terms dialog and returns; otherwise hands the
     * current listeners to the post-login manager, after which onPostExecute clears the list.
     * Needs mActivity set by a start call.
     */
    public void onPostExecuteLogin() {
        FragmentActivity activity = mActivity.get();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent.hasExtra("do_nothing")) {
                intent.removeExtra("do_nothing");
                return;
            }

            AuthorizePostLoginManager postLoginManager = new AuthorizePostLoginManager(activity);
            postLoginManager.addLoginProcedureListener(loginProcedureListeners);
            postLoginManager.run();
        }
    }

    /**
     * Registers for push only when the device supports it and already holds a token; the backend's
     * answer is only logged.
     */
    public void sendGcmTokenToServer(PosSession session) {
        BetdroidApplication application = BetdroidApplication.instance();

        if (application.isDeviceSupportGcm() && application.isRegisteredOnGCM()) {
            boolean response = PosManager.instance().registerForPushNotifications(session, application.getGcmDeviceToken());
            AppLogger.debug(getClass().getName(), "GCM: is registered on Pos=" + response);
        }
    }

    /**
     * Unlike startLogin, stores no credentials before the call; the server is asked to log in with
     * the given SSO token.
     */
    public void startAutoLogin(final FragmentActivity activity, final String ssoToken, final LoginProcedureListener listener) {
        mActivity = new WeakReference<>(activity);
        loginProcedureListeners.add(listener);

        new BackgroundTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {

                isLoginExecuting.set(true);
                for (LoginProcedureListener loginProcedureListener: loginProcedureListeners) {
                    loginProcedureListener.onPreExecute();
                }
                UTAppState.getLoginAnimationListener().beginAnimation();
            }

            @Override
            public Void doInBackground(Void... params) {
                FragmentActivity fragmentActivity = activity;
                // The anonymous task holds a strong reference to the captured activity, so this
                // check only catches a null argument, not a destroyed activity.
                if (fragmentActivity == null) {
                    return null;
                }
                wasAutoLoginfromUI.set(true);
                LoginResponse loginResponse = PosManager.instance().autoLogin(ssoToken);

                String sessionToken = loginResponse.getSessionToken();
                String userToken = loginResponse.getUserToken();

                Session.instance().updateTokens(sessionToken, userToken);
                Session.instance().setSsoTokenString(loginResponse.getSsoToken());
                // Stays unauthorized until onLoggedIn runs on the UI thread; on error paths it
                // remains false.
                Session.instance().setAuthorized(false);
                processLoginResponse(fragmentActivity, loginResponse);
                return null;
            }

            @Override
            public void onPostExecute(Void p) {
                // Order matters: the flag is cleared and listeners are told before
                // onPostExecuteLogin hands them to the post-login manager, and the list is cleared
                // last so the next login starts empty.
                isLoginExecuting.set(false);
                for (LoginProcedureListener loginProcedureListener: loginProcedureListeners) {
                    loginProcedureListener.onProcessLoginFinished();
                }
                onPostExecuteLogin();
                loginProcedureListeners.clear();
            }
        }.execute();
    }

    /**
     * Stores the last user name and the credentials in onPreExecute, before the server answers, so
     * they persist even when the login fails; a 403 reset happens later in
     * onReceiveLoginFailMessage.
     */
    public void startLogin(final FragmentActivity ownerActivity, final String userName, final String password, final Date birthDate,
                           final boolean isAutoLogin, final boolean isFingerprint, final LoginProcedureListener listener) {
        mActivity = new WeakReference<>(ownerActivity);
        loginProcedureListeners.add(listener);

        new BackgroundTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {

                for (LoginProcedureListener loginProcedureListener: loginProcedureListeners) {
                    loginProcedureListener.onPreExecute();
                }

                isLoginExecuting.set(true);
                UTAppState.getLoginAnimationListener().beginAnimation();

                // Uses the application context so preferences are written against a context that
                // outlives the activity.
                Context context = ownerActivity.getApplicationContext();
                Prefs.setLastUsername(context, userName);
                AutoLoginHelper.getInstance().setUserCredentials(userName, password, isAutoLogin, isFingerprint);
            }

            @Override
            public Void doInBackground(Void... params) {
                FragmentActivity activity = ownerActivity;
                if (activity == null) {
                    return null;
                }

                // Blocking backend call; it runs in doInBackground so it stays off the UI thread.
                LoginResponse loginResponse = PosManager.instance().login(userName, password, birthDate);

                String sessionToken = loginResponse.getSessionToken();
                String userToken = loginResponse.getUserToken();

                Session.instance().updateTokens(sessionToken, userToken);
                Session.instance().setSsoTokenString(loginResponse.getSsoToken());
                Session.instance().setAuthorized(false);
                processLoginResponse(activity, loginResponse);
                return null;
            }

            @Override
            public void onPostExecute(Void p) {
                isLoginExecuting.set(false);

                for (LoginProcedureListener loginProcedureListener: loginProcedureListeners) {
                    loginProcedureListener.onProcessLoginFinished();
                }

                onPostExecuteLogin();
                loginProcedureListeners.clear();
            }
        }.execute();
    }

    /**
     * Authorize itself calls only onPreExecute and onProcessLoginFinished; the full list is handed
     * to the post-login manager in onPostExecuteLogin.
     */
    public interface LoginProcedureListener {
        public void onPreExecute();
        public void onProcessLoginFinished();
        public void onFailedToLogin(int statusId, int errorId);
    }

    /**
     * Backed by an AtomicBoolean, so it can be read from any thread while a login task runs.
     */
    public boolean isLoginExecuting() {
        return isLoginExecuting.get();
    }
}
