/*
 * Builds the general help screen, then on resume opens the early payout help dialog at once and
 * finishes the activity when the dialog is dismissed, so the screen only hosts that dialog.
 */
package com.dalmenia.betdroid_lib.prefs.helper;

import android.content.DialogInterface;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.dalmenia.betdroid_lib.prefs.view.HelpDialogPreference;

import logging.AppLogger;

public class EarlyPayoutHelpHelper extends GeneralHelpHelper {
	private static final String TAG = EarlyPayoutHelpHelper.class.getCanonicalName();
	private HelpDialogPreference mEarlyPayoutHelpDialog;

	@Override
	public void onCreate(final PreferenceActivity prefsActivity) {
		super.onCreate(prefsActivity);
		Preference preference = prefsActivity.findPreference(PREFERENCE_KEY_HELP_EARLYPAYOUT);
		// instanceof is also false for null, so a missing preference, as when early payout is not
		// allowed, ends here and the activity is finished.
		if (preference instanceof HelpDialogPreference) {

			mEarlyPayoutHelpDialog = (HelpDialogPreference) preference;
		} else {
			AppLogger.d(TAG, "Error not found key=" + PREFERENCE_KEY_HELP_EARLYPAYOUT);
			prefsActivity.finish();
		}
	}

	@Override
	public void onResume(final PreferenceActivity prefsActivity) {
		mEarlyPayoutHelpDialog.performShowDialog();
		mEarlyPayoutHelpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				prefsActivity.finish();
			}
		});
	}

	@Override
	public void onPause(PreferenceActivity prefsActivity) {
		// Clearing the listener means a dialog dismissed while the screen is paused does not
		// finish the activity.
		mEarlyPayoutHelpDialog.setOnDismissListener(null);
	}
}
