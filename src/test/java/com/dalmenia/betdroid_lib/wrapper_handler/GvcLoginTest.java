package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;
import com.pos.gvc.gvclibrary.ui.WebViewActivity;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppSettings;
import testsupport.LocalServer;

/**
 * The native login overlay the page opens, with the brand as shipped: a login through the GVC platform
 * against the POS API (a local server answering the stand-in's config) and the forgotten-password page,
 * both at the portal paths of that config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeScreen.Page.class)
public class GvcLoginTest {

    private LocalServer server;
    private HomeActivityCWPCNJ home;
    private Intent opened;

    @Before
    public void openTheNativeLogin() throws Exception {
        home = HomeScreen.start();
        server = new LocalServer();
        AppSettings.pointAt(server);
        waitFor(() -> home.findViewById(R.id.layout_native_login) != null);
        HomeScreen.post(home, "OpenLogin", "{}");
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Lets the main looper and the app's background work run until the condition holds (at most 10 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            HomeScreen.idle();
        }
    }

    /** The GVC page the home screen opened, once the request that leads to it has been answered. */
    private WebViewActivity openedPage() throws InterruptedException {
        waitFor(() -> {
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && WebViewActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened = next;
            }
            return opened != null;
        });
        assertNotNull(opened);
        return Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
    }

    /** The page hands back its session, as a bwin:// link, and the result goes to the home screen. */
    private void handBack(WebViewActivity page) {
        page.webViewClient.shouldOverrideUrlLoading(page.webView, "bwin://s-token/u-1");
        shadowOf(home).receiveResult(opened, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void aLoginReachesThePosApiAndTheUsersDataReachesThePage() throws Exception {
        server.reply("/V3/Authentication.svc/Login", 200, "{\"sessionToken\":\"st-9\",\"ssoToken\":\"sso-9\","
                + "\"userName\":\"jane\",\"accountId\":\"42\",\"accountCurrency\":\"USD\",\"language\":\"en\","
                + "\"lastLoginUTC\":\"/Date(1700000000000)/\"}",
                "Content-Type", "application/json");
        server.reply("/V3/Account.svc/UserData", 200, "{\"balance\":\"10.5\",\"accountStatus\":\"Active\"}",
                "Content-Type", "application/json");
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_native_login).getVisibility());
        Button loginButton = home.findViewById(R.id.login);
        assertEquals("Log in", loginButton.getText().toString());
        assertEquals("Forgot password?", ((Button) home.findViewById(R.id.forgot_password)).getText().toString());
        assertEquals("Create new account", ((Button) home.findViewById(R.id.create_new_account)).getText().toString());
        assertEquals("Cancel", ((Button) home.findViewById(R.id.cancel)).getText().toString());
        assertFalse(loginButton.isEnabled());
        ((TextView) home.findViewById(R.id.uname)).setText(" jane ");
        assertFalse(loginButton.isEnabled());
        ((TextView) home.findViewById(R.id.password)).setText("s3cret");

        shadowOf(loginButton).checkedPerformClick();
        WebViewActivity page = openedPage();

        JSONObject login = new JSONObject(server.requestsTo("/V3/Authentication.svc/Login").get(0).body);
        assertEquals("jane", login.getString("username"));
        assertEquals("s3cret", login.getString("password"));
        assertEquals(server.url() + "/en/postlogin", shadowOf(page.webView).getLastLoadedUrl());

        handBack(page);
        JSONObject sent = null;
        for (int i = 0; i < 1000 && sent == null; i++) {
            Thread.sleep(10);
            HomeScreen.idle();
            sent = HomeScreen.lastSentToPage(home, "POST_LOGIN");
        }
        assertEquals("st-9", server.requestsTo("/V3/Account.svc/UserData").get(0).header("x-bwin-session-token"));
        JSONObject user = sent.getJSONObject("parameters");
        assertEquals("42", user.getString("accountId"));
        assertEquals("sso-9", user.getString("ssoToken"));
        assertEquals("10.5", user.getString("accountBalance"));
    }

    @Test
    public void forgotPasswordOpensThePasswordPage() throws Exception {
        home.findViewById(R.id.forgot_password).performClick();
        WebViewActivity page = openedPage();

        assertEquals(server.url() + "/en/forgotpassword", shadowOf(page.webView).getLastLoadedUrl());
        handBack(page);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }
}
