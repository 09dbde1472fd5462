/*
 * A horizontal scroll view whose touch scrolling can be switched off, and which forwards each
 * scroll position change to an optional listener.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class LockedHorizontalScrollView extends HorizontalScrollView {
	private boolean isLocked;
	private Listener mListener;

    public LockedHorizontalScrollView(Context context) {
        super(context);
    }
    
    public LockedHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
    public LockedHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    public void setIsLocked(boolean isLocked) {
    	this.isLocked = isLocked;
    }
    
    public void setScrollListener(Listener listener){
    	mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, it neither intercepts nor consumes touches, so they still reach the
        // children and go back up to the parent when unhandled. Scrolling from code is not
        // blocked.
        return (isLocked) ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return (isLocked) ? false : super.onTouchEvent(ev);
    }
    
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    	super.onScrollChanged(l, t, oldl, oldt);
    	
    	// The listener is called after the superclass has handled the change, and a null listener
    	// is skipped.
    	if(mListener != null){
    		mListener.onScrollChanged(l, t, oldl, oldt);
    	}
    }
    
    public interface Listener{
    	void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
