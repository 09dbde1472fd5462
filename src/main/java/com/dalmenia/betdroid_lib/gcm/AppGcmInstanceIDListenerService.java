/*
 * For each incoming message, posts to the application's handler a step that clears the stored
 * token and restarts registration through AppGcmHelper.
 */
package com.dalmenia.betdroid_lib.gcm;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class AppGcmInstanceIDListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Posting moves the re-registration onto the application handler's thread instead of the
        // messaging callback thread.
        BetdroidApplication.instance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppGcmHelper.clearRegistrationId(getApplicationContext());
                AppGcmHelper.registerOnGCM(getApplicationContext());
            }
        });
    }
}
