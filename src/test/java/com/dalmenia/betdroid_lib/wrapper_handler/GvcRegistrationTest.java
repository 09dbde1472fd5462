package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;
import com.pos.gvc.gvclibrary.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The page opening the native registration, with the brand as shipped: the GVC web view opens the
 * registration page of the portal config the backend stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class GvcRegistrationTest {

    @Test
    public void theRegistrationPageOpensInTheGvcWebView() {
        HomeActivityCWPCNJ home = HomeScreen.start();

        HomeScreen.post(home, "OpenRegistration", "{}");

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        assertEquals(HomeScreen.backend().url() + "/en/registration", shadowOf(page.webView).getLastLoadedUrl());
    }
}
