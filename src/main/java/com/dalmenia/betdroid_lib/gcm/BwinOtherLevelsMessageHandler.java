/*
 * Shows marketing notifications for messages whose notificationType is exactly "iol", but only
 * while marketing notifications are enabled in Prefs. Matching messages are posted to the
 * application handler for display. Display goes to an in-app banner when the current screen
 * accepts one, otherwise to a system notification that includes the media URL and fallback image.
 */
package com.dalmenia.betdroid_lib.gcm;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.ui.MarketingNotification;
import com.dalmenia.betdroid_lib.ui.view.InAppNotificationTarget;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;

public class BwinOtherLevelsMessageHandler implements GcmMessageHandler {

    /**
     * Compared case-sensitively, unlike the case-insensitive INDIGO tagging in
     * AppGcmListenerService, so a value of "IOL" is tagged INDIGO but not shown here.
     */
    private static final String notifType = "iol";

    /**
     * mediaUrl and placeHolderImage reach only the system-notification path; the in-app
     * MarketingNotification receives title, body, deep link, type and campaign id.
     */
    private void handleMessageInUiThread(Context context, String title, String body, String deepLink, String notificationType, String campaignId, String mediaUrl,
                                         String placeHolderImage) {

        if (AppHelper.getInstance().getCurrentContentActivity() instanceof InAppNotificationTarget) {
            if (((InAppNotificationTarget) AppHelper.getInstance().getCurrentContentActivity())
                    .tryToShowInAppNotification(new MarketingNotification(title, body, deepLink, notificationType, campaignId))) {
                return;
            }
        }

        SystemHelper.sendMarketingNotification(context, title, body, deepLink, notificationType, mediaUrl, placeHolderImage, campaignId);
    }

    @Override
    public void handleMessage(final Context context, final Bundle data) {
        final String title = data.getString("title");
        final String body = data.getString("body");
        final String deepLink = data.getString("deepLink");
        final String notificationType = data.getString("notificationType");
        final String campaignId = data.getString("campaignId");
        final String mediaUrl = data.getString("media_url");
        final String placeHolderImage = data.getString("fallback_media_url");

        // The preference is checked first, so when it is disabled nothing is posted regardless of
        // the message content.
        if (!Prefs.isMarketingNotificationEnabled(context)
                || !isBwinOtherLevelsMessage(notificationType, title, body)) {
            return;
        }
        ((BetdroidApplication) context.getApplicationContext()).getHandler().post(new Runnable() {
            @Override
            public void run() {
                dispatchMessageInUiThread(BwinOtherLevelsMessageHandler.this, context, title, body,
                        deepLink, null, campaignId, mediaUrl, placeHolderImage);
            }
        });
    }

    public static void dispatchMessageInUiThread(BwinOtherLevelsMessageHandler handler,
                                                 Context context, String title,
                                                 String body, String deepLink, String notificationType, String marketingCampaignId, String mediaUrl,
                                                 String placeHolderImage) {
        handler.handleMessageInUiThread(context, title, body, deepLink, notificationType, marketingCampaignId, mediaUrl, placeHolderImage);
    }

    /**
     * Title and body must both be non-empty; TextUtils.equals tolerates null, but the preceding
     * empty check already rejects a null or empty type.
     */
    private boolean isBwinOtherLevelsMessage(String notificationType, String title, String body) {
        return !StringHelper.isEmptyString(notificationType)
                && TextUtils.equals(notificationType, notifType)
                && !StringHelper.isEmptyString(title)
                && !StringHelper.isEmptyString(body);
    }
}
