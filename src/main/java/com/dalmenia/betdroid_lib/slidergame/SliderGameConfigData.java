/*
 * Holds the slider game settings read by SliderGameAvailabilityImpl: an enable flag, base URL,
 * default game type, minimum age and a map from each game type to the countries where it is
 * offered. getSupportedGameTypes filters that map for one country and turns the matching keys into
 * ints. Every field is volatile, so a new value written on one thread is seen by readers on other
 * threads.
 */
package com.dalmenia.betdroid_lib.slidergame;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SliderGameConfigData implements Serializable {

	private volatile String mBaseUrl;
	/**
	 * The key is a game type as a string; the value lists the country codes where that game is
	 * offered.
	 */
	private volatile Map<String, String[]> mTypes = new HashMap<String, String[]>();
	private volatile boolean mIsEnable;
	private volatile boolean isShowPrompter;
	private volatile int mDefaultGameType;
	/**
	 * The minimum age stays 18 until setMinimumAge replaces it.
	 */
	private volatile int minimumAge = 18;

	public void add(String game, String[] countries) {
		// Adding the same game again replaces its earlier country list.
		mTypes.put(game, countries);
	}

	public void setEnable(boolean isEnable) {
		mIsEnable = isEnable;
	}

	public boolean isEnable() {
		return mIsEnable;
	}

	public void setBaseUrl(String baseUrl) {
		mBaseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return mBaseUrl;
	}

	public void setDefaultGameType(int gameType) {
		mDefaultGameType = gameType;
	}

	public int getDefaultGameType() {
		return mDefaultGameType;
	}
	
	public int[] getSupportedGameTypes(String country) {
		// A null country gives an empty array, which makes the config count as disabled.
		if (country == null) {
			return new int[0];
		}
		List<String> supportedGameTypes = new ArrayList<String>();
		Iterator<String> iterator = mTypes.keySet().iterator();
		// Results follow HashMap iteration order, which is unspecified.
		while (iterator.hasNext()) {
			String game = iterator.next();
			String[] countries = mTypes.get(game);
			if (isConsistCountry(country, countries)) {
				supportedGameTypes.add(game);
			}
		}
		
		return convertToInteger(supportedGameTypes);
	}
	
	private int[] convertToInteger(List<String> typesInString) {
		int[] convertedTypesInInteger = new int[typesInString.size()];
		for (int i = 0; i < typesInString.size(); i++) {
			try {
				// A non-numeric key becomes 0 instead of failing; for example, "abc" yields 0.
				convertedTypesInInteger[i] = Integer.parseInt(typesInString.get(i));
			} catch (NumberFormatException exception) {
				convertedTypesInInteger[i] = 0;
			}
		}
		return convertedTypesInInteger;
	}
	
	private boolean isConsistCountry(String country,
			String[] supportedCountries) {
		for (String supportedCountry : supportedCountries) {
			// Matching ignores case, so "de" matches "DE".
			if (supportedCountry.equalsIgnoreCase(country)) {
				return true;
			}
		}
		return false;
	}

	public int getMinimumAge() {
		return minimumAge;
	}

	public void setMinimumAge(int minimumAge) {
		this.minimumAge = minimumAge;
	}
	
	public void setShowPrompter(boolean isShowPrompter) {
		this.isShowPrompter = isShowPrompter;
	}
	
	public boolean isShowPrompter() {
		return isShowPrompter;
	}
	
	public String getMinimumBundleVersion() {
		// Always returns "0", so isVersionSupported compares the app version against 0.
		return String.valueOf(0);
	}
}
