package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.FeedbackConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.NewRateMyAppStyleGuideConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.PlayMarketConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.RateAppConfig;
import com.dalmenia.betdroid_lib.ui.fragment.RateTheAppBottomSheetDialogFragment;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rate-the-app prompt, asked for by the page's events once the app has been used enough. */
@RunWith(RobolectricTestRunner.class)
public class RateAppHandlerTest {

    private FeedbackConfig feedbackConfig;
    private PlayMarketConfig playMarketConfig;
    private boolean newRateMyApp;
    private HomeActivityCWPCNJ home;

    @Before
    public void rateAppOnAfterTwoLaunches() {
        home = HomeScreen.start();
        feedbackConfig = AppConfig.instance().getFeedbackConfig();
        newRateMyApp = AppConfig.instance().getFeaturesConfig().isEnableNewRateMyApp();
        playMarketConfig = AppConfig.instance().getPlayMarketConfig();
        PlayMarketConfig playMarket = new PlayMarketConfig();
        NewRateMyAppStyleGuideConfig style = new NewRateMyAppStyleGuideConfig();
        style.setRtaPositiveButtonColor("#2E7D32");
        style.setRatingFillColor("#F9A825");
        style.setEmptyStarColor("#9E9E9E");
        playMarket.setNewRateMyAppStyleGuideConfig(style);
        AppConfig.instance().setPlayMarketConfig(playMarket);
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
        AppConfig.instance().setPlayMarketConfig(playMarketConfig);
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
