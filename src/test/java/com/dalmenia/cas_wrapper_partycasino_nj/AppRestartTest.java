package com.dalmenia.cas_wrapper_partycasino_nj;

import static com.dalmenia.cas_wrapper_partycasino_nj.AppStartTest.assertSiteLoadedWithMenu;
import static com.dalmenia.cas_wrapper_partycasino_nj.AppStartTest.startHome;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.wrapper_handler.HomeScreen;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BrandBackend;

/**
 * The user backs out of the home screen and opens the app again: a second home screen in the same
 * process, after start-up's first data preload has long finished, shows its menu and the site again.
 * The config host is the one start-up stored in the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRestartTest {

    @Test
    public void theHomeScreenStartsAgainInTheSameProcess() throws Exception {
        try (BrandBackend backend = new BrandBackend(0)) {
            Application app = RuntimeEnvironment.getApplication();
            Prefs.setLastAvailableInitConfigHost(app, backend.url());
            Prefs.setLastAvailableConfigHost(app, backend.url());
            HomeScreen.connectNetwork();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            String site = backend.url() + BrandBackend.SITE_PATH;

            ActivityController<HomeActivityCWPCNJ> first = startHome(launch, site);
            assertSiteLoadedWithMenu(first.get(), site);
            first.pause().stop().destroy();

            HomeActivityCWPCNJ second = startHome(launch, site).get();

            assertEquals(Lifecycle.State.RESUMED, second.getLifecycle().getCurrentState());
            assertSiteLoadedWithMenu(second, site);
        }
    }
}
