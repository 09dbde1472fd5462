/*
 * Turns a pool result into a display row. The first constructor copies points and description from
 * a PoolResultsEntry and builds the place text, and the second builds a summary row for extra tied
 * entries.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.dalmenia.betdroid_lib.util.Utility;

public class PoolResultsItem {
    private double points;
    private String entryDesc = "";
    private String placeText = "";
    private boolean isMyEntry;
    private boolean isMoreCount = false;

    /**
     * Dereferences entry, so a null entry throws NullPointerException. A null description becomes
     * an empty string, and points go through Utility.round with 2.
     */
    public PoolResultsItem(PoolResultsEntry entry, boolean isMyEntry) {
        this.isMyEntry = isMyEntry;
        points = Utility.round(entry.getPoints(),2);
        entryDesc = entry.getEntryDesc() == null ? "" : entry.getEntryDesc();
        getPlaceTest(entry);
    }

    private void getPlaceTest(PoolResultsEntry entry) {
        // Sentinel places map to fixed labels. For example, 0x7fffffe0 gives Cut, place 4 with
        // tieFlag gives 4T, and place 4 without it gives 4.
        switch(entry.getPlace()){
            case PoolResultsEntry.PLACE_CUT:
                placeText = "Cut";
                break;
            case PoolResultsEntry.PLACE_DQ_ENTRYDATE:
            case PoolResultsEntry.PLACE_DQ_LOCATION:
            case PoolResultsEntry.PLACE_DQ_NUMPICKS:
                placeText = "DQ";
                break;
            case PoolResultsEntry.PLACE_NOTAWINNER:
                placeText = "L";
                break;
            default:
                placeText = entry.getPlace() + (entry.isTieFlag() ? "T" : "");
                break;
        }
    }

    /**
     * Builds a summary row: place 2 and moreCount 5 give T2 and Plus 5 more tied. Points stay 0.0
     * and isMyEntry stays false. Here T goes before the number, whereas regular rows put it after.
     */
    public PoolResultsItem(long place, long moreCount) {
        placeText = "T"+place;
        entryDesc = "Plus "+moreCount+" more tied";
        isMoreCount = true;
    }

    public double getPoints() {
        return points;
    }

    public String getEntryDesc() {
        return entryDesc;
    }

    public String getPlaceText() {
        return placeText;
    }

    public boolean isMyEntry() {
        return isMyEntry;
    }

    public boolean isMoreCount() {
        return isMoreCount;
    }

    public void setEntryDesc(String entryDesc) {
        this.entryDesc = entryDesc;
    }

    public void setMoreCount(boolean moreCount) {
        isMoreCount = moreCount;
    }

    public void setMyEntry(boolean myEntry) {
        isMyEntry = myEntry;
    }

    public void setPlaceText(String placeText) {
        this.placeText = placeText;
    }

    public void setPoints(double points) {
        this.points = points;
    }
}
