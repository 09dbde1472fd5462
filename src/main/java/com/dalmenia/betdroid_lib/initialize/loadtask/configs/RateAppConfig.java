/*
 * Adds a launch-count limit to the fields inherited from FeedbackConfig; it is 0 until set and is
 * not range-checked.
 */
package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

public class RateAppConfig extends FeedbackConfig {
    private volatile int maxAppLaunchCount;

    public int getMaxAppLaunchCount() {
        return maxAppLaunchCount;
    }

    public void setMaxAppLaunchCount(int maxAppLaunchCount) {
        this.maxAppLaunchCount = maxAppLaunchCount;
    }
}
