/*
 * Gson model for the create-bet response, which wraps a single Wager under the JSON key Wager. The
 * field stays null when that key is absent.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateSportsBetRes {

    @SerializedName("Wager")
    @Expose
    private Wager wager;

    /**
     * @return The wager
     */
    public Wager getWager() {
        return wager;
    }

    /**
     * @param wager The Wager
     */
    public void setWager(Wager wager) {
        this.wager = wager;
    }
}
