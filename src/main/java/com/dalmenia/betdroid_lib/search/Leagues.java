package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Sports;

/**
 * The leagues (or tournaments, races, ...) page of a sport; name and icon follow the sport's
 * measures.
 */
public class Leagues implements AbstractContent {

    private final Long mSportId;

    public Leagues(Long sportId) {
        mSportId = sportId;
    }

    public String getFontIcon() {
        return Sports.getSportByID(mSportId).measures.getIconID();
    }

    public Long getId() {
        return mSportId;
    }

    public String getName() {
        return BetdroidApplication.instance().getString(Sports.getSportByID(mSportId).measures.getNameStringID());
    }

    public boolean isLive() {
        return false;
    }

    public boolean isToday() {
        return false;
    }

    /**
     * Setters are no-ops; the content follows the sport given at construction.
     */
    public void setId(Long id) {
    }

    public void setLive(boolean live) {
    }

    public void setName(String name) {
    }

    public void setToday(boolean today) {
    }
}
