/*
 * One place in a standings table: the place number, the entries that share it and a count of
 * further entries beyond the listed ones.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Place {

    @SerializedName("Entries")
    @Expose
    private List<PoolResultsEntry> entries = null;
    /**
     * The PoolResultsItem (long, long) constructor turns a place and this count into a row; for
     * example, place 2 with 5 gives T2 and Plus 5 more tied.
     */
    @SerializedName("MoreCount")
    @Expose
    private long moreCount;
    @SerializedName("Place")
    @Expose
    private long place;

    public List<PoolResultsEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<PoolResultsEntry> entries) {
        this.entries = entries;
    }

    public long getMoreCount() {
        return moreCount;
    }

    public void setMoreCount(long moreCount) {
        this.moreCount = moreCount;
    }

    public long getPlace() {
        return place;
    }

    public void setPlace(long place) {
        this.place = place;
    }

}
