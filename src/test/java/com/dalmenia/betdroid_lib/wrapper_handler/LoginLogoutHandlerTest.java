package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.pos.Userdata;
import com.dalmenia.betdroid_lib.tracking.FabricLogger;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Login, logout and login failure as the page reports them to the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class, shadows = HomeScreen.Page.class)
public class LoginLogoutHandlerTest {

    private static final String POST_LOGIN = "{\"userName\":\"jane\",\"nameIdentifier\":\"n-7\",\"accountId\":\"42\","
            + "\"accountBalance\":\"10.5\",\"accountCurrency\":\"USD\",\"countryCode\":\"US\",\"screenName\":\"Jane\","
            + "\"ssoToken\":\"sso\",\"sessionToken\":\"st\",\"userToken\":\"ut\"}";

    private static HomeActivityCWPCNJ loggedIn() {
        HomeActivityCWPCNJ home = HomeScreen.start();
        HomeScreen.post(home, "PRE_LOGIN", "{\"userName\":\"jane\",\"password\":\"s3cret\"}");
        HomeScreen.post(home, "POST_LOGIN", POST_LOGIN);
        return home;
    }

    @Test
    public void loginThroughThePageSetsUpTheSessionAndTheUser() throws Exception {
        HomeActivityCWPCNJ home = HomeScreen.start();

        HomeScreen.post(home, "PRE_LOGIN", "{\"userName\":\"jane\",\"password\":\"s3cret\"}");
        // The user name and password typed before login fill in what POST_LOGIN leaves out.
        HomeScreen.post(home, "POST_LOGIN", POST_LOGIN.replace("\"userName\":\"jane\",", ""));

        assertTrue(InterceptorLoginHandler.isLoggedIn);
        assertEquals("isLoggedIn", Prefs.getIsLoggedIn());
        assertTrue(Session.instance().isValid());
        Userdata user = BetdroidApplication.instance().getUserData();
        assertEquals("jane", user.getUserName());
        assertEquals(42, user.getAccountId());
        assertEquals(10.5, user.getBalance().getAmount(), 0);
        assertEquals("USD", user.getBalance().getCurrency());
        assertEquals("s3cret", AutoLoginHelper.getInstance().getInMemoryCredentials().b);
    }

    @Test
    public void aPostLoginNamingNoUserLogsNobodyIn() {
        HomeActivityCWPCNJ home = HomeScreen.start();
        Session.instance().setAuthorized(false);

        HomeScreen.post(home, "POST_LOGIN", POST_LOGIN.replace("\"userName\":\"jane\",", ""));

        assertFalse(InterceptorLoginHandler.isLoggedIn);
        assertFalse(Session.instance().isValid());
    }

    @Test
    public void aSessionTimeoutNoticeKeepsTheSessionAndALogoutEndsIt() {
        HomeActivityCWPCNJ home = loggedIn();

        HomeScreen.post(home, "LOGOUT", "{\"systemLogout\":true}");
        assertFalse(InterceptorLoginHandler.isLoggedIn);
        assertTrue(Session.instance().isValid());

        HomeScreen.post(home, "LOGOUT", "{}");
        assertFalse(Session.instance().isValid());
    }

    @Test
    public void withVelveTecOnAndIpChangePollingOffALogoutEndsTheSession() {
        HomeActivityCWPCNJ home = HomeScreen.start();
        Prefs.setEnableVelveTec(home, true);
        HomeScreen.logIn(home);
        assertTrue(Session.instance().isValid());

        HomeScreen.post(home, "LOGOUT", "{}");
        assertFalse(Session.instance().isValid());
    }

    @Test
    public void aLoginFailedForAChangedPasswordForgetsTheSavedCredentials() {
        HomeActivityCWPCNJ home = loggedIn();
        assertEquals("s3cret", AutoLoginHelper.getInstance().getSavedUserCredentials().b);

        HomeScreen.post(home, "LOGIN_FAILED", "{\"errorCode\":\"601\"}");
        assertEquals("s3cret", AutoLoginHelper.getInstance().getSavedUserCredentials().b);

        HomeScreen.post(home, "LOGIN_FAILED", "{\"errorCode\":600}");
        assertNull(AutoLoginHelper.getInstance().getSavedUserCredentials());
    }

    @Test
    public void theUserNameKeptAtLoginIsOfferedToTheNextPageInPlainText() throws Exception {
        HomeActivityCWPCNJ home = HomeScreen.start();
        Prefs.setEnableUsernamePrefill(home, true);
        HomeScreen.post(home, "PRE_LOGIN", "{\"userName\":\"jane\",\"password\":\"s3cret\",\"prefillUserName\":true}");

        HomeScreen.post(home, "CCB_INITIALIZED", "{}");

        JSONObject prefill = HomeScreen.lastSentToPage(home, "LOGIN_USERNAME_PREFILL");
        assertTrue(prefill.getJSONObject("parameters").getBoolean("rememberMe"));
        assertEquals("jane", prefill.getJSONObject("parameters").getString("lastVisitor"));
    }

    @Test
    public void aLoginMessageMissingFieldsIsReportedWithoutItsSecrets() {
        HomeActivityCWPCNJ home = HomeScreen.start();
        FabricLogger.getInstance().setCcbJson(null);

        HomeScreen.post(home, "POST_LOGIN", POST_LOGIN.replace("}", ",\"password\":\"s3cret\"}"));

        String reported = FabricLogger.getInstance().getCcbJson();
        assertTrue(reported, reported.contains("\"userName\":\"jane\""));
        assertFalse(reported, reported.contains("s3cret") || reported.contains("\"st\"") || reported.contains("\"sso\""));
    }
}
