/*
 * Holds the outcome of one location-fix attempt: a result code plus, depending on the constructor,
 * a fix, an exception or a flag recommending that Wi-Fi be turned off. Each constructor sets the
 * fields it doesn't take to null or false, so a reader checks getResult first and then the one
 * field that outcome carries. The listeners in this package build it either with Success and a
 * fix, or with TimedOut alone. Setters let any field change after construction.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

public class FixAcquisitionCompletedParams {

    private LocationFix fix;
    private FixAcquisitionResult result;
    private Exception locationException;
    /**
     * Public as well as exposed through accessors, so it can be changed directly.
     */
    public boolean recommendDisableWifi;

    public FixAcquisitionCompletedParams(FixAcquisitionResult result, LocationFix fix) {
        this.result = result;
        this.fix = fix;
        this.locationException = null;
        recommendDisableWifi = false;
    }

    /**
     * The fix stays null here, so a caller reading getFix after an error gets null.
     */
    public FixAcquisitionCompletedParams(FixAcquisitionResult result, Exception locationException) {
        this.result = result;
        this.fix = null;
        this.locationException = locationException;
        this.recommendDisableWifi = false;
    }

    public FixAcquisitionCompletedParams(FixAcquisitionResult result, boolean recommendDisableWifi) {
        this.result = result;
        this.fix = null;
        this.locationException = null;
        this.recommendDisableWifi = recommendDisableWifi;
    }

    public FixAcquisitionCompletedParams(FixAcquisitionResult result) {
        this.result = result;
        this.fix = null;
        this.locationException = null;
        this.recommendDisableWifi = false;
    }

    public LocationFix getFix() {
        return fix;
    }

    public Exception getLocationException() {
        return locationException;
    }

    public FixAcquisitionResult getResult() {
        return result;
    }

    public boolean isRecommendDisableWifi() {
        return recommendDisableWifi;
    }

    public void setFix(LocationFix fix) {
        this.fix = fix;
    }

    public void setLocationException(Exception locationException) {
        this.locationException = locationException;
    }

    public void setRecommendDisableWifi(boolean recommendDisableWifi) {
        this.recommendDisableWifi = recommendDisableWifi;
    }

    public void setResult(FixAcquisitionResult result) {
        this.result = result;
    }
}
