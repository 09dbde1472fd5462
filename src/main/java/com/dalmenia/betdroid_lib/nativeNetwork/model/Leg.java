/*
 * Describes one leg of a contest as sent by the server: Gson fills the contest id, leg number,
 * description, status, pick counts and pick cutoff. The class declares Parcelable so a Leg can be
 * typed for Android parcels.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Leg implements Parcelable {

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @SerializedName("ContestId")
    @Expose
    private long contestId;
    /**
     * The JSON key Leg holds this leg's number, so the field shares the class name in lower case.
     */
    @SerializedName("Leg")
    @Expose
    private long leg;
    @SerializedName("LegDesc")
    @Expose
    private String legDesc;
    @SerializedName("LegStatus")
    @Expose
    private String legStatus;
    @SerializedName("NumPicks")
    @Expose
    private int numPicks;
    /**
     * This is a long while numPicks is an int. The two come from separate keys, and nothing here
     * relates their values.
     */
    @SerializedName("NumPicks2X")
    @Expose
    private long numPicks2X;
    /**
     * Stored as the raw string from the JSON, so any date parsing is left to callers.
     */
    @SerializedName("PickCutoff")
    @Expose
    private String pickCutoff;


    public long getContestId() {
        return contestId;
    }

    public long getLeg() {
        return leg;
    }

    public String getLegDesc() {
        return legDesc;
    }

    public String getLegStatus() {
        return legStatus;
    }

    public int getNumPicks() {
        return numPicks;
    }

    public long getNumPicks2X() {
        return numPicks2X;
    }

    public String getPickCutoff() {
        return pickCutoff;
    }

    public void setContestId(long contestId) {
        this.contestId = contestId;
    }

    public void setLeg(long leg) {
        this.leg = leg;
    }

    public void setLegDesc(String legDesc) {
        this.legDesc = legDesc;
    }
    public void setLegStatus(String legStatus) {
        this.legStatus = legStatus;
    }

    public void setNumPicks(int numPicks) {
        this.numPicks = numPicks;
    }

    public void setNumPicks2X(long numPicks2X) {
        this.numPicks2X = numPicks2X;
    }

    public void setPickCutoff(String pickCutoff) {
        this.pickCutoff = pickCutoff;
    }
}
