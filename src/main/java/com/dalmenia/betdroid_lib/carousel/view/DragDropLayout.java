package com.dalmenia.betdroid_lib.carousel.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dalmenia.betdroid_lib.ui.animation.BwinAnimationUtils;
import com.dalmenia.betdroid_lib.util.CountDownTimer;

/**
 * Can be embedded in a ScrollView, supports of drag n drop  
 *
 */
public class DragDropLayout extends LinearLayout implements View.OnClickListener, View.OnLongClickListener,
		View.OnTouchListener {
	
	/**
	 * Dragging listener
	 */
	public interface OnDraggingListener {
		
		/**
		 * Invoke on the start of dragging
		 * @param v 
		 * @param editModeStarted - whether the edit mode was already active before this dragging
		 * @param draggingItemPosition
		 */
		void onStartDragging(View v, boolean editModeStarted, int draggingItemPosition);
		
		/**
		 * Invoke on the end of dragging
		 * @param v
		 * @param draggingItemPosition
		 */
		void onEndDragging(View v, int draggingItemPosition);
	}
	
	/**
	 * Adapts the scroll listener of ScrollView
	 */
	public interface OnScrollChangedListener {
		
		/**
		 * Invoke on scrolling
		 * @param l
		 * @param t
		 * @param oldl
		 * @param oldt
		 */
		public void onScrollChanged(int l, int t, int oldl, int oldt);
		
		/**
		 * Invoke on start of scrolling
		 */
		public void onScrollStart();
		
		/**
		 * Invoke on end of scrolling
		 */
		public void onScrollEnd();
	}
	
	/**
	 * Interface for implementation by different ScrollViews
	 */
	public interface DragDropScroll {

		public boolean getLocalVisibleRect(Rect r);

		public void getDrawingRect(Rect r);

		public void smoothScrollTo(int x, int y);

		public void smoothScrollBy(int dx, int y);

		public void setScrollListener(OnScrollChangedListener l);

		public ViewGroup.LayoutParams getLayoutParams();

		public void setScrollTouchEnabled(boolean scrollTouchEnabled);

		public void requestLayout();

		public int getScrollX();
	}

	// Change the scrolling speed, the larger the updateScroll, the lower the scrolling speed
	private static final int updateScroll = 10;
	// Change the speed of the scrolling, 
	// the larger the scrollValue, the faster the scrolling
	private static final int scrollValue = 15;
	
	/**
	 * Positions of the child-views of DragDropLayout
	 * Initialized in startEditMode
	 */
	private SparseIntArray positions = new SparseIntArray();
	
	/**
	 * The View that will be dragged
	 */
	public View currentDraggingView;
	
	/**
	 * The position of current dragging view
	 */
	public int draggingItemPosition;
	
	/**
	 * ScrollView space
	 */
	private Rect outRect = new Rect();
	
	/**
	 * Scrolling container of the content
	 */
	public DragDropScroll scrollView;
	
	/**
	 * Position of the selected drag item
	 */
	public int selectedItemPosition = 0;
	
	/**
	 * Edit mode; item clicks are ignored while it is active
	 */
	private boolean editMode = false;
	
	/**
	 * Enable the touch event(move)
	 */
	private boolean draggingMode = false;
	
	/**
	 * Scrolling mode enabled
	 */
	private boolean scrollingMode = false;
		
	/**
	 * Initial position of the x during the draggging of the item
	 */
	private int initialDraggingX;
	
	/**
	 * Initial position of the y during the draggging of the item
	 */
	private int initialDraggingY;
	
	/**
	 * Current position of the x during the draggging of the item
	 */
	private int draggingItemX;
	
	/**
	 * Current position of the y during the draggging of the item
	 */
	private int draggingItemY;
		
	/**
	 * Scrolling-Timer
	 */
	private CountDownTimer scrollTimer;
	
	/**
	 * The item that be selected
	 */
	private AdapterView.OnItemClickListener onItemClickListener;
	
	/**
	 * Going on dragging
	 */
	private OnDraggingListener onDraggingListener;

	/**
	 * Constructor
	 * @param context
	 */
	public DragDropLayout(Context context) {
		super(context);
		init();
	}

	/**
	 * Constructor
	 * @param context
	 * @param attrs
	 */
	public DragDropLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		super.setOnClickListener(this);
		super.setOnLongClickListener(this);
		setOnTouchListener(this);
	}

	/**
	 * Checks for dragging horizontal scrolling
	 */
	private void checkForHorizontalScrolling() {
		scrollView.getLocalVisibleRect(outRect);
		// Scrolls left once the finger is within half an item width of the left edge, unless
		// already at the start.
		if (draggingItemX < outRect.left + currentDraggingView.getWidth() * 0.5
				&& outRect.left != 0) {
			// A timer is started only on entering scrolling mode so repeated move events do not
			// stack timers.
			if (scrollingMode == false) {
				scrollingMode = true;
				startScrolling(-1);
			}
		} else if (draggingItemX + currentDraggingView.getWidth() * 0.5 > outRect.right
				&& outRect.right < getChildAt(getChildCount() - 1).getRight()) {
			if (scrollingMode == false) {
				scrollingMode = true;
				startScrolling(1);
			}
		} else if (scrollingMode) {
			stopScrolling();
		}
	}

	/**
	 * Checks for dragging horizontal swapping
	 */
	private void checkForHorizontalSwapping() {
		// Moving back by a quarter item width swaps with the previous item, while moving forward
		// needs a full width; the origin then shifts by one width so the next swap is measured
		// from the new slot.
		if (draggingItemPosition != 0
				&& draggingItemX < initialDraggingX
						- currentDraggingView.getWidth() / 4) {
			swapItems(draggingItemPosition - 1);
			initialDraggingX -= currentDraggingView.getWidth();
		} else if (draggingItemPosition != getChildCount() - 1
				&& draggingItemX > initialDraggingX
						+ currentDraggingView.getWidth() * 1) {
			swapItems(draggingItemPosition + 1);
			initialDraggingX += currentDraggingView.getWidth();
		}
	}

	/**
	 * Checks for dragging scrolling
	 */
	private void checkForScrolling() {
		if (getOrientation() == HORIZONTAL) {
			checkForHorizontalScrolling();
		} else {
			checkForVerticalScrolling();
		}
	}

	/**
	 * Checks for dragging swapping
	 */
	private void checkForSwapping() {
		if (getOrientation() == HORIZONTAL) {
			checkForHorizontalSwapping();
		} else {
			checkForVerticalSwapping();
		}
	}

	/**
	 * Checks for dragging vertical scrolling
	 */
	private void checkForVerticalScrolling() {
		scrollView.getDrawingRect(outRect);
		if (draggingItemPosition > 0
				&& draggingItemY < outRect.top + currentDraggingView.getHeight()
						* 0.5) {
			if (scrollingMode == false) {
				scrollingMode = true;
				startScrolling(-1);
			}
		} else if (draggingItemPosition < getChildCount() - 1
				&& draggingItemY + currentDraggingView.getHeight() > outRect.bottom
				&& outRect.bottom != getHeight()) {
			if (scrollingMode == false) {
				scrollingMode = true;
				startScrolling(1);
			}
		} else if (scrollingMode) {
			stopScrolling();
		}
	}

	/**
	 * Checks for dragging vertical swapping
	 */
	private void checkForVerticalSwapping() {
		if (draggingItemPosition != 0
				&& draggingItemY < initialDraggingY
						- currentDraggingView.getHeight() / 4) {
			swapItems(draggingItemPosition - 1);
			initialDraggingY -= currentDraggingView.getHeight();
		} else if (draggingItemY > initialDraggingY
				+ currentDraggingView.getHeight() * 1
				&& draggingItemPosition != getChildCount() - 1) {
			swapItems(draggingItemPosition + 1);
			initialDraggingY += currentDraggingView.getHeight();
		}
	}

	/**
	 * Determine Position of the point that is touched currently
	 */
	private void determineSelectedItemPosition(float x, float y) {
		if (getChildCount() == 0)
			return;
		int position = 0;
		if (getOrientation() == HORIZONTAL) {
			int width = getChildAt(0).getWidth();
			// Walks cumulative child widths to find the child under x; the sum starts with child 0
			// and adds each following child, so with equal widths 100 and x = 150 the result is 1. If x
			// lies past all children the result equals getChildCount().
			while (width < x && position < getChildCount()) {
				++position;
				if (position < getChildCount())
					width += getChildAt(position).getWidth();
			}
		} else {
			int  height = getChildAt(0).getHeight();
			while (height < y && position < getChildCount()) {
				++position;
				if (position < getChildCount())
					height += getChildAt(position).getHeight();
			}			
		}
		selectedItemPosition = position;
	}
	
	/**
	 * Stop Dragging and show the view that we currently touched and placed
	 * @return false
	 */
	private boolean endMovingHandle() {

		clearAnimations();
		draggingMode = false;
		if (scrollView != null) {
			scrollView.setScrollTouchEnabled(true);
			stopScrolling();
		}
		// The dragged child is removed at the touched slot and re-added at the slot it was dragged
		// to, turning the animated swaps into a real reorder.
		removeViewAt(selectedItemPosition);
		if (currentDraggingView.getParent() == null)
			addView(currentDraggingView, draggingItemPosition);
		requestLayout();
		if (onDraggingListener != null)
			onDraggingListener.onEndDragging(currentDraggingView, draggingItemPosition);
		stopDraggingMode();
		return false;
	}
	
	/**
	 * Starts a timer that scrolls in the given direction
	 */
	private void startScrolling(final int direction) {
		// 20000 ms is an upper bound; onTick cancels as soon as scrollingMode is cleared and
		// onFinish clears it if time runs out.
		scrollTimer = new CountDownTimer(20000, getUpdateScrollValue()) {
			@Override
			public void onTick(long millisUntilFinished) {
				performScroll(DragDropLayout.this, direction);
				// Checked after the scroll so one last step runs on the tick that sees the mode
				// switched off.
				if (!scrollingMode)
					cancel();
			}

			@Override
			public void onFinish() {
				scrollingMode = false;
			}
		};
		scrollTimer.start();
	}


	/**
	 * Stop the scrolling and cancel scrollTimer
	 */
	private void stopScrolling() {
		if (scrollTimer != null) {
			scrollTimer.cancel();
			scrollingMode = false;
		}
	}
	
	/**
	 * Clear the animations of all items
	 */
	public void clearAnimations() {
		for (int i = 0; i < getChildCount(); ++i)
			getChildAt(i).clearAnimation();
	}

	/**
	 * @return enable editing mode by long click
	 */
	public boolean enableEditModeByLongClick(){
		// Always true here; subclasses can override to stop a long click from starting a drag.
		return true;
	}
	
	/**
	 * @return TranslateAnimation is start dragging animation
	 */
	public Animation getStartDraggingAnimation() {
		TranslateAnimation animation;
		// The lifted item is shifted 10 px across the layout's axis and held there by fill-after
		// until clearAnimations.
		if (getOrientation() == HORIZONTAL)
			animation = new TranslateAnimation(0, 0, 0, 10);
		else
			animation = new TranslateAnimation(0, 10, 0, 0);
		animation.setInterpolator(BwinAnimationUtils.ACCELERATE_DECELERATE_INTERPOLATOR);
		animation.setDuration(200);
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		return animation;
	}
	
	/**
	 * @return the scrollValue
	 */
	public int getScrollValue() {
		return scrollValue;
	}
	
	/**
	 * @return the updateScroll
	 */
	public int getUpdateScrollValue() {
		return updateScroll;
	}
	
	/**
	 * @return is dragging mode
	 */
	public boolean isDraggingMode() {
		return draggingMode;
	}
	
	/**
	 * @return is edit mode - clicks are disabled
	 */
	public boolean isEditMode() {
		return editMode;
	}

	/**
	 * Called on touch down while dragging.
	 * @return false
	 */
	public boolean onTouchDown() {
		return false;
	}	
	/**
	 *  Ends the current dragging.
	 * @return false
	 */
	public boolean onTouchUp() {
		return endMovingHandle();
	}
	
	/**
	 * Start start dragging animation
	 */
	public void prepareDraggingView() {
		currentDraggingView.startAnimation(getStartDraggingAnimation());
	}
	
	/** 
	 * Called after dragging has ended
	 */
	public void stopDraggingMode() {
		
	}
	
	/**
	 * Change view
	 * @param listener
	 */
	public void setOnDraggingListener(OnDraggingListener listener){
		onDraggingListener = listener;
	}
	
	/**
	 * Select item
	 * @param listener
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}
	
	/**
	 * Sets the scrolling view widget
	 * @param hScroll
	 */
	public void setScrollView(DragDropScroll hScroll) {		
		scrollView = hScroll;
	}

	/**
	 * Go to edit mode
	 */
	public void startEditMode() {		
		for (int i = 0; i < getChildCount(); ++i) {
			// Resets the slot map to identity; swapItems relies on it to know which child
			// currently sits in each slot.
			positions.put(i, i);
		}
		editMode = true;		
	}
	
	/**
	 * Do animation for swapping items
	 */
	public void startSwapAnimation(View currentChildView, int swap, int initialX, int initialY) {
		Animation anim;
		if (getOrientation() == HORIZONTAL)
			anim = new TranslateAnimation(initialX, initialX + currentChildView.getWidth() * swap, 0, 0);
		else
			anim = new TranslateAnimation(0, 0, initialY, initialY + currentChildView.getHeight() * swap);
		anim.setInterpolator(BwinAnimationUtils.ACCELERATE_DECELERATE_INTERPOLATOR);
		anim.setDuration(200);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);
		currentChildView.startAnimation(anim);
	}

	/**
	 * Leaves edit mode and notifies the dragging listener
	 */
	public void stopEditMode() {
		editMode = false;
		if (onDraggingListener != null)
			onDraggingListener.onEndDragging(currentDraggingView, draggingItemPosition);
	}
	
	/**
	 * Changes scrolling mode
	 */
	public static void setScrollingMode(final DragDropLayout instance,
			boolean scrollingMode) {
		instance.scrollingMode = scrollingMode;
	}

	/**
	 * Checks if scrolling mode is enable
	 * @return boolean scrollingMode 
	 */
	public static boolean getScrollingMode(final DragDropLayout instance) {
		return instance.scrollingMode;
	}

	/**
	 * Starts scrolling event in the direction
	 */
	public static void performScroll(DragDropLayout instance, int direction) {
		instance.makeScrolling(direction);
	}
	
	/**
	 * Scroll to direction position 
	 */
	private void makeScrolling(int direction) {
		scrollView.getLocalVisibleRect(outRect);
		if (getOrientation() == HORIZONTAL) {
			scrollView.smoothScrollBy(getScrollValue() * direction, 0);
			if ((direction < 0 && outRect.left == 0)
					|| (direction > 0 && outRect.right == getChildAt(getChildCount() - 1).getRight()))
				stopScrolling();
		} else {
			scrollView.smoothScrollBy(0, getScrollValue() * direction);
			if ((direction < 0 && outRect.top == 0) || (direction > 0 && outRect.bottom == getHeight()))
				stopScrolling();
		}
		// The finger position is advanced with the scroll so the dragged item keeps its place
		// under the finger while the content moves.
		draggingItemX += getScrollValue() * direction;
		draggingItemY += getScrollValue() * direction;
		repaintView(currentDraggingView, draggingItemX, draggingItemY);
		checkForSwapping();
	}

	@Override
	public void onClick(View v) {
		if (onItemClickListener != null && !editMode) {
			// Uses the position computed on the last touch, because onClick itself carries no
			// coordinates.
			View view = getChildAt(selectedItemPosition);
			if (view != null)
				onItemClickListener.onItemClick(null, view, selectedItemPosition, 0);
		}
	}

	/**
	 * Tries to start editMode
	 */
	@Override
	public boolean onLongClick(View v) {
		if (getChildAt(selectedItemPosition) != null && enableEditModeByLongClick() && !draggingMode) {
			// Depends on selectedItemPosition from the preceding touch; a position past the last
			// child has no child and starts no drag.
			currentDraggingView = getChildAt(selectedItemPosition);					
			draggingItemPosition = selectedItemPosition;
			initialDraggingX = currentDraggingView.getLeft();
			initialDraggingY = currentDraggingView.getTop();
			boolean editModeStarted = isEditMode();
			startEditMode();
			draggingMode = true;
			if (onDraggingListener != null)
				onDraggingListener.onStartDragging(currentDraggingView, editModeStarted, selectedItemPosition);
			prepareDraggingView();			
		}
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// Outside dragging, touches only track which item is under the finger and are not
		// consumed, so click and long click still fire.
		if (!draggingMode) {
			determineSelectedItemPosition(ev.getX(), ev.getY());
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return onTouchDown();
		case MotionEvent.ACTION_MOVE:			 
			return moveEventHandle(ev.getX(), ev.getY());			
		default:
			// Any action other than down and move, including cancel, ends the drag.
			return onTouchUp();
		}
	}
	
	/**
	 * Moves the current dragged view and checks for scrolling and swapping.
	 * @param x
	 * @param y
	 * @return false
	 */
	private boolean moveEventHandle(float x, float y) {
		if (!draggingMode)
			return false;
		if (scrollView != null)
			scrollView.setScrollTouchEnabled(false);
		draggingItemX = (int)x;
		draggingItemY = (int)y;
		repaintView(currentDraggingView, x, y);
		if (scrollView != null)
			checkForScrolling();
		// Swaps are held off while auto-scrolling; makeScrolling checks them on each tick instead.
		if (scrollingMode == false)
			checkForSwapping();
		return false;
	}
	
	/**
	 * Repaint dragged View - and checks the correctness
	 * @param view
	 * @param x
	 * @param y
	 */
	private void repaintView(View view, float x, float y) {
		if (getOrientation() == HORIZONTAL) {
			// Centres the item on the finger and clamps it inside the layout bounds.
			int left = (int) x - view.getWidth() / 2;
			if (left < 0)
				left = 0;
			if (left > getWidth() - view.getWidth())
				left = getWidth() - view.getWidth();
			view.layout(left, getPaddingTop(), left + view.getMeasuredWidth(), getPaddingTop()
					+ view.getMeasuredHeight());
		} else {
			int top = (int) y - view.getHeight() / 2;
			if (top < 0)
				top = 0;
			if (top > getHeight() - view.getHeight())
				top = getHeight() - view.getHeight();
			view.layout(0, top, view.getMeasuredWidth(),
					view.getMeasuredHeight() + top);
		}
	}

	/**
	 * Swap items in animation depending on the current moving position.
	 * @param newSelectedItemPosition
	 */
	private void swapItems(int newSelectedItemPosition) {
		// swap is +1 when moving towards the start and -1 towards the end; the neighbour animates
		// that way by one item size from its offset.
		int swap = (draggingItemPosition > newSelectedItemPosition ? 1 : -1);
		int oldPosition = positions.get(newSelectedItemPosition);
		int draggedPosition = positions.get(draggingItemPosition);
		// Offset between the target slot and where that child really sits, e.g. width 100, target
		// slot 2, child at 3 gives -100.
		int initialX = currentDraggingView.getWidth() * newSelectedItemPosition - currentDraggingView.getWidth() * oldPosition;
		int initialY = currentDraggingView.getHeight() * newSelectedItemPosition - currentDraggingView.getHeight() * oldPosition;
		startSwapAnimation(getChildAt(oldPosition), swap, initialX, initialY);
			
		positions.put(draggingItemPosition, oldPosition);
		positions.put(newSelectedItemPosition, draggedPosition);
		// Moves the dragged item's slot one step towards the new position.
		draggingItemPosition -= swap;
	}
}
