/*
 * Handles login messages from the web container in two steps. A PRE_LOGIN event keeps the typed
 * user name and password in fields and updates the stored user name and last-visitor prefs. A
 * later POST_LOGIN event fills any missing user name, password or email in its parameters from
 * those kept values, clears them, and passes the result through credential saving, POS token
 * update, user data, last-login time, slider game login and geolocation setup. After that it
 * notifies the registered listeners, refreshes the Kibana message and sends a login analytics
 * event. The static isLoggedIn flag, once set, makes every later message try the slider prompt
 * first.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.crypt.CryptUtil;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.pos.Balance;
import com.dalmenia.betdroid_lib.pos.Userdata;
import com.dalmenia.betdroid_lib.slidergame.SliderGameConfigData;
import com.dalmenia.betdroid_lib.tracking.WrapperAppsFlyerTracker;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.ui.fragment.TouchIdAutoClearDialogFragment;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.Tuple;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.kibana.KibanaMessage;
import com.dalmenia.kibana.KinesisLogger;
import com.dalmenia.kibana.model.KibanaApp;
import com.dalmenia.kibana.model.KibanaAutoLoginEvent;
import com.dalmenia.kibana.model.KibanaBioMetricEvent;
import com.dalmenia.kibana.model.KibanaDeviceFingerPrint;
import com.dalmenia.kibana.model.KibanaEventTracker;
import com.dalmenia.slidergamelib.SliderAuthorize;
import com.dalmenia.slidergamelib.SliderGameManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import geolocation.GeoLocationManager;

import background.BackgroundTask;

public class InterceptorLoginHandler extends MessageHandler {

    private final static String TAG = "InterceptorLoginHandler";
    /**
     * Listeners are called in the order they were added; addLoginSuccessListener drops null
     * listeners.
     */
    private List<LoginSuccessListener> loginSuccessListeners = new ArrayList<LoginSuccessListener>();
    private HomeActivity mHomeActivity;
    /**
     * uName and password hold the PRE_LOGIN values only until the next POST_LOGIN uses and nulls
     * them. They are also nulled when PRE_LOGIN parsing throws.
     */
    private String uName;
    private String password;
    private String email;
    /**
     * Set from the PRE_LOGIN user name, then overwritten by the POST_LOGIN userName, or null if
     * POST_LOGIN has none.
     */
    private String userNameOnly;
    /**
     * The flag is static, so all instances share it, and this class only ever sets it to true.
     */
    public static boolean isLoggedIn = false; //set this to true after post_login event

    /**
     * Holds the manager that handleGeoInfo creates for workflow type 0.
     */
    private GeoLocationManager geoLocationManager;

    public void addLoginSuccessListener(LoginSuccessListener listener) {
        if (listener != null) {
            loginSuccessListeners.add(listener);
        }
    }

    public InterceptorLoginHandler(HomeActivity HomeActivity) {
        mHomeActivity = HomeActivity;
    }

    /**
     * Returns false for every input.
     */
    public boolean isValidCCB(String ccb) {
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject msg) {

        // This runs before the event is checked, so after one successful POST_LOGIN any incoming
        // message can trigger the prompt. prompt itself limits this through the slider-animated
        // pref.
        if (isLoggedIn) {
            prompt();

        }

        if (isInterceptorEvent(msg, "PRE_LOGIN")) {
            try {
                String lastVisitor = "";
                boolean prefillUserName = false;
                // Resetting the post-login flag makes the next POST_LOGIN's saveCredentials and
                // saveLastLoginDateTime treat it as the first one after this login attempt.
                mHomeActivity.setFromLogin(true);
                mHomeActivity.setPostLoginReceivedAlready(false);
                JSONObject parameters = msg.getJSONObject("parameters");
                password = parameters.has("password") ? parameters.getString("password") : null;
                uName = parameters.has("userName") ? parameters.getString("userName") : null;
                Prefs.setUserName(mHomeActivity, CryptUtil.encrypt(uName));
                if (parameters.has("prefillUserName")) {
                    prefillUserName = parameters.getBoolean("prefillUserName");
                }
                if (parameters.has("lastVisitor")) {
                    lastVisitor = parameters.getString("lastVisitor");
                }

                // Worked cases: prefill true with typed name "ann" stores "ann". Prefill true with
                // an empty name and lastVisitor "bob" stores "bob". Prefill false blanks any
                // stored last visitor.
                if (prefillUserName) {
                    if (!TextUtils.isEmpty(uName)) {
                        Prefs.setLastVisitor(mHomeActivity, CryptUtil.encrypt(uName));
                    } else if (!TextUtils.isEmpty(lastVisitor)) {
                        Prefs.setLastVisitor(mHomeActivity, CryptUtil.encrypt(lastVisitor));
                    }
                } else {
                    if (!TextUtils.isEmpty(Prefs.getLastVisitor(mHomeActivity))) {
                        Prefs.setLastVisitor(mHomeActivity, "");
                    }
                }

                userNameOnly = uName;

            } catch (Exception e) {
                e.printStackTrace();
                uName = null;
                password = null;
            }
            return;
        } else if (!isInterceptorEvent(msg, "POST_LOGIN")) {
            return;
        }

        try {
            mHomeActivity.setSessionLoggedOut(false);

            JSONObject parameters = msg.getJSONObject("parameters");

            // Both values come only from POST_LOGIN and become null when absent. They are stored
            // encrypted, overwriting the PRE_LOGIN-derived userNameOnly.
            email = parameters.has("email") ? parameters.getString("email") : null;
            userNameOnly = parameters.has("userName") ? parameters.getString("userName") : null;
            Prefs.setEmail(mHomeActivity, CryptUtil.encrypt(email));
            Prefs.setUserNameOnly(mHomeActivity, CryptUtil.encrypt(userNameOnly));

            // In org.json, putting a null value removes the key. So if POST_LOGIN has no userName
            // and no PRE_LOGIN value was kept, the key stays absent and the check below stops the
            // login.
            if (!parameters.has("userName")) {
                parameters.put("userName", uName);
            }
            if (!parameters.has("password")) {
                parameters.put("password", password);
            }

            if (!parameters.has("nameIdentifier") && !parameters.has("password")) {
                parameters.put("password", password);
            }
            if (!parameters.has("email")) {
                parameters.put("email", email);
            }

            // The kept values are cleared before validation, so a PRE_LOGIN name and password are
            // used at most once.
            uName = null;
            password = null;

            // Reached only when neither this event nor a prior PRE_LOGIN supplied a user name.
            // Nothing is saved and isLoggedIn is left unchanged.
            if (!parameters.has("userName")) {
                Logger.e(Logger.Type.Login, "messageFromWeb: parameter '" + "userName" + "' is missed");
                return;
            }
            // The flag stays true even if a later step throws, because the catch below swallows
            // the error.
            isLoggedIn = true;
            useParams(parameters);

            onLoginSuccess(parameters);
            AutoLoginHelper.getInstance().saveUserCredentialsToKeychain();
            if (AppConfig.instance().getFeaturesConfig().isEnableMigration()) {
                AutoLoginHelper.getInstance().clearMigrationCredsAfterLogin();
            }
            sendKibanaLoginEvent();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the stored registration payload, then calls each listener with the merged parameters
     * (which may include the password), and finally refreshes the Kibana user name.
     */
    public void onLoginSuccess(JSONObject jsonParams) {
        WrapperAppsFlyerTracker.clearRegistrationPayload();
        for (LoginSuccessListener listener : loginSuccessListeners) {
            listener.onLoginSuccess(jsonParams);
        }

        updateUserNameInKibana();
    }

    /**
     * Does nothing when no Kibana message exists yet. Otherwise it writes the name identifier from
     * Prefs and the front-end id into the message and sets it back on the logger.
     */
    public void updateUserNameInKibana() {
        KibanaMessage message = KinesisLogger.getInstance().getKibanaMessage();
        if (message != null) {
            KibanaDeviceFingerPrint kibanaDeviceFingerPrint = message.getDeviceFingerPrint();
            message.setUserName(Prefs.getNameIdentifier(mHomeActivity));
            KibanaApp app = kibanaDeviceFingerPrint.getApp();
            app.setFrontEndID(SystemHelper.getKibanaFrontEndId(mHomeActivity));
            kibanaDeviceFingerPrint.setApp(app);
            message.setDeviceFingerPrint(kibanaDeviceFingerPrint);
            KinesisLogger.getInstance().setKibanaMessage(message);
        }
    }


    /**
     * Order matters. setUserData and updatePosSession must run before loginToSliderGame, which
     * reads the application's user data and the session's SSO token. workflowType must be stored
     * before handleGeoInfo, which checks it.
     */
    public void useParams(JSONObject parameters) throws JSONException {
        saveCredentials(parameters);
        updatePosSession(parameters);
        setUserData(parameters);
        saveLastLoginDateTime(mHomeActivity);
        Logger.e(Logger.Type.Applanguage, "InterceptLoginhandler curr lang:::" + LocaleHelper.getCurrentLanguage());

        if (BetdroidApplication.instance().hasPossibilityToPlaySliderGame()) {
            loginToSliderGame(parameters);

        }
        if (parameters.has("workflowType")) {
            BetdroidApplication.instance().setWorkFlowType(parameters.getInt("workflowType"));
        }
        if (Prefs.isEnableVelveTec(BetdroidApplication.instance())) {
            handleGeoInfo();
        }

    }

    /**
     * Acts only for workflow type 0. It stops and drops any previous manager, then creates a new
     * one that is initialized with the current POS session in foreground mode.
     */
    private void handleGeoInfo() {
        if (BetdroidApplication.instance().getWorkFlowType() == 0) {
            if (BetdroidApplication.instance().getGeoLocationManager() != null) {
                BetdroidApplication.instance().getGeoLocationManager().setStopped(true);
                BetdroidApplication.instance().setGeoLocationManager(null);
            }


            BetdroidApplication.instance().initGeoLocationManager(mHomeActivity);
            geoLocationManager = BetdroidApplication.instance().getGeoLocationManager();
            PosSession posSession = Session.instance().getPosSession();
            geoLocationManager.initialize(posSession);
            geoLocationManager.setBackgroundMode(false);
            BetdroidApplication.instance().setFromLogin(true);
            // The connectivity receiver is registered only when beacons are off and both the
            // IP-change poll and IP detection flags are on. If beacons are on, or the poll flag is
            // off, nothing more happens.
            if (!AppConfig.instance().getFeaturesConfig().isEnableBeacons()) {
                if (!AppConfig.instance().getFeaturesConfig().isiPChangeVelveTecPoll()) {
                    return;
                }

                if (AppConfig.instance().getFeaturesConfig().isEnableEntainIPDetection()) {
                    IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                    BetdroidApplication.instance().registerReceiver(BetdroidApplication.instance().ipChangeReciever(mHomeActivity), intentFilter);
                }
            }

        }

    }


    /**
     * Builds a slider game authorization from the user data, SSO token and slider config, then
     * logs in. In portrait mode it also sets the slider's visibility and schedules a prompt.
     */
    private void loginToSliderGame(JSONObject parameters) {
        if (parameters == null) {
            return;
        }

        final BetdroidApplication application = BetdroidApplication.instance();
        final SliderGameConfigData sliderGameConfigData = AppConfig.instance().getSliderGameConfig();

        // The country comes from the application first, then falls back to the login's
        // countryCode. If both are missing, locale stays null and the ip country code is left
        // null as well.
        String locale = null;
        try {
            locale = application.getCountryID();
            if (TextUtils.isEmpty(locale)) {
                locale = parameters.getString("countryCode");
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

        // The supported game types are looked up for the resolved locale, which may be null when
        // neither source had a country.
        final int[] gameTypes = sliderGameConfigData.getSupportedGameTypes(locale);
        final int defaultGameType = sliderGameConfigData.getDefaultGameType();
        final String ipAddress = application.getIpAddressFromPos();
        final String baseUrl = sliderGameConfigData.getBaseUrl();

        final Userdata userData = application.getUserData();
        // User data is missing when setUserData skipped building it, for example because accountId
        // was absent. No slider login is attempted in that case.
        if (userData == null) {
            return;
        }


        final SliderAuthorize sliderAuthorize = new SliderAuthorize.Builder()
                .accountName(userData.getUserName())
                .screenName(userData.getScreenName())
                .currencyCode(userData.getBalance().getCurrency())
                .countryCode(locale)
                .ipCountryCode(locale != null ? locale.toLowerCase() : null)
                .authToken(Session.instance().getPosSession().getSsoTokenString())
                .nameIdentifier(userData.getNameIdentifier())
                .brand(application.getString(R.string.unity_brand_name))
                .gameTypes(gameTypes)
                .defaultGameType(defaultGameType)
                .language(LocaleHelper.getCurrentLanguage())
                .ipAddress(ipAddress)
                .baseUrl(baseUrl)
                .build();


        // Only IllegalStateException is handled here. Other exceptions propagate up to
        // messageFromWeb's catch and skip the remaining login steps.
        try {
            SliderGameManager.login(sliderAuthorize);
        } catch (IllegalStateException e) {
            Logger.i(Logger.Type.Exception, "Missing Slider Games authorize " + e);

        }

        // The slider is shown unless the current page is marked sensitive. new Handler() binds to
        // the calling thread's Looper, and the prompt fires 5 s (5000 ms) later.
        if (isPortrait()) {
            mHomeActivity.handleSliderVisibility(!SensitivePageHandler.getInstance().isSliderGameSensitive());
            Handler handler = new Handler();
            Runnable run = new Runnable() {
                public void run() {
                    prompt();
                }
            };
            handler.postDelayed(run, TimeUnit.SECONDS.toMillis(5));
        }
    }

    /**
     * Shows the prompt at most once while the slider-animated pref stays true. It also needs the
     * slider to be playable, the page to be non-sensitive and portrait mode.
     */
    private void prompt() {
        if (BetdroidApplication.instance().hasPossibilityToPlaySliderGame()
                && !SensitivePageHandler.getInstance().isSliderGameSensitive()
                && isPortrait() && !Prefs.isSliderAnimated(mHomeActivity)) {
            Prefs.setSliderAnimated(mHomeActivity, true);
            mHomeActivity.prompt();
        }
    }

    /**
     * Returns early when the brand config disables saving. The username is the email when only
     * email login is allowed, otherwise the userName.
     */
    private void saveCredentials(JSONObject parameters) throws JSONException {
        if (!BetdroidApplication.instance().getBrandConfig().saveCredentials()) {
            return;
        }

        String username = null, password = null;

        if (AppConfig.instance().getFeaturesConfig().isOnlyEmailLoginAllowed()) {
            if (parameters.has("email")) {
                username = parameters.getString("email");
            }
        } else {
            if (parameters.has("userName")) {
                username = parameters.getString("userName");
            }
        }

        if (parameters.has("password")) {
            password = parameters.getString("password");
        }
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            AutoLoginHelper.getInstance().setUserCredentials(username, password, Prefs.isAutoLogin(mHomeActivity), Prefs.isFingerprintLogin(mHomeActivity));
            Tuple.AB pair = AutoLoginHelper.getInstance().getInMemoryCredentials();

            // The match ignores case for the name but not the password. Stored "Ann"/"pw" matches
            // "ann"/"pw", so nothing is re-saved and only the fast-login dialog is shown.
            if (pair != null && ((String) pair.a).equalsIgnoreCase(username) && ((String) pair.b).equals(password)) { //same credentials case
                Utility.displayFastLoginDlg(mHomeActivity);
                return;
            } else {//new credentials case
                AutoLoginHelper.getInstance().setInMemoryCredentials(username, password);
                AutoLoginHelper.getInstance().saveUserCredentials();
            }
            Utility.displayFastLoginDlg(mHomeActivity);
        } else {
            Logger.e(Logger.Type.Autologin, "Clearing credentials as uname/password is empty in CCB");
            // The flag is still false on the first POST_LOGIN after PRE_LOGIN, because
            // saveLastLoginDateTime sets it only after this method runs. Credentials are therefore
            // cleared only on that first post-login.
            if (!mHomeActivity.isPostLoginReceivedAlready()) {
                AutoLoginHelper.getInstance().clearUserCredentials();
            }
        }

    }

    /**
     * Event names match case-insensitively. A message without eventName is logged and yields
     * false.
     */
    private boolean isInterceptorEvent(JSONObject msg, String event) {
        try {
            String callbackEvent = msg.getString("eventName");
            if (callbackEvent.equalsIgnoreCase(event)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Static entry point for callers that hold a handler reference; it applies the same once-only
     * conditions as prompt.
     */
    public static void promptFromHandler(InterceptorLoginHandler handler) {
        handler.prompt();
    }

    private boolean isPortrait() {
        HomeActivity activity = mHomeActivity;
        int orientation = activity.getBetdroidApplication().getOrientationMode();
        // orientation mode 1 is portrait
        return orientation == 1;
    }


    /**
     * Receives the merged POST_LOGIN parameters after the user data and session have been updated.
     */
    public interface LoginSuccessListener {
        void onLoginSuccess(JSONObject jsonParams);
    }

    /**
     * All three tokens are required. getString throws on the first missing key, so the later
     * tokens stay null and the session is left untouched.
     */
    private void updatePosSession(JSONObject parameters) {

        String ssoToken = null, sessionToken = null, userToken = null;
        try {
            ssoToken = parameters.getString("ssoToken");
            sessionToken = parameters.getString("sessionToken");
            userToken = parameters.getString("userToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(ssoToken) && !TextUtils.isEmpty(sessionToken) && !TextUtils.isEmpty(userToken)) {
            final PosSession posSession = Session.instance().getPosSession();
            posSession.setSsoTokenString(ssoToken);
            posSession.updateTokens(sessionToken, userToken);
            posSession.updateSessionToken(sessionToken);
            Session.instance().setPosSession(posSession);
            Session.instance().setAuthorized(true);

            // After the session is updated and marked authorized, the push token is sent to the
            // server with that session through BackgroundTask.
            BackgroundTask<Void, Object, Void> backgroundTask = new BackgroundTask<Void, Object, Void>() {
                @Override
                public Void doInBackground(Void... params) {
                    Authorize.instance().sendGcmTokenToServer(posSession);
                    return null;
                }
            };
            backgroundTask.execute(null, null, null);
        }
    }


    /**
     * Keys are read in order and a missing required key throws, leaving it and every later field
     * null. For example, without accountBalance, the currency, country, screen name and birth date
     * also stay null.
     */
    private void setUserData(JSONObject parameters) {
        String userName = null, email = null, nameIdentifier = null, accountId = null, accountBalance = null, accountCurrency = null, countryCode = null, screenName = null, dateOfBirth = null;

        try {
            userName = parameters.getString("userName");
            if (parameters.has("email"))
                email = parameters.getString("email");
            if ((nameIdentifier = parameters.getString("nameIdentifier")) != null) {
                Prefs.setNameIdentifier(mHomeActivity, CryptUtil.encrypt(nameIdentifier));
            }
            accountId = parameters.getString("accountId");

            accountBalance = parameters.getString("accountBalance");
            accountCurrency = parameters.getString("accountCurrency");

            countryCode = parameters.getString("countryCode");

            screenName = parameters.getString("screenName");
            if (parameters.has("birthDate"))
                dateOfBirth = parameters.getString("birthDate");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Needs a non-empty userName and accountId. A non-numeric accountId makes Integer.valueOf
        // throw, and that error propagates up to messageFromWeb.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(accountId)) {
            Userdata userData = new Userdata();
            userData.setUserName(userName);
            userData.seteMailAdress(email);
            userData.setNameIdentifier(nameIdentifier);
            userData.setAccountId(Integer.valueOf(accountId));
            // A missing balance becomes "0", giving Balance(0.0, currency), where the currency may
            // be null.
            accountBalance = accountBalance == null ? "0" : accountBalance;
            Balance balance = new Balance(Double.valueOf(accountBalance), accountCurrency);
            userData.setBalance(balance);
            userData.setCountry(countryCode);
            userData.setScreenName(screenName);
            Prefs.setDateOfBirth(mHomeActivity, dateOfBirth);
            BetdroidApplication.instance().setUserData(userData);
        }
    }

    /**
     * Works only with a positive auto-clear timeout. It records the current epoch millis when the
     * stored value is "0" or empty, so the first login time is kept across later logins.
     */
    private void saveLastLoginDateTime(Context context) {
        if (AppConfig.instance().getFeaturesConfig().getAutoClearCredentialsTimeout() > 0) {
            if (Prefs.getLastLoginDateTime(context).equalsIgnoreCase("0") || Prefs.getLastLoginDateTime(context).equalsIgnoreCase("")) {
                Prefs.setLastLoginDateTime("" + System.currentTimeMillis(), context);
            }
            if (Prefs.isFingerprintLogin(context) && !Prefs.getLastLoginDateTime(context).equalsIgnoreCase("0")) {
                if (!mHomeActivity.isPostLoginReceivedAlready()) {
                    // The touch-id dialog appears only on the first post-login after a fingerprint
                    // login. It also needs no dialog already attached, "don't show again" off and
                    // the popup feature on. Any failure while showing it is silently ignored.
                    if (!Prefs.isDontShowAgainEnabled(context) && mHomeActivity.getTouchIdAutoClearDialogFragment() == null && AppConfig.instance().getFeaturesConfig().isEnableTouchIdPopUp()) {
                        if (context != null) {
                            try {
                                mHomeActivity.setTouchIdAutoClearDialogFragment(new TouchIdAutoClearDialogFragment());
                                Bundle bundle = new Bundle();
                                bundle.putString("from", "login");
                                mHomeActivity.getTouchIdAutoClearDialogFragment().setArguments(bundle);
                                mHomeActivity.getTouchIdAutoClearDialogFragment().show(((HomeActivityWrapper) context).getSupportFragmentManager(), "fragmentnote");
                            } catch (Exception e) {
                            }
                        }
                    }

                    // fromLogin is cleared only on this fingerprint, first-post-login path.
                    // Otherwise it stays as PRE_LOGIN set it.
                    mHomeActivity.setFromLogin(false);
                }
            }
        }

        // Runs on every call, so repeated POST_LOGINs count as already received until the next
        // PRE_LOGIN resets the flag.
        mHomeActivity.setPostLoginReceivedAlready(true);
    }

    /**
     * A fingerprint login reports a biometric event with isLoggedIn "true". Any other login
     * reports an auto-login event.
     */
    private void sendKibanaLoginEvent() {
        if (Prefs.isFingerprintLogin(mHomeActivity)) {
            KibanaBioMetricEvent.getInstance().setIsLoggedIn(String.valueOf("true"));
            KibanaEventTracker.getInstance().sendBioMetricEvent();
        } else {
            KibanaAutoLoginEvent.getInstance().setIsLoggedIn(String.valueOf("true"));
            KibanaEventTracker.getInstance().sendAutoLoginEvent();
        }
    }
}
