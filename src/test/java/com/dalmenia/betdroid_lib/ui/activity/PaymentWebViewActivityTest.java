package com.dalmenia.betdroid_lib.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalmenia.betdroid_lib.wrapper_handler.HomeScreen;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import backend.BrandBackend;

/**
 * The logged-in user's Deposit in the side menu: the payment web view opens the deposit page of the
 * cashier config the backend stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class)
public class PaymentWebViewActivityTest {

    @Test
    public void depositInTheSideMenuOpensTheCashiersDepositPage() {
        ActivityController<HomeActivityCWPCNJ> controller = HomeScreen.start(new Intent());
        HomeActivityCWPCNJ home = controller.get();
        HomeScreen.logIn(home);
        // The menu takes the logged-in items as the home screen resumes; a frame lays the list out.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        View deposit = HomeScreen.menuRow(home, "Deposit");
        assertNotNull("Deposit in the side menu", deposit);
        deposit.performClick();
        HomeScreen.idle();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentWebViewActivity.class.getName(), opened.getComponent().getClassName());
        PaymentWebViewActivity page = Robolectric.buildActivity(PaymentWebViewActivity.class, opened).setup().get();
        assertEquals(HomeScreen.backend().url() + BrandBackend.SITE_PATH + "/deposit",
                shadowOf(page.mWebView).getLastLoadedUrl());
    }
}
