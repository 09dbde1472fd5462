/*
 * Fills the general help screen by adding preference XML sections in turn and giving some entries
 * explicit orders, so entries from later sections land in fixed positions. The early payout
 * section is added only when the app allows early payout. The bet protector section needs a
 * logged-in user whose user data has it enabled and a brand config that enables it. The terms and
 * about section is always added last.
 */
package com.dalmenia.betdroid_lib.prefs.helper;

import android.preference.PreferenceActivity;

import com.dalmenia.betdroid_lib.AppState;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.pos.Userdata;

public class GeneralHelpHelper extends AbstractPrefsActivityHelper {

	public static final String PREFERENCE_KEY_HELP_GTAC = "preferencescreen_help_gtac";
	public static final String PREFERENCE_KEY_HELP_CONTACT = "preferencescreen_help_contact";
	public static final String PREFERENCE_KEY_HELP_BETTING_GENERAL_REMARKS = "preferencescreen_help_betting_general_remarks";
	public static final String PREFERENCE_KEY_HELP_SPECIAL_SPORTS_RULES = "preferencescreen_help_special_sports_rules";
	public static final String PREFERENCE_KEY_HELP_IMPRINT = "preferencescreen_help_imprint";
	public static final String PREFERENCE_KEY_HELP_ABOUT = "preferencescreen_help_about";
	public static final String PREFERENCE_KEY_HELP_BET_PROTEKTOR = "preferencescreen_help_protektor";
	public static final String PREFERENCE_KEY_HELP_EARLYPAYOUT = "preferencescreen_help_earlypayout";

	@Override
	public void onCreate(PreferenceActivity prefsActivity) {

		prefsActivity.addPreferencesFromResource(R.xml.settings_general_help);
		if (AppState.isAllowedEarlyPayout.get()) {
			prefsActivity.addPreferencesFromResource(R.xml.settings_help_earlypayout_section);
			// findPreference finds this key only because the section was just added; outside this
			// branch the lookup would return null.
			prefsActivity.findPreference(PREFERENCE_KEY_HELP_EARLYPAYOUT).setOrder(135);
		}

		if (Authorize.instance().isLoggedIn()) {
			Userdata userData = BetdroidApplication.instance().getUserData();
			if (userData != null && userData.isBetProtectorEnabled() && AppConfig.instance().getFeaturesConfig().isEnableProtector()) {

				prefsActivity.addPreferencesFromResource(R.xml.settings_help_protektor);
				prefsActivity.findPreference(PREFERENCE_KEY_HELP_BET_PROTEKTOR).setOrder(137);
			}
		}
		prefsActivity.addPreferencesFromResource(R.xml.settings_help_tac_web_view);
		prefsActivity.findPreference(PREFERENCE_KEY_HELP_GTAC).setOrder(40);
		// Order 1000 sorts the about entry after every entry with a lower order, such as the 40,
		// 135 and 137 set above.
		prefsActivity.findPreference(PREFERENCE_KEY_HELP_ABOUT).setOrder(1000);

	}
}
