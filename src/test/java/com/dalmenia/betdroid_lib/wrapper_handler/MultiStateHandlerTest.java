package com.dalmenia.betdroid_lib.wrapper_handler;

import static nativescreens.NativeBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.environments.StateSwitcherActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BrandBackend;
import webcontainer.WebContainer;

/**
 * The page switching the app to another state's site, in the app as it runs when it is not
 * stand-alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class, shadows = HomeScreen.Page.class)
public class MultiStateHandlerTest {

    /** The state-switch URL of the stand-in's config (UnifiedAppConfiguration casinoStateSwitcherUrl). */
    private static final String STATE_SWITCH = HomeScreen.backend().url() + BrandBackend.SITE_PATH;

    private final List<String> homeUrls = new ArrayList<>(WebContainer.homeUrls);
    private HomeActivityCWPCNJ home;

    @Before
    public void startInNewJersey() {
        home = HomeScreen.start();
        Prefs.setLastStateCode(home, "nj");
    }

    @After
    public void restore() {
        WebContainer.homeUrls.clear();
        WebContainer.homeUrls.addAll(homeUrls);
    }

    @Test
    public void thePageSwitchesTheAppToAnotherState() {
        HomeScreen.post(home, "Location", "{\"stateCode\":\"pa\"}");

        assertEquals("pa", Prefs.getLastStateCode(home));
        assertEquals(STATE_SWITCH, shadowOf(home.webContainer.getWebView()).getLastLoadedUrl());
        assertEquals(Collections.singletonList(STATE_SWITCH), WebContainer.homeUrls);
    }

    @Test
    public void aSwitchToAStateTheAppServesLoadsItsLobbyOnceStartedAgain() {
        Prefs.setLastStateCode(home, "pa");

        HomeScreen.post(home, "Location", "{\"stateCode\":\"NJ\"}");

        await(() -> String.valueOf(shadowOf(home.webContainer.getWebView()).getLastLoadedUrl()).contains("?"));
        assertEquals("no campaign text for a user without one", HomeScreen.backend().url() + BrandBackend.SITE_PATH
                + "?sessionKey=&lang=en", shadowOf(home.webContainer.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aStateChosenInTheStateSwitcherSwitchesTheApp() {
        // As the home screen's settings icon opens it.
        Intent started = new Intent(home, StateSwitcherActivity.class);
        home.startActivityForResult(started, HomeActivityWrapper.STATE_REQUEST_CODE);
        StateSwitcherActivity switcher = Robolectric.buildActivity(StateSwitcherActivity.class, started).setup().get();
        switcher.findViewById(R.id.pennsylvania).performClick();
        assertTrue(switcher.isFinishing());
        shadowOf(home).receiveResult(started, shadowOf(switcher).getResultCode(), shadowOf(switcher).getResultIntent());
        HomeScreen.idle();

        assertEquals("PA", Prefs.getLastStateCode(home));
        assertEquals(STATE_SWITCH, shadowOf(home.webContainer.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void theNewStatesPageIsToldTheLoginStateOnceItIsReady() throws Exception {
        HomeScreen.post(home, "Location", "{\"stateCode\":\"pa\"}");
        assertTrue(home.webContainer.stateSwitchPending);

        HomeScreen.post(home, "CCB_INITIALIZED", "{}");

        assertFalse(home.webContainer.stateSwitchPending);
        assertNotNull(HomeScreen.lastSentToPage(home, "IS_LOGGED_IN"));
        assertNotNull(HomeScreen.lastSentToPage(home, "APP_FOREGRND"));
    }

    @Test
    public void switchingToTheStateTheAppIsInOnlySaysSo() {
        String shown = shadowOf(home.webContainer.getWebView()).getLastLoadedUrl();

        HomeScreen.post(home, "Location", "{\"stateCode\":\"NJ\"}");

        assertEquals("You are already in same state", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, shadowOf(home.webContainer.getWebView()).getLastLoadedUrl());
    }
}
