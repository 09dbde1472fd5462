/*
 * Keeps the push-messaging registration token in a static field backed by a private
 * SharedPreferences file, and drives token retrieval from Firebase. registerOnGCM initializes
 * Firebase, posts a sticky REGISTRATION_STARTED event, and hands a successfully fetched token to
 * onFcmTokenReceived. A background task then registers the token with the POS session if the user
 * is logged in. On completion it stores the token and posts a sticky REGISTRATION_FINISHED event.
 * Reads check the in-memory field first and fall back to preferences.
 */
package com.dalmenia.betdroid_lib.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.eventbus.GcmEvent;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.pos.PosManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import logging.AppLogger;
import background.BackgroundTask;

public class AppGcmHelper {
    /**
     * Key under which the token is stored in the "app_gcm_prefs" preferences file.
     */
    public static final String REG_ID = "regId";
    private static final int BROADCAST_NOTIFICATION_DELAY_MS = 500;

    /**
     * In-memory copy of the token, null until setRegistrationId runs in this process, so earlier
     * reads go to preferences.
     */
    private static String gcmRegistrationID;

    // Checks if the application has been registered for GCM notifications
    public static boolean isRegistered(Context context){
        String registrationId = getRegistrationId(context);
        if (registrationId == null || registrationId.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the cached field when non-empty, otherwise the persisted value or "" (never null
     * from this path); the preference read does not refill the field.
     */
    public static String getRegistrationId(Context context) {
        String regId = gcmRegistrationID;
        if (regId != null && !TextUtils.isEmpty(regId)) {
            AppLogger.i("fcm@@","gcmRegistrationID!=null-"+gcmRegistrationID);
            return gcmRegistrationID;
        }
        final SharedPreferences prefs = getGCMPreferences(context);
        Log.i("fcm@@","shared-pref-"+prefs.getString(REG_ID, ""));
        return prefs.getString(REG_ID, "");
    }

    public static void setRegistrationId(Context context, String regId) {
        gcmRegistrationID = regId;
        final SharedPreferences prefs = getGCMPreferences(context);
        // apply() writes asynchronously, but the field is set first, so reads in this process see
        // the new token immediately.
        prefs.edit().putString(REG_ID, gcmRegistrationID).apply();
    }

    /**
     * Removes only the persisted value; the static field keeps any old token, so getRegistrationId
     * can still return it in this process.
     */
    public static void clearRegistrationId(Context context) {
        final SharedPreferences prefs = getGCMPreferences(context);
        prefs.edit().remove(REG_ID).apply();
    }

    public static void registerOnGCM(final Context context){
        AppLogger.d("FCM-regiId","intial");
        FirebaseApp.initializeApp(context);
        // Sticky, so subscribers that register after this call still receive the latest
        // registration state.
        BetdroidApplication.instance().getEventBus().sendEventSticky(new GcmEvent(GcmEvent.EventType.REGISTRATION_STARTED, true));

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // A failed token fetch returns silently with no FINISHED event, leaving
                        // STARTED as the latest sticky event.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        Log.e("FCM-regiId",token);
                        onFcmTokenReceived(context,token);
                    }
                });
    }
    public static void updateKeys(){
        AppLogger.a("state " , "in update key "+gcmRegistrationID+" "+ BetdroidApplication.instance().isValidSate());
        if(null != gcmRegistrationID && TextUtils.isEmpty(gcmRegistrationID)) {
            setRegistrationId(BetdroidApplication.instance(), gcmRegistrationID);
        }
    }

    public static void onFcmTokenReceived(final Context context, String regId) {
        registerForFCM(context, regId);
    }

    private static void registerForFCM(final Context context, final String regId) {
        // The POS call runs off the calling thread; doInBackground returns the token from
        // params[0] unchanged so onPostExecute can store it.
        new BackgroundTask<String, Void, String>() {
            @Override
            public String doInBackground(String... params) {
                // When logged out the token is not sent to the POS, but it is still stored and the
                // FINISHED event is still posted.
                if (Authorize.instance().isLoggedIn()) {
                    PosManager.instance().registerForPushNotifications(Session.instance().getPosSession(),params[0]);
                }
                return params[0];
            }

            @Override
            public void onPostExecute(String result) {
                setRegistrationId(context, result);
                // Success is result != null, so an empty token string is reported as a successful
                // registration.
                BetdroidApplication.instance().getEventBus()
                        .sendEventSticky(new GcmEvent(GcmEvent.EventType.REGISTRATION_FINISHED, result != null, result));
            }
        }.execute(regId);
    }

    private static SharedPreferences getGCMPreferences(Context context) {
        return context.getSharedPreferences("app_gcm_prefs", Context.MODE_PRIVATE);
    }

    /**
     * True only for ConnectionResult.SUCCESS; any other status, such as a missing or outdated Play
     * Services, yields false.
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailabilityLight instance = GoogleApiAvailabilityLight.getInstance();
        int isAvailable = instance.isGooglePlayServicesAvailable(context);
        return isAvailable == ConnectionResult.SUCCESS;
    }
}
