/*
 * Builds a bet-details system notification for messages that carry a non-empty "Message" and bet
 * number "b". It reads title and custom group from "Title" and "url", and passes the whole bundle
 * as JSON.
 */
package com.dalmenia.betdroid_lib.gcm;

import android.content.Context;
import android.os.Bundle;

import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.Utility;

class BetResultMessageHandler implements GcmMessageHandler {

    public BetResultMessageHandler() {
    }

    @Override
    public void handleMessage(Context context, Bundle data) {
        String title = data.getString("Title");
        String message = data.getString("Message");
        String betNumber = data.getString("b");
        String customGroupID = data.getString("url");
        // The full bundle is converted before the check, so the notification receives every key,
        // not only the ones read here.
        String jsonText = Utility.convertBundleToJson(data);

        // A null or empty title does not block the notification; only message and bet number are
        // required.
        if (isBetResultMessage(message, betNumber)) {
            SystemHelper.sendBetDetailsPageNotification(context, title, message, betNumber, customGroupID, jsonText);
        }
    }

    private boolean isBetResultMessage(String message, String betNumber) {
        return !StringHelper.isEmptyString(message) && !StringHelper.isEmptyString(betNumber);
    }

}
