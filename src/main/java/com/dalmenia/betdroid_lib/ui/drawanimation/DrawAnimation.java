/*
 * Contract for a timed drawing: start() begins the clock, then each frame calls applyToCanvas
 * until isEnded returns true.
 */
package com.dalmenia.betdroid_lib.ui.drawanimation;

import android.graphics.Canvas;

public interface DrawAnimation {
    public void applyToCanvas(Canvas canvas, int width, int height);

    public long getDuration();

    public long getStartOffset();

    public boolean isEnded();

    public void setDuration(long duration);

    public void setStartOffset(long startOffset);

    public void start();
}
