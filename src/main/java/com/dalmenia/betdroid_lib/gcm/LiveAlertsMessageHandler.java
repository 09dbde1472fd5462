/*
 * Turns an incoming push bundle into a live alert. handleMessage reads the sport, score type,
 * event, league, text, title and url keys, and resolves the event id through selectEventId. It
 * drops the message unless isLiveAlertMessage passes and live alerts are enabled in Prefs.
 * Accepted messages are posted to the application's handler, where handleMessageInUiThread first
 * offers an in-app notification to the current activity and otherwise falls back to a system
 * notification.
 */
package com.dalmenia.betdroid_lib.gcm;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.UTAppState;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertInAppNotification;
import com.dalmenia.betdroid_lib.ui.view.InAppNotificationTarget;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.Utility;

/**
 * Implementation of GcmMessageHandler,
 * which helps to create and handle messages with LiveAlertsPushNotifications
 */
class LiveAlertsMessageHandler implements GcmMessageHandler {

    /**
     * Sentinel meaning no event id was found; selectEventId keeps trying further keys while the id
     * equals it, and isLiveAlertMessage rejects it because it is not positive.
     */
    private final static int EVENT_ID_UNDEFINED = -1;
    /**
     * Score types 1 and 2 are the only ones for which the "me" key is consulted before "le" and
     * "e".
     */
    private final static int EVENT_GOING_TO_START = 1;
    private final static int EVENT_GOING_TO_START_WITH_VIDEO = 2;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////// General entry point ///////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void handleMessage(final Context context, Bundle bundle) {
        //reading common attributes of messages
        final long sportId = StringHelper.safeConvertToLong(bundle.getString("s"));
        // The "t" value serves both as a filter in isLiveAlertMessage and as the score type that
        // steers event id selection.
        final long scoreId = StringHelper.safeConvertToLong(bundle.getString("t"));
        final long eventId = selectEventId(bundle, scoreId);
        final String leagueName = bundle.getString("l");
        final String alertText = bundle.getString("Message");
        final String title = bundle.getString("title");
        final String url = bundle.getString("url");
        // Resolved before filtering, so the default ringtone is looked up for every message,
        // including ones that are later dropped.
        final Uri soundUri = SystemHelper.getDefaultNotificationRingtoneUri();

        //Check if we have LiveAlert content into received message
        if (isLiveAlertMessage(sportId, eventId, scoreId, leagueName, alertText) && Prefs.isLiveAlertEnabled()) {
            // The whole bundle is serialized to JSON and carried along as the template for
            // whichever notification ends up being shown.
            final String template = Utility.convertBundleToJson(bundle);
            final Context appContext = context.getApplicationContext();
            ((BetdroidApplication)appContext).getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // sportId is narrowed to int here, so a value beyond int range would be
                    // truncated.
                    handleMessageInUiThread(context, (int) sportId, eventId, scoreId, leagueName, alertText, soundUri, url, template, title);
                }
            });
        }
    }

    /**
     * Chooses the event id by priority: "me" only for score types 1 or 2, then "le", then "e". For
     * example, score type 3 with "me"=55 and "le"=77 yields 77, while score type 2 with the same
     * keys yields 55.
     */
    private long selectEventId(Bundle bundle, long scoreId) {
        long eventId = EVENT_ID_UNDEFINED;
        if ((scoreId == EVENT_GOING_TO_START || scoreId == EVENT_GOING_TO_START_WITH_VIDEO)
                && bundle.containsKey("me")) {
            eventId = StringHelper.safeConvertToLong(bundle.getString("me"));
        }
        if (eventId == EVENT_ID_UNDEFINED && bundle.containsKey("le")) {
            eventId = StringHelper.safeConvertToLong(bundle.getString("le"));
        }
        if (eventId == EVENT_ID_UNDEFINED && bundle.containsKey("e")) {
            eventId = StringHelper.safeConvertToLong(bundle.getString("e"));
        }
        return eventId;
    }

    /**
     * All three ids must be positive and both strings non-empty, so an event id left at -1 rejects
     * the message.
     */
    private boolean isLiveAlertMessage(long sportId, long eventId, long scoreId, String leagueName, String alertText) {
        return sportId > 0
                && eventId > 0
                && scoreId > 0
                && !StringHelper.isEmptyString(leagueName)
                && !StringHelper.isEmptyString(alertText);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////// Platform dependent part /////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////

    private void handleMessageInUiThread(Context context, int sportId, long eventId, long eventScoreTypeId,
                                         String leagueName, String alertText, Uri soundUri, String customUrl, String template, String title) {
        // Try to send this message to active Activity
        if (AppHelper.getInstance().getCurrentContentActivity() instanceof InAppNotificationTarget &&
                ((InAppNotificationTarget) AppHelper.getInstance().getCurrentContentActivity()).tryToShowInAppNotification(
                        new LiveAlertInAppNotification(title, sportId, eventId, eventScoreTypeId, leagueName, alertText, soundUri, customUrl, template))) {
            // Reached only when the current activity implements InAppNotificationTarget and
            // accepted the notification; a null activity fails instanceof and takes the else
            // branch.
            UTAppState.getCommonAnimationListener().endAnimation();
        } else {
            // A null or empty title falls back to the localized live alerts string.
            String alertTitle = !TextUtils.isEmpty(title) ? title
                    : LocaleHelper.getString(context, R.string.live_alerts);
            SystemHelper.sendLiveAlertNotification(context, alertTitle, alertText, sportId, eventId, soundUri, customUrl, template);
        }
    }

}
