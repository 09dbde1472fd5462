/*
 * Groups a contest name with its list of Pool objects, both supplied at construction.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import java.util.List;

public class ContestPool {

    private boolean isExpanded = true;
    private List<Pool> pools;
    private String contestName;

    public ContestPool(String contestName, List<Pool> pools) {
        this.contestName = contestName;
        // Keeps the caller's list reference, so later changes to that list show through getPools.
        this.pools = pools;
    }

    public String getContestName() {
        return contestName;
    }

    public List<Pool> getPools() {
        return pools;
    }

    public void setContestName(String contestName) {
        this.contestName = contestName;
    }

    public void setPools(List<Pool> pools) {
        this.pools = pools;
    }
}
