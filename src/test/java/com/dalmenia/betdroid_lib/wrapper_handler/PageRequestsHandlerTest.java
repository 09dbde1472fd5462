package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Things the page asks the device for: sharing, downloads, the camera, device details, notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class, shadows = HomeScreen.Page.class)
public class PageRequestsHandlerTest {

    @Test
    public void aBetIsSharedFromTheHomeScreenTheUserIsOn() {
        // The user left the app with back and came back to it while its process still ran.
        HomeScreen.start(new Intent()).pause().stop().destroy();
        HomeActivityCWPCNJ home = HomeScreen.start();

        HomeScreen.post(home, "ShareMyBet", "{\"text\":\"My bet\",\"url\":\"https://casino.example/bet/2\"}");

        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(7, chooser.requestCode);
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("My bet\nhttps://casino.example/bet/2", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theAppDownloadTheUserTapsIsHandedToTheDownloadManager() {
        HomeActivityCWPCNJ home = HomeScreen.start();

        HomeScreen.post(home, "DownloadAppClicked", "{\"url\":\"https://casino.example/app/partycasino.apk\"}");

        DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor queued = downloads.query(new DownloadManager.Query())) {
            assertEquals(1, queued.getCount());
            queued.moveToFirst();
            assertEquals("https://casino.example/app/partycasino.apk",
                    queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        }
    }

    @Test
    public void identityChecksThatNeedTheCameraAskForIt() {
        HomeActivityCWPCNJ home = HomeScreen.start();

        HomeScreen.post(home, "KYC_PROCESS_INITALIZED", "{\"needCameraAccess\":true}");

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(501, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
    }

    @Test
    public void aLoadedFeatureIsAnsweredWithTheDeviceDetails() throws Exception {
        HomeActivityCWPCNJ home = HomeScreen.start();

        HomeScreen.post(home, "FEATURE_LOADED", "{\"featureId\":\"cashier\"}");

        JSONObject device = HomeScreen.lastSentToPage(home, "fingerprint").getJSONObject("parameters").getJSONObject("deviceDetails");
        assertEquals("ANDROID", device.getString("os"));
        assertEquals(home.webContainer.getWebView().getSettings().getUserAgentString(), device.getString("wv"));
    }

    @Test
    public void thePageLearnsWhetherNotificationsAreAllowed() throws Exception {
        HomeActivityCWPCNJ home = HomeScreen.start();
        boolean enabled = AppConfig.instance().getFeaturesConfig().isEnablePushNotificationCCB();
        AppConfig.instance().getFeaturesConfig().setEnablePushNotificationCCB(true);
        try {
            shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

            HomeScreen.post(home, "isNotificationEnabled", "{}");

            JSONObject reply = HomeScreen.lastSentToPage(home, "isNotificationEnabled");
            assertFalse(reply.getJSONObject("parameters").getBoolean("isNotificationEnabled"));
        } finally {
            AppConfig.instance().getFeaturesConfig().setEnablePushNotificationCCB(enabled);
        }
    }

    @Test
    public void theNevadaScreensStayClosedInThisCasinoApp() {
        HomeActivityCWPCNJ home = HomeScreen.start();

        HomeScreen.post(home, "OpenContests", "{}");
        HomeScreen.post(home, "OpenMenu", "{}");

        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
