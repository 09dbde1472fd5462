/*
 * Reports bet placement, login, registration and deposit events to Firebase Analytics. init stores
 * a static FirebaseAnalytics instance and enables collection from a saved preference; every send
 * method and setEnableDisableEvent use that field, so init must run first. Public senders build a
 * Bundle with the user id, set the analytics user id, and pass through sendEvent. sendEvent logs
 * only when the features config enables Firebase events, and it appends flavour, app id and, for
 * brands that aren't standalone, the region.
 */
package com.dalmenia.betdroid_lib.gcm;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import logging.AppLogger;

public class FirebaseEventHelper {

    private static final String TAG = "Firebaseevents";
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Writes a debug log line only when the Firebase preference is on; it sends no analytics
     * event.
     */
    public static void checkFirebaseAnalyticsEnableOrNot(String custLog, String accountLog) {
        if (Prefs.isFireBaseEventEnbaled(BetdroidApplication.instance())) {

            AppLogger.a(TAG + custLog, accountLog);
        }
    }

    public static void init(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setAnalyticsCollectionEnabled(Prefs.isFireBaseEventEnbaled(context));
        AppLogger.a(TAG + " DynaF", String.valueOf(Prefs.isFireBaseEventEnbaled(context)));
    }

    public static void sendBetPlacementEvent() {
        String accountId = BetdroidApplication.instance().getAccountID();
        // accountId must be numeric: an empty or non-numeric id makes parseInt throw to the
        // caller, and an id of zero or below sends nothing.
        if (Integer.parseInt(accountId) > 0) {

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseConstant.KEY_PARAMETER_USER_ID, accountId);
            firebaseAnalytics.setUserId(accountId);
            sendEvent(FirebaseConstant.EVENT_SUCCESSFUL_BET, bundle);
        }
    }

    private static void sendEvent(String event, Bundle bundle) {
        // One of two gates: this config flag, and the collection flag set by init or
        // setEnableDisableEvent.
        if (AppConfig.instance().getFeaturesConfig().isEnableFirebaseEvents()) {
            bundle.putString(FirebaseConstant.KEY_PARAMETER_FLAVOUR, "prodMarket");
            bundle.putString(FirebaseConstant.KEY_PARAMETER_APPID, ActivityHelper.getBundleId(BetdroidApplication.instance()));
            if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp()) {
                bundle.putString(FirebaseConstant.KEY_PARAMETER_REGION, Prefs.getLastStateCode(BetdroidApplication.instance()));
            }
            firebaseAnalytics.logEvent(event, bundle);
        }
    }

    private static void sendEventForAccount(String eventName, int accountId, String currency) {
        if (accountId > 0) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseConstant.KEY_PARAMETER_CURRANCY, currency);
            bundle.putString(FirebaseConstant.KEY_PARAMETER_USER_ID, String.valueOf(accountId));

            firebaseAnalytics.setUserId(String.valueOf(accountId));
            sendEvent(eventName, bundle);
        }
    }

    public static void sendSuccessfullDepositEvent(Uri uri) {
        String accountId = BetdroidApplication.instance().getAccountID();
        // Only emptiness is checked here, not the numeric value that sendBetPlacementEvent
        // requires.
        if (!accountId.isEmpty()) {
            firebaseAnalytics.setUserId(accountId);
            String eventName = uri.getQueryParameter(FirebaseConstant.KEY_PARAMETER_EVENT);
            Bundle bundle = new Bundle();
            // For example, "?event=FIRST_DEPOSIT&amount=20&currency=EUR" sends first_time_deposit
            // with revenue "20" and currency "EUR"; any other or missing event value sends
            // all_deposits with only the user id.
            if (StringHelper.isEqualsIgnoreCase(eventName, FirebaseConstant.KEY_PARAMETER_FIRST_DEPOSIT)) {
                bundle.putString(FirebaseConstant.KEY_PARAMETER_DEPOSIT_REVENUE, uri.getQueryParameter(FirebaseConstant.KEY_PARAMETER_AMOUNT));
                bundle.putString(FirebaseConstant.KEY_PARAMETER_CURRANCY, uri.getQueryParameter(FirebaseConstant.KEY_PARAMETER_CURRANCY));
                bundle.putString(FirebaseConstant.KEY_PARAMETER_USER_ID, accountId);
                sendEvent(FirebaseConstant.EVENT_FIRST_TIME_DEPOSIT, bundle);
                checkFirebaseAnalyticsEnableOrNot("FTD", accountId);
            } else {
                bundle.putString(FirebaseConstant.KEY_PARAMETER_USER_ID, accountId);
                sendEvent(FirebaseConstant.EVENT_ALL_DEPOSITS, bundle);
                checkFirebaseAnalyticsEnableOrNot("alldipo", accountId);
            }
        }
    }

    public static void sendLoginEvent(int accountId, String currency) {
        sendEventForAccount(FirebaseConstant.EVENT_LOGIN, accountId, currency);
    }

    /**
     * Takes currency first, the reverse of sendLoginEvent's argument order.
     */
    public static void sendRegistrationEvent(String currency, int accountId) {
        sendEventForAccount(FirebaseConstant.EVENT_REGISTRATION, accountId, currency);
    }

    public static void setEnableDisableEvent(boolean isEanble) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(isEanble);
    }

}
