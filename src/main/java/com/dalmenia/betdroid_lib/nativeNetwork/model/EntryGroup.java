/*
 * One contest's group in the active-entries response, pairing the contest id and name with its
 * current leg and its list of Entry objects. Gson fills it through the field annotations, and
 * GetActiveEntries holds a list of these groups.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntryGroup {
    @SerializedName("ContestId")
    @Expose
    private long contestId;
    @SerializedName("ContestName")
    @Expose
    private String contestName;
    /**
     * A nested JSON object that Gson turns into a CurrentLeg. It stays null if the key is absent.
     */
    @SerializedName("CurrentLeg")
    @Expose
    private CurrentLeg currentLeg;
    /**
     * Starts as null and stays null when the JSON has no "Entries" key, so callers must check
     * before iterating.
     */
    @SerializedName("Entries")
    @Expose
    private List<Entry> entries = null;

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
     * @param contestId
     *     The ContestId
     */
    public void setContestId(long contestId) {
        this.contestId = contestId;
    }

    /**
     * 
     * @return
     *     The contestName
     */
    public String getContestName() {
        return contestName;
    }

    /**
     * 
     * @param contestName
     *     The ContestName
     */
    public void setContestName(String contestName) {
        this.contestName = contestName;
    }

    /**
     * 
     * @return
     *     The currentLeg
     */
    public CurrentLeg getCurrentLeg() {
        return currentLeg;
    }

    /**
     * 
     * @param currentLeg
     *     The CurrentLeg
     */
    public void setCurrentLeg(CurrentLeg currentLeg) {
        this.currentLeg = currentLeg;
    }

    /**
     * 
     * @return
     *     The entries
     */
    public List<Entry> getEntries() {
        return entries;
    }

    /**
     * 
     * @param entries
     *     The Entries
     */
    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

}
