package com.dalmenia.betdroid_lib.ui.view.cascadeslidelayout;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Hands scroll steps to handleOnScroll.
 */
public abstract class OnScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return handleOnScroll(e1, e2, distanceX, distanceY);
    }

    public abstract boolean handleOnScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
}
