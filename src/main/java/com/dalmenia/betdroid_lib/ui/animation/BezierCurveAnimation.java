/*
 * Moves a view along a Bezier path given by a start, a control and an end point. The framework
 * calls initialize first, which records the view's size. On each frame, applyTransformation
 * computes the curve point for the interpolated time and translates the view so that its centre
 * sits on that point.
 */
package com.dalmenia.betdroid_lib.ui.animation;

import android.graphics.Matrix;
import android.graphics.Point;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.dalmenia.betdroid_lib.util.GeometryUtils;

/**
 * {@link Animation} which uses 3 points to define the way of an object
 * 
 */
public class BezierCurveAnimation extends Animation {
    private Point mStartPosition;

    private Point mControlPosition;

    private Point mEndPosition;

    /**
     * Output point reused on every frame, so no Point is allocated per frame.
     */
    private Point curvePoint = new Point();

    /**
     * View size captured in initialize and used to centre the view on the curve; both stay 0 until
     * initialize runs.
     */
    private int width;

    private int height;

    public BezierCurveAnimation(Point start, Point control, Point end) {
        mStartPosition = start;
        mControlPosition = control;
        mEndPosition = end;
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation#applyTransformation(float, android.view.animation.Transformation)
     */
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        GeometryUtils.calcBezierCurvePoint(interpolatedTime, mStartPosition, mControlPosition, mEndPosition, curvePoint);
        Matrix matrix = t.getMatrix();
        // Subtracting half the size centres the view: a 100x40 view at curve point (300, 200) is
        // translated by (250, 180).
        matrix.setTranslate(curvePoint.x - width / 2, curvePoint.y - height / 2);
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation#initialize(int, int, int, int)
     */
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        this.width = width;
        this.height = height;
        super.initialize(width, height, parentWidth, parentHeight);
    }
}
