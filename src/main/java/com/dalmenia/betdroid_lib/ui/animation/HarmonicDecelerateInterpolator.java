package com.dalmenia.betdroid_lib.ui.animation;

import android.view.animation.Interpolator;

/** Sine from 0 to PI/2: fastest at the start, slow at the end. */
public class HarmonicDecelerateInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        // Maps 0 to 0 and 1 to 1; at 0.5 it is already about 0.71.
        return (float) Math.sin(input * (Math.PI / 2));
    }
}
