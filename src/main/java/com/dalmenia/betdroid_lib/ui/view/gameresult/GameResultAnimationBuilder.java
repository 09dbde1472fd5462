/*
 * Builds the draw animations played on a game result view when it is checked or unchecked. The
 * check animation has two layers. A ripple grows from the touch point for 600 ms. An oscillating
 * shape waits those 600 ms as its start offset and then runs for 750 ms, so the whole effect lasts
 * 1350 ms. The uncheck animation is a single 300 ms fading circle at the touch point. Each layer
 * gets the same four paddings the caller passes in.
 */
package com.dalmenia.betdroid_lib.ui.view.gameresult;

import android.content.Context;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.drawanimation.CompositeDrawAnimation;
import com.dalmenia.betdroid_lib.ui.drawanimation.DrawAnimation;
import com.dalmenia.betdroid_lib.ui.drawanimation.FadeCircleAnimation;
import com.dalmenia.betdroid_lib.ui.drawanimation.OscillateShapeAnimation;
import com.dalmenia.betdroid_lib.ui.drawanimation.RippleCircleAnimation;
import com.dalmenia.betdroid_lib.util.UiHelper;

/**
 * Static class that provides builders for the animation used for bet coupon entry.
 */
public class GameResultAnimationBuilder {
    /**
     * Layer 1 is the ripple. Its duration also serves as the start offset of layer 2, and that
     * offset is what puts the two layers in sequence.
     */
    public static final int CHECK_ANIMATION_LAYER1_DURATION = 600;
    public static final int CHECK_ANIMATION_LAYER2_DURATION = 750;

    //the end radius of the grow disk animation around the result object
    public static final int CHECK_ANIMATION_END_RADIUS_DP = 15;

    public static final int UNCHECK_ANIMATION_DURATION = 300;

    public static DrawAnimation buildCheckAnimation(Context context, int animationAmplitude, int animationTopOffset, int animationBottomOffset, int animationLeftOffset, int animationRightOffset, int animationCircleColor, int animationPointX, int animationPointY, AnimationType checkAnimationType) {
        int yellowColor = context.getResources().getColor(R.color.bwin_yellow);
        int whiteColor = context.getResources().getColor(R.color.market_result_background);

        // The end radius is defined in dp and converted to pixels for the given context before it
        // reaches the ripple.
        int canvasEndRadius = UiHelper.getPixelForDp(context, CHECK_ANIMATION_END_RADIUS_DP);

        //build the shape animation that covers the entire intermediate checked state space
        OscillateShapeAnimation osciallateDrawAnimation = new OscillateShapeAnimation(animationCircleColor, whiteColor, animationAmplitude, checkAnimationType == AnimationType.CONVEXITY_AND_CONCAVITY);
        // The shape receives the configured circle color and the market_result_background color.
        // Its last constructor argument is true only for CONVEXITY_AND_CONCAVITY and false for
        // CONCAVITY_ONLY.
        osciallateDrawAnimation.setDuration(CHECK_ANIMATION_LAYER2_DURATION);
        // Starting after layer 1's duration means the shape begins only once the ripple's 600 ms
        // are over.
        osciallateDrawAnimation.setStartOffset(CHECK_ANIMATION_LAYER1_DURATION);
        osciallateDrawAnimation.setPaddingTop(animationTopOffset);
        osciallateDrawAnimation.setPaddingBottom(animationBottomOffset);
        osciallateDrawAnimation.setPaddingLeft(animationLeftOffset);
        osciallateDrawAnimation.setPaddingRight(animationRightOffset);

        //build the ripple animation that grows from the touch point
        RippleCircleAnimation rippleAnimation = new RippleCircleAnimation(yellowColor, canvasEndRadius, animationPointX, animationPointY);
        // Unlike the shape, the ripple uses a fixed resource color rather than the view's
        // attribute color, and it is placed by the touch coordinates.
        rippleAnimation.setDuration(CHECK_ANIMATION_LAYER1_DURATION);
        rippleAnimation.setPaddingTop(animationTopOffset);
        rippleAnimation.setPaddingBottom(animationBottomOffset);
        rippleAnimation.setPaddingLeft(animationLeftOffset);
        rippleAnimation.setPaddingRight(animationRightOffset);

        //compose the final animation of the selected result
        return new CompositeDrawAnimation(osciallateDrawAnimation, rippleAnimation);
    }

    /**
     * There is no start offset here: the fade begins at once and lasts 300 ms, drawn in the color
     * the caller passes.
     */
    public static DrawAnimation buildUncheckAnimation(int animationColor,
                                                      int animationTopOffset,
                                                      int animationBottomOffset,
                                                      int animationLeftOffset,
                                                      int animationRightOffset,
                                                      int animationPointX,
                                                      int animationPointY) {
        FadeCircleAnimation animation = new FadeCircleAnimation(animationColor, animationPointX, animationPointY);
        animation.setPaddingTop(animationTopOffset);
        animation.setPaddingBottom(animationBottomOffset);
        animation.setPaddingLeft(animationLeftOffset);
        animation.setPaddingRight(animationRightOffset);
        animation.setDuration(UNCHECK_ANIMATION_DURATION);

        return animation;
    }
}
