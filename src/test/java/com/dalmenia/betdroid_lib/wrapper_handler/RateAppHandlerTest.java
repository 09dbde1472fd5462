package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeedbackConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.RateAppConfig;
import com.dalmenia.betdroid_lib.ui.fragment.RateTheAppBottomSheetDialogFragment;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rate-the-app prompt, asked for by the page's events once the app has been used enough. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class)
public class RateAppHandlerTest {

    private FeedbackConfig feedbackConfig;
    private boolean newRateMyApp;
    private HomeActivityCWPCNJ home;

    @Before
    public void rateAppOnAfterTwoLaunches() {
        home = HomeScreen.start();
        feedbackConfig = AppConfig.instance().getFeedbackConfig();
        newRateMyApp = AppConfig.instance().getFeaturesConfig().isEnableNewRateMyApp();
        RateAppConfig config = new RateAppConfig();
        config.setEnable(true);
        config.setMaxCancelCount(2);
        config.setMaxAppLaunchCount(2);
        AppConfig.instance().setFeedbackConfig(config);
        AppConfig.instance().getFeaturesConfig().setEnableNewRateMyApp(true);
        RateTheAppBottomSheetDialogFragment.Companion.setInstance(null);
        Prefs.incrementLaunchCount(home, false);
        Prefs.incrementLaunchCount(home, false);
    }

    @After
    public void restoreConfig() {
        AppConfig.instance().setFeedbackConfig(feedbackConfig);
        AppConfig.instance().getFeaturesConfig().setEnableNewRateMyApp(newRateMyApp);
        RateTheAppBottomSheetDialogFragment.Companion.setInstance(null);
    }

    private Fragment prompt() {
        return home.getSupportFragmentManager().findFragmentByTag(RateTheAppBottomSheetDialogFragment.class.getCanonicalName());
    }

    @Test
    public void theUserIsAskedToRateTheAppAfterLogin() {
        HomeScreen.post(home, "POST_LOGIN", "{}");

        assertNotNull(prompt());
        // the site's texts (Sitecore) as the backend stand-in sends them
        View sheet = prompt().requireView();
        assertEquals("Having a good time?", ((TextView) sheet.findViewById(R.id.rtaEntryScreen_title)).getText().toString());
        assertEquals("Yes, rate it", ((TextView) sheet.findViewById(R.id.rtaEntryScreen_positive_btn)).getText().toString());
    }

    @Test
    public void onASensitivePageThePromptWaitsForTheNextPageOfALoggedInUser() {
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
    public void aUserWhoDeclinedOftenEnoughIsNotAskedAgain() {
        Prefs.incrementCancelCount(home, false);
        Prefs.incrementCancelCount(home, false);

        HomeScreen.post(home, "POST_LOGIN", "{}");

        assertNull(prompt());
    }
}
