package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PortalConfig;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tracking events the page reports, and the campaign ids (WMID) handed to the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class, shadows = HomeScreen.Page.class)
public class TrackingWmidHandlerTest {

    @Test
    public void aLoginReportedForTrackingKeepsTheAccountId() {
        HomeActivityCWPCNJ home = HomeScreen.start();

        HomeScreen.post(home, "POST_LOGIN", "{\"accountId\":42,\"accountCurrency\":\"USD\",\"timeStamp\":1700000000}");

        assertEquals("42", BetdroidApplication.instance().getAccountID());
    }

    @Test
    public void theCampaignIdsGoToThePageOnceAppStartedAndAgainOnTheRegistrationScreen() throws Exception {
        HomeActivityCWPCNJ home = HomeScreen.start();
        PortalConfig portal = AppConfig.instance().getPortalConfig();
        int decideValue = portal.getTrackerDecideValue();
        String placeholders = portal.getmTrackingPlaceholders();
        portal.setTrackerDecideValue(2);
        portal.setmTrackingPlaceholders("&wmid={wmid}");
        try {
            // The site's settings (dynacon) have arrived.
            Field configDone = BetdroidApplication.class.getDeclaredField("isDynaconApiDone");
            configDone.setAccessible(true);
            configDone.setBoolean(BetdroidApplication.instance(), true);
            Prefs.setLobbyurl(home, "https://casino.example/en");
            Prefs.setCampaignPayload(Collections.singletonMap("WMID", (Object) "1234"));

            HomeScreen.post(home, "APP_INITIALIZED", "{}");
            HomeScreen.post(home, "FEATURE_LOADED", "{}");

            String lobby = shadowOf(home.webContainer.getWebView()).getLastLoadedUrl();
            assertTrue(lobby, lobby.startsWith("https://casino.example/en?") && lobby.endsWith("&wmid=1234"));
            assertEquals("1234", HomeScreen.lastSentToPage(home, "SET_TRACKER_IDS").getJSONObject("parameters").getString("WMID"));
            int sent = HomeScreen.sentToPage(home).size();
            HomeScreen.post(home, "APP_FOREGRND", "{}");
            assertEquals(sent, HomeScreen.sentToPage(home).size());

            HomeScreen.post(home, "Registration_Screen_Active", "{}");
            assertEquals("1234", HomeScreen.lastSentToPage(home, "setWMID").getJSONObject("parameters").getString("WMID"));
        } finally {
            portal.setTrackerDecideValue(decideValue);
            portal.setmTrackingPlaceholders(placeholders);
        }
    }
}
