package com.dalmenia.betdroid_lib.ui.animation;

import android.view.animation.Interpolator;

public class FadingOscillationsInterpolator implements Interpolator {

    /**
     * Function with amplitude which changes with time.
     * @param x time scale. Range 0..1 corresponds to 100% of expected animation time.
     * @return current amplitude value.
     */
    public static double amplitudeFunction(double x) {
        // 100 is a speed of degradation
        if (x < 1d / 8d) {
            return 1;
        }

        // Log decay from 1 at x=0 to 0 at x=1; the scale 2.2933 is applied only after x reaches
        // 1/8, where the first branch stops returning 1.
        double v = 1 - Math.log(x * 100d + 1) / Math.log(101);
        return v * 2.2933064058d;
    }

    /**
     * Oscillation function.
     * @param x time scale. Range 0..1 corresponds to 100% of expected animation time.
     * @return current oscillation value.
     */
    private static double oscillationFunction(double x) {
        // Two full sine periods over the 0..1 range.
        return Math.sin(2 * Math.PI * x * 2);
    }

    @Override
    public float getInterpolation(float input) {
        // Result goes negative, so the animated property swings both ways around its start value.
        return (float) (amplitudeFunction(input) * oscillationFunction(input));
    }
}
