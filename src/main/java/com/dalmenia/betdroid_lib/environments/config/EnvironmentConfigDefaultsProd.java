/*
 * Builds, at class load, a production defaults config that sets only the two GeoIP override
 * values; every other item stays null.
 */
package com.dalmenia.betdroid_lib.environments.config;

public class EnvironmentConfigDefaultsProd {

	public static final EnvironmentConfigData configData;
	
	static {
		EnvironmentConfigTemplate tags = EnvironmentConfigTemplate.TAGS;
		configData = new EnvironmentConfigData(tags); 

		configData.putValue(tags.GeoIpOverride.countryId, "ua");
		configData.putValue(tags.GeoIpOverride.ipAddress, "203.0.113.10");
	}

}
