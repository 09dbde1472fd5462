/*
 * Horizontal LinearLayout that fills its parent. Once a move gesture reaches its own onTouchEvent,
 * it asks its ancestors to stop intercepting the touch stream.
 */
package com.dalmenia.betdroid_lib.environments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class EnvContainerLinearLayout extends LinearLayout {

    public EnvContainerLinearLayout(android.content.Context context) {
        super(context);
        init();
    }

    public EnvContainerLinearLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        final LinearLayout.LayoutParams layoutParams;
        setOrientation(LinearLayout.HORIZONTAL);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // requestDisallowInterceptTouchEvent travels up the view hierarchy and lasts until the
        // gesture ends. A scrolling parent therefore cannot take over the rest of this drag.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(ev);
    }
}
