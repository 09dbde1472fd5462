/*
 * Preference that, when clicked, opens PrefsSubActivity with a sub_activity_helper extra naming
 * the responsible-gaming helper.
 */
package com.dalmenia.betdroid_lib.prefs.view;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;

import com.dalmenia.betdroid_lib.prefs.PrefsSubActivity;

public class ResponsibleGamePreference extends Preference {

    public ResponsibleGamePreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick() {
        super.onClick();

        // Started from the preference's own context after the default click handling has run.
        Intent subActivityIntent = new Intent(getContext(), PrefsSubActivity.class);
        subActivityIntent.putExtra("sub_activity_helper", "settings_responsable_gaming_helper");
        getContext().startActivity(subActivityIntent);
    }
}
