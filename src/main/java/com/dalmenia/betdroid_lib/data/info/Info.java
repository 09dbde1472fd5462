/*
 * Base for loaded results. It tracks the start and end time of the update that produced them, plus
 * expired and force-update flags, all false or zero until set.
 */
package com.dalmenia.betdroid_lib.data.info;

/**
 * This abstract class can be extended to provide additional data information besides requested
 */
public abstract class Info
{
    private boolean mIsForceUpdate;
    private long mUpdateTimeStart;
    private long mUpdateTimeEnd;
    private boolean isExpired;

    /**
     * Both times are stored as given; nothing checks that start precedes end.
     */
    public void setUpdateTimes(long updateTimeStart, long updateTimeEnd)
    {
        mUpdateTimeStart = updateTimeStart;
        mUpdateTimeEnd = updateTimeEnd;
    }

    public long getUpdateTimeEnd()
    {
        return mUpdateTimeEnd;
    }

    public long getUpdateTimeStart()
    {
        return mUpdateTimeStart;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean isForceUpdate() {
        return mIsForceUpdate;
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean hasData() {
        return false;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setForceUpdate(boolean isForceUpdate) {
        mIsForceUpdate = isForceUpdate;
    }

}
