/*
 * Base for helpers that PrefsSubActivity calls on create, resume and pause; every hook does
 * nothing, so subclasses override only the ones they need.
 */
package com.dalmenia.betdroid_lib.prefs.helper;

import android.preference.PreferenceActivity;

public abstract class AbstractPrefsActivityHelper {

	public void onCreate(PreferenceActivity prefsActivity) {
		// no op
	}

	public void onResume(PreferenceActivity prefsActivity) {
		// no op
	}

	public void onPause(PreferenceActivity prefsActivity) {
		// no op
	}

}
