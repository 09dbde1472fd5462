package com.dalmenia.cas_wrapper_partycasino_nj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import t3.BrandConfig2;

/**
 * The app starts from its manifest: the wrapper application with this brand's config, then the
 * launcher home screen to resumed, holding the web container that the site runs in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromTheManifestToTheHomeScreenWithItsWebContainer() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BetdroidApplicationWrapper);
        assertSame(app, BetdroidApplication.instance());
        assertTrue(BetdroidApplication.instance().getBrandConfig() instanceof BrandConfig2);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivityCWPCNJ.class.getName(), launch.getComponent().getClassName());

        HomeActivityCWPCNJ home = Robolectric.buildActivity(HomeActivityCWPCNJ.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Lifecycle.State.RESUMED, home.getLifecycle().getCurrentState());
        assertNotNull(home.webContainer);
        assertNotNull(home.webContainer.getWebView());
    }
}
