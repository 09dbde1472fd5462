/*
 * Stores tracker status integers and a tracker endpoint string in the default shared preferences
 * through Prefs, and replays a saved endpoint into the other-levels tracker. The update methods
 * use apply, so the disk write is asynchronous, but later reads in the same process see the new
 * value at once.
 */
package com.dalmenia.betdroid_lib.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.tracking.BwinOtherLevelsTracker;
import com.dalmenia.betdroid_lib.tracking.TrackerHandler;

public class TrackerUtils {
	public static final String PREF_KEY_OTHER_LEVELS = "com_dalmenia_betdroid_lib_key_other_levels";
	public static final String PREF_KEY_BWIN_OTHER_LEVELS = "com_dalmenia_betdroid_lib_key_bwin_other_levels";
	public static final String PREF_KEY_BWIN_OTHER_LEVELS_END_POINT = "com_dalmenia_betdroid_lib_key_bwin_other_levels_end_point";

	public static void updateTrackerStatus(Context context, final String key, final int value) {
		Prefs.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
	}

	public static int getTrackerStatus(Context context, final String key, int defaultValue) {
		return Prefs.getDefaultSharedPreferences(context).getInt(key, defaultValue);
	}

	/**
	 * Does nothing when no endpoint was saved or the saved one is empty; otherwise the endpoint is
	 * set on the tracker before the open event is sent.
	 */
	public static void intialBwinOtherLevelEvent() {
		// Reads through the application instance, so callers need not supply a Context.
		String endPoint = getBwinOtherLevelsEndPoint(BetdroidApplication.instance(), PREF_KEY_BWIN_OTHER_LEVELS_END_POINT, null);
		if (!TextUtils.isEmpty(endPoint)) {
			BwinOtherLevelsTracker.internalOlEndPoint = endPoint;
			TrackerHandler.getInstance().sendOpenEvent();
		}
	}

	public static void updateBwinOtherLevelsEndPoint(Context context, final String key, String endPoint) {
		Prefs.getDefaultSharedPreferences(context).edit().putString(key, endPoint).apply();
	}

	public static String getBwinOtherLevelsEndPoint(Context context, final String key, String defaultValue) {
		return Prefs.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}
}
