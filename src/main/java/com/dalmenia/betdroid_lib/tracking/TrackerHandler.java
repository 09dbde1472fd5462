package com.dalmenia.betdroid_lib.tracking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.TrackerConfig;
import com.dalmenia.betdroid_lib.prefs.TrackerUtils;
import com.dalmenia.betdroid_lib.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Used to decide whether to track for the support trackers.
 */
public class TrackerHandler {
    /**
     * Static reference for singleton.
     */
    private static volatile TrackerHandler instance;
    /**
     * Once set to true it is never reset, so registerCountryCode forwards to trackers at most once
     * per process.
     */
    private static boolean isCountryEmpty =false;

    private TrackerHandler() {
        // hide
    }

	/**
     * Add tracker to tracking list.
     */
    private void addTracker(final AppTracker tracker, final List<AppTracker> trackers) {
        // Null trackers from the factory, such as for unmapped types, are silently dropped.
        if (tracker != null) {
            trackers.add(tracker);
        }
    }

    /**
     * Log Tracker Events.
     */
    private void logTrackerEvents(final AppTracker tracker, final String s) {
        // Tracker must be non-null; getEnabledTrackers never returns null entries.
        Logger.i(Logger.Type.Tracker, tracker.getClass()
                .getName() + " TrackerEvents : " + s);
    }

