/*
 * Gson request body for creating a sports bet. It sends a contest id, an entry id, a selections
 * string and a tie-breaker score under capitalised JSON keys.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateSportsBetReq {
    /**
     * The int and double fields are primitives, so an unset request still serialises ContestId,
     * EntryId and TieBreakerScore as 0 instead of leaving them out.
     */
    @SerializedName("ContestId")
    @Expose
    private int contestId;
    @SerializedName("EntryId")
    @Expose
    private int entryId;
    /**
     * Sent as a single String, and this class neither builds nor checks any structure inside it.
     */
    @SerializedName("Selections")
    @Expose
    private String selections;
    @SerializedName("TieBreakerScore")
    @Expose
    private double tieBreakerScore;

    /**
     * @return The contestId
     */
    public int getContestId() {
        return contestId;
    }

    /**
     * @return The entryId
     */
    public int getEntryId() {
        return entryId;
    }

    /**
     * @return The selections
     */
    public String getSelections() {
        return selections;
    }

    /**
     * @return The tieBreakerScore
     */
    public double getTieBreakerScore() {
        return tieBreakerScore;
    }

    /**
     * @param contestId The ContestId
     */
    public void setContestId(int contestId) {
        this.contestId = contestId;
    }

    /**
     * @param entryId The EntryId
     */
    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    /**
     * @param selections The Selections
     */
    public void setSelections(String selections) {
        this.selections = selections;
    }

    /**
     * @param tieBreakerScore The TieBreakerScore
     */
    public void setTieBreakerScore(double tieBreakerScore) {
        this.tieBreakerScore = tieBreakerScore;
    }

}
