/*
 * Lets the content be pulled past either edge and springs it back on release. While a move arrives
 * with the content at an edge, the horizontal distance from the first such move becomes left or
 * right padding, and the normal scroll is bypassed. On release or cancel, ReturnAnimation shrinks
 * that padding to zero over 500 ms, and touches are refused until it ends. mCurrentPadding,
 * mInitialDeviationValue and mScrollDirection are shared by the touch code and the animation:
 * direction -1 means left padding and 1 means right padding. Scroll changes go to the listener,
 * with start and end callbacks at the edges.
 */
package com.dalmenia.betdroid_lib.carousel.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;

import com.dalmenia.betdroid_lib.ui.animation.AnimationListenerAdapter;

import logging.AppLogger;

/**
 * HorizontalScrollView whose content can be pulled beyond its edges by dragging
 * and springs back when released.
 */
public class DragDropHorizontalScrollView extends HorizontalScrollView implements DragDropLayout.DragDropScroll {

	// Current padding
	private int mCurrentPadding;
	
	// Indicate which way the scroller scrolls
	private int mScrollDirection;
	
	// Listen scrolling event
	private DragDropLayout.OnScrollChangedListener mScrollListener;
	
	// Enable or disable scrolling by touch
	private boolean mScrollTouchEnabled = true;
	
	// The initial deviation value during the horizontally deviation
	private float mInitialDeviationValue = -1;
	
	// The flag indicate that the return animation is finished
	private boolean mReturnAnimationFinished = true;
	
	/**
	 * Visible-rect buffer that makeDeviation refills; onScrollChanged reads whatever the latest
	 * makeDeviation call left in it.
	 */
	private Rect rect = new Rect();
	
