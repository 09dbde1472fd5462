/*
 * Base class for time-driven canvas drawings: start() records the uptime clock, and each later
 * applyToCanvas call turns the elapsed time into a 0..1 fraction for the subclass's
 * applyToCanvasInternal. The padding fields are only stored here; subclasses read them to bound
 * what they draw, and the same clock values decide when drawing begins and when isEnded turns
 * true.
 */
package com.dalmenia.betdroid_lib.ui.drawanimation;

import android.graphics.Canvas;
import android.os.SystemClock;

abstract class AbstractDrawAnimation implements DrawAnimation {
    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;

    /**
     * Uptime in milliseconds captured by start(); every timing check measures elapsed time from
     * here.
     */
    private long startTime;
    private long duration;
    private long startOffset;

    public AbstractDrawAnimation() {
    }

    /**
     * Maps elapsed time to 0..1. For example, with offset 100 and duration 400, 300 ms after start
     * gives (300 - 100) / 400 = 0.5. A zero duration never reaches the division, because any time
     * past the offset takes the 1.0 branch.
     */
    private float getNormalizedTime() {
        final long time = SystemClock.uptimeMillis() - startTime;
        final long duration = this.duration;
        float normalizedTime;
        if (time <= startOffset) {
            normalizedTime = 0.0f;
        } else if (time > startOffset + duration) {
            normalizedTime = 1.0f;
        } else {
            normalizedTime = (float) (time - startOffset) / (float) (duration);
        }

        return normalizedTime;
    }

    @Override
    public void applyToCanvas(Canvas canvas, int width, int height) {
        // Draws nothing during the start offset or after the end, so a delayed animation leaves
        // the canvas untouched until its turn.
        if (SystemClock.uptimeMillis() - startTime > startOffset && !isEnded()) {
            // Subclasses clip the canvas, and the matching restore keeps that clip from affecting
            // whatever is drawn next.
            canvas.save();
            applyToCanvasInternal(canvas, width, height, getNormalizedTime());
            canvas.restore();
        }
    }

    /**
     * Receives the 0..1 fraction from getNormalizedTime; implementations draw a single frame for
     * that point in time.
     */
    abstract public void applyToCanvasInternal(Canvas canvas, int width, int height, float normalizedTime);

    public long getDuration() {
        return duration;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public long getStartOffset() {
        return startOffset;
    }

    /**
     * Becomes true one millisecond past startTime + startOffset + duration, the same point where
     * getNormalizedTime clamps to 1.0.
     */
    public boolean isEnded() {
        return SystemClock.uptimeMillis() > startTime + startOffset + duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public void start() {
        this.startTime = SystemClock.uptimeMillis();
    }
}
