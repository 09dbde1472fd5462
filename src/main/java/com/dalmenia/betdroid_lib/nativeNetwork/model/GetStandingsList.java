/*
 * Holds the pools and contests of one reply, filled by Gson from the Pools and Contests keys.
 * Nothing here links a pool to its contest beyond Pool's own contestId, and either list is null
 * when its key is absent.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStandingsList {
    @SerializedName("Pools")
    @Expose
    private List<Pool> pools = null;
    @SerializedName("Contests")
    @Expose
    private List<Contest> contests = null;

    public List<Pool> getPools() {
        return pools;
    }
    public List<Contest> getContests() { return contests; }

    public void setPools(List<Pool> pools) {
        this.pools = pools;
    }
    public void setContests(List<Contest> contests) {
        this.contests = contests;
    }
}
