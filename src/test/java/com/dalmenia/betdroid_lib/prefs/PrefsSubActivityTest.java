package com.dalmenia.betdroid_lib.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceScreen;

import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.prefs.helper.GeneralHelpHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsSubActivityTest {

    @After
    public void tearDown() {
        AppState.isAllowedEarlyPayout.set(false);
    }

    /** Opened the way the app menu opens help (PrefsSubActivity.showGeneralHelp from the menu's activity). */
    private static PrefsSubActivity open(java.util.function.Consumer<Activity> show) {
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        show.accept(menu);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(PrefsSubActivity.class, intent).setup().get();
    }

    private static List<String> keysInOrder(PreferenceScreen screen) {
        List<String> keys = new ArrayList<>();
        List<android.preference.Preference> items = new ArrayList<>();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            items.add(screen.getPreference(i));
        }
        items.sort((a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
        for (android.preference.Preference item : items) {
            keys.add(item.getKey());
        }
        return keys;
    }

    @Test
    public void generalHelpKeepsTermsNearTheTopEarlyPayoutWhenAllowedAndAboutLast() {
        AppState.isAllowedEarlyPayout.set(true);
        PrefsSubActivity help = open(PrefsSubActivity::showGeneralHelp);
        PreferenceScreen screen = help.getPreferenceScreen();
        assertEquals(List.of(GeneralHelpHelper.PREFERENCE_KEY_HELP_CONTACT, GeneralHelpHelper.PREFERENCE_KEY_HELP_GTAC,
                GeneralHelpHelper.PREFERENCE_KEY_HELP_EARLYPAYOUT, GeneralHelpHelper.PREFERENCE_KEY_HELP_ABOUT),
                keysInOrder(screen));

        AppState.isAllowedEarlyPayout.set(false);
        screen = open(PrefsSubActivity::showGeneralHelp).getPreferenceScreen();
        assertNull("no early payout help where it is not offered",
                screen.findPreference(GeneralHelpHelper.PREFERENCE_KEY_HELP_EARLYPAYOUT));
    }

    @Test
    public void responsibleGamingOpensItsOwnScreenAndAnUnknownHelperClosesAtOnce() {
        PrefsSubActivity gaming = open(PrefsSubActivity::showResponsableGamingScreen);
        assertTrue(gaming.getPreferenceScreen().findPreference("responsable_logo") != null);

        Intent unknown = new Intent(gaming, PrefsSubActivity.class).putExtra(PrefsSubActivity.SUB_ACTIVITY_HELPER, "none");
        PrefsSubActivity closed = Robolectric.buildActivity(PrefsSubActivity.class, unknown).create().get();
        assertTrue(closed.isFinishing());
    }
}
