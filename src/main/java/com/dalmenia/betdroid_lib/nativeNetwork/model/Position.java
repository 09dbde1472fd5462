package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a location fix as the location services send and return it.
 */
public class Position {

    @Expose
    @SerializedName("Latitude")
    private double latitude;
    @Expose
    @SerializedName("Longitude")
    private double longitude;
    @Expose
    @SerializedName("Accuracy")
    private double accuracy;
    @Expose
    @SerializedName("Speed")
    private double speed;
    @Expose
    @SerializedName("Age")
    private String age;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
