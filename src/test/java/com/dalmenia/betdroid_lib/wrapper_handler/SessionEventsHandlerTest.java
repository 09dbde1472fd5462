package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Registration, password and language changes, closed games and the splash, as the page reports them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class, shadows = HomeScreen.Page.class)
public class SessionEventsHandlerTest {

    private static int count(HomeActivityCWPCNJ home, String eventName) throws Exception {
        int count = 0;
        for (JSONObject message : HomeScreen.sentToPage(home)) {
            count += eventName.equals(message.optString("eventName")) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aFinishedRegistrationIsRememberedAndFingerprintLoginIsOff() {
        HomeActivityCWPCNJ home = HomeScreen.start();
        Prefs.setFingerprintLogin(home, true);

        HomeScreen.post(home, "POST_REGISTRATION", "{}");

        assertEquals("isRegistration", Prefs.isRegistrationDone());
        assertFalse(Prefs.isFingerprintLogin(home));
    }

    @Test
    public void aChangedPasswordReplacesTheSavedOne() {
        HomeActivityCWPCNJ home = HomeScreen.start();
        HomeScreen.post(home, "PRE_LOGIN", "{\"userName\":\"jane\",\"password\":\"s3cret\"}");
        HomeScreen.post(home, "POST_LOGIN", "{\"userName\":\"jane\",\"accountId\":\"42\"}");

        HomeScreen.post(home, "PasswordUpdate", "{\"newPassword\":\"n3w-s3cret\"}");

        assertEquals("jane", AutoLoginHelper.getInstance().getSavedUserCredentials().a);
        assertEquals("n3w-s3cret", AutoLoginHelper.getInstance().getSavedUserCredentials().b);
    }

    @Test
    public void theLanguageChosenOnThePageIsKept() {
        HomeActivityCWPCNJ home = HomeScreen.start();

        HomeScreen.post(home, "LANGUAGE_CHANGED", "{\"newLanguage\":\"es\"}");

        assertEquals("es", Prefs.getWebLangPref(home));
    }

    @Test
    public void aGameClosedForIdlenessLogsThePageOutOnceItIsReady() throws Exception {
        HomeActivityCWPCNJ home = HomeScreen.start();

        HomeScreen.post(home, "CASINO_IDLE_GAME_CLOSED", "{}");
        assertEquals(0, count(home, "LOGOUT"));
        HomeScreen.post(home, "CCB_INITIALIZED", "{}");
        HomeScreen.post(home, "CCB_INITIALIZED", "{}");

        assertEquals(1, count(home, "LOGOUT"));
    }

    @Test
    public void theSplashGoesWhenThePageSaysItsFeatureHasLoaded() {
        HomeActivityCWPCNJ home = HomeScreen.start();
        Prefs.setEnableSplashDismissCCB(home, true);
        Prefs.setRemoveLoaderEventName(home, "FEATURE_LOADED");
        Prefs.setRemoveLoaderParamValue(home, "casino-lobby");

        HomeScreen.post(home, "FEATURE_LOADED", "{\"featureId\":\"cashier\"}");
        assertFalse(home.webContainer.isLobbyLoaded());

        HomeScreen.post(home, "FEATURE_LOADED", "{\"featureId\":\"casino-lobby\"}");
        assertTrue(home.webContainer.isLobbyLoaded());
    }
}
