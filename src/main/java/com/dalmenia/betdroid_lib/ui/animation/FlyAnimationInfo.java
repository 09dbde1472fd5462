package com.dalmenia.betdroid_lib.ui.animation;

import org.parceler.Parcel;

/**
 * Represent animation info: click coords, from number,
 * to number.
 */
@Parcel
public class FlyAnimationInfo {

    /**
     * Fields are public so the generated Parcelable can read and write them directly.
     */
    public int mClickPointX;

    public int mClickPointY;

    public int mFromCount;

    public int mToCount;

    // Required empty constructor to make an object Parcelable
    public FlyAnimationInfo() {
    }

    /**
     * Counts are the start and end numbers that the animation moves between.
     */
    public FlyAnimationInfo(int clickX, int clickY, int fromCount, int toCount) {
        this.mClickPointX = clickX;
        this.mClickPointY = clickY;
        this.mFromCount = fromCount;
        this.mToCount = toCount;
    }
}
