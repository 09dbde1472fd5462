package com.dalmenia.betdroid_lib.ui.animation;

import android.view.animation.Interpolator;

/** Quarter of a sine wave: slow at the start, fastest at the end. */
public class HarmonicAccelerateInterpolator implements Interpolator {
    @Override
    public float getInterpolation(final float input) {
        // Shifting the phase by 3*PI/2 turns the sine into 1 - cos, so 0 maps to 0 and 1 maps to
        // 1.
        return (float) (Math.sin(input * (Math.PI / 2) + Math.PI * 3 / 2) + 1);
    }
}
