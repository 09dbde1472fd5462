package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalmenia.betdroid_lib.R;

import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;
import com.pos.gvc.gvclibrary.ui.WebViewActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The page opening the native registration, with the brand as shipped: the GVC web view opens the
 * registration page of the portal config the backend stand-in serves, whose new account is logged in
 * through the POS API of the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class, shadows = HomeScreen.Page.class)
public class GvcRegistrationTest {

    private HomeActivityCWPCNJ home;
    private Intent opened;
    private WebViewActivity page;

    @Before
    public void openTheRegistration() {
        home = HomeScreen.start();
        HomeScreen.post(home, "OpenRegistration", "{}");
        opened = shadowOf(home).getNextStartedActivity();
        page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
    }

    /** The page sends the web view on to a bwin:// link, and the result goes to the home screen. */
    private void handBack(String link) {
        page.webViewClient.shouldOverrideUrlLoading(page.webView, link);
        shadowOf(home).receiveResult(opened, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void theRegistrationPageOpensInTheGvcWebView() {
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(HomeScreen.backend().url() + "/en/registration", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void theRegisteredAccountIsLoggedInAndReachesThePage() throws Exception {
        // the web view submits the form it shows and is sent on to the link the server answers with
        HttpURLConnection form = (HttpURLConnection) new URL(shadowOf(page.webView).getLastLoadedUrl()).openConnection();
        form.setInstanceFollowRedirects(false);
        form.setRequestMethod("POST");
        form.setDoOutput(true);
        form.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = form.getOutputStream()) {
            out.write("username=newbie&password=s3cret".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, form.getResponseCode());
        String location = form.getHeaderField("Location");
        handBack(location);

        JSONObject sent = HomeScreen.awaitSentToPage(home, "POST_LOGIN");
        JSONObject user = sent.getJSONObject("parameters");
        assertEquals(location, "bwin://" + user.getString("sessionToken") + "/newbie");
        assertEquals("newbie", user.getString("userName"));
        assertEquals("250.00", user.getString("accountBalance"));
        assertEquals("1001", HomeScreen.lastSentToPage(home, "REGISTRATION").getJSONObject("parameters").getString("accountId"));
    }

    @Test
    public void aSessionTheServerDidNotIssueIsRefusedWithItsError() throws Exception {
        handBack("bwin://session-0/nobody");

        String refused = home.getString(R.string.error_693);
        for (int i = 0; i < 1000 && !refused.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            HomeScreen.idle();
        }
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertNull(HomeScreen.lastSentToPage(home, "POST_LOGIN"));
    }
}
