/*
 * Holds an authentication reply that Gson parses: each field is filled from the JSON key named in
 * its @SerializedName. The getters and setters only read and write those fields, with no checks or
 * defaults. Two of the fields are nested model objects and two are plain longs.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.dalmenia.betdroid_lib.nativeNetwork.model.ConfigSettings;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PwdRule;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppAuthResponse {

	@SerializedName("ConfigSettings")
	@Expose
	private ConfigSettings configSettings;
	@SerializedName("PwdRule")
	@Expose
	private PwdRule pwdRule;
	/**
	 * As a primitive long, this stays 0 when the JSON has no HistoryNumWeeks key, so a real 0
	 * cannot be told apart from a missing value. The same holds for HistoryFirstDow below.
	 */
	@SerializedName("HistoryNumWeeks")
	@Expose
	private long historyNumWeeks;
	@SerializedName("HistoryFirstDow")
	@Expose
	private long historyFirstDow;

	/**
	 * 
	 * @return The configSettings
	 */
	public ConfigSettings getConfigSettings() {
		return configSettings;
	}

	/**
	 * 
	 * @param configSettings
	 *            The ConfigSettings
	 */
	public void setConfigSettings(ConfigSettings configSettings) {
		this.configSettings = configSettings;
	}

	/**
	 * 
	 * @return The pwdRule
	 */
	public PwdRule getPwdRule() {
		return pwdRule;
	}

	/**
	 * 
	 * @param pwdRule
	 *            The PwdRule
	 */
	public void setPwdRule(PwdRule pwdRule) {
		this.pwdRule = pwdRule;
	}

	/**
	 * 
	 * @return The historyNumWeeks
	 */
	public long getHistoryNumWeeks() {
		return historyNumWeeks;
	}

	/**
	 * 
	 * @param historyNumWeeks
	 *            The HistoryNumWeeks
	 */
	public void setHistoryNumWeeks(long historyNumWeeks) {
		this.historyNumWeeks = historyNumWeeks;
	}

	/**
	 * 
	 * @return The historyFirstDow
	 */
	public long getHistoryFirstDow() {
		return historyFirstDow;
	}

	/**
	 * 
	 * @param historyFirstDow
	 *            The HistoryFirstDow
	 */
	public void setHistoryFirstDow(long historyFirstDow) {
		this.historyFirstDow = historyFirstDow;
	}

}
