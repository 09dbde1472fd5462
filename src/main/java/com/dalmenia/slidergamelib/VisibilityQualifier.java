/*
 * Shows and hides a SliderGameView, either at once through setVisibility or with a horizontal
 * slide through updateVisibility. The inner SliderAnimation builds a new TranslateAnimation on
 * each request and picks the slide direction from the handler position stored by
 * SliderPreferences, so the side follows the last saved position.
 */
package com.dalmenia.slidergamelib;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Qualifies mini slider game view and plays show/hide animations.
 */
class VisibilityQualifier {

    /**
     * Slider game view instance
     */
    private SliderGameView sliderView;
    /**
     * Show/hide animation
     */
    private SliderAnimation mAnimation;

    public VisibilityQualifier(SliderGameView gameView) {
        if (gameView == null) {
            throw new IllegalArgumentException("Slider game view has to be initialized.");
        }
        this.sliderView = gameView;
        this.mAnimation = new SliderAnimation();
    }

    private void hide() {
        if (isVisible()) {
            sliderView.setVisibility(View.INVISIBLE);
            sliderView.startAnimation(mAnimation.getHideAnimation());
            // An opened pager is closed as part of hiding the slider.
            if (sliderView.getPager() != null && sliderView.getPager().isOpened()) {
                sliderView.getPager().close(false);
            }
        }
    }

    private void show() {
        if (!isVisible()) {
            sliderView.setVisibility(View.VISIBLE);
            sliderView.startAnimation(mAnimation.getShowAnimation());
        }
    }

    /**
     * Changes visibility at once, with no animation and without touching the pager, unlike
     * updateVisibility.
     */
    public void setVisibility(boolean show) {
        if (show) {
            sliderView.setVisibility(View.VISIBLE);
        } else {
            sliderView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Manages visibility/hide of mini slider game with animation.
     *
     * @param show flag which used for managing visibility
     */
    public void updateVisibility(boolean show) {
        // Animation plays only on a real change: showing a visible view or hiding a hidden one
        // does nothing.
        if (show) {
            show();
        } else {
            hide();
        }
    }

    /**
     * Indicates slider game view visibility
     *
     * @return true if view has View.VISIBLE, false otherwise
     */
    public boolean isVisible() {
        return sliderView.getVisibility() == View.VISIBLE;
    }

    /**
     * Defines visibility animation.
     */
    public class SliderAnimation {

        private static final int DURATION = 300;

        private SliderAnimation() {
        }

        private Animation createAnimation(boolean isShow) {

            int offset = getOffset();

            // The slide goes toward the handler's side: with a 150 px offset on the left, show
            // moves from -150 to 0 and hide from 0 to -150, while on the right the values are
            // positive.
            if (getSliderGameSide() == Side.LEFT) {
                offset = -offset;
            }
            final float fromX = isShow ? offset : 0;
            final float toX = isShow ? 0 : offset;

            final Animation animation = new TranslateAnimation(fromX, toX, 0, 0);
            animation.setDuration(DURATION);
            animation.setFillAfter(false);

            return animation;
        }

        private Side getSliderGameSide() {
            final Point position = SliderPreferences.fetchHandlerPosition(sliderView.getContext());
            // A stored x of 0, also the default when nothing was saved, counts as the left side.
            return position.x > 0 ? Side.RIGHT : Side.LEFT;
        }

        private int getOffset() {
            return Utils.getPixelForDp(sliderView.getContext(), 57.0F);
        }

        public Animation getHideAnimation() {
            return createAnimation(false);
        }

        public Animation getShowAnimation() {
            return createAnimation(true);
        }
    }
}
