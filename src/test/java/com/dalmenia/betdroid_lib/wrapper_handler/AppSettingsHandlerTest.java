package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app settings the page reads and changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class, shadows = HomeScreen.Page.class)
public class AppSettingsHandlerTest {

    @Test
    public void thePageReadsTheSettingsOfTheFeaturesSwitchedOn() throws Exception {
        HomeActivityCWPCNJ home = HomeScreen.start();
        Prefs.setEnableAutoLogin(home, true);
        Prefs.setAutoLogin(home, true);
        Prefs.setEnableFastLoginBugFix(home, true);

        HomeScreen.post(home, "GET_APPLICATION_SETTINGS", "{}");

        List<JSONObject> sent = HomeScreen.sentToPage(home);
        JSONObject settings = sent.get(sent.size() - 2);
        assertEquals("SET_APPLICATION_SETTINGS", settings.getString("eventName"));
        JSONObject parameters = settings.getJSONObject("parameters");
        assertTrue(parameters.getBoolean("keepMeSignedInEnabled"));
        // Touch ID is off, so the page is told nothing about it.
        assertFalse(parameters.has("isTouchIDLoginEnabled"));
        assertEquals("IS_LOGGED_IN", sent.get(sent.size() - 1).getString("eventName"));
    }

    @Test
    public void thePageChangesKeepMeSignedIn() {
        HomeActivityCWPCNJ home = HomeScreen.start();
        Prefs.setAutoLogin(home, true);

        HomeScreen.post(home, "UPDATE_APPLICATION_SETTINGS", "{\"keepMeSignedInEnabled\":false}");

        assertFalse(Prefs.isAutoLogin(home));
    }
}
