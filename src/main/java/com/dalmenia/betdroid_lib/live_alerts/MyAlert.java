/*
 * Holds the display data of one alert entry (id, name, region, sport and type) plus a content
 * count that getCountAsString turns into label text. The fields are set through the constructors
 * and plain setters, with no validation.
 */
package com.dalmenia.betdroid_lib.live_alerts;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;

public class MyAlert {
    private int mContentCount;
    private long mID;
    private String mName;
    private String mRegionName;
    private long mSportID;
    private String mSportName;
    private String mType;

    /**
     * The sport id is stored as the entry's id (mID), not in mSportID, which stays 0 until
     * setSportID is called; the name and count stay unset.
     */
    public MyAlert(long sportID, String type) {
        mID = sportID;
        mType = type;
    }

    public MyAlert(long objectID, String name, int contentCount) {
        mID = objectID;
        mName = name;
        mContentCount = contentCount;
    }

    /**
     * Gets the subscription count as string.
     *
     * @return the count as string
     */
    public String getCountAsString() {
        // -1 maps to the string_empty resource, read through the application instance; 0 maps to
        // an empty string with no resource lookup; any other value, negatives included, becomes
        // its decimal text, e.g. 12 gives "12".
        switch (mContentCount) {
            case -1:
                return BetdroidApplication.instance().getString(R.string.string_empty);
            case 0:
                return "";
            default:
                return String.valueOf(mContentCount);
        }
    }

    public int getContentCount() {
        return mContentCount;
    }

    public Long getID() {
        return mID;
    }

    public String getName() {
        return mName;
    }

    public String getRegionName() {
        return mRegionName;
    }

    public long getSportID() {
        return mSportID;
    }

    public String getSportName() {
        return mSportName;
    }

    public String getType() {
        return mType;
    }

    public void setContentCount(int contentCount) {
        mContentCount = contentCount;
    }

    public void setID(Long iD) {
        // The Long is unboxed into the primitive field, so a null argument throws
        // NullPointerException.
        mID = iD;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setRegionName(String regionName) {
        mRegionName = regionName;
    }

    public void setSportID(long sportID) {
        mSportID = sportID;
    }

    public void setSportName(String sportName) {
        mSportName = sportName;
    }

    public void setType(String type) {
        mType = type;
    }
}
