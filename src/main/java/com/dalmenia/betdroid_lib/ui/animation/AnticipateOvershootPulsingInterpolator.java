package com.dalmenia.betdroid_lib.ui.animation;

import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Interpolator;

/**
 * Pulsing behaviour with anticipate tension parameter and overshoot over of range values.
 */
public class AnticipateOvershootPulsingInterpolator implements Interpolator {

    /**
     * Base interpolator.
     */
    private Interpolator baseInterpolator;

    /**
     * Inject base interpolator parameters.
     * @param tension tension of base interpolator
     * @param extraTension extra tension of base interpolator
     */
    public AnticipateOvershootPulsingInterpolator(float tension, float extraTension) {
        baseInterpolator = new AnticipateOvershootInterpolator(tension, extraTension);
    }

    /**
     * Get interpolation value.
     * @param input time range
     * @return interpolation value
     */
    @Override
    public float getInterpolation(float input) {
        // Adds the inverse linear ramp to the base curve, so at input 0 and 1 the result is 1 and
        // the value swings around 1 instead of moving from 0 to 1.
        return 1 - input + baseInterpolator.getInterpolation(input);
    }
}
