/*
 * Mutable record of one position fix: acquisition time in epoch milliseconds, coordinates,
 * accuracy radius, speed, source and an optional validation. The listeners' CreateLocationFix
 * helpers fill it through setters. calculateAge reports the whole seconds since Acquired.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

import com.dalmenia.betdroid_lib.nativeNetwork.model.Validation;

public class LocationFix {

    private long Acquired;
    private double Latitude;
    private double Longitude;
    private double Accuracy;
    private double Speed;
    private Validation Validation;

    /**
     * Integer division truncates, so a fix acquired 2,500 ms ago is 2 seconds old. If Acquired was
     * never set, the age counts from the epoch, and a backward clock change can make it negative.
     */
    public long calculateAge() {

        long age = System.currentTimeMillis() - getAcquired();

        return age / 1000;
    }

    public double getAccuracy() {
        return Accuracy;
    }

    public long getAcquired() {
        return Acquired;
    }

    public double getLatitude() {
        return Latitude;
    }

    private LocationSource locationSource;

    public LocationSource getLocationSource() {
        return locationSource;
    }

    public double getLongitude() {
        return Longitude;
    }

    public double getSpeed() {
        return Speed;
    }

    public com.dalmenia.betdroid_lib.nativeNetwork.model.Validation getValidation() {
        return Validation;
    }

    public void setAccuracy(double accuracy) {
        Accuracy = accuracy;
    }

    public void setAcquired(long acquired) {
        Acquired = acquired;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLocationSource(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setSpeed(double speed) {
        Speed = speed;
    }

    public void setValidation(com.dalmenia.betdroid_lib.nativeNetwork.model.Validation validation) {
        Validation = validation;
    }
}
