/*
 * Static helpers that switch a preference's enabled and selectable flags together, so a disabled
 * row cannot be selected either.
 */
package com.dalmenia.betdroid_lib.prefs.view;

import android.preference.Preference;

public class PreferenceHelper {

    public static void disablePreference(Preference p) {
        p.setEnabled(false);
        p.setSelectable(false);
    }

    public static void enablePreference(Preference p) {
        p.setEnabled(true);
        p.setSelectable(true);
    }

    public static void setStatePreference(Preference p, boolean state) {
        p.setEnabled(state);
        p.setSelectable(state);
    }
}
