/*
 * A ViewPager that hands every touch event it dispatches to an optional listener before normal
 * dispatch; the listener's return value is ignored, so it can watch gestures but not consume them.
 */
package com.dalmenia.betdroid_lib.ui.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Provides ability to listen touch dispatch events
 */
public class ViewPagerTouchDispatchable extends ViewPager {

    private View.OnTouchListener mDispatchTouchListener;

    public ViewPagerTouchDispatchable(Context context) {
        super(context);
    }

    public ViewPagerTouchDispatchable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no listener set, dispatch is plain ViewPager behaviour.
        if(mDispatchTouchListener != null) {
            mDispatchTouchListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setDispatchTouchListener(View.OnTouchListener dispatchTouchListener) {
        mDispatchTouchListener = dispatchTouchListener;
    }
}
