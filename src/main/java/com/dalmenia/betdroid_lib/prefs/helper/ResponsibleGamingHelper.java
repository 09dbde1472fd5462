/*
 * Loads the responsible gaming screen and makes its logo preference open the regulation web page
 * when clicked.
 */
package com.dalmenia.betdroid_lib.prefs.helper;

import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;

public class ResponsibleGamingHelper extends AbstractPrefsActivityHelper {

	@Override
	public void onCreate(final PreferenceActivity prefsActivity) {
		prefsActivity.addPreferencesFromResource(R.xml.settings_responsible_gaming_screen);
		Preference preference = prefsActivity.findPreference("responsable_logo");
		// If the loaded XML has no preference with this key, no click listener is set.
		if (preference != null) {
			preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick(Preference clickedPreference) {
					CommonWebViewActivity.openRegulationWeb(prefsActivity);
					// Returning false reports the click as unhandled, so the preference's default
					// click handling, such as an attached intent, still runs.
					return false;
				}
			});
		}
	}

}
