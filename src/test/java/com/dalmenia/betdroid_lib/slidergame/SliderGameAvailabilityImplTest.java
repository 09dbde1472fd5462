package com.dalmenia.betdroid_lib.slidergame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Whether the home screen offers the slider games (HomeActivity passes this availability to
 * SliderGameActivity.initSliderGame and asks it before showing the slider).
 */
@RunWith(RobolectricTestRunner.class)
public class SliderGameAvailabilityImplTest {

    private SliderGameConfigData config;
    private SliderGameConfigData configBefore;

    @Before
    public void setUp() {
        Context app = BetdroidApplication.instance();
        // The installed build's version; the manifest here carries none.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "7.1.0";
        config = new SliderGameConfigData();
        config.setEnable(true);
        config.add("20108", new String[]{"US", "CA"});
        config.add("20207", new String[]{"GB"});
        configBefore = AppConfig.instance().getSliderGameConfig();
        AppConfig.instance().setSliderGameConfig(config);
        BetdroidApplication.instance().setCountryID("us");
    }

    @After
    public void tearDown() {
        AppConfig.instance().setSliderGameConfig(configBefore);
    }

    @Test
    public void theGamesAreOfferedWhereTheConfigHasGamesForTheCountryAndThePlayerHasNotSwitchedThemOff() {
        Context app = BetdroidApplication.instance();
        SliderGameAvailabilityImpl availability = new SliderGameAvailabilityImpl();
        assertTrue(availability.isAvailable());
        assertTrue(availability.isGameEnabledInConfig(20108));
        assertFalse(availability.isGameEnabledInConfig(20207));

        Prefs.setSliderGameEnabled(app, false);
        assertFalse("switched off in the settings", availability.isAvailable());
        Prefs.setSliderGameEnabled(app, true);

        BetdroidApplication.instance().setCountryID("FR");
        assertFalse("no game for the country", availability.isAvailable());
        BetdroidApplication.instance().setCountryID("us");
        config.setEnable(false);
        assertFalse("switched off in the config", availability.isAvailable());
    }

    @Test
    public void supportedGameTypesMatchTheCountryInAnyCaseAndReadUnnumberedTypesAsZero() {
        config.add("wheel", new String[]{"us"});
        int[] types = config.getSupportedGameTypes("Us");
        java.util.Arrays.sort(types);
        assertArrayEquals(new int[]{0, 20108}, types);
        assertEquals(0, config.getSupportedGameTypes(null).length);
    }
}
