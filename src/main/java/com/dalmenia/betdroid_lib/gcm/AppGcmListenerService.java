/*
 * Receives push messages, copies their data into a Bundle, and tags the message for
 * KibanaAppNotification as "CNS" or "INDIGO". It then offers the bundle to every handler in a
 * fixed list, and each handler decides by itself whether the message is meant for it. New tokens
 * are forwarded to AppGcmHelper.onFcmTokenReceived.
 */
package com.dalmenia.betdroid_lib.gcm;

import android.os.Bundle;

import com.dalmenia.kibana.model.KibanaAppNotification;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logging.AppLogger;

public class AppGcmListenerService extends FirebaseMessagingService {
    /**
     * Built once at class load and unmodifiable; list order is the order in which handlers see a
     * message, and no handler can stop the others from seeing it.
     */
    private static final List<GcmMessageHandler> MESSAGE_HANDLERS = getRegisteredMessageHandlers();

    private String notificationType;

    private static List<GcmMessageHandler> getRegisteredMessageHandlers() {
        List<GcmMessageHandler> gcmMessageHandlers = new ArrayList<>();
        gcmMessageHandlers.add(new BetResultMessageHandler());
        gcmMessageHandlers.add(new LiveAlertsMessageHandler());
        gcmMessageHandlers.add(new FreebetMessageHandler());
        // Uses the shared DeepLinkHandler instance, unlike the other handlers, which are created
        // here.
        gcmMessageHandlers.add(DeepLinkHandler.getInstance());
        gcmMessageHandlers.add(new BwinOtherLevelsMessageHandler());
        gcmMessageHandlers.add(new AutoCashOutMessageHandler());
        return Collections.unmodifiableList(gcmMessageHandlers);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        AppLogger.d(getClass().getName(), "FCM: message received: " + message.getData());
        // Reset on every message so a previous INDIGO tag does not carry over.
        notificationType = "CNS";
        Map<String, String> data = message.getData();
        Bundle bundle = new Bundle();
        Set<Map.Entry<String, String>> keyValue = data.entrySet();
        for (Map.Entry<String, String> item : keyValue) {
            bundle.putString(item.getKey(), item.getValue());
            // A case-insensitive "iol" in either a key or a value sets INDIGO; for example
            // notificationType=IOL is tagged INDIGO.
            if ((null != item.getKey() && item.getKey().equalsIgnoreCase("iol"))
                    || (null != item.getValue() && item.getValue().equalsIgnoreCase("iol"))) {
                notificationType = "INDIGO";
            }
        }

        KibanaAppNotification kibanaAppNotification = KibanaAppNotification.getInstance();
        kibanaAppNotification.setMessage(message.getData().toString());
        kibanaAppNotification.setType(notificationType);

        // Handlers run synchronously on the service's thread; those that show UI post to the
        // application handler themselves.
        for (GcmMessageHandler messageHandler : MESSAGE_HANDLERS) {
            messageHandler.handleMessage(getApplicationContext(), bundle);
        }
    }

    @Override
    public void onNewToken(String token) {
        AppGcmHelper.onFcmTokenReceived(getApplicationContext(), token);
    }
}
