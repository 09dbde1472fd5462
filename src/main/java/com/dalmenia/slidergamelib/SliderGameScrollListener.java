/*
 * Pager callbacks for the start of a drag, drag progress, fully opened and closed.
 */
package com.dalmenia.slidergamelib;

public interface SliderGameScrollListener {
    public void onSliderStartScrolling();

    public void onSliderOpened(boolean hasChangeActionInName);

    public void onSliderClosed();

    public void onSliderScrolling(int deltaDragPositionX, float deltaDragOffset, int deltaDragOffsetPixels);
}
