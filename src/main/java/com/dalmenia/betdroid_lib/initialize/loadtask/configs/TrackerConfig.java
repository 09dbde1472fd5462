/*
 * Holds tracking keys and switches. getIndigoFrontEndKey chooses between two stored keys by build
 * flavour and brand. The key and base URL getters turn null or empty values into "". setTrackers
 * builds the map of tracker on/off flags on its first call.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

import android.text.TextUtils;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.BuildConfig;
import com.dalmenia.betdroid_lib.flavours.Flavour;
import com.dalmenia.betdroid_lib.tracking.TrackerType;

import java.util.HashMap;

public class TrackerConfig {

    private volatile String indigoFrontEndKey;
    private volatile String playMetricsFrontEndKey;
    private volatile KibanaEnableEventsConfig enableKibanaEvents;
    private volatile AppLoggerConfig appLoggerConfig;
    private volatile String gtmComponentLabelName;
    private volatile String bwinOtherLevelsBaseUrl;

    /**
     * Unlike the other fields this one is not volatile, so a write on one thread has no visibility
     * guarantee for other threads; it starts as false.
     */
    private boolean isEnableDeviceIdTrackingToGtm = false;
    private volatile HashMap<TrackerType, Boolean> trackers;

    public String getIndigoFrontEndKey() {
        // indigoFrontEndKey is used only when the app is not standalone and the flavour name
        // equals prodMarketTest or prodMarket, ignoring case. Every other build gets
        // playMetricsFrontEndKey. In both cases a null or empty key becomes "".
        if (!BetdroidApplication.instance().getBrandConfig().isStandAloneApp() && (BuildConfig.FLAVOR.equalsIgnoreCase(Flavour.prodMarketTest.name()) || BuildConfig.FLAVOR.equalsIgnoreCase(Flavour.prodMarket.name())) ) {
            return !TextUtils.isEmpty(indigoFrontEndKey) ? indigoFrontEndKey : "";
        }

        return !TextUtils.isEmpty(playMetricsFrontEndKey) ? playMetricsFrontEndKey : "";
    }

    /**
     * The map is created on the first call. A later call for the same tracker type replaces the
     * earlier value.
     */
    public void setTrackers(TrackerType trackerType, boolean value) {
        if (trackers == null) {
            trackers = new HashMap<>();
        }
        trackers.put(trackerType, value);
    }

    public AppLoggerConfig getAppLoggerConfig() {
        return appLoggerConfig;
    }

    public String getBwinOtherLevelsBaseUrl() {
        return !TextUtils.isEmpty(bwinOtherLevelsBaseUrl) ? bwinOtherLevelsBaseUrl : "";
    }

    public KibanaEnableEventsConfig getEnableKibanaEvents() {
        return enableKibanaEvents;
    }

    public String getGtmComponentLabelName() {
        return gtmComponentLabelName;
    }

    /**
     * Unlike getIndigoFrontEndKey, this returns the raw field, null included.
     */
    public String getPlayMetricsFrontEndKey() {
        return playMetricsFrontEndKey;
    }

    /**
     * Returns null until setTrackers has been called at least once.
     */
    public HashMap<TrackerType, Boolean> getTrackers() {
        return trackers;
    }

    public boolean isEnableDeviceIdTrackingToGtm() {
        return isEnableDeviceIdTrackingToGtm;
    }

    public void setAppLoggerConfig(AppLoggerConfig appLoggerConfig) {
        this.appLoggerConfig = appLoggerConfig;
    }

    public void setBwinOtherLevelsBaseUrl(String bwinOtherLevelsBaseUrl) {
        this.bwinOtherLevelsBaseUrl = bwinOtherLevelsBaseUrl;
    }

    public void setEnableDeviceIdTrackingToGtm(boolean enableDeviceIdTrackingToGtm) {
        isEnableDeviceIdTrackingToGtm = enableDeviceIdTrackingToGtm;
    }

    public void setEnableKibanaEvents(KibanaEnableEventsConfig enableKibanaEvents) {
        this.enableKibanaEvents = enableKibanaEvents;
    }

    public void setGtmComponentLabelName(String gtmComponentLabelName) {
        this.gtmComponentLabelName = gtmComponentLabelName;
    }

    public void setIndigoFrontEndKey(String indigoFrontEndKey) {
        this.indigoFrontEndKey = indigoFrontEndKey;
    }

    public void setPlayMetricsFrontEndKey(String playMetricsFrontEndKey) {
        this.playMetricsFrontEndKey = playMetricsFrontEndKey;
    }
}
