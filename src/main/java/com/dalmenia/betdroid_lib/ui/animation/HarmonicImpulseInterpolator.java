/*
 * Maps animation progress to a half-sine bump that starts and ends at constantComponent.
 */
package com.dalmenia.betdroid_lib.ui.animation;

import android.view.animation.Interpolator;

public class HarmonicImpulseInterpolator implements Interpolator {
    private float constantComponent;
    private float amplitude;

    public HarmonicImpulseInterpolator(float constantComponent, float amplitude) {
        this.constantComponent = constantComponent;
        this.amplitude = amplitude;
    }

    @Override
    public float getInterpolation(float input) {
        // Peaks at input 0.5; for example (1, 0.5) gives 1.0 at both ends and 1.5 midway.
        return (float) (constantComponent + amplitude * Math.sin(input * Math.PI));
    }
}
