package com.dalmenia.betdroid_lib.wrapper_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.data.DataPreloader;
import com.dalmenia.betdroid_lib.deeplinking.DeepLinkActionActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.cas_wrapper_partycasino_nj.ui.activity.HomeActivityCWPCNJ;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Deep links (partycasino://navigation?...) opening pages of the site in the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeScreen.App.class, shadows = HomeScreen.Page.class)
public class DeepLinkTest {

    private final List<String> genericHosts = AppConfig.instance().getPortalConfig().getGenericUrlHosts();
    private final boolean deepLinkDomains = AppConfig.instance().getGeneralConfig().isEnableDeepLinkDomains();

    @After
    public void restoreConfig() {
        AppConfig.instance().getPortalConfig().setGenericUrlHosts(genericHosts);
        AppConfig.instance().getGeneralConfig().setEnableDeepLinkDomains(deepLinkDomains);
    }

    /** The intent the deep link activity hands on to the home screen, as Android delivers the link to it. */
    private static Intent followLink(String link) {
        HomeScreen.connectNetwork();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        view.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        DeepLinkActionActivity linkActivity = Robolectric.buildActivity(DeepLinkActionActivity.class, view).setup().get();
        assertTrue(linkActivity.isFinishing());
        return shadowOf(linkActivity).getNextStartedActivity();
    }

    private static String navigatedTo(HomeActivityCWPCNJ home) throws Exception {
        JSONObject navigate = HomeScreen.lastSentToPage(home, "NAVIGATE_TO");
        return navigate == null ? null : navigate.getJSONObject("parameters").getString("URL");
    }

    @Test
    public void aLinkOpeningTheAppTakesThePageThereOnceItHasStarted() throws Exception {
        Intent toHome = followLink("partycasino://navigation?scheme=https&url=casino.example%2Fpromo%2Fwelcome");
        assertEquals(HomeActivityCWPCNJ.class.getName(), toHome.getComponent().getClassName());

        HomeActivityCWPCNJ home = HomeScreen.start(toHome).get();
        assertNull(navigatedTo(home));
        HomeScreen.post(home, "APP_INITIALIZED", "{}");

        assertEquals("https://casino.example/promo/welcome", navigatedTo(home));
    }

    @Test
    public void aLinkToTheSharedSiteGoesToTheSiteOfTheUsersState() throws Exception {
        ActivityController<HomeActivityCWPCNJ> controller = HomeScreen.start(new Intent());
        AppConfig.instance().getPortalConfig().setGenericUrlHosts(new ArrayList<>(Collections.singletonList("casino.example")));
        Prefs.setLastStateCode(controller.get(), "nj");

        controller.newIntent(followLink("partycasino://navigation?scheme=https&url=casino.example%2Fpromo"));

        assertEquals("https://casino.nj.example/promo", navigatedTo(controller.get()));
    }

    @Test
    public void withDeepLinkDomainsOnALinkToAnotherHostIsNotFollowed() throws Exception {
        ActivityController<HomeActivityCWPCNJ> controller = HomeScreen.start(new Intent());
        AppConfig.instance().getGeneralConfig().setEnableDeepLinkDomains(true);
        Prefs.setDeeplinkUrlHosts(controller.get(), Collections.singleton("casino.example"));

        controller.newIntent(followLink("partycasino://navigation?scheme=https&url=elsewhere.example%2Fpromo"));
        assertNull(navigatedTo(controller.get()));

        controller.newIntent(followLink("partycasino://navigation?scheme=https&url=casino.example%2Fpromo"));
        assertEquals("https://casino.example/promo", navigatedTo(controller.get()));
    }

    @Test
    public void aLinkTheAppDoesNotKnowTakesTheHomeScreenToTheLobbyWithAMessage() {
        ActivityController<HomeActivityCWPCNJ> controller = HomeScreen.start(new Intent());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("partycasino://nosuchpage?id=7"));
        view.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        DeepLinkActionActivity linkActivity = Robolectric.buildActivity(DeepLinkActionActivity.class, view).setup().get();
        // The link waits for start-up's first data, which is preloaded once the app's settings are in.
        DataPreloader.getInstance(linkActivity).startPreloadFirstData();
        for (long end = System.currentTimeMillis() + 5000; !linkActivity.isFinishing() && System.currentTimeMillis() < end; ) {
            HomeScreen.idle();
        }
        Intent toHome = shadowOf(linkActivity).getNextStartedActivity();
        assertTrue(toHome.getBooleanExtra(HomeActivity.WRONG_ULR_SCHEMA, false));

        controller.newIntent(toHome);
        HomeScreen.idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(controller.get().getString(R.string.unknown_url_scheme_dialog_message),
                ((TextView) dialog.findViewById(R.id.error_message)).getText().toString());
        assertFalse(controller.get().getIntent().hasExtra(HomeActivity.WRONG_ULR_SCHEMA));
    }

    @Test
    public void aLinkAskingForTheBrowserOpensIt() {
        ActivityController<HomeActivityCWPCNJ> controller = HomeScreen.start(new Intent());

        controller.newIntent(new Intent().putExtra("deplinkurl",
                "bwinex://open?openinbrowser=" + Uri.encode("https://help.example/contact")));

        Intent browser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://help.example/contact", browser.getDataString());
    }
}
