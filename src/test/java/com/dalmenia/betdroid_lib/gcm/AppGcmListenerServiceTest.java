package com.dalmenia.betdroid_lib.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.kibana.model.KibanaAppNotification;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppGcmListenerServiceTest {

    private AppGcmListenerService service;
    private NotificationManager notifications;
    /** Firebase drops a message id it has seen, in any test. */
    private static final AtomicInteger messageIds = new AtomicInteger();

    @Before
    public void setUp() {
        service = Robolectric.buildService(AppGcmListenerService.class).create().get();
        notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A data message as Firebase hands it to the messaging service. */
    private void push(String... keysAndValues) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("from", "1234567890");
        intent.putExtra("google.message_id", "0:" + messageIds.incrementAndGet());
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.handleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> posted() {
        return shadowOf(notifications).getAllNotifications();
    }

    private static String title(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aBetResultPushPostsANotificationThatOpensTheBetOnTheHomeScreen() throws Exception {
        push("Title", "Bet settled", "Message", "You won 12.50", "b", "4711");

        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Bet settled", title(notification));
        assertEquals("You won 12.50", text(notification));
        Intent opens = opens(notification);
        assertEquals(AppHelper.getInstance().getHomeActivityClass().getName(), opens.getComponent().getClassName());
        assertEquals("4711", new JSONObject(opens.getStringExtra("betresult_payload_key")).getString("b"));
        assertEquals("CNS", KibanaAppNotification.getInstance().getType());
    }

    @Test
    public void eachKindOfPushIsPostedOnlyWhenItCarriesWhatItNeeds() throws Exception {
        // Bet result without a bet number, auto cash-out without its type, a bad free-bet payload,
        // a live alert while live alerts are off: nothing.
        push("Title", "Bet settled", "Message", "You won");
        push("title", "Cash out", "Message", "Cashed out", "betId", "9");
        push("f", "{not json", "Message", "Free bet");
        push("s", "4", "t", "3", "e", "77", "l", "League", "Message", "Goal");
        // A live alert's event id: "me" only counts for score types 1 and 2.
        Prefs.setLiveAlertEnabled(true);
        push("s", "4", "t", "3", "me", "77", "l", "League", "Message", "Goal");
        assertEquals(0, posted().size());

        push("s", "4", "t", "3", "le", "77", "l", "League", "Message", "Goal 1:0");
        push("title", "Cash out", "Message", "Cashed out", "autoCashoutType", "full");
        push("f", "{\"title\":\"Free bet\",\"t\":1,\"a\":5,\"ch\":[\"mobilenative\"]}", "Message", "5 EUR free");

        List<String> shown = new ArrayList<>();
        for (Notification notification : posted()) {
            shown.add(title(notification) + "|" + text(notification));
        }
        assertEquals(3, shown.size());
        assertTrue(shown.toString(), shown.contains("Live Alerts|Goal 1:0"));
        assertTrue(shown.toString(), shown.contains("Cash out|Cashed out"));
        assertTrue(shown.toString(), shown.contains("Free bet|5 EUR free"));
        for (Notification notification : posted()) {
            Intent opens = opens(notification);
            if (text(notification).equals("Cashed out")) {
                assertEquals("full", opens.getStringExtra("autoCashoutType"));
            } else if (text(notification).equals("5 EUR free")) {
                assertTrue(opens.hasExtra("free_bet_payload_key"));
            } else {
                assertEquals("77", new JSONObject(opens.getStringExtra("live_alert_payload_key")).getString("le"));
            }
        }
    }

    @Test
    public void aMarketingPushNeedsTheIolTypeAndTheUsersConsent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        push("notificationType", "IOL", "title", "Offer", "body", "Spin now", "deepLink", "https://localhost/promo");
        assertEquals(0, posted().size());
        assertEquals("INDIGO", KibanaAppNotification.getInstance().getType());

        push("notificationType", "iol", "title", "Offer", "body", "Spin now", "deepLink", "https://localhost/promo",
                "campaignId", "c-1");
        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Offer", title(notification));
        assertEquals("https://localhost/promo", opens(notification).getStringExtra("other_level_url_key"));
        assertEquals("c-1", opens(notification).getStringExtra("campaignId"));

        Prefs.getDefaultSharedPreferences(app).edit().putBoolean("menu_settings_notification_marketing", false).commit();
        push("notificationType", "iol", "title", "Offer 2", "body", "Spin now", "deepLink", "https://localhost/promo");
        assertEquals(1, posted().size());
    }

    @Test
    public void aNewTokenFromFirebaseIsStored() {
        Context app = RuntimeEnvironment.getApplication();
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-2"));
        for (long end = System.currentTimeMillis() + 5000; !AppGcmHelper.isRegistered(app) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("fcm-token-2", app.getSharedPreferences("app_gcm_prefs", Context.MODE_PRIVATE).getString(AppGcmHelper.REG_ID, null));
    }
}
