/*
 * Decides when to show the rate-app prompt for each web message. WITHDRAW or POST_LOGIN, ignoring
 * case, runs showRateApp's eligibility check. Any other event shows a deferred prompt, but only
 * when the current page is not sensitive and the user is logged in. The two paths are linked by a
 * pending flag in Prefs: showRateApp sets it when the user is eligible but the page is sensitive,
 * and the other path shows the prompt and clears the flag.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeedbackConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.RateAppConfig;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class CasinoRateAppHandler extends MessageHandler {

    private HomeActivity mHomeActivity;

    public CasinoRateAppHandler(HomeActivity activity) {
        mHomeActivity = activity;
    }

    public boolean isValidCCB(String eventName) {
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject json) {
        try {
            if (json.getString(CCBConstants.CCB_EVENT_NAME).equalsIgnoreCase(CCBConstants.WITHDRAW_EVENT) ||
                    json.getString(CCBConstants.CCB_EVENT_NAME).equalsIgnoreCase(CCBConstants.POST_LOGIN_EVENT)) {
                showRateApp();
            } else {
                // Clears pending before showing, so the deferred prompt appears once and not on
                // each later event.
                if (!SensitivePageHandler.isSensitivePage(mHomeActivity) && InterceptorLoginHandler.isLoggedIn) {
                    if (Prefs.isRateAppPending(mHomeActivity)) {
                        Prefs.setRateAppPending(mHomeActivity, false);
                        HomeActivityWrapper.showRateApp(mHomeActivity);
                    }
                }
            }
        } catch (JSONException e) {
            // A message without eventName lands here and does nothing else.
            e.printStackTrace();
        }
    }

    /**
     * Show rate app popup
     */
    public void showRateApp() {
        FeedbackConfig config = AppConfig.instance().getFeedbackConfig();
        // Only a RateAppConfig that is enabled counts. Any other FeedbackConfig type skips the
        // prompt.
        if (config instanceof RateAppConfig && config.isEnable()) {
            RateAppConfig rateAppConfig = (RateAppConfig) config;
            // The user must not have rated, must have cancelled fewer times than the maximum, and
            // must have launched the app at least the configured number of times. For example,
            // with a max cancel count of 3, 2 cancels and 5 launches against a launch setting of
            // 5, the prompt is allowed.
            if (!Prefs.isRatingGiven(mHomeActivity) &&
                    Prefs.getCancelCount(mHomeActivity) < rateAppConfig.getMaxCancelCount() && Prefs.getLaunchCount(mHomeActivity) >= rateAppConfig.getMaxAppLaunchCount()) {

                if (!SensitivePageHandler.isSensitivePage(mHomeActivity)) {
                    Prefs.setRateAppPending(mHomeActivity, false);
                    HomeActivityWrapper.showRateApp(mHomeActivity);
                } else {
                    Prefs.setRateAppPending(mHomeActivity, true);
                }
            }
        }
    }
}
