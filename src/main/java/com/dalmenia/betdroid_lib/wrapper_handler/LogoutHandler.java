/*
 * Tears down the signed-in state when the web sends a LOGOUT message. A logout flagged as
 * systemLogout only marks the user as logged out and sets a time-out flag that callers read
 * through isSystemTimeOut. A manual logout also clears stored fingerprint and auto login settings
 * according to feature flags, and stops the slider game and the geolocation and IP tracking. It
 * then expires the Session and hides the slider before calling every listener with the original
 * message.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.slidergamelib.SliderGameDisplayable;
import com.dalmenia.slidergamelib.SliderGameManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import logging.AppLogger;

public class LogoutHandler extends MessageHandler {

    private HomeActivity mHomeActivity;

    /**
     * Listeners are called in registration order. The same listener can be added more than once,
     * and it is then called that many times.
     */
    private List<LogoutSuccessListener> logoutSuccessListeners = new ArrayList<>();

    public LogoutHandler(HomeActivity mHomeActivity) {
        this.mHomeActivity = mHomeActivity;
    }

    public boolean isValidCCB(String url) {
        return false;
    }

    public interface LogoutSuccessListener {
        void onLogoutSuccess(JSONObject jsonObject);
    }

    private boolean isLogoutEvent(JSONObject jsonObject) {
        try {
            return jsonObject.getString("eventName").equalsIgnoreCase("LOGOUT");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Set only by a system logout. Nothing in this class resets it, so once true it stays true for
     * this handler.
     */
    private boolean isSystemTimeOut = false;

    /**
     * Reads parameters.systemLogout. A missing parameters object or key, or a value getBoolean
     * cannot read, is caught and treated as a manual logout.
     */
    public boolean isSessionLogout(JSONObject jsonObject) {
        try {
            JSONObject params = jsonObject.getJSONObject("parameters");
            return params.getBoolean("systemLogout");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject jsonObject) {
        if (!isLogoutEvent(jsonObject)) {
            return;
        }
        // The logged-in flag is cleared for both kinds of logout, before the system-logout check.
        InterceptorLoginHandler.isLoggedIn = false;

        // A system logout returns here. It clears no credentials, leaves the Session unexpired and
        // notifies no listeners.
        if (isSessionLogout(jsonObject)) {
            AppLogger.i("us_touch_Id", "session-logoutHandler");

            InterceptorLoginHandler.isLoggedIn = false;

            isSystemTimeOut = true;
            return;
        }
        if (mHomeActivity.getTouchIdAutoClearDialogFragment() != null) {
            mHomeActivity.getTouchIdAutoClearDialogFragment().dismiss();
        }
        // Clears the fingerprint login and last login time when auto clearing of credentials is configured.
        if (AppConfig.instance().getFeaturesConfig().getAutoClearCredentialsTimeout() > 0) {
            try {
                // Credentials are kept in three cases: the activity has already logged out its
                // session, the geolocation manager is in background mode, or single account is
                // enabled. Any exception here, such as from a null geolocation manager, is caught
                // so the logout continues.
                if (!mHomeActivity.isSessionLoggedOut() && !BetdroidApplication.instance().getGeoLocationManager().isBackgroundMode()) {
                    if (!Prefs.isEnableSingleAccount(mHomeActivity)) {
                        Prefs.setFingerprintLogin(mHomeActivity, false);
                        Prefs.clearlastLoginTime(mHomeActivity);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // A second clearing path applies when the IP and geolocation feature is on and clearing on
        // manual logout is configured. Unlike the block above, it null-checks the geolocation
        // manager and ignores the single-account setting.
        if (Prefs.isEnableVelveTec(BetdroidApplication.instance()) && !mHomeActivity.isSessionLoggedOut()) {
            if (AppConfig.instance().getFeaturesConfig().isClearCredentialsOnManualLogout()) {
                if (BetdroidApplication.instance().getGeoLocationManager() != null &&
                        !BetdroidApplication.instance().getGeoLocationManager().isBackgroundMode()) {
                    Prefs.setFingerprintLogin(mHomeActivity, false);
                    Prefs.clearlastLoginTime(mHomeActivity);
                }
            }
        }

        if (AppConfig.instance().getFeaturesConfig().isEnableNewKeepMeLoggedIn()) {
            if (!isSessionLogout(jsonObject)) {
                Prefs.setAutoLogin(mHomeActivity, false);
            }
        }

        if (BetdroidApplication.instance().hasPossibilityToPlaySliderGame()) {
            SliderGameManager.logout();
        }

        if (Prefs.isEnableVelveTec(BetdroidApplication.instance())) {

            // Stops the IP change detection when IP change polling is enabled
            if (!AppConfig.instance().getFeaturesConfig().isEnableBeacons()
                    && AppConfig.instance().getFeaturesConfig().isiPChangeVelveTecPoll()) {
                // With beacons off and IP polling on, either the IP-change receiver is
                // unregistered, or, when that detection is off or no receiver exists, a running IP
                // service is stopped. The geolocation client is then stopped in either case.
                if (AppConfig.instance().getFeaturesConfig().isEnableEntainIPDetection() && BetdroidApplication.instance().ipChangeReciever(mHomeActivity) != null) {
                    AppLogger.report(AppLogger.ReportCategory.IPAddress, "logouthandle-unregister");
                    BetdroidApplication.instance().unregisterReceiver(BetdroidApplication.instance().ipChangeReciever(mHomeActivity));
                } else {
                    if(BetdroidApplication.instance().getGeoLocationManager() != null &&
                            BetdroidApplication.instance().getGeoLocationManager().getVelveTecClient() != null &&
                            BetdroidApplication.instance().getGeoLocationManager().getVelveTecClient().isMyIpServiceRunning()) {
                        BetdroidApplication.instance().getGeoLocationManager().getVelveTecClient().stopMyIpService();
                    }
                }
            }

            if (BetdroidApplication.instance().getGeoLocationManager() != null) {
                BetdroidApplication.instance().getGeoLocationManager().stopClient();
            }
        }

        // The Session is deauthorized and expired and the slider is hidden before the listeners
        // run, so the listeners see the logged-out state.
        Session.instance().setAuthorized(false);
        Session.instance().expire();
        mHomeActivity.updateSliderVisibility(new SliderGameDisplayable() {
            @Override
            public boolean isShowSliderGame() {
                return false;
            }
        });
        onLogoutSuccess(jsonObject);
    }

    public void onLogoutSuccess(JSONObject jsonObject) {
        for (LogoutSuccessListener listener : logoutSuccessListeners) {
            listener.onLogoutSuccess(jsonObject);
        }
    }

    public void addLogoutSuccessListener(LogoutSuccessListener listener) {
        // Null listeners are ignored.
        if (listener != null) {
            logoutSuccessListeners.add(listener);
        }
    }

    public boolean isSystemTimeOut() {
        return isSystemTimeOut;
    }
}
