/*
 * Receives slide progress from 0 to 1, and collapse and expand events.
 */
package com.dalmenia.betdroid_lib.ui.view.slidelayout;

public interface SlideLayoutListener {

    void onSlide(float progress);

    void onCollapse();

    void onExpand();

}
