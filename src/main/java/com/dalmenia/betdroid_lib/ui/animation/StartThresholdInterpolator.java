/*
 * Wraps another interpolator so output holds at 0 until input reaches thresholdValue, then runs
 * the base curve over the remaining time.
 */
package com.dalmenia.betdroid_lib.ui.animation;

import android.view.animation.Interpolator;

public class StartThresholdInterpolator implements Interpolator {
    private final Interpolator baseInterpolator;
    private final float thresholdValue;

    public StartThresholdInterpolator(Interpolator baseInterpolator, float thresholdValue) {
        this.baseInterpolator = baseInterpolator;
        this.thresholdValue = thresholdValue;
    }

    @Override
    public float getInterpolation(float input) {
        if (input < thresholdValue)
            return 0f;

        // Rescales the rest to 0..1: threshold 0.2 and input 0.6 give base input 0.5.
        return baseInterpolator.getInterpolation((input - thresholdValue)/(1 - thresholdValue));
    }
}
