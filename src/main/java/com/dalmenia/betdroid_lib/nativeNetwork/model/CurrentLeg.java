package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the current leg of a contest; numeric fields default to 0 when missing.
 */
public class CurrentLeg {

    /**
     * A long here, while CreateSportsBetReq carries ContestId as an int.
     */
    @SerializedName("ContestId")
    @Expose
    private long contestId;
    @SerializedName("Leg")
    @Expose
    private int leg;
    @SerializedName("LegDesc")
    @Expose
    private String legDesc;
    @SerializedName("LegStatus")
    @Expose
    private String legStatus;
    @SerializedName("NumPicks")
    @Expose
    private int numPicks;
    @SerializedName("NumPicks2X")
    @Expose
    private long numPicks2X;
    /**
     * Kept as the raw server string; it is not parsed as a time here.
     */
    @SerializedName("PickCutoff")
    @Expose
    private String pickCutoff;

    /**
     * @return The contestId
     */
    public long getContestId() {
        return contestId;
    }

    /**
     * @return The leg
     */
    public int getLeg() {
        return leg;
    }

    /**
     * @return The legDesc
     */
    public String getLegDesc() {
        return legDesc;
    }

    /**
     * @return The legStatus
     */
    public String getLegStatus() {
        return legStatus;
    }

    /**
     * @return The numPicks
     */
    public int getNumPicks() {
        return numPicks;
    }

    /**
     * @return The numPicks2X
     */
    public long getNumPicks2X() {
        return numPicks2X;
    }

    /**
     * @return The pickCutoff
     */
    public String getPickCutoff() {
        return pickCutoff;
    }

    /**
     * @param contestId The ContestId
     */
    public void setContestId(long contestId) {
        this.contestId = contestId;
    }

    /**
     * @param leg The Leg
     */
    public void setLeg(int leg) {
        this.leg = leg;
    }

    /**
     * @param legDesc The LegDesc
     */
    public void setLegDesc(String legDesc) {
        this.legDesc = legDesc;
    }

    /**
     * @param legStatus The LegStatus
     */
    public void setLegStatus(String legStatus) {
        this.legStatus = legStatus;
    }

    /**
     * @param numPicks The NumPicks
     */
    public void setNumPicks(int numPicks) {
        this.numPicks = numPicks;
    }

    /**
     * @param numPicks2X The NumPicks2X
     */
    public void setNumPicks2X(long numPicks2X) {
        this.numPicks2X = numPicks2X;
    }

    /**
     * @param pickCutoff The PickCutoff
     */
    public void setPickCutoff(String pickCutoff) {
        this.pickCutoff = pickCutoff;
    }

}
