package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreviousLeg {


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
    private long numPicks;
    /**
     * Key is "NumPicks2X" with a capital X; the match is exact, so a differently cased key from
     * the server leaves this at 0.
     */
    @SerializedName("NumPicks2X")
    @Expose
    private long numPicks2X;
    /**
     * Kept as the raw string from the server; nothing here parses it as a time.
     */
    @SerializedName("PickCutoff")
    @Expose
    private String pickCutoff;

    /**
     * 
     * @return
     *     The contestId
     */
    public long getContestId() {
        return contestId;
    }

    /**
     * 
     * @return
     *     The leg
     */
    public int getLeg() {
        return leg;
    }

    /**
     * 
     * @return
     *     The legDesc
     */
    public String getLegDesc() {
        return legDesc;
    }

    /**
     * 
     * @return
     *     The legStatus
     */
    public String getLegStatus() {
        return legStatus;
    }

    /**
     * 
     * @return
     *     The numPicks
     */
    public long getNumPicks() {
        return numPicks;
    }

    /**
     * 
     * @return
     *     The numPicks2X
     */
    public long getNumPicks2X() {
        return numPicks2X;
    }

    /**
     * 
     * @return
     *     The pickCutoff
     */
    public String getPickCutoff() {
        return pickCutoff;
    }

    /**
     * 
     * @param contestId
     *     The ContestId
     */
    public void setContestId(long contestId) {
        this.contestId = contestId;
    }

    /**
     * 
     * @param leg
     *     The Leg
     */
    public void setLeg(int leg) {
        this.leg = leg;
    }

    /**
     * 
     * @param legDesc
     *     The LegDesc
     */
    public void setLegDesc(String legDesc) {
        this.legDesc = legDesc;
    }

    /**
     * 
     * @param legStatus
     *     The LegStatus
     */
    public void setLegStatus(String legStatus) {
        this.legStatus = legStatus;
    }

    /**
     * 
     * @param numPicks
     *     The NumPicks
     */
    public void setNumPicks(long numPicks) {
        this.numPicks = numPicks;
    }

    /**
     * 
     * @param numPicks2X
     *     The NumPicks2X
     */
    public void setNumPicks2X(long numPicks2X) {
        this.numPicks2X = numPicks2X;
    }

    /**
     * 
     * @param pickCutoff
     *     The PickCutoff
     */
    public void setPickCutoff(String pickCutoff) {
        this.pickCutoff = pickCutoff;
    }

}
