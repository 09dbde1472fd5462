/*
 * Integer-point geometry helpers that evaluate a quadratic Bezier point and rotate a point about a
 * center, writing results into existing Point objects and truncating doubles toward zero when
 * storing them as ints.
 */
package com.dalmenia.betdroid_lib.util;

import android.graphics.Point;

public class GeometryUtils {

    /**
     * x and y are evaluated separately with the same t, which is meant to lie in [0,1]; for
     * example, t=0.5 with x values 0, 10, 20 gives 0.25*0 + 0.5*10 + 0.25*20 = 10.
     */
    public static void calcBezierCurvePoint(float t, Point p0, Point p1, Point p2, Point result) {
        result.x = (int) calcSquareBezierCurve(t, p0.x, p1.x, p2.x);
        result.y = (int) calcSquareBezierCurve(t, p0.y, p1.y, p2.y);
    }

    /**
     * The angle is in radians because it goes straight to Math.cos and Math.sin. Rotating (10,0)
     * about (0,0) by pi/2 gives newX of about 6e-17, truncated to 0, and newY of 10. Because every
     * result is truncated, repeated small rotations can drift.
     */
    public static void rotatePoint(Point point, Point center, double angle) {
        double newX = center.x + (point.x - center.x) * Math.cos(angle) - (point.y - center.y) * Math.sin(angle);
        double newY = center.y + (point.x - center.x) * Math.sin(angle) + (point.y - center.y) * Math.cos(angle);
        point.x = (int) newX;
        point.y = (int) newY;
    }

    /**
     * Quadratic Bezier in Bernstein form: at t=0 it returns p0, at t=1 it returns p2, and p1 only
     * pulls the curve without being passed through.
     */
    private static double calcSquareBezierCurve(double t, double p0, double p1, double p2) {
        return (1 - t) * (1 - t) * p0 + 2 * t * (1 - t) * p1 + t * t * p2;
    }
}
