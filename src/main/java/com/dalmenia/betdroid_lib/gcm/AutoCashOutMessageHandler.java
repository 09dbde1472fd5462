/*
 * Turns push messages carrying an "autoCashoutType" key into a notification. It prefers an in-app
 * banner on the current screen and falls back to a system notification. The checks run on the
 * calling thread, while the display step is posted to the application handler.
 */
package com.dalmenia.betdroid_lib.gcm;

import android.content.Context;
import android.os.Bundle;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.ui.AutoCashOutNotification;
import com.dalmenia.betdroid_lib.ui.view.InAppNotificationTarget;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;

public class AutoCashOutMessageHandler implements GcmMessageHandler {

    /**
     * Only the presence of this key selects the message; its value may be empty and still pass.
     */
    private static final String AUTOCASHOUT_TYPE_KEY = "autoCashoutType";

    /**
     * Falls through to a system notification when the current activity is not an
     * InAppNotificationTarget (including null, since instanceof is false for null) or when it
     * declines the notification.
     */
    private void handleMessageInUiThread(Context context, String title, String body, String autoCashOutDeepLink) {
        if (AppHelper.getInstance().getCurrentContentActivity() instanceof InAppNotificationTarget) {
            if (((InAppNotificationTarget) AppHelper.getInstance().getCurrentContentActivity())
                    .tryToShowInAppNotification(new AutoCashOutNotification(title, body, autoCashOutDeepLink))) {
                return;
            }
        }

        SystemHelper.sendAutoCashOutNotification(context, title, body, autoCashOutDeepLink);
    }

    @Override
    public void handleMessage(final Context context, final Bundle data) {
        if (!data.containsKey(AUTOCASHOUT_TYPE_KEY)) {
            return;
        }
        final String title = data.getString("title");
        final String message = data.getString("Message");
        final String betId = data.getString("betId");
        final String autoCashoutType = data.getString("autoCashoutType");
        final String eventIds = data.getString("eventIds");

        // Both "title" and "Message" (capital M) must be non-empty, or the message is dropped
        // without any notification.
        if (isAutoCashoutMessage(title, message)) {
            ((BetdroidApplication) context.getApplicationContext()).getHandler().post(new Runnable() {
                @Override
                public void run() {
                    dispatchMessageInUiThread(AutoCashOutMessageHandler.this, context, title, message, autoCashoutType);
                }
            });
        }
    }

    /**
     * Static entry point that forwards to the private display method of the given handler
     * instance.
     */
    public static void dispatchMessageInUiThread(AutoCashOutMessageHandler handler, Context context, String title,
                                                 String message, String autoCashOutDeepLink) {
        handler.handleMessageInUiThread(context, title, message, autoCashOutDeepLink);
    }

    private boolean isAutoCashoutMessage(String title, String message) {
        return !StringHelper.isEmptyString(title) && !StringHelper.isEmptyString(message);
    }
}
