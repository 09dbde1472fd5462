/*
 * Top-level response listing the caller's active entries, grouped by contest as EntryGroup objects
 * that Gson fills from the "EntryGroups" key.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetActiveEntries {

    /**
     * Stays null when the JSON has no "EntryGroups" key.
     */
    @SerializedName("EntryGroups")
    @Expose
    private List<EntryGroup> entryGroups = null;

    /**
     * 
     * @return
     *     The entryGroups
     */
    public List<EntryGroup> getEntryGroups() {
        return entryGroups;
    }

    /**
     * 
     * @param entryGroups
     *     The EntryGroups
     */
    public void setEntryGroups(List<EntryGroup> entryGroups) {
        this.entryGroups = entryGroups;
    }

}
