/*
 * Decides whether the slider game may be offered, using the user's preference, the remote slider
 * config from AppConfig, the app version and the logged-in user's data. isAvailable requires both
 * the settings switch and the config. isShowInSettings also needs login, country, age and block
 * checks to pass before the switch is offered.
 */
package com.dalmenia.betdroid_lib.slidergame;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.pos.Userdata;
import com.dalmenia.betdroid_lib.ui.ActivityHelper;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.TimeHelper;
import com.dalmenia.slidergamelib.SliderGameAvailability;

import java.util.Date;

public class SliderGameAvailabilityImpl implements SliderGameAvailability {
	
	public boolean isEnabledInConfig() {
		BetdroidApplication application = BetdroidApplication.instance();
		SliderGameConfigData config = AppConfig.instance().getSliderGameConfig();
		int[] supportedCountryIDs = config.getSupportedGameTypes(application.getCountryID());
		// The array holds the game types configured for the user's country. Config counts as
		// enabled only when at least one such type exists.
		return config.isEnable() && isVersionSupported() && supportedCountryIDs.length != 0;
	}
	
	public boolean isGameEnabledInConfig(int gameType) {
		BetdroidApplication application = BetdroidApplication.instance();
		int[] supportedGameTypes = AppConfig.instance().getSliderGameConfig()
				.getSupportedGameTypes(application.getCountryID());
		
		for (int i = 0; i < supportedGameTypes.length; i++) {
			if (supportedGameTypes[i] == gameType) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isAvailable() {
		return isEnabledInSettings() && isEnabledInConfig();
	}
	
	public boolean isShowInSettings() {
		// Order matters: isUserHasCountry returns false when user data is null, so
		// isUserAgeAllowable, which reads user data without a check, runs only when that data
		// exists.
		return hasPossibilityToPlay() && Authorize.instance().isLoggedIn() && isEnabledInConfig()
				&& isUserHasCountry() && !isBlockedFourCurrentUser() && isUserAgeAllowable();
	}
	
	private boolean isEnabledInSettings() {
		return Prefs.isSliderGameEnabled(BetdroidApplication.instance().getApplicationContext());
	}
	
	public boolean hasPossibilityToPlay() {
		return BetdroidApplication.instance().hasPossibilityToPlaySliderGame();
	}

	private boolean isVersionSupported() {
		String version = ActivityHelper.versionName(BetdroidApplication
				.instance());
		String minimumRequiredVersion = AppConfig.instance()
				.getSliderGameConfig().getMinimumBundleVersion();
		// Dots are stripped and the digits compared as integers; for example, "2.3.1" becomes 231
		// and must be strictly greater than the minimum. Any other non-digit character makes
		// parseInt throw NumberFormatException.
		return Integer.parseInt(version.replaceAll("\\.", "")) > Integer
				.parseInt(minimumRequiredVersion.replaceAll("\\.", ""));
	}
	
	private boolean isBlockedFourCurrentUser() {
		Userdata userData = BetdroidApplication.instance().getUserData();
		// Missing user data or a block flag in the login response counts as blocked; otherwise the
		// closure-details flag decides.
		return userData == null || userData.isSliderGameBlockedInLoginResponse() ? true : userData
				.isSliderGameBlockedInClosureDetails();
	}
	
	private boolean isUserAgeAllowable() {
		BetdroidApplication application = BetdroidApplication.instance();
		long serverTimeUTC = application.getServerTimeUTC();
		// A server time of 0 means none is known, so the age cannot be checked and the user is
		// refused.
		if (serverTimeUTC == 0) {
			return false;
		}
		Date dateOfBirth = application.getUserData().getDateOfBirth();
		Date currentDate = new Date(serverTimeUTC);
		int minimumAge = AppConfig.instance().getSliderGameConfig().getMinimumAge();
		// With the default minimum of 18, a year difference of 18 passes; a missing birth date
		// always fails.
		return dateOfBirth == null ? false : TimeHelper.getDiffYears(dateOfBirth, currentDate) >= minimumAge;
	}
	
	private boolean isUserHasCountry() {
		Userdata userData = BetdroidApplication.instance().getUserData();
		return userData != null ? !StringHelper.isEmptyString(userData.getCountry()) : false;
	}
}
