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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The native login overlay the page opens, with the brand as shipped: a login through the GVC platform
 * against the POS API of the backend stand-in and the forgotten-password page, both at the portal paths
 * of the stand-in's config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class, shadows = HomeScreen.Page.class)
public class GvcLoginTest {

    private HomeActivityCWPCNJ home;
    private Intent opened;

    @Before
    public void openTheNativeLogin() throws Exception {
        home = HomeScreen.start();
        waitFor(() -> home.findViewById(R.id.layout_native_login) != null);
        HomeScreen.post(home, "OpenLogin", "{}");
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

        assertEquals(HomeScreen.backend().url() + "/en/postlogin", shadowOf(page.webView).getLastLoadedUrl());

        handBack(page);
        JSONObject sent = HomeScreen.awaitSentToPage(home, "POST_LOGIN");
        JSONObject user = sent.getJSONObject("parameters");
        assertEquals("jane", user.getString("userName"));
        assertEquals("1001", user.getString("accountId"));
        assertEquals("250.00", user.getString("accountBalance"));
        assertEquals("USD", user.getString("accountCurrency"));
    }

    @Test
    public void forgotPasswordOpensThePasswordPage() throws Exception {
        home.findViewById(R.id.forgot_password).performClick();
        WebViewActivity page = openedPage();

        assertEquals(HomeScreen.backend().url() + "/en/forgotpassword", shadowOf(page.webView).getLastLoadedUrl());
        handBack(page);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
    }
}
