package com.dalmenia.betdroid_lib.ui.view.slidelayout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Draws a translucent black rectangle over a view's drawing rect, with alpha growing as the layout
 * expands.
 */
public class ViewTintHelper {

    private Paint paint;
    private Rect rect;
    private float tintIntensity;
    private int tintColor;
    private Interpolator tintIntensityInterpolator;

    public ViewTintHelper() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        rect = new Rect();
        // Full-tint color: black at alpha 153 of 255.
        tintColor = Color.argb(153, 0, 0, 0);
        tintIntensityInterpolator = new DecelerateInterpolator();
    }

    /**
     * Scales only the alpha byte by the eased intensity and keeps the RGB bits; e.g. alpha 153 at
     * eased 0.5 gives 76. The unsigned shift keeps the alpha positive despite the sign bit.
     */
    private int calculateCurrentTintColor() {
        final int alphaComponent = (~0xFFFFFF & tintColor) >>> 24;
        float interpolatorProgress = tintIntensityInterpolator.getInterpolation(tintIntensity);
        int interpolatedAlphaComponent = 0xFF000000 & ((int) (alphaComponent * interpolatorProgress) <<24);
        return interpolatedAlphaComponent | (tintColor & 0xFFFFFF);
    }

    public void dispatchDraw(final View view, final Canvas canvas) {
        paint.setColor(calculateCurrentTintColor());
        // getDrawingRect is in the view's own coordinates, so the rectangle matches the canvas
        // wherever the view sits in its parent.
        view.getDrawingRect(rect);
        canvas.drawRect(rect, paint);
    }

    public void setTintIntensity(float tintIntensity) {
        this.tintIntensity = tintIntensity;
    }

}
