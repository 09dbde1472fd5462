/*
 * Reacts to bet-placement messages from the web layer. A successful BETPLACED event triggers
 * AppsFlyer and Firebase tracking, then advances a rate-app schedule kept as JSON in Prefs. Bets
 * are counted per configured step, and when a step's day and bet thresholds are met the prompt is
 * shown, or marked pending if the current page is sensitive. Any other message shows a pending
 * prompt once the page is not sensitive and the user is logged in. Exceptions are printed and
 * swallowed.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.FeedbackData;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.RateAppFeedbackConfig;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.gcm.FirebaseEventHelper;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeedbackConfig;
import com.dalmenia.betdroid_lib.tracking.WrapperAppsFlyerTracker;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class BetPlacementHandler extends MessageHandler {

    private HomeActivity mHomeActivity;

    public BetPlacementHandler(HomeActivity activity) {
        mHomeActivity = activity;
    }

    /**
     * Returns true only for BETPLACED with parameters.isSuccessful true. A failed BETPLACED falls
     * to the pending-prompt branch, and a missing key throws into the catch in messageFromWeb.
     */
    private boolean isBetPlaced(JSONObject baseModelMSG) throws Exception {
        if (baseModelMSG.getString("eventName").equalsIgnoreCase("BETPLACED")) {
            JSONObject jsonObject = baseModelMSG.getJSONObject("parameters");
            if (jsonObject.getBoolean("isSuccessful")) {
                return true;
            }
        }
        return false;
    }

    public boolean isValidCCB(String ccbName) {
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject baseModelMSG) {
        try {
            if (isBetPlaced(baseModelMSG)) {
                //handle appsflyer
                WrapperAppsFlyerTracker.handleSuccessfulBetPlacement(mHomeActivity);
                FirebaseEventHelper.sendBetPlacementEvent();
                FeedbackConfig feedbackConfig = AppConfig.instance().getFeedbackConfig();
                String rateAppFeedback;
                // Counting stops once a rating is given or the cancel count reaches the configured
                // maximum.
                if (feedbackConfig.isEnable()
                        && !Prefs.isRatingGiven(mHomeActivity)
                        && Prefs.getCancelCount(mHomeActivity) < feedbackConfig.getMaxCancelCount()) {
                    rateAppFeedback = Prefs.getRatingFeedback(mHomeActivity);
                    FeedbackData feedbackData = new Gson().fromJson(rateAppFeedback, FeedbackData.class);
                    Calendar now = Calendar.getInstance();
                    // When no data is stored, the last-show date starts at now, so
                    // daysFromLastShow is 0 for this bet.
                    if (feedbackData == null) {
                        feedbackData = new FeedbackData();
                        feedbackData.setLastShowDate(now.getTimeInMillis());
                    }
                    int shownTimes = feedbackData.getShownTimes();
                    ArrayList<RateAppFeedbackConfig> cfg = feedbackConfig.getCfg();
                    // shownTimes indexes the config steps: after two prompts with three steps,
                    // cfg.get(2) applies. Once it reaches cfg.size(), nothing is counted or saved.
                    if (shownTimes < cfg.size()) {
                        feedbackData.setPlacedBets(feedbackData.getPlacedBets() + 1);
                        RateAppFeedbackConfig cfgItem = cfg.get(shownTimes);
                        // Whole days come from integer division by 86,400,000 ms, so 3.5 days
                        // elapsed gives 3.
                        long daysFromLastShow = (now.getTimeInMillis() - feedbackData.getLastShowDate()) / (24 * 60 * 60 * 1000);
                        if (daysFromLastShow >= cfgItem.getDays() && feedbackData.getPlacedBets() >= cfgItem.getBets()) {
                            // Meeting a step resets the bet count and date and moves to the next
                            // step, whether the prompt shows now or is deferred.
                            feedbackData.setPlacedBets(0);
                            feedbackData.setLastShowDate(now.getTimeInMillis());
                            feedbackData.setShownTimes(shownTimes + 1);
                            if (!SensitivePageHandler.isSensitivePage(mHomeActivity)) {
                                Prefs.setRateAppPending(mHomeActivity, false);
                                HomeActivityWrapper.showRateApp(mHomeActivity);
                            } else {
                                Prefs.setRateAppPending(mHomeActivity, true);
                            }

                        }
                        // The data is saved after every counted bet, not only when a step fires.
                        rateAppFeedback = new Gson().toJson(feedbackData);
                        Prefs.setRatingFeedback(mHomeActivity, rateAppFeedback);
                    }
                }
            } else {
                // Any message that is not a successful placement can release a deferred prompt,
                // including a failed bet.
                if (!SensitivePageHandler.isSensitivePage(mHomeActivity) && InterceptorLoginHandler.isLoggedIn && Prefs.isRateAppPending(mHomeActivity)) {
                    Prefs.setRateAppPending(mHomeActivity, false);
                    HomeActivityWrapper.showRateApp(mHomeActivity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
