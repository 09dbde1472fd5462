/*
 * Handles the web LOGIN_FAILED message. It clears saved credentials when the failure carries the
 * password-change error code, then sends an analytics event chosen by how the user signs in.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.kibana.model.KibanaAutoLoginEvent;
import com.dalmenia.kibana.model.KibanaBioMetricEvent;
import com.dalmenia.kibana.model.KibanaEventTracker;

import org.json.JSONObject;

public class LoginFailHandler extends MessageHandler {

    private static final String TAG = LoginFailHandler.class.getSimpleName();
    private static final String LOGIN_FAILED_EVENT = "LOGIN_FAILED";
    private static final String ERROR_CODE = "errorCode";
    private static final int ERROR_CODE_PASSWORD_CHANGE = 600;

    private HomeActivity mHomeActivity;

    public LoginFailHandler(HomeActivity mHomeActivity) {
        this.mHomeActivity = mHomeActivity;
    }

    public boolean isValidCCB(String url) {
        return false;
    }

    /**
     * eventName is compared ignoring case; a message without it is caught and treated as no match.
     */
    private boolean isLoginFailedEvent(JSONObject jsonObject) {
        try {
            return jsonObject.getString("eventName").equalsIgnoreCase(LOGIN_FAILED_EVENT);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void messageFromWeb(JSONObject jsonObject) {
        if (!isLoginFailedEvent(jsonObject))
            return;

        try {
            JSONObject params = jsonObject.getJSONObject("parameters");
            // The code is read through toString, so both 600 and "600" match. A non-numeric code
            // throws, and the catch then skips the analytics report as well.
            if (params.has(ERROR_CODE) && ERROR_CODE_PASSWORD_CHANGE == Integer.valueOf(params.get(ERROR_CODE).toString())) {
                AutoLoginHelper.getInstance().clearUserCredentials();
            }
            // Reached for every LOGIN_FAILED message unless reading the parameters or the error
            // code threw, not only in the password-change case.
            sendKibanaLoginFailureEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendKibanaLoginFailureEvent() {
        // Reports the failed login to Kibana for fingerprint or auto login users.
        if (Prefs.isFingerprintLogin(mHomeActivity)) {
            // Fingerprint is checked first, so a user with both fingerprint and auto login set is
            // reported only as a biometric event. All four fields are set on the shared event
            // instance before it is sent.
            KibanaBioMetricEvent.getInstance().setAuthenticationStatus("true");
            KibanaBioMetricEvent.getInstance().setEnable("true");
            KibanaBioMetricEvent.getInstance().setIsLoggedIn("false");
            KibanaBioMetricEvent.getInstance().setIsBioMetricSupported("true");
            KibanaEventTracker.getInstance().sendBioMetricEvent();
        } else if (Prefs.isAutoLogin(mHomeActivity)) {
            KibanaAutoLoginEvent.getInstance().setIsLoggedIn("false");
            KibanaEventTracker.getInstance().sendAutoLoginEvent();
        }
    }
}
