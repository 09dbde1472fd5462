package com.dalmenia.cas_wrapper_partycasino_nj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.lifecycle.Lifecycle;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.wrapper_handler.HomeScreen;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BrandBackend;
import t3.BrandConfig2;

/**
 * The app starts from its manifest, online: the wrapper application with this brand's config finds
 * the backend through its own settings (additional-info.txt), then the launcher home screen shows
 * its menu and loads the site that the config names.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private BrandBackend backend;
    private Application app;
    private Intent launch;

    @Before
    public void startBackendAndNetwork() throws Exception {
        backend = new BrandBackend(BrandBackend.PORT);
        app = RuntimeEnvironment.getApplication();
        launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeScreen.connectNetwork();
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void startsOnlineToTheHomeScreenWithItsMenuAndTheSiteFromTheConfig() throws Exception {
        assertTrue(app instanceof BetdroidApplicationWrapper);
        assertSame(app, BetdroidApplication.instance());
        assertTrue(BetdroidApplication.instance().getBrandConfig() instanceof BrandConfig2);
        assertEquals(HomeActivityCWPCNJ.class.getName(), launch.getComponent().getClassName());

        HomeActivityCWPCNJ home = startHome().get();

        assertEquals(Lifecycle.State.RESUMED, home.getLifecycle().getCurrentState());
        assertSiteLoadedWithMenu(home);
    }

    private ActivityController<HomeActivityCWPCNJ> startHome() throws InterruptedException {
        return startHome(launch, backend.url() + BrandBackend.SITE_PATH);
    }

    /**
     * Starts the home screen and lets it run until its web view loads the site and the splash has
     * given way to the home content with its menu (at most 30 s).
     */
    static ActivityController<HomeActivityCWPCNJ> startHome(Intent launch, String site) throws InterruptedException {
        ActivityController<HomeActivityCWPCNJ> controller = Robolectric.buildActivity(HomeActivityCWPCNJ.class, launch).setup();
        for (int i = 0; i < 600 && !(String.valueOf(loadedUrl(controller.get())).startsWith(site)
                && controller.get().findViewById(R.id.app_menu_list) != null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return controller;
    }

    private static String loadedUrl(HomeActivityCWPCNJ home) {
        return home.webContainer == null ? null : shadowOf(home.webContainer.getWebView()).getLastLoadedUrl();
    }

    private void assertSiteLoadedWithMenu(HomeActivityCWPCNJ home) {
        assertSiteLoadedWithMenu(home, backend.url() + BrandBackend.SITE_PATH);
    }

    static void assertSiteLoadedWithMenu(HomeActivityCWPCNJ home, String site) {
        String loaded = loadedUrl(home);
        assertNotNull(loaded);
        assertTrue(loaded, loaded.startsWith(site));
        ListView menu = home.findViewById(R.id.app_menu_list);
        assertNotNull(menu);
        assertTrue(menu.getAdapter().getCount() > 0);
    }
}
