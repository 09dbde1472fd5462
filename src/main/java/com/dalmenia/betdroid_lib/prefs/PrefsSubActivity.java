/*
 * A preference screen whose content depends on the helper type passed in its launch intent. The
 * static show methods start it with one of the factory keys, onCreate loads a shared header and
 * lets the chosen helper add its preferences, and the lifecycle callbacks forward to that helper.
 * Pause and resume also keep app-wide state in step by setting the applicationAlive flag and
 * notifying AppHelper.
 */
package com.dalmenia.betdroid_lib.prefs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.prefs.helper.AbstractPrefsActivityHelper;
import com.dalmenia.betdroid_lib.tracking.Tracker;

public class PrefsSubActivity extends PreferenceActivity {

	public static final String SUB_ACTIVITY_HELPER = "sub_activity_helper";
	private AbstractPrefsActivityHelper mHelper;

	/**
	 * A null activity is ignored, so callers need no null check.
	 */
	private static void showPrefsSubActivity(Activity activity, String type) {
		if (activity != null) {
			Intent intent = new Intent(activity, PrefsSubActivity.class);
			intent.putExtra(SUB_ACTIVITY_HELPER, type);
			activity.startActivity(intent);
		}
	}

	public static void showGeneralHelp(Activity activity) {
		showPrefsSubActivity(activity, PrefsActivityHelperFactory.SETTINGS_GENERAL_HELP_HELPER);
	}

	public static void showResponsableGamingScreen(Activity activity) {
		showPrefsSubActivity(activity, PrefsActivityHelperFactory.RESPONSABLE_GAMING_SCREEN_HELPER);
	}

	public static void showEarlyPayoutHelp(Activity activity) {
		showPrefsSubActivity(activity, PrefsActivityHelperFactory.EARLYPAYOUT_SETTINGS_HELP_HELPER);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that the window is built with it.
		setTheme(R.style.Theme_Activity_Settings);
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings_help_header);

		// Without a type extra, or with a type the factory does not know, the screen closes at
		// once because there is nothing to show.
		if (getIntent().hasExtra(SUB_ACTIVITY_HELPER)) {
			String type = getIntent().getExtras().getString(SUB_ACTIVITY_HELPER);

			mHelper = PrefsActivityHelperFactory.getInstance().getHelper(type);

			if (mHelper != null) {
				mHelper.onCreate(this);
			} else {
				finish();
			}
		} else {
			finish();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		AppHelper.getInstance().onPausePrefsActivity();

		mHelper.onPause(this);

		AppState.applicationAlive.set(false);
	}

	@Override
	public void onResume() {
		// AppHelper is notified before super.onResume, whereas on pause it is notified after
		// super.onPause.
		AppHelper.getInstance().onResumePrefsActivity(this);
		super.onResume();

		mHelper.onResume(this);

		AppState.applicationAlive.set(true);
		InitializeManager.getInstance().resetReminderDialog();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This fires on every focus gain, not once per creation, so regaining focus after a dialog
		// closes counts again.
		if (hasFocus) {
			Tracker.handleHelpPage(this);
		}
	}

}
