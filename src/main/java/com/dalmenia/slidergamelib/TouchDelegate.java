package com.dalmenia.slidergamelib;

import android.view.MotionEvent;

/**
 * Result codes returned by dispatchTouch tell the caller which layer should receive the event.
 */
interface TouchDelegate {

    // Touch should be handled from the application layer
    int APP = 0;
    // Touch should be handled from the pager
    int PAGER = 1;
    // Slider to completely ignore all touches
    int IGNORE = 2;
    // Touch already handled from the slider. Pager and slider should not receive event
    int INACCESSIBLE = 3;

    int dispatchTouch(MotionEvent event);
}
