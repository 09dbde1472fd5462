/*
 * ScrollView that a DragDropLayout can drive through DragDropLayout.DragDropScroll. Touch
 * scrolling can be switched off so drags reach the children, and each scroll change is forwarded
 * to the listener.
 */
package com.dalmenia.betdroid_lib.carousel.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * @see DragDropLayout
 *
 */
public class DragDropVerticalScrollView extends ScrollView implements DragDropLayout.DragDropScroll {

	private DragDropLayout.OnScrollChangedListener scrollListener;
	private boolean isScrollTouchEnabled = true;
	
	public DragDropVerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}
	
	/**
	 * Compares horizontal edges and scrolls along x only: width 100 and position 2 give
	 * scrollTo(200, 0).
	 */
	public void adjustItemInScroll(View view, int position) {
		Rect currentScreen = new Rect();
		getLocalVisibleRect(currentScreen);
		int viewLeft = view.getLeft();
		int viewRight = view.getRight();
		if (viewLeft < currentScreen.left) { //view is at the left
			smoothScrollTo(view.getMeasuredWidth()*position + 0, 0);
		} else if (viewRight > currentScreen.right) {
			smoothScrollBy(viewRight - currentScreen.right, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When disabled, this returns false, so the scroll view never takes the gesture from its
		// children.
		if(isScrollTouchEnabled)
			return super.onInterceptTouchEvent(ev);
		else
			return isScrollTouchEnabled;
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null)
			scrollListener.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public void setScrollListener(DragDropLayout.OnScrollChangedListener l) {
		scrollListener = l;
	}

	@Override
	public void setScrollTouchEnabled(boolean isScrollTouchEnabled) {
		this.isScrollTouchEnabled = isScrollTouchEnabled;
	}
}
