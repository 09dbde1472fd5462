package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the locator service response. Only getMobileServiceUrl returns something other
 * than the stored field.
 */
public class LocatorApiResponse {

	@SerializedName("MobileServiceUrl")
	@Expose
	private String mobileServiceUrl;
	@SerializedName("AppVersion")
	@Expose
	private String appVersion;
	@SerializedName("ServerPublicKey")
	@Expose
	private String serverPublicKey;
	@SerializedName("AppId")
	@Expose
	private String appId;

	/**
	 * 
	 * @return The mobileServiceUrl in the Prod environment, otherwise the URL
	 *         of the final stadium state config, or null if there is none
	 */
	public String getMobileServiceUrl() {
		// The stored URL is returned only when the current environment's name equals "Prod",
		// ignoring case. In any other environment the parsed value is ignored.
		if (EnvironmentManager.getCurrentConfig(BetdroidApplication.instance()).getEnvironmentConfig().getName()
				.equalsIgnoreCase("Prod"))
			return mobileServiceUrl;
		else {
			// Outside Prod, the result comes from the final stadium state config and is null if
			// that config is not set, so callers must handle null.
			if (SingleInitConfig.instance().getFinalStadiumStateConfig() != null)
				return SingleInitConfig.instance().getFinalStadiumStateConfig().getUrl();
			else
				return null;
		}
	}

	/**
	 * 
	 * @param mobileServiceUrl
	 *            The MobileServiceUrl
	 */
	public void setMobileServiceUrl(String mobileServiceUrl) {
		this.mobileServiceUrl = mobileServiceUrl;
	}

	/**
	 * 
	 * @return The appVersion
	 */
	public String getAppVersion() {
		return appVersion;
	}

	/**
	 * 
	 * @param appVersion
	 *            The AppVersion
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * 
	 * @return The serverPublicKey
	 */
	public String getServerPublicKey() {
		return serverPublicKey;
	}

	/**
	 * 
	 * @param serverPublicKey
	 *            The ServerPublicKey
	 */
	public void setServerPublicKey(String serverPublicKey) {
		this.serverPublicKey = serverPublicKey;
	}

	/**
	 * 
	 * @return The appId
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * 
	 * @param appId
	 *            The AppId
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}

}
