/*
 * Carries the detail part of an event as a Gson-mapped object with one slot per event kind, such
 * as biometric, autoLogin, apiDetails or appAnalytics. Each single-argument constructor fills
 * exactly one slot and leaves the other ten null. Gson omits null fields unless serializeNulls is
 * enabled, so the JSON then carries just that one key. Getters and setters cover only five of the
 * slots, so the rest can be filled only through their constructors.
 */
package com.dalmenia.kibana.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KibanaEventDetails {
    @SerializedName("biometric")
    @Expose
    private KibanaBioMetricEvent mKibanaBioMetricEvent;

    @SerializedName("autoLogin")
    @Expose
    private KibanaAutoLoginEvent mKibanaAutoLoginEvent;
    @SerializedName("apiDetails")
    @Expose
    private KibanaAPIDetailsEvent apiDetails;
    /**
     * Shares the webViewInfo key with the web-view field of KibanaDeviceFingerPrint.
     */
    @SerializedName("webViewInfo")
    @Expose
    private KibanaWebView mKibanaWebView;
    @SerializedName("notifications")
    @Expose
    private KibanaAppNotification kibanaAppNotification;
    @SerializedName("appsflyer")
    @Expose
    private KibanaAppsFlyer kibanaAppsFlyer;
    @SerializedName("language")
    @Expose
    private KibanaAppLanguage kibanaAppLanguage;
    @SerializedName("geoRestriction")
    @Expose
    private KibanaGeoRestriction kibanaGeoRestriction;
    @SerializedName("permissions")
    @Expose
    private KibanaAppPermission kibanaAppPermission;
    @SerializedName("ccbEvents")
    @Expose
    private KibanaCCBEvent kibanaCCBEvent;
    @SerializedName("appAnalytics")
    @Expose
    private KibanaAppAnalyticsEvent mKibanaAppAnalyticsEvent;

    /**
     * These overloads differ only in parameter type, and the compiler picks one from the
     * argument's static type. A plain null literal matches several of them and does not compile.
     */
    public KibanaEventDetails(KibanaBioMetricEvent mKibanaBioMetricEvent) {
        this.mKibanaBioMetricEvent = mKibanaBioMetricEvent;
    }
    public KibanaEventDetails(KibanaAutoLoginEvent mKibanaAutoLoginEvent) {
        this.mKibanaAutoLoginEvent = mKibanaAutoLoginEvent;
    }

    public KibanaEventDetails(KibanaAPIDetailsEvent apiDetails) {
        this.apiDetails = apiDetails;
    }

    public KibanaEventDetails(KibanaWebView mKibanaWebView) {
        this.mKibanaWebView = mKibanaWebView;
    }

    public KibanaEventDetails(KibanaAppNotification kibanaAppNotification) {
        this.kibanaAppNotification = kibanaAppNotification;
    }

    public KibanaEventDetails(KibanaAppsFlyer kibanaAppsFlyer) {
        this.kibanaAppsFlyer = kibanaAppsFlyer;
    }

    public KibanaEventDetails(KibanaAppLanguage kibanaAppLanguage) {
        this.kibanaAppLanguage = kibanaAppLanguage;
    }

    public KibanaEventDetails(KibanaGeoRestriction kibanaGeoRestriction) {
        this.kibanaGeoRestriction = kibanaGeoRestriction;
    }

    public KibanaEventDetails(KibanaAppPermission kibanaAppPermission) {
        this.kibanaAppPermission = kibanaAppPermission;
    }

    public KibanaEventDetails(KibanaCCBEvent kibanaCCBEvent) {
        this.kibanaCCBEvent = kibanaCCBEvent;
    }
    public KibanaEventDetails(KibanaAppAnalyticsEvent mKibanaAppAnalyticsEvent) {
        this.mKibanaAppAnalyticsEvent = mKibanaAppAnalyticsEvent;
    }

    public KibanaAPIDetailsEvent getApiDetails() {
        return apiDetails;
    }

    /**
     * Leaves every slot null; Gson can use this constructor when reading JSON back into the
     * object.
     */
    public KibanaEventDetails() {
    }

    public KibanaAppAnalyticsEvent getKibanaAppAnalyticsEvent() {
        return mKibanaAppAnalyticsEvent;
    }
    public KibanaAutoLoginEvent getKibanaAutoLoginEvent() {
        return mKibanaAutoLoginEvent;
    }

    public KibanaBioMetricEvent getKibanaBioMetricEvent() {
        return mKibanaBioMetricEvent;
    }

    public KibanaWebView getKibanaWebView() {
        return mKibanaWebView;
    }

    /**
     * Each setter replaces one slot without clearing the others, so an object made with one
     * constructor can end up carrying several keys.
     */
    public void setApiDetails(KibanaAPIDetailsEvent apiDetails) {
        this.apiDetails = apiDetails;
    }

    public void setKibanaAppAnalyticsEvent(KibanaAppAnalyticsEvent mKibanaAppAnalyticsEvent) {
        this.mKibanaAppAnalyticsEvent = mKibanaAppAnalyticsEvent;
    }

    public void setKibanaAutoLoginEvent(KibanaAutoLoginEvent mKibanaAutoLoginEvent) {
        this.mKibanaAutoLoginEvent = mKibanaAutoLoginEvent;
    }

    public void setKibanaBioMetricEvent(KibanaBioMetricEvent mKibanaBioMetricEvent) {
        this.mKibanaBioMetricEvent = mKibanaBioMetricEvent;
    }

    public void setKibanaWebView(KibanaWebView mKibanaWebView) {
        this.mKibanaWebView = mKibanaWebView;
    }
}
