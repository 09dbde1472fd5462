package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;
import com.pos.gvc.gvclibrary.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import t3.BrandConfig2;

/**
 * The page opening the native registration, with native login on: the GVC web view opens the
 * registration page of the portal config.
 */
@RunWith(RobolectricTestRunner.class)
public class GvcRegistrationTest {

    @Test
    public void theRegistrationPageOpensInTheGvcWebView() {
        BetdroidApplication.instance().mBrandConfig = new BrandConfig2() {
            @Override
            public boolean hasNativeLogin() {
                return true;
            }
        };
        HomeActivityCWPCNJ home = HomeScreen.start();
        AppConfig.instance().getPortalConfig().setPortalUrl("https://portal.example");
        AppConfig.instance().getPortalConfig().setRegistrationPath("/en/registration");

        HomeScreen.post(home, "OpenRegistration", "{}");

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        assertEquals("https://portal.example/en/registration", shadowOf(page.webView).getLastLoadedUrl());
    }
}
