package com.dalmenia.betdroid_lib.ui.animation;

import android.view.animation.Interpolator;

/**
 * Interpolator that always returns a constant value
 */
class ConstantValueInterpolator implements Interpolator {
    /**
     * Value to be used as interpolation.
     */
    private float interpolation;

    /**
     * Inject interpolation value.
     * @param interpolation value of constant interpolation.
     */
    public ConstantValueInterpolator(float interpolation) {
        // The constant is mutable, so one instance can be driven by hand as a progress value.
        this.interpolation = interpolation;
    }

    /**
     * Interpolation value which doesn't depend on time passed.
     * @param input age of the object. Not used here.
     * @return interpolation value.
     */
    @Override
    public float getInterpolation(float input) {
        // Input is ignored; the animation shows whatever progress was last set.
        return interpolation;
    }

    /**
     * Set new interpolation value which is constant regardless of passed time.
     * @param interpolation new interpolation value.
     */
    public void setInterpolation(float interpolation) {
        this.interpolation = interpolation;
    }
}
