/*
 * Reacts to two web events independently. When the registration screen becomes active it may set
 * the WebView user agent to a configured value. After registration finishes it clears the
 * tracker's registration payload, updates login preferences and shows the fast-login dialog. The
 * checks use different event names, so a message triggers at most one of them.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.CustomUserAgentConfig;
import com.dalmenia.betdroid_lib.tracking.WrapperAppsFlyerTracker;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.util.Utility;

import org.json.JSONObject;

import logging.AppLogger;

public class RegistrationHandler extends MessageHandler {

    private HomeActivity mHomeActivity;

    public RegistrationHandler(HomeActivity activity) {
        this.mHomeActivity = activity;
    }

    public boolean isValidCCB(String s) {
        return false;
    }

    private boolean isRegistrationDone(JSONObject json) {
		try {
			if (json.getString("eventName").equalsIgnoreCase("POST_REGISTRATION")) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

    private boolean isRegistrationScreenActive(JSONObject json) {
        try {
            if (json.getString("eventName")
                    .equalsIgnoreCase("Registration_Screen_Active")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject json) {

        if (isRegistrationScreenActive(json)) {
            try {
                // Throws ClassCastException, caught below, if the activity is not a
                // HomeActivityWrapper; the user agent then stays unchanged.
                HomeActivityWrapper wrapperActivity = (HomeActivityWrapper) mHomeActivity;
                if (wrapperActivity != null) {
                    CustomUserAgentConfig userAgentConfig = AppConfig.instance().getFeaturesConfig()
                            .getCustomUserAgentConfig();
                    // Applied only when the config exists and enables it; the value is read back
                    // and logged to show what the WebView now reports.
                    if (userAgentConfig != null && userAgentConfig.isEnableUserAgent()) {
                        wrapperActivity.webContainer.getWebView().getSettings().setUserAgentString(
                                userAgentConfig.getUserAgentValue());
                        AppLogger.log("UA## set1###", wrapperActivity.webContainer.getWebView().getSettings().getUserAgentString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Everything below runs only for POST_REGISTRATION; a missing eventName counts as no
        // match.
        if (!isRegistrationDone(json)) {
            return;
        }


        WrapperAppsFlyerTracker.clearRegistrationPayload();
        Prefs.setRegistration("isRegistration");
        Prefs.setFingerprintLogin(mHomeActivity, false);
        Utility.displayFastLoginDlg(mHomeActivity);
    }
}
