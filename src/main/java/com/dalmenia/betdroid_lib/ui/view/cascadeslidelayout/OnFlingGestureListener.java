package com.dalmenia.betdroid_lib.ui.view.cascadeslidelayout;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Hands flings faster than the system minimum to handleOnFling.
 */
public abstract class OnFlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final int mMinFlingVelocity;

    public OnFlingGestureListener(Context context) {
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityY) < mMinFlingVelocity) {
            return false;
        }
        return handleOnFling(e1, e2, velocityX, velocityY);
    }

    public abstract boolean handleOnFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