	public DragDropHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}

	/**
	 * Scroll to the position of the view
	 * @param view
	 * @param position 
	 */
	public void adjustItemInScroll(View view, int position) {
		Rect currentScreen = new Rect();
		getLocalVisibleRect(currentScreen);
		// Assumes items of equal width: with width 100 and position 3 it scrolls to x = 300.
		if (view.getLeft() < currentScreen.left) {                   //view is at the left
			smoothScrollTo(view.getMeasuredWidth() * position, 0);  
		} else if (view.getRight() > currentScreen.right) {
			// Scrolls only far enough to show the right edge: view right 520 and visible right 480
			// give a scroll of 40.
			smoothScrollBy(view.getRight() - currentScreen.right, 0);
		}
	}

	public static int getCurrentPadding(DragDropHorizontalScrollView scrollView) {
		return scrollView.mCurrentPadding;
	}

	/**
	 * -1 means no anchor yet. The first call records x as the anchor and resets the padding, so
	 * the pull always starts from zero.
	 */
	private void checkForCurrentDeviation(float x) {
		if (mInitialDeviationValue == -1){
			mInitialDeviationValue = x;
			mCurrentPadding = 0;
		}
	}

	/**
	 * Make padding when user drag the View horizontally
	 */
	private void makeDeviation(float x) {
		getLocalVisibleRect(rect);
		
		// Both edges are visible at once, so the pull can go either way and the sign of the offset
		// decides the side.
		if (getScrollX() == 0 && rect.right >= getChildAt(getChildCount() - 1).getWidth()){
			simultaneousShift(x);
		} else if (rect.left <= 0) {
			// A switch from a right-edge pull drops the old anchor so the new pull is measured
			// from this touch.
			if (mScrollDirection == 1) mInitialDeviationValue = -1;
			checkForCurrentDeviation(x);
			mScrollDirection = -1;
			shiftToRight(x);
		} else if (rect.right >= getChildAt(getChildCount() - 1).getWidth()){
			if (mScrollDirection == -1) mInitialDeviationValue = - 1;
			checkForCurrentDeviation(x);
			mScrollDirection = 1;
			shiftToLeft(x);
		}		
	}

	private void shiftToLeft(float x) {
		// Leftward drags lower x: anchor 400 and x 340 give right padding 60. Dragging back past
		// the anchor clamps to 0.
		mCurrentPadding = ((int)mInitialDeviationValue - (int)x);
		if (mCurrentPadding < 0) mCurrentPadding = 0;
		setPadding(0, 0, mCurrentPadding, 0);
		// Keeps the view pinned at its right end while the right padding grows.
		scrollTo(getChildAt(getChildCount() - 1).getWidth(), 0);
	}

	private void shiftToRight(float x) {
		// Anchor 100 and x 180 give left padding 80.
		mCurrentPadding = ((int)x - (int)mInitialDeviationValue);
		if (mCurrentPadding < 0) mCurrentPadding = 0;
		setPadding( mCurrentPadding, 0, 0, 0);
	}

	private void simultaneousShift(float x) {
		checkForCurrentDeviation(x);
		mCurrentPadding = ((int)x - (int)mInitialDeviationValue);
		
		
		// Anchor 300 and x 250 give -50, which becomes right padding 50 with the view scrolled to
		// the end. Zero also takes this branch.
		if (mCurrentPadding > 0){
			mScrollDirection = -1;
			setPadding(mCurrentPadding, 0, 0, 0);
		} else {
			mScrollDirection = 1;
			mCurrentPadding = Math.abs(mCurrentPadding);
			setPadding(0, 0, mCurrentPadding, 0);
			scrollTo(getChildAt(getChildCount() - 1).getWidth(), 0);
		}
	}

	/**
	 * Do return animation
	 */
	private void startReturnAnimation() {
		// Cleared so onTouchEvent refuses events until onAnimationEnd sets it again.
		mReturnAnimationFinished = false;
		ReturnAnimation anim = new ReturnAnimation(mScrollDirection);
		// The animation keeps the side to shrink. The field is reset so the next drag starts with
		// no direction.
		mScrollDirection = 0;
		anim.setDuration(500);
		anim.setAnimationListener(new AnimationListenerAdapter(){

			@Override
			public void onAnimationEnd(Animation animation) {
				mReturnAnimationFinished = true;
			}			
		});
		startAnimation(anim);
	}
	
	/**
	 * Animation of return to the initial position
	 */
	public class ReturnAnimation extends Animation {
		
		// Indicate which way the scroller goes
		private int direction;

		public ReturnAnimation(int direction) {
			super();
			this.direction = direction;
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			// Each frame scales the current padding, not the starting one, by (1 - t). For
			// example, 100 becomes 50 at t = 0.5, then 12 at t = 0.75, and 0 at t = 1.
			setCurrentPadding(DragDropHorizontalScrollView.this, 
					(int) (getCurrentPadding(DragDropHorizontalScrollView.this) 
							- (float) getCurrentPadding(DragDropHorizontalScrollView.this) * interpolatedTime));			
			if (direction == -1)
				setPadding(getCurrentPadding(DragDropHorizontalScrollView.this), 0, 0, 0);
			else if (direction == 1)
				setPadding(0, 0, getCurrentPadding(DragDropHorizontalScrollView.this), 0);
		}
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mScrollListener != null){
			mScrollListener.onScrollChanged(l, t, oldl, oldt);
			// Scroll x of 0 reports the start. The end is reported when the stored visible right
			// reaches the last child's width.
			if (l == 0) mScrollListener.onScrollStart();
			if (rect.right >= getChildAt(getChildCount() - 1).getWidth()) mScrollListener.onScrollEnd();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When touch scrolling is off, it never intercepts, so child views get the events.
		return mScrollTouchEnabled && super.onInterceptTouchEvent(ev);
	}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches are refused while the spring-back runs.
		if (!mReturnAnimationFinished) {
			return false;
		}
		
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			makeDeviation(ev.getX());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mInitialDeviationValue = -1;
			break;
		}
		
		// Padding means a pull is in progress: super is skipped so the content does not also
		// scroll, and release starts the spring-back.
		if (getPaddingLeft() > 0 || getPaddingRight() > 0){
			if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
				startReturnAnimation();
			} 
			return false;
		} else if (mScrollTouchEnabled){
			// An IllegalArgumentException from the base handler is logged, and the event is
			// reported as not handled.
			try{
				return super.onTouchEvent(ev);
			} catch (IllegalArgumentException e){
				AppLogger.d(DragDropHorizontalScrollView.class.getName(), e.toString());
				return false;
			}
		}
		return false;
	}

	/**
	 * Used by ReturnAnimation on every frame to write back the shrunk padding.
	 */
	public static void setCurrentPadding(DragDropHorizontalScrollView scrollView, int currentPadding) {
		scrollView.mCurrentPadding = currentPadding;
	}

	public static void setReturnAnimationFinished(DragDropHorizontalScrollView scrollView, boolean returnAnimationFinished) {
		scrollView.mReturnAnimationFinished = returnAnimationFinished;
	}

	@Override
	public void setScrollListener(DragDropLayout.OnScrollChangedListener scrollListener) {
		mScrollListener = scrollListener;
	}

	@Override
	public void setScrollTouchEnabled(boolean scrollTouchEnabled) {
		mScrollTouchEnabled = scrollTouchEnabled;
	}
}
