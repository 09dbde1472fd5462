/*
 * Maps a helper type string, carried in the PrefsSubActivity intent extra, to a new helper that
 * fills and drives that screen. The singleton is created lazily without synchronization and holds
 * no state, and each getHelper call returns a fresh helper.
 */
package com.dalmenia.betdroid_lib.prefs;

import com.dalmenia.betdroid_lib.prefs.helper.AbstractPrefsActivityHelper;
import com.dalmenia.betdroid_lib.prefs.helper.EarlyPayoutHelpHelper;
import com.dalmenia.betdroid_lib.prefs.helper.GeneralHelpHelper;
import com.dalmenia.betdroid_lib.prefs.helper.ResponsibleGamingHelper;

public class PrefsActivityHelperFactory {

	private static PrefsActivityHelperFactory mInstance;

	public static PrefsActivityHelperFactory getInstance() {
		if (mInstance == null) {
			mInstance = new PrefsActivityHelperFactory();
		}

		return mInstance;
	}

	public static final String SETTINGS_GENERAL_HELP_HELPER = "settings_general_help_helper";
	public static final String RESPONSABLE_GAMING_SCREEN_HELPER = "settings_responsable_gaming_helper";
	public static final String EARLYPAYOUT_SETTINGS_HELP_HELPER = "earlypayout_settings_help_helper";

	/**
	 * Returns null for a null or unknown type, and PrefsSubActivity then finishes itself.
	 */
	public AbstractPrefsActivityHelper getHelper(String type) {
		AbstractPrefsActivityHelper prefsActivityHelper = null;
		if (SETTINGS_GENERAL_HELP_HELPER.equals(type)) {
			prefsActivityHelper = new GeneralHelpHelper();
		} else if (RESPONSABLE_GAMING_SCREEN_HELPER.equals(type)) {
			prefsActivityHelper = new ResponsibleGamingHelper();
		} else if (EARLYPAYOUT_SETTINGS_HELP_HELPER.equals(type)) {
			prefsActivityHelper = new EarlyPayoutHelpHelper();
		}

		return prefsActivityHelper;
	}

}
