/*
 * Turns a fading oscillation into non-positive values, scaled by the parent's amplitudeFunction.
 */
package com.dalmenia.betdroid_lib.ui.animation;

public class NegativeFadingOscillationsInterpolator extends FadingOscillationsInterpolator {
    @Override
    public float getInterpolation(float input) {
        double amplitude = amplitudeFunction(input);
        double oscillation = oscillationFunction(input) * amplitude;
        // For a fixed non-negative amplitude a, this spans −a to 0: zero where the cosine is 1
        // (inputs 0, 0.5, 1), −a at 0.25 and 0.75.
        return (float) ((oscillation - amplitude)/2);
    }

    private static double oscillationFunction(double input) {
        // Equals cos(4π·input), two full cycles over 0..1.
        return Math.sin(input * (Math.PI * 4) + Math.PI/2);
    }
}
