/*
 * Wraps one entry's details reply: Gson maps the Contest, CurrentLeg, PreviousLegs and Wagers keys
 * onto these fields, and callers read them through plain getters.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetEntryDetails {

    @SerializedName("Contest")
    @Expose
    private Contest contest;
    @SerializedName("CurrentLeg")
    @Expose
    private CurrentLeg currentLeg;
    /**
     * Earlier legs reuse the CurrentLeg type. The list stays null, not empty, when the key is
     * absent, so callers must check for null before iterating.
     */
    @SerializedName("PreviousLegs")
    @Expose
    private List<CurrentLeg> previousLegs = null;
    /**
     * The same null rule as previousLegs applies here.
     */
    @SerializedName("Wagers")
    @Expose
    private List<Wager> wagers = null;

    public Contest getContest() {
        return contest;
    }

    public void setContest(Contest contest) {
        this.contest = contest;
    }

    public CurrentLeg getCurrentLeg() {
        return currentLeg;
    }

    public void setCurrentLeg(CurrentLeg currentLeg) {
        this.currentLeg = currentLeg;
    }

    public List<CurrentLeg> getPreviousLegs() {
        return previousLegs;
    }

    public void setPreviousLegs(List<CurrentLeg> previousLegs) {
        this.previousLegs = previousLegs;
    }

    public List<Wager> getWagers() {
        return wagers;
    }

    public void setWagers(List<Wager> wagers) {
        this.wagers = wagers;
    }

}
