/*
 * Persists the date a dialog was last shown and whether a three-week duration applies, in the
 * default shared preferences. Both values go through one editor and one apply, so readers see them
 * change together.
 */
package com.dalmenia.betdroid_lib.prefs.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class OsPrimerDialogPrefs {
	private final String THREEWEEKS_DURATION_KEY = "IsThreeWeeksDuration";
	private final String POPUP_LAST_SHOWN_DATE_KEY = "PopupLastShownDate";
	private final SharedPreferences sharedPreferences;

	public OsPrimerDialogPrefs(Context context) {
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void saveDialogShownDate(String date, boolean threeWeeks) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(POPUP_LAST_SHOWN_DATE_KEY, date);
		editor.putBoolean(THREEWEEKS_DURATION_KEY, threeWeeks);
		editor.apply();
	}

	/**
	 * Null means no date was ever saved; otherwise this is the string the caller stored, unparsed.
	 */
	public String getDialogLastShownDate() {
		return sharedPreferences.getString(POPUP_LAST_SHOWN_DATE_KEY, null);
	}

	public boolean isThreeWeekDuration() {
		return sharedPreferences.getBoolean(THREEWEEKS_DURATION_KEY, false);
	}
}
