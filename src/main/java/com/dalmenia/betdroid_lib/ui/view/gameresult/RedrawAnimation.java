package com.dalmenia.betdroid_lib.ui.view.gameresult;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A short-period animation that is fired over the parent view and makes it to redraw a short period of time.
 * Therefore it acts as a frame clock for all the invalidate() method calls on that view.
 */
class RedrawAnimation extends Animation {
    private View view;

    public RedrawAnimation(View view) {
        this.view = view;
        // 100 ms cycle repeated without end; each step invalidates the whole view, and it stops
        // only when GameResultView clears the animation.
        setDuration(100);
        setRepeatCount(-1);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        view.invalidate(0, 0, view.getWidth(), view.getHeight());
    }
}
