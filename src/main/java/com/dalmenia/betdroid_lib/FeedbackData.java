/*
 * Plain data holder for a show count, a last-show time stored as a long, and a placed-bet count;
 * each starts at zero and the setters store any value without checks.
 */
package com.dalmenia.betdroid_lib;

public class FeedbackData {
    private int shownTimes;
    private long lastShowDate;
    private int placedBets;

    public FeedbackData() {
    }

    public long getLastShowDate() {
        return lastShowDate;
    }

    public int getPlacedBets() {
        return placedBets;
    }

    public int getShownTimes() {
        return shownTimes;
    }

    public void setLastShowDate(long lastShowDate) {
        this.lastShowDate = lastShowDate;
    }

    public void setPlacedBets(int placedBets) {
        this.placedBets = placedBets;
    }

    public void setShownTimes(int shownTimes) {
        this.shownTimes = shownTimes;
    }
}
