/*
 * A TranslateAnimation whose position is set by hand rather than by elapsed time. init sets zero
 * duration, keeps the end state and installs a ConstantValueInterpolator, so the progress stored
 * by setAnimationProgress is what gets applied. With fromXDelta 0, toXDelta 200 and progress 0.25,
 * the view is drawn 50 px along.
 */
package com.dalmenia.betdroid_lib.ui.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

public class FixedTranslateAnimation extends TranslateAnimation {
    public FixedTranslateAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FixedTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        super(fromXDelta, toXDelta, fromYDelta, toYDelta);
        init();
    }

    public FixedTranslateAnimation(int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
        init();
    }

    /**
     * Runs after super in every constructor, so these settings replace any duration or
     * interpolator read from XML.
     */
    private void init() {
        setDuration(0);
        setFillAfter(true);
        setInterpolator(new ConstantValueInterpolator(1));
    }

    /**
     * Method to set new animation progress.
     * @param animationProgress float value which corresponds to the animation progress.
     */
    public void setAnimationProgress(float animationProgress) {
        Interpolator interpolator = getInterpolator();

        if (interpolator instanceof ConstantValueInterpolator) {
            ((ConstantValueInterpolator) interpolator).setInterpolation(animationProgress);
        } else {
            // Reached when setInterpolator has replaced the constant interpolator after
            // construction.
            throw new IllegalStateException("ConstantValueInterpolator class is expected here!");
        }
    }
}