    /**
     * Get enabled trackers.
     *
     * @return {@code List<AppTracker>}
     */
    private List<AppTracker> getEnabledTrackers() {
        // A fresh list is built on every call, so every public method re-reads the config and
        // rewrites stored tracker status.
        final List<AppTracker> trackers = new ArrayList<AppTracker>();
        // With no endpoint set, no tracker is enabled and every public method becomes a no-op.
        if (TextUtils.isEmpty(BwinOtherLevelsTracker.internalOlEndPoint)) {
            return trackers;
        }
        final TrackerConfig trackerConfig = AppConfig.instance().getTrackerConfig();
        // A null or empty backend map falls through to the static fallback branch below.
        boolean hasTracker = trackerConfig.getTrackers() != null && trackerConfig.getTrackers().size() > 0;

        if (hasTracker) {
            //analyzing backend config
            for (Map.Entry<TrackerType, Boolean> tracker : trackerConfig.getTrackers().entrySet()) {
                // The backend flag is stored as 1 or 0 under a per-type key; any type other than
                // OTHER_LEVELS is stored under the BWIN key.
                if (tracker.getKey() == TrackerType.OTHER_LEVELS) {
                    TrackerUtils.updateTrackerStatus(BetdroidApplication.instance(), "com_dalmenia_betdroid_lib_key_other_levels",
                            tracker.getValue().equals(Boolean.TRUE) ? 1 : 0);
                } else {
                    TrackerUtils.updateTrackerStatus(BetdroidApplication.instance(), "com_dalmenia_betdroid_lib_key_bwin_other_levels",
                            tracker.getValue().equals(Boolean.TRUE) ? 1 : 0);

                }
                // A null value in the map would throw here and in the status update above.
                if (tracker.getValue().equals(Boolean.TRUE)) {
                    // An enabled OTHER_LEVELS entry resolves to null in the factory and is
                    // therefore not added.
                    addTracker(TrackerFactory.getInstance().getTracker(tracker.getKey()), trackers);
                }
            }
        } else {
        	//state general
            if(SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance())){
                // In the stadium state the BWIN status is forced to 1 before it is read back
                // below.
                TrackerUtils.updateTrackerStatus(BetdroidApplication.instance(),
                        "com_dalmenia_betdroid_lib_key_bwin_other_levels", 1);
            }
            
            // -1 is the default used when no status was ever stored, so any stored value, even 0,
            // counts as present.
            boolean hasStaticTracker = TrackerUtils.getTrackerStatus(BetdroidApplication.instance(),"com_dalmenia_betdroid_lib_key_bwin_other_levels",-1) != -1;

            if(hasStaticTracker){
                //if the bwin has static tracker
                addTracker(TrackerFactory.getInstance().getTracker(TrackerType.BWIN_OTHER_LEVELS), trackers);
            //add the default being on BWIN_OTHER_LEVELS
            }else{
                // Both branches add BWIN_OTHER_LEVELS, so without backend config it is always
                // enabled when the endpoint is set.
                addTracker(TrackerFactory.getInstance().getTracker(TrackerType.BWIN_OTHER_LEVELS), trackers);
            }
        }
        return trackers;
    }
    
    /**
     * Return singleton instance.
     *
     * @return the singleton instance
     */
    public static synchronized TrackerHandler getInstance() {
        // Synchronized, so only one handler is ever created even with concurrent callers.
        if (instance == null) {
            instance = new TrackerHandler();
        }

        return instance;
    }

    /**
     * Return tracking id.
     *
     * @return the tracking id
     */
    public String getTrackingId() {
        final StringBuilder strBuilder = new StringBuilder();
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "getTrackingId");
            // Entries are concatenated with no separator, e.g. "ClassA : id1ClassB : id2"; empty
            // when no tracker is enabled.
            strBuilder.append(tracker.getClass()
                    .getName() + " : ").append(tracker.getTrackingId());
        }
        return strBuilder.toString();
    }

    /**
     * Initialize Tracker.
     */
    public void init() {
        // Only logs; no tracker method is called here.
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "init");
        }
    }

    /**
     * Called as a result of the application life cycle onActivityPause event.
     *
     * @param activity - the {@code Activity}.
     */
    public void registerActivityOnPause(Activity activity) {

        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "registerActivityOnPause");
            // A failure in one tracker is logged and does not stop the remaining trackers from
            // getting the callback.
            try {
                tracker.registerActivityOnPause(activity);
            } catch (Exception e) {
                logTrackerEvents(tracker, "registerActivityOnPause hold as init is pending::" + e.toString());
            }

        }
    }

    /**
     * Called when application is in foreground due to result of application life cycle
     * OnActivityResume event.
     *
     * @param activity - the {@code Activity}.
     */
    public void registerActivityOnResume(Activity activity) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "registerActivityOnResume");
            // Same isolation as on pause: an exception is logged and the loop continues.
            try {
                tracker.registerActivityOnResume(activity);
            } catch (Exception e) {
                logTrackerEvents(tracker, "registerActivityOnResume hold as init is pending ::" + e.toString());
            }
        }
    }

    /**
     * Register the country code.
     */
    public void registerCountryCode() {
    	if(!isCountryEmpty){
    		// The flag is set before the loop, so if a tracker throws, the country code is not
    		// retried on a later call.
    		isCountryEmpty = true;
    		for (final AppTracker tracker : getEnabledTrackers()) {
                logTrackerEvents(tracker, "registerCountryCode");
                // Unlike the lifecycle callbacks, exceptions here and in the methods below are not
                // caught and stop the loop for the remaining trackers.
                tracker.registerCountryCode();
            }
    	}
    }

    /**
     * Register the device using the specified Google Cloud Messaging token.
     *
     * @param token - the message token.
     */
    public void registerDeviceWithToken(String token) {

        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "registerDeviceWithToken");
            // The token is forwarded as given; null handling is left to each tracker.
            tracker.registerDeviceWithToken(token);
        }
    }

    /**
     * Register the received intent.
     *
     * @param intent the intent received.
     */
    public void registerIntent(Intent intent) {

        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "registerIntent");
            tracker.registerIntent(intent);
        }
    }

    /**
     * Send application event when a bet is successfully added to the betslip.
     *
     * @param bet the bet.
     */
    public void sendAddBetToBetSlipEvent(Object bet) {

        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "sendAddBetToBetSlipEvent");

            // The bet is passed as an untyped Object; each tracker interprets it.
            tracker.sendAddBetToBetSlipEvent(bet);
        }
    }

    /**
     * Sends application event when user successfully confirmed bet and result of bet placement
     * is successful.
     *
     * @param bet the bet details.
     */
    public void sendBetConfirmationEvent(Object bet) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "sendBetConfirmationEvent");
            tracker.sendBetConfirmationEvent(bet);
        }

    }

    /**
     * Send browser event.
     *
     * @param browserName - the app's browser name.
     */
    public void sendBrowseEvent(final String browserName) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "sendBrowseEvent");
            tracker.sendBrowseEvent(browserName);
        }
    }

    /**
     * Send MiniGame Event.
     *
     * @param miniGame - the mini game.
     * @param params   - the event parameters.
     */
    public void sendMiniGameEvent(String miniGame, Bundle params) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "sendMiniGameEvent");
            tracker.sendMiniGameEvent(miniGame, params);
        }
    }

    /**
     * Send Push Notification event when there is push notification event to deboard the app.
     *
     * @param title - the String.
     */
    public void sendNotificationClickEvent(String title) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "sendNotificationClickEvent");
            tracker.sendNotificationClickEvent(title);
        }
    }

    /**
     * Send an Open event when the app is launched.
     */
    public void sendOpenEvent() {

        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "sendOpenEvent");
            // Every call re-evaluates the enabled trackers, so status flags can change between
            // events.
            tracker.sendOpenEvent();
        }
    }

    /**
     * Sends an application event to Analytics Service when user has successfully registered itself.
     *
     * @param method the registration method.
     */
    public void sendRegistrationEvent(int method) {

        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "sendRegistrationEvent");
            tracker.sendRegistrationEvent(method);
        }
    }

    /**
     * Sends application event when user successfully completed a deposit.
     *
     * @param amount    the amount deposited
     * @param currency  the amount currency.
     * @param method    the method with which the deposit was done.
     * @param firstTime <code>true</code> if this is first successful deposit. Otherwise <code>false</code>
     */
    public void sendSuccessfulDepositEvent(double amount, String currency, String method, boolean firstTime) {

        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "sendSuccessfulDepositEvent");
            // All four deposit values are forwarded unchanged to each tracker.
            tracker.sendSuccessfulDepositEvent(amount, currency, method, firstTime);
        }
    }

    /**
     * Set if the user already has logged in application.
     *
     * @param hasLoggedIn true if user succesfully logged in.
     */
    public void setHasLoggedInTag(boolean hasLoggedIn) {

        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setHasLoggedInTag");
            tracker.setHasLoggedInTag(hasLoggedIn);
        }
    }

    /**
     * Register if the user has last bet on inPlay.
     *
     * @param inPlay if he has bet inPlay.
     */
    public void setLastBetInPlayTag(boolean inPlay) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setLastBetInPlayTag");
            tracker.setLastBetInPlayTag(inPlay);
        }
    }

    /**
     * Sets the last date and the events time in millis on his last bet on basketball sport.
     *
     * @param lastBetOnBasketball the millis value of the last bet date to set.
     */
    public void setLastBetOnBasketballTag(long lastBetOnBasketball) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setLastBetOnBasketballTag");
            tracker.setLastBetOnBasketballTag(lastBetOnBasketball);
        }
    }

    /**
     * Sets the last date and the events time in millis on his last bet on blackJack sport.
     *
     * @param lastBetOnBlackJack the millis value of the last bet date to set.
     */
    public void setLastBetOnBlackJackTag(long lastBetOnBlackJack) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setLastBetOnBlackJackTag");
            tracker.setLastBetOnBlackJackTag(lastBetOnBlackJack);
        }
    }

    /**
     * Sets the last date and the events time in millis on his last bet on football sport.
     *
     * @param lastBetOnFootball the millis value of the last bet date to set.
     */
    public void setLastBetOnFootballTag(long lastBetOnFootball) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setLastBetOnFootballTag");
            tracker.setLastBetOnFootballTag(lastBetOnFootball);
        }
    }

    /**
     * Sets the league id of the last bet made.
     *
     * @param lastBetOnLeague the league id.
     */
    public void setLastBetOnLeagueTag(Long lastBetOnLeague) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setLastBetOnLeagueTag");
            // A boxed Long, so null may be forwarded to trackers.
            tracker.setLastBetOnLeagueTag(lastBetOnLeague);
        }
    }

    /**
     * Sets the last date and the events time in millis on his last bet on other sports.
     *
     * @param lastBetOnOther the millis value of the last bet date to set.
     */
    public void setLastBetOnOtherTag(long lastBetOnOther) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setLastBetOnOtherTag");
            tracker.setLastBetOnOtherTag(lastBetOnOther);
        }
    }

    /**
     * Sets the value of his last bet on premier league sport.
     *
     * @param lastBetOnPremierLeague the value to set.
     */
    public void setLastBetOnPremierLeagueTag(String lastBetOnPremierLeague) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setLastBetOnPremierLeagueTag");
            tracker.setLastBetOnPremierLeagueTag(lastBetOnPremierLeague);
        }
    }

    /**
     * Sets the last date and the events time in millis on his last bet on roulette sport.
     *
     * @param lastBetOnRoulette the millis value of the last bet date to set.
     */
    public void setLastBetOnRouletteTag(long lastBetOnRoulette) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setLastBetOnRouletteTag");
            tracker.setLastBetOnRouletteTag(lastBetOnRoulette);
        }
    }

    /**
     * Sets the last date and the events time in millis on his last bet on slot sport.
     *
     * @param lastBetOnSlot the millis value of the last bet date to set.
     */
    public void setLastBetOnSlotTag(long lastBetOnSlot) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setLastBetOnSlotTag");
            tracker.setLastBetOnSlotTag(lastBetOnSlot);
        }
    }

    /**
     * Sets the last date and the events time in millis on his last bet on Tennis sport.
     *
     * @param lastBetOnTennis the millis value of the last bet date to set.
     */
    public void setLastBetOnTennisTag(long lastBetOnTennis) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setLastBetOnTennisTag");
            tracker.setLastBetOnTennisTag(lastBetOnTennis);
        }
    }

    /**
     * Sets the last date and the events time in millis on his last bet on volleyball sport.
     *
     * @param lastBetOnVolleyball the millis value of the last bet date to set.
     */
    public void setLastBetOnVolleyballTag(long lastBetOnVolleyball) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setLastBetOnVolleyballTag");
            tracker.setLastBetOnVolleyballTag(lastBetOnVolleyball);
        }
    }


    /**
     * Sets the last event id time in millis.
     *
     * @param lastBet the millis value of the last bet date to set.
     */
    public void setLastEventIDBackedTag(long lastBet) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setLastEventIDBackedTag");
            tracker.setLastEventIDBackedTag(lastBet);
        }
    }

    /**
     * Sets the last login blankTime in millis to the last login of the user.
     *
     * @param lastLoginDate the millis value of the last login date to set.
     */
    public void setLastLoginDateTag(long lastLoginDate) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setLastLoginDateTag");
            tracker.setLastLoginDateTag(lastLoginDate);
        }
    }

    /**
     * Set the last registration date as tag for the user.
     *
     * @param lastRegistrationDate the millis value of the last registration date.
     */
    public void setLastRegistrationDateTag(long lastRegistrationDate) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setLastRegistrationDateTag");
            tracker.setLastRegistrationDateTag(lastRegistrationDate);
        }
    }

    /**
     * Register the session close balance of the user.
     *
     * @param lastBalance the last balance of the user.
     */
    public void setLastSessionCloseBalanceTag(double lastBalance) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setLastSessionCloseBalanceTag");
            tracker.setLastSessionCloseBalanceTag(lastBalance);
        }
    }

    /**
     * Register the tracking id.
     *
     * @param trackingId - the tracking id.
     */
    public void setTrackingId(String trackingId) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "setTrackingId");
            // This forwards the id to the trackers only; it is separate from the id that
            // getTrackingId reports.
            tracker.setTrackingId(trackingId);
        }
    }

    /**
     * Register in which league was the last bet made with the event id on
     * which the bet was made.
     *
     * @param eventId  the event id on which the last bet was made.
     * @param leagueId the league id where the last bet was made.
     */
    public void trackLastBetLeague(Long eventId, Long leagueId) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "trackLastBetLeague");
            // Both ids are boxed and may be null; they are forwarded unchanged.
            tracker.trackLastBetLeague(eventId, leagueId);
        }
    }


    /**
     * Register Success of Bet Place.
     * @param bet - The object.
     */
    public void trackSuccessBetPlacement(Object bet) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "trackSuccessBetPlacement");
            tracker.trackSuccessBetPlacement(bet);
        }
    }

    /**
     * Update the tracked state.
     *
     * @param state - the state.
     */
    public void trackUpdateState(String state) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            // The log label differs from the method name; searches of the logs should use
            // "update_state".
            logTrackerEvents(tracker, "update_state");
            tracker.updateState(state);
        }
    }

    /**
     * Unregister the user from trackers.
     */
    public void unRegister() {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "unified_unregister");
            // The log label is "unified_unregister", not the method name.
            tracker.unRegister();
        }
    }

    /**
     * Unregisters the device.
     */
    public void unRegisterDeviceWithToken(String token) {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "unRegisterDeviceWithToken");
            tracker.unRegisterDeviceWithToken(token);
        }
    }

    /**
     * Update the user prefered language.
     */
    public void updateLanguage() {
        for (final AppTracker tracker : getEnabledTrackers()) {
            logTrackerEvents(tracker, "updateLanguage");
            tracker.updateLanguage();
        }
    }
}
