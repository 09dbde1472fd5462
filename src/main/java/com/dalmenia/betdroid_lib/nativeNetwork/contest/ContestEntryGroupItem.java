/*
 * Holds one contest's entries together with group-level state: an expanded flag, the current leg's
 * description and status, a raw leg status string and a picks-needed warning flag. Values come
 * from defaults or setters; the only computed value is isActive, read from originalLegStatus.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

import java.util.ArrayList;
import java.util.List;

public class ContestEntryGroupItem {
    /**
     * Starts empty rather than null. The getter returns this same list, so items added through it
     * land in the group, and setContestEntryItemList swaps in the caller's list by reference.
     */
    private List<ContestEntryItem> contestEntryItemList = new ArrayList<>();
    private boolean isExpanded=true;
    private boolean isActive=true;
    private String contestName;
    private String currentLegDesc="";
    private String currentLegStatus="";
    /**
     * Defaults to "" so isActive returns false until a status is set; a null here makes isActive
     * throw a NullPointerException from equalsIgnoreCase.
     */
    private String originalLegStatus="";
    private boolean hasCurrentLeg=false;

    public boolean isHasPicksNeededWarnings() {
        return hasPicksNeededWarnings;
    }

    /**
     * Nothing in this class derives this from the entries' own picksNeededWarning values, so
     * callers must set it explicitly.
     */
    private boolean hasPicksNeededWarnings=false;

    public List<ContestEntryItem> getContestEntryItemList() {
        return contestEntryItemList;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isActive() {
        // True only when originalLegStatus matches "Active" ignoring case: "active" passes, while
        // "ActiveClosed" or "" gives false.
        return originalLegStatus.equalsIgnoreCase(ContestLegStatus.Active.name());
    }

    public String getContestName() {
        return contestName;
    }

    public String getCurrentLegDesc() {
        return currentLegDesc;
    }

    public String getCurrentLegStatus() {
        return currentLegStatus;
    }

    public boolean isHasCurrentLeg() {
        return hasCurrentLeg;
    }

    public String getOriginalLegStatus() {
        return originalLegStatus;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setContestName(String contestName) {
        this.contestName = contestName;
    }

    public void setCurrentLegDesc(String currentLegDesc) {
        this.currentLegDesc = currentLegDesc;
    }

    public void setHasPicksNeededWarnings(boolean hasPicksNeededWarnings) {
        this.hasPicksNeededWarnings = hasPicksNeededWarnings;
    }

    public void setCurrentLegStatus(String currentLegStatus) {
        this.currentLegStatus = currentLegStatus;
    }

    public void setHasCurrentLeg(boolean hasCurrentLeg) {
        this.hasCurrentLeg = hasCurrentLeg;
    }

    public void setOriginalLegStatus(String originalLegStatus) {
        this.originalLegStatus = originalLegStatus;
    }

    public void setContestEntryItemList(List<ContestEntryItem> contestEntryItemList) {
        this.contestEntryItemList = contestEntryItemList;
    }
}
