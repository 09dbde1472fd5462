/*
 * Holds the parts of an authorization result as plain mutable properties with matching getters and
 * setters: config settings, free bets, terms-and-conditions entries, language, identifiers,
 * session, user settings, user data and live-alert subscriptions. No field is checked or given a
 * default, so each stays null until its setter runs. Each getter returns the stored reference, so
 * a list read here is the same object that was set, and any change to it is seen by every holder.
 */
package com.dalmenia.betdroid_lib.login;

import com.dalmenia.betdroid_lib.freebet.FreeBet;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionParams;
import com.dalmenia.betdroid_lib.pos.ConfigSettingsData;
import com.dalmenia.betdroid_lib.pos.TermsAndConditionData;
import com.dalmenia.betdroid_lib.pos.Userdata;
import com.dalmenia.betdroid_lib.settings.UserSettings;

import java.util.List;

public class AuthorizeData
{
	private ConfigSettingsData configSettings;
	/**
	 * Free bets exactly as the caller set them; the field stays null rather than empty when never
	 * set, so check for null before iterating.
	 */
	private List<FreeBet> freeBetList;
	private List<TermsAndConditionData> tacList;
	private String language;
	private String nameIdentifier;
	private PosSession posSession;
	private String screenName;
	private UserSettings userSettings;
	private String userName;
	private Userdata userData;
	/**
	 * Live-alert subscription entries; like the other lists, this one is kept by reference and may
	 * be null.
	 */
	private List<LiveAlertSubscriptionParams> liveAlertSubscriptionData;

	public ConfigSettingsData getConfigSettings() { return configSettings; }

	public List<FreeBet> getFreeBetList() { return freeBetList; }

	public List<TermsAndConditionData> getTacList() { return tacList; }

	public String getLanguage() { return language; }

	public String getNameIdentifier() { return nameIdentifier; }

	public PosSession getPosSession() { return posSession; }

	public String getScreenName() { return screenName; }

	public UserSettings getUserSettings() { return userSettings; }

	public String getUserName() { return userName; }

	public Userdata getUserData() { return userData; }

	
	public void setConfigSettings(ConfigSettingsData configSettings) { this.configSettings = configSettings; }

	public void setFreeBetList(List<FreeBet> freeBetList) { this.freeBetList = freeBetList; }

	public void setTacList(List<TermsAndConditionData> tacList) { this.tacList = tacList; }

	public void setLanguage(String language) { this.language = language; }

	public void setNameIdentifier(String nameIdentifier) { this.nameIdentifier = nameIdentifier; }

	public void setPosSession(PosSession posSession) { this.posSession = posSession; }

	public void setScreenName(String screenName) { this.screenName = screenName; }

	public void setUserSettings(UserSettings userSettings) { this.userSettings = userSettings; }

	public void setUserName(String userName) { this.userName = userName; }

	public void setUserData(Userdata userData) { this.userData = userData; }

	

	public List<LiveAlertSubscriptionParams> getLiveAlertSubscriptionData() {
		return liveAlertSubscriptionData;
	}
	public void setLiveAlertSubscriptionData(List<LiveAlertSubscriptionParams> liveAlertSubscriptionData) {
		this.liveAlertSubscriptionData = liveAlertSubscriptionData;
	}
}
