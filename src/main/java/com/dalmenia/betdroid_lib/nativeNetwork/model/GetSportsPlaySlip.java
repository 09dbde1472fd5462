/*
 * Carries a play slip reply: Gson fills the entry, its leg and the list of games from the Entry,
 * Leg and Games keys, and callers read them back through getters.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSportsPlaySlip {
    public Entry getEntry() {
        return entry;
    }

    public List<Game> getGames() {
        return games;
    }

    public Leg getLeg() {
        return leg;
    }

    public void setEntry(Entry entry) {
        this.entry = entry;
    }

    public void setGames(List<Game> games) {
        this.games = games;
    }

    public void setLeg(Leg leg) {
        this.leg = leg;
    }

    @SerializedName("Entry")
    @Expose
    private Entry entry;
    /**
     * This stays null, not an empty list, when the response has no Games key.
     */
    @SerializedName("Games")
    @Expose
    private List<Game> games = null;
    @SerializedName("Leg")
    @Expose
    private Leg leg;

}
