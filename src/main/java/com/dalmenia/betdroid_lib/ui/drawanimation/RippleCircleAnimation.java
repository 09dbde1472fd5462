/*
 * Draws a filled circle in two halves of the animation. In the first half the circle grows from
 * the given point and fades in until it reaches the farthest corner. In the second half it
 * recentres on the middle of the view and changes radius from the half-diagonal to circleEndRadius
 * at full opacity. Three harmonic interpolators ease the growth, the second-stage radius and the
 * fade-in separately. Each half rescales the 0..1 fraction to its own 0..1 range.
 */
package com.dalmenia.betdroid_lib.ui.drawanimation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.Interpolator;

import com.dalmenia.betdroid_lib.ui.animation.BwinAnimationUtils;
import com.dalmenia.betdroid_lib.ui.animation.HarmonicAccelerateInterpolator;
import com.dalmenia.betdroid_lib.ui.animation.HarmonicDecelerateInterpolator;

public class RippleCircleAnimation extends AbstractDrawAnimation {
    private static final int ALPHA_START_VALUE = 0;
    private static final int ALPHA_END_VALUE = 255;
    private Interpolator step1Interpolator;
    private Interpolator step2Interpolator;
    private Interpolator alphaInterpolator;
    private Paint paint;
    private int circleColor;
    private int circleEndRadius;
    private int centerPointX;
    private int centerPointY;

    {
        step1Interpolator = new HarmonicDecelerateInterpolator();
        step2Interpolator = new HarmonicAccelerateInterpolator();
        alphaInterpolator = new HarmonicDecelerateInterpolator();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public RippleCircleAnimation(int circleColor, int circleEndRadius, int centerPointX, int centerPointY) {
        this.circleColor = circleColor;
        this.circleEndRadius = circleEndRadius;
        this.centerPointX = centerPointX;
        this.centerPointY = centerPointY;
    }

    public void applyToCanvasInternal(Canvas canvas, int width, int height, float normalizedTime) {
        float radius;
        float centerX;
        float centerY;
        int alpha;

        if (normalizedTime <= 0.5f) {
            int maxFreeSpaceX = Math.max(centerPointX, width - centerPointX);
            int maxFreeSpaceY = Math.max(centerPointY, height - centerPointY);
            centerX = centerPointX;
            centerY = centerPointY;
            float endRadius = (float) Math.sqrt((double) maxFreeSpaceX * maxFreeSpaceX
                    + (double) maxFreeSpaceY * maxFreeSpaceY);

            // Doubling maps 0..0.5 onto 0..1; for example, 0.25 becomes 0.5, halfway through the
            // growth.
            radius = BwinAnimationUtils.interpolate(0, endRadius, step1Interpolator, normalizedTime * 2);
            alpha = (int) BwinAnimationUtils.interpolate(ALPHA_START_VALUE, ALPHA_END_VALUE, alphaInterpolator, normalizedTime * 2);
        } else {
            // The integer division is done before the value is widened to float, so an odd width
            // drops its half pixel.
            centerX = width / 2;
            centerY = height / 2;
            // The half-diagonal from the centre reaches every corner. For example, 200 by 100
            // gives sqrt(10000 + 2500) ≈ 111.8. Like the first stage's end radius, this covers the
            // whole area, so the switch of centre is hidden while the circle fills the view.
            float startRadius = (float) Math.sqrt((double) centerX * centerX
                    + (double) centerY * centerY);

            // Subtracting 0.5 and doubling maps 0.5..1 onto 0..1; for example, 0.75 becomes 0.5.
            radius = BwinAnimationUtils.interpolate(startRadius, circleEndRadius, step2Interpolator, (normalizedTime - 0.5f) * 2);
            alpha = ALPHA_END_VALUE;
        }

        paint.setColor(circleColor);
        paint.setAlpha(alpha);

        // Only the top padding is clipped away; the circle may still cover the left, right and
        // bottom padding.
        canvas.clipRect(0, getPaddingTop(), width, height);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
