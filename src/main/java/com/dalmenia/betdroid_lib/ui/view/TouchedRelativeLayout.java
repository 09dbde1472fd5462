/*
 * RelativeLayout whose setOnTouchListener installs a listener for the intercept stage instead of
 * normal touch handling.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchedRelativeLayout extends RelativeLayout {
    private OnTouchListener mInterceptTouchListener;

    public TouchedRelativeLayout(Context context) {
        super(context);
    }

    public TouchedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener's return value decides interception: true takes the gesture away from the
        // children. With no listener, default behaviour applies.
        return mInterceptTouchListener != null ? mInterceptTouchListener.onTouch(this, ev) : super.onInterceptTouchEvent((ev));
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // super is not called, so the standard View touch listener is never set by this method.
        mInterceptTouchListener = l;
    }
}
