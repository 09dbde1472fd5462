package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.ui.fragment.RateTheAppBottomSheetDialogFragment;
import com.dalmenia.betdroid_lib.ui.view.LoadingButton;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;
import com.google.android.gms.tagmanager.TagManager;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BrandBackend;
import nativescreens.NativeBackend;

/**
 * The rate-the-app prompt, asked for by the page's events once the app has been launched as often
 * as the backend stand-in's config says (CWFeedback: from the second launch), and the feedback it
 * sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class, instrumentedPackages = "retrofit2")
public class RateAppHandlerTest {

    private ActivityController<HomeActivityCWPCNJ> launch;
    private HomeActivityCWPCNJ home;

    @Before
    public void firstLaunch() {
        RateTheAppBottomSheetDialogFragment.Companion.setInstance(null);
        launch = HomeScreen.start(new Intent());
        home = launch.get();
    }

    @After
    public void forgetPrompt() {
        RateTheAppBottomSheetDialogFragment.Companion.setInstance(null);
    }

    /** The user backs out of the home screen and opens the app again: its next launch, in the same process. */
    private void launchAgain() throws InterruptedException {
        launch.pause().stop().destroy();
        launch = Robolectric.buildActivity(HomeActivityCWPCNJ.class).setup();
        home = launch.get();
        String site = HomeScreen.backend().url() + BrandBackend.SITE_PATH;
        for (int i = 0; i < 600 && !String.valueOf(shadowOf(home.webContainer.getWebView()).getLastLoadedUrl()).startsWith(site); i++) {
            HomeScreen.idle();
            Thread.sleep(50);
        }
    }

    private Fragment prompt() {
        return home.getSupportFragmentManager().findFragmentByTag(RateTheAppBottomSheetDialogFragment.class.getCanonicalName());
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theUserIsAskedToRateTheAppAfterLoginFromTheSecondLaunch() throws Exception {
        HomeScreen.post(home, "POST_LOGIN", "{}");
        assertNull(prompt());

        launchAgain();
        HomeScreen.post(home, "POST_LOGIN", "{}");

        assertNotNull(prompt());
        // the site's texts (Sitecore) as the backend stand-in sends them
        View sheet = prompt().requireView();
        assertEquals("Having a good time?", ((TextView) sheet.findViewById(R.id.rtaEntryScreen_title)).getText().toString());
        assertEquals("Yes, rate it", ((TextView) sheet.findViewById(R.id.rtaEntryScreen_positive_btn)).getText().toString());
    }

    @Test
    public void onASensitivePageThePromptWaitsForTheNextPageOfALoggedInUser() throws Exception {
        launchAgain();
        HomeScreen.post(home, "SensitivePage", "{\"isSensitiveForPushNotifications\":true}");
        HomeScreen.post(home, "WITHDRAW", "{}");
        assertNull(prompt());
        assertTrue(Prefs.isRateAppPending(home));

        InterceptorLoginHandler.isLoggedIn = true;
        HomeScreen.post(home, "SensitivePage", "{\"isSensitiveForPushNotifications\":false}");
        HomeScreen.post(home, "APP_FOREGRND", "{}");
        assertNotNull(prompt());
        assertFalse(Prefs.isRateAppPending(home));
    }

    @Test
    public void thePromptOpenedForALoggedInUserIsTrackedAsAuthenticated() throws Exception {
        HomeScreen.post(home, "POST_LOGIN", "{\"userName\":\"jane\",\"accountId\":\"42\",\"ssoToken\":\"sso\",\"sessionToken\":\"st\",\"userToken\":\"ut\"}");
        launchAgain();
        HomeScreen.post(home, "WITHDRAW", "{}");
        assertNotNull(prompt());

        List<Map<String, Object>> pushed = TagManager.getInstance(home).getDataLayer().getPushed();
        int open = pushed.lastIndexOf(Collections.singletonMap("event", "Event.RateTheAppOpen"));
        Object authenticated = null;
        for (int i = open - 1; i >= 0 && authenticated == null; i--) {
            authenticated = pushed.get(i).get("User.isAuthenticated");
        }
        assertEquals(Boolean.TRUE, authenticated);
    }

    @Test
    public void aBrandWithoutARatingStyleGuideStillAsksToRateTheApp() throws Exception {
        launchAgain();
        // the brand's play-market config comes without its newRateMyAppStyleGuide
        AppConfig.instance().getPlayMarketConfig().setNewRateMyAppStyleGuideConfig(null);

        HomeScreen.post(home, "POST_LOGIN", "{}");

        assertNotNull(prompt());
        assertEquals("Having a good time?", ((TextView) prompt().requireView().findViewById(R.id.rtaEntryScreen_title)).getText().toString());
    }

    @Test
    public void aUserWhoDeclinedOftenEnoughIsNotAskedAgain() throws Exception {
        launchAgain();
        Prefs.incrementCancelCount(home, false);
        Prefs.incrementCancelCount(home, false);

        HomeScreen.post(home, "POST_LOGIN", "{}");

        assertNull(prompt());
    }

    @Test
    public void aUserNotEnjoyingTheAppSendsAStarRatingAndAComment() throws Exception {
        launchAgain();
        HomeScreen.post(home, "POST_LOGIN", "{}");
        View sheet = prompt().requireView();
        sheet.findViewById(R.id.rtaEntryScreen_negative_btn).performClick();
        idleFor(2); // the entry screen fades out, the feedback screen in
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.feedbackScreen).getVisibility());
        List<String> mails = HomeScreen.backend().mails;
        int sent = mails.size();

        // no star chosen: Send stays disabled
        LoadingButton send = sheet.findViewById(R.id.feedback_submit_btn);
        send.buttonLayout.performClick();
        idleFor(3);
        assertFalse(send.buttonLayout.isEnabled());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.feedbackScreen).getVisibility());

        sheet.findViewById(R.id.star4).performClick();
        // the stars fill on a background thread, which then enables Send
        for (int i = 0; i < 100 && !send.buttonLayout.isEnabled(); i++) {
            Thread.sleep(20);
            HomeScreen.idle();
        }
        ((EditText) sheet.findViewById(R.id.feedback_edit_text)).setText("More slots please");
        send.buttonLayout.performClick();
        idleFor(3); // Send's loading animation, then the feedback goes out
        for (int i = 0; i < 200 && mails.size() == sent; i++) {
            Thread.sleep(50);
            HomeScreen.idle();
        }

        assertEquals(sent + 1, mails.size());
        String body = new JSONObject(mails.get(sent)).getString("body");
        assertTrue(body, body.startsWith("MORE SLOTS PLEASE"));
        assertTrue(body, body.contains("\nRating: 4\n"));
    }

    @Test
    public void theNevadaRatingClosedJustBeforeTheUserLeavesTheAppGoesWhenTheServiceReplies() throws Exception {
        try (NativeBackend backend = NativeBackend.start().reply("/api/analytics/PlayerAppRating", 200, "{}")) {
            closeTheNevadaRating();

            // the user leaves the app before the service replies
            launch.pause().saveInstanceState(new Bundle()).stop();
            backend.request("/api/analytics/PlayerAppRating");

            NativeBackend.await(() -> home.getSupportFragmentManager().findFragmentByTag("current_dialog_fragment") == null);
        }
    }

    @Test
    public void theNevadaRatingClosedJustBeforeTheScreenTurnsGoesWhenTheServiceReplies() throws Exception {
        try (NativeBackend backend = NativeBackend.start().reply("/api/analytics/PlayerAppRating", 200, "{}")) {
            closeTheNevadaRating();

            // the user turns the device before the service replies: the home screen is built anew
            home = launch.recreate().get();
            backend.request("/api/analytics/PlayerAppRating");
            for (int i = 0; i < 100; i++) {
                HomeScreen.idle();
                Thread.sleep(20);
            }

            assertNull(home.getSupportFragmentManager().findFragmentByTag("current_dialog_fragment"));
        }
    }

    /** Opens the Nevada rating, as the Nevada page's OpenRateMyApp does, and taps its close button. */
    private void closeTheNevadaRating() {
        HomeActivityWrapper.showNevadaRateApp(home);
        HomeScreen.idle();
        home.getSupportFragmentManager().findFragmentByTag("current_dialog_fragment").requireView()
                .findViewById(R.id.rate_app_close).performClick();
    }
}
