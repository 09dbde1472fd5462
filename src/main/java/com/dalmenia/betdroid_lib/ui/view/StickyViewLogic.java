/*
 * Moves a sticky view vertically with scroll deltas, clamped between a minimum translation and 0,
 * and snaps it with a short animation when scrolling stops. handleScrollYDelta updates the
 * translation while moving, then handleScrollStateChanged either starts or cancels the snap.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class StickyViewLogic {
    
    private View stickyView;
    private int stickyViewSlideRange;
    private int stickyViewTranslation;
    private int minStickyViewTranslation;

    public StickyViewLogic(View stickyView, int spinnerShowHeight) {
        this.stickyView = stickyView;
        this.stickyViewSlideRange = spinnerShowHeight;
    }

    private void applyStickyViewTranslation(int translation) {
        stickyView.setTranslationY(translation);
        // The view accepts input only while fully in place at translation 0.
        stickyView.setEnabled(translation == 0);
    }

    private Animation buildFinishAnimation() {
        final int startTranslation = stickyViewTranslation;
        // Snaps to 0 when the current translation is above half the slide range, otherwise to the
        // minimum last set by handleScrollYDelta. Each frame moves by the delta scaled by the
        // decelerating interpolated time, over 300 ms.
        final int translationDelta = (startTranslation > (stickyViewSlideRange / 2) ? 0
                : minStickyViewTranslation) - stickyViewTranslation;
        Animation animator = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                stickyViewTranslation = (int) (startTranslation + translationDelta * interpolatedTime);
                applyStickyViewTranslation(stickyViewTranslation);
            }
        };
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(300);
        return animator;
    }

    public void handleScrollStateChanged(View stickyView, boolean moving) {
        if (!moving && stickyViewTranslation != 0 && stickyViewTranslation != stickyViewSlideRange) {
            Animation anim = buildFinishAnimation();
            stickyView.startAnimation(anim);
        } else if (moving) {
            stickyView.clearAnimation();
        }
    }

    public void handleScrollYDelta(View stickyView, int deltaY, int totalDelta) {
        // For example, with range -100, totalDelta -40, current -10 and deltaY -50, the minimum
        // becomes max(-100, -40) = -40 and the translation becomes max(-40, min(0, -60)) = -40.
        minStickyViewTranslation = Math.max(stickyViewSlideRange, Math.min(0, totalDelta));
        stickyViewTranslation = Math.max(minStickyViewTranslation, Math.min(0, stickyViewTranslation + deltaY));
        applyStickyViewTranslation(stickyViewTranslation);
    }
}
