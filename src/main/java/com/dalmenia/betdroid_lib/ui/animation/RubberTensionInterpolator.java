/*
 * Eases output from 0 up to 0.4 along a curve that rises fast, then flattens.
 */
package com.dalmenia.betdroid_lib.ui.animation;

import android.view.animation.Interpolator;

public class RubberTensionInterpolator implements Interpolator {
    private static final double FUNCTION_DEFINITION_RANGE = 10;
    private static final double RESULT_FUNCTION_AMPLITUDE = 0.4;

    @Override
    public float getInterpolation(float input) {
        // baseFunction(10) ≈ 3.675 normalises the curve; input 0.5 gives 2.764 / 3.675 × 0.4 ≈
        // 0.30.
        double maxValue = baseFunction(FUNCTION_DEFINITION_RANGE);
        return (float) (baseFunction(input * FUNCTION_DEFINITION_RANGE) / maxValue * RESULT_FUNCTION_AMPLITUDE);
    }

    private double baseFunction(double input) {
        return input - 0.2 * Math.pow(input, 1.5);
    }
}
