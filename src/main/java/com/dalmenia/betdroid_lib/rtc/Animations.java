/*
 * Builds the property animators for the communicator dialogs: the dark background layer zooming
 * and fading in or out around a pivot, either uniformly or only vertically, the button fading in,
 * and the tooltip sliding and fading relative to its arrow side. Each factory returns an unstarted
 * Animator for the caller to start. The in-animators make their view visible when they start, and
 * the tooltip out-animator sets it to GONE when it ends. The class only has static methods and
 * cannot be instantiated.
 */
package com.dalmenia.betdroid_lib.rtc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

final class Animations {

    /**
     * Start scale for in-animations and end scale for out-animations, so the background grows to
     * ten times its size when hidden.
     */
    private static final float BG_SCALE_FACTOR = 10f;
    private static final long BG_DURATION_IN = 300;     // For IN (opening) animation
    private static final long BG_DURATION_OUT = 350;    // For OUT (closing) animation
    private static final long DURATION = 300;

    /**
     * Scales from 10x down to 1x around the pivot while fading from transparent to opaque, all in
     * 300 ms with deceleration.
     */
    public static Animator createBgCircleInAnimator(View view, Point pivotXY) {
        // The scale pivot point
        view.setPivotX(pivotXY.x);
        view.setPivotY(pivotXY.y);

        // The individual animators used here
        ObjectAnimator scalePxInAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X,
                BG_SCALE_FACTOR, 1f);
        ObjectAnimator scalePyInAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y,
                BG_SCALE_FACTOR, 1f);
        ObjectAnimator aInAnimator = ObjectAnimator.ofFloat(view, View.ALPHA,
                0f, 1f);

        AnimatorSet bgAnimator = new AnimatorSet();
        bgAnimator.setDuration(BG_DURATION_IN);
        bgAnimator.setInterpolator(new DecelerateInterpolator());
        bgAnimator.playTogether(scalePxInAnimator, scalePyInAnimator, aInAnimator);

        return bgAnimator;
    }

    /**
     * Reverse of the in-animator: grows to 10x and fades out over 350 ms, speeding up toward the
     * end.
     */
    public static Animator createBgCircleOutAnimator(View view, Point pivotXY) {
        // The scale pivot point
        view.setPivotX(pivotXY.x);
        view.setPivotY(pivotXY.y);

        // The individual animators used here
        ObjectAnimator scalePxOutAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X,
                1f, BG_SCALE_FACTOR);
        ObjectAnimator scalePyOutAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y,
                1f, BG_SCALE_FACTOR);
        ObjectAnimator aOutAnimator = ObjectAnimator.ofFloat(view, View.ALPHA,
                1f, 0f);

        AnimatorSet bgAnimator = new AnimatorSet();
        bgAnimator.setDuration(BG_DURATION_OUT);
        bgAnimator.setInterpolator(new AccelerateInterpolator());
        bgAnimator.playTogether(scalePxOutAnimator, scalePyOutAnimator, aOutAnimator);

        return bgAnimator;
    }

    /**
     * Only the vertical scale and pivot Y change, so the layer stretches vertically around the
     * pivot's row and keeps its width.
     */
    public static Animator createBgRectInAnimator(View view, Point pivotXY) {
        // The scale pivot point
        view.setPivotY(pivotXY.y);

        // The individual animators used here
        ObjectAnimator scalePyInAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y,
                BG_SCALE_FACTOR, 1f);
        ObjectAnimator aInAnimator = ObjectAnimator.ofFloat(view, View.ALPHA,
                0f, 1f);

        AnimatorSet bgAnimator = new AnimatorSet();
        bgAnimator.setDuration(BG_DURATION_IN);
        bgAnimator.setInterpolator(new DecelerateInterpolator());
        bgAnimator.playTogether(scalePyInAnimator, aInAnimator);

        return bgAnimator;
    }

    /**
     * Vertical-only counterpart of the circle out-animator, with the same 350 ms accelerating
     * timing.
     */
    public static Animator createBgRectOutAnimator(View view, Point pivotXY) {
        // The scale pivot point
        view.setPivotY(pivotXY.y);

        // The individual animators used here
        ObjectAnimator scalePyOutAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y,
                1f, BG_SCALE_FACTOR);
        ObjectAnimator aOutAnimator = ObjectAnimator.ofFloat(view, View.ALPHA,
                1f, 0f);

        AnimatorSet bgAnimator = new AnimatorSet();
        bgAnimator.setDuration(BG_DURATION_OUT);
        bgAnimator.setInterpolator(new AccelerateInterpolator());
        bgAnimator.playTogether(scalePyOutAnimator, aOutAnimator);

        return bgAnimator;
    }

    public static Animator createGotItBtnInAnimator(final View gotItButton) {
        ObjectAnimator a = ObjectAnimator.ofFloat(gotItButton, View.ALPHA, 0f, 1f);
        a.setDuration(BG_DURATION_IN);
        // Setting the view visible at start lets callers keep the button invisible until the fade
        // begins.
        a.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                gotItButton.setVisibility(View.VISIBLE);
            }

        });

        return a;
    }

    public static Animator createTooltipInAnimator(HomeActivity activity, final ToolTipLayout tooltip) {

        // preparing dimentions
        int slideDist = activity.getResources().getDimensionPixelSize(R.dimen.rtc_tooltip_anim_slide_dist);
        int bounceDist = activity.getResources().getDimensionPixelSize(R.dimen.rtc_tooltip_anim_bounce_dist);

        // preparing the slide animator
        ObjectAnimator slideAnimator;
        ObjectAnimator bounceAnimator;
        // The arrow side sets the axis and sign: UP and LEFT come from positive offsets, RIGHT and
        // every other value from negative ones. For UP with a 40 px slide and 10 px bounce, the
        // tooltip starts 50 px down, slides to 0 and then moves back 10 px.
        switch (tooltip.calcArrowPosition()) {
            case UP: {
                slideAnimator = ObjectAnimator.ofFloat(tooltip, View.TRANSLATION_Y,
                        slideDist + bounceDist, 0f);
                bounceAnimator = ObjectAnimator.ofFloat(tooltip, View.TRANSLATION_Y,
                        0f, bounceDist);
                break;
            }
            default: {
                slideAnimator = ObjectAnimator.ofFloat(tooltip, View.TRANSLATION_Y,
                        -(slideDist + bounceDist), 0f);
                bounceAnimator = ObjectAnimator.ofFloat(tooltip, View.TRANSLATION_Y,
                        0f, -bounceDist);
                break;
            }
            case LEFT: {
                slideAnimator = ObjectAnimator.ofFloat(tooltip, View.TRANSLATION_X,
                        slideDist + bounceDist, 0f);
                bounceAnimator = ObjectAnimator.ofFloat(tooltip, View.TRANSLATION_X,
                        0f, bounceDist);
                break;
            }
            case RIGHT: {
                slideAnimator = ObjectAnimator.ofFloat(tooltip, View.TRANSLATION_X,
                        -(slideDist + bounceDist), 0f);
                bounceAnimator = ObjectAnimator.ofFloat(tooltip, View.TRANSLATION_X,
                        0f, -bounceDist);
            }
        }

        // preparing the alpha animator
        ObjectAnimator aAnimator = ObjectAnimator.ofFloat(tooltip, View.ALPHA, 0f, 1f);

        // The set's 250 ms and accelerating interpolator apply to the slide and the fade together.
        AnimatorSet fullAnimator = new AnimatorSet();
        fullAnimator.setDuration(250);
        fullAnimator.setInterpolator(new AccelerateInterpolator());
        fullAnimator.playTogether(slideAnimator, aAnimator);
        fullAnimator.addListener(new AnimatorListenerAdapter() { // preparing the listener

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tooltip.setVisibility(View.VISIBLE);
            }

        });

        // adding the bounce animator
        bounceAnimator.setInterpolator(new LinearInterpolator());
        bounceAnimator.setDuration(80);
        AnimatorSet bounceInAnimator = new AnimatorSet();
        // The 80 ms bounce runs only after the slide ends, 330 ms in total, leaving the tooltip
        // offset by the bounce distance.
        bounceInAnimator.playSequentially(fullAnimator, bounceAnimator);

        return bounceInAnimator;
    }

    public static Animator createTooltipOutAnimator(HomeActivity activity, final ToolTipLayout tooltip) {

        // preparing dimentions
        int slideDist = activity.getResources().getDimensionPixelSize(R.dimen.rtc_tooltip_anim_slide_dist);

        // preparing the slide animator
        ObjectAnimator slideAnimator;
        // Moves the tooltip a slide distance away from its resting place, using the same axis and
        // sign rules as the in-animator without a bounce.
        switch (tooltip.calcArrowPosition()) {
            case UP: {
                slideAnimator = ObjectAnimator.ofFloat(tooltip, View.TRANSLATION_Y, 0f, slideDist);
                break;
            }
            default: {
                slideAnimator = ObjectAnimator.ofFloat(tooltip, View.TRANSLATION_Y, 0f, -slideDist);
                break;
            }
            case LEFT: {
                slideAnimator = ObjectAnimator.ofFloat(tooltip, View.TRANSLATION_X, 0f, slideDist);
                break;
            }
            case RIGHT: {
                slideAnimator = ObjectAnimator.ofFloat(tooltip, View.TRANSLATION_X, 0f, -slideDist);
                break;
            }
        }

        // preparing the alpha animator
        ObjectAnimator aAnimator = ObjectAnimator.ofFloat(tooltip, View.ALPHA, 1f, 0f);

        AnimatorSet animatorOut = new AnimatorSet();
        // Shorter than the 250 ms entry, so the tooltip leaves quickly.
        animatorOut.setDuration(100);
        animatorOut.setInterpolator(new LinearInterpolator());
        animatorOut.playTogether(slideAnimator, aAnimator);
        animatorOut.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE at the end removes the faded tooltip from layout as well as from view.
                tooltip.setVisibility(View.GONE);
            }

        });

        return animatorOut;
    }

    private Animations() {
        // nothing
    }

}
