/*
 * Draws a filled circle at a fixed point that shrinks and fades out over the animation. Its
 * largest size is just enough to reach the farthest corner of the drawing area. The circle's
 * radius and alpha are eased through the same interpolator, so both change in step. Drawing is
 * clipped to the padded area, and the base class restores the canvas afterwards.
 */
package com.dalmenia.betdroid_lib.ui.drawanimation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.Interpolator;

import com.dalmenia.betdroid_lib.ui.animation.BwinAnimationUtils;
import com.dalmenia.betdroid_lib.ui.animation.HarmonicAccelerateInterpolator;

public class FadeCircleAnimation extends AbstractDrawAnimation {
    private static final int ALPHA_END_VALUE = 0;
    private static final int ALPHA_START_VALUE = 255;
    private Paint paint = new Paint();
    private Interpolator interpolator;
    private int circleColor;
    private int centerPointX;
    private int centerPointY;

    {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        interpolator = new HarmonicAccelerateInterpolator();
    }

    public FadeCircleAnimation(int circleColor, int centerPointX, int centerPointY) {
        this.circleColor = circleColor;
        this.centerPointX = centerPointX;
        this.centerPointY = centerPointY;
    }

    @Override
    public void applyToCanvasInternal(Canvas canvas, int width, int height, float normalizedTime) {
        // The farther horizontal and vertical distance from the centre to an edge locates the
        // farthest corner. For example, width 200, height 100 and centre (50, 40) give 150 and 60,
        // so endRadius = sqrt(22500 + 3600) ≈ 161, truncated to 161.
        int maxFreeSpaceX = Math.max(centerPointX, width - centerPointX);
        int maxFreeSpaceY = Math.max(centerPointY, height - centerPointY);
        float endRadius = (int) Math.sqrt((double) maxFreeSpaceX * maxFreeSpaceX
                + (double) maxFreeSpaceY * maxFreeSpaceY);

        // endRadius and 0 are passed as the two end values, with the fraction eased by the
        // harmonic interpolator.
        float radius = BwinAnimationUtils.interpolate(endRadius, 0, interpolator, normalizedTime);
        int alpha = (int) BwinAnimationUtils.interpolate(ALPHA_START_VALUE, ALPHA_END_VALUE, interpolator, normalizedTime);

        paint.setColor(circleColor);
        // The alpha is set after the colour, so it replaces the colour's own alpha channel for
        // this frame.
        paint.setAlpha(alpha);

        canvas.clipRect(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        canvas.drawCircle(centerPointX, centerPointY, (int) radius, paint);
    }
}
