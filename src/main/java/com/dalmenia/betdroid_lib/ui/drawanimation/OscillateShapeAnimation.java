/*
 * Paints the padded area in the background colour, then fills a shape over it whose top edge is a
 * cubic curve bowing up or down in time with an oscillating interpolator. The positiveAmplitude
 * flag picks the interpolator and so the starting direction of the swing. One Path object is
 * reused and rebuilt on every frame.
 */
package com.dalmenia.betdroid_lib.ui.drawanimation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.Interpolator;

import com.dalmenia.betdroid_lib.ui.animation.FadingOscillationsInterpolator;
import com.dalmenia.betdroid_lib.ui.animation.NegativeFadingOscillationsInterpolator;

public class OscillateShapeAnimation extends AbstractDrawAnimation {
    private Paint paint = new Paint();
    private Path shapePath;
    private Interpolator interpolator;
    private int shapeColor;
    private int backgroundColor;
    private int oscillationsAmplitude;

    {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        shapePath = new Path();
    }

    public OscillateShapeAnimation(int shapeColor, int backgroundColor, int oscillationsAmplitude, boolean positiveAmplitude) {
        // This is the only difference between the two directions; the drawing code is the same for
        // both.
        interpolator = positiveAmplitude ? new FadingOscillationsInterpolator() : new NegativeFadingOscillationsInterpolator();
        this.shapeColor = shapeColor;
        this.backgroundColor = backgroundColor;
        this.oscillationsAmplitude = oscillationsAmplitude;
    }

    /**
     * Traces a closed outline: from the bottom-left up to the top-left, then a curve to the
     * top-right, then down and back along the bottom. The outline matches the padded rectangle
     * except for the curved top edge.
     */
    private void buildAnimatedShape(int width, int height, float normalizedTime, Path animatedShape) {
        // The shared path is cleared first so the outline from the previous frame does not add to
        // this one.
        animatedShape.reset();
        animatedShape.moveTo(getPaddingLeft(), height - getPaddingBottom());
        animatedShape.lineTo(getPaddingLeft(), getPaddingTop());
        // The first control point equals the start point, and the second sits at mid-width,
        // displaced by twice the amplitude times the interpolated value. For example, paddingTop
        // 10, amplitude 20 and an interpolation of 0.5 give a control y of 10 - 20 = -10, which
        // pulls the top edge upward.
        animatedShape.cubicTo(getPaddingLeft(), getPaddingTop(),
                width / 2, getPaddingTop() - 2 * oscillationsAmplitude * interpolator.getInterpolation(normalizedTime),
                width - getPaddingRight(), getPaddingTop());
        animatedShape.lineTo(width - getPaddingRight(), height - getPaddingBottom());
        animatedShape.lineTo(getPaddingLeft(), height - getPaddingBottom());
    }

    @Override
    public void applyToCanvasInternal(Canvas canvas, int width, int height, float normalizedTime) {
        // The background rectangle is painted first, so any part of the padded area the curve
        // leaves uncovered shows this colour.
        paint.setColor(backgroundColor);
        canvas.drawRect(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom(), paint);

        paint.setColor(shapeColor);

        buildAnimatedShape(width, height, normalizedTime, shapePath);
        canvas.drawPath(shapePath, paint);
    }
}
