/*
 * Holds a volatile flag and a volatile count, written and read through plain accessors.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class EnableInAppRating {

    /**
     * The explicit false and 0 match Java's defaults, so an unset instance reports disabled with a
     * count of 0.
     */
    private volatile boolean enableInAppRating=false;
    private volatile int inAppDynaconRatingCount=0;

    public int getInAppDynaconRatingCount() {
        return inAppDynaconRatingCount;
    }

    public boolean isEnableInAppRating() {
        return enableInAppRating;
    }

    public void setEnableInAppRating(boolean enableInAppRating) {
        this.enableInAppRating = enableInAppRating;
    }

    public void setInAppDynaconRatingCount(int inAppDynaconRatingCount) {
        this.inAppDynaconRatingCount = inAppDynaconRatingCount;
    }

}
