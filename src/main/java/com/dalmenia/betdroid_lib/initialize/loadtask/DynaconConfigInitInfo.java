/*
 * Holds geo-location data and a unified data config as public fields of an Info subtype; both stay
 * null until assigned.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask;

import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.UnifiedDataConfig;
import com.dalmenia.betdroid_lib.pos.GeoLocationData;

public class DynaconConfigInitInfo extends Info {

	public GeoLocationData geoLocationData;

	public UnifiedDataConfig unifiedDataConfig;

}
