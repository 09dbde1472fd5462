/*
 * Hosts two children, a static view at index 0 and a slidable view at index 1 drawn above it, and
 * slides the slidable view vertically between a collapsed top, where only the hangout size stays
 * visible, and an expanded top of 0. Touches on the handler view go to a ViewDragHelper whose
 * callback clamps, tracks and settles the slidable view. A tap on the handler toggles, and a press
 * outside the expanded view collapses it. Each layout pass reapplies the stored settled position,
 * and every move updates the static view's tint and the listener with progress from 0 to 1.
 */
package com.dalmenia.betdroid_lib.ui.view.slidelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.util.Preconditions;

public class SlideLayout extends FrameLayout {

    /**
     * Release speed in px/s past which a fling decides the final state, however far the view has
     * moved.
     */
    private static final float AUTO_OPEN_SPEED_LIMIT = 800.0f;
    /**
     * Converted to pixels with the screen density in onFinishInflate.
     */
    private static final int MIN_FLING_VELOCITY_DP_RER_SECOND = 400;
    /**
     * Child order matters: FrameLayout draws index 1 above index 0.
     */
    private static final int SLIDABLE_CONTENT_VIEW_INDEX = 1;
    private static final int STATIC_CONTENT_VIEW_INDEX = 0;

    private ViewDragHelper mDragHelper;
    private View mHandlerView;

    private int mActionDownEventX;
    private int mActionDownEventY;
    /**
     * Pixels of the slidable view that stay visible when collapsed, read from XML with a default
     * of 100.
     */
    private int mCollapsedStateHangoutSize;
    /**
     * Live top of the dragged view, set by the drag callback; getSlideProgress works from it.
     */
    private int mDraggedViewTop;
    /**
     * Last ViewDragHelper state seen, compared in onViewDragStateChanged and read by isMoving.
     */
    private int mDraggingState;
    private boolean mIsExpanded;
    private int mSlideContentViewLeft;
    /**
     * Settled position that every onLayout reapplies, so relayouts do not move the view back.
     */
    private int mSlideContentViewTop;
    private int mSlidableContentViewHeight;
    private int mVerticalDragRange;
    /**
     * Collapsed top, hangout minus view height; with hangout 100 and height 600 it is -500, while
     * the end is always 0.
     */
    private int mVerticalDragRangeStart;
    private int mVerticalDragRangeEnd;

    private SlideLayoutListener layoutListener;

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * A press outside the slidable view while expanded is intercepted by onInterceptTouchEvent, so
     * it reaches here and starts an animated collapse.
     */
    private void detectCollapseGesture(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                final View slideableView = getChildAt(SLIDABLE_CONTENT_VIEW_INDEX);
                if (mIsExpanded && !isMotionEventOverView(ev, slideableView)) {
                    collapse(true);
                }
                break;
        }
    }

    private void detectToggleGesture(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Stored relative to this layout, like ev.getX at release, so the two can be
                // compared.
                mActionDownEventX = (int) ev.getX();
                mActionDownEventY = (int) ev.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A release within the touch slop on the handler counts as a tap
                final float dx = ev.getX() - mActionDownEventX;
                final float dy = ev.getY() - mActionDownEventY;
                final float slop = mDragHelper.getTouchSlop();
                // With a slop of 8, a release 3 px right and 4 px down gives 25 < 64 and toggles.
                if (dx * dx + dy * dy < slop * slop && isMotionEventOverView(ev, mHandlerView)) {
                    toggle();
                }
                break;
            }
        }
    }

    /**
     * Gives 0 at the collapsed top and 1 at the expanded top; with start -500 and top -250 it is
     * 250 / 500 = 0.5.
     */
    private float getSlideProgress() {
        return Math.abs(mVerticalDragRangeStart - mDraggedViewTop) / (float) Math.abs(mVerticalDragRangeStart - mVerticalDragRangeEnd);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, so it works for any
     * descendant such as the handler. Edge pixels are excluded by the strict comparisons, and the
     * measured size gives the extent.
     */
    private static boolean isMotionEventOverView(MotionEvent me, View v) {
        final int[] location = new int[2];
        v.getLocationOnScreen(location);
        final int left = location[0];
        final int right = location[0] + v.getMeasuredWidth();
        final int top = location[1];
        final int bottom = location[1] + v.getMeasuredHeight();
        final int x = (int) me.getRawX();
        final int y = (int) me.getRawY();
        return (x > left && x < right && y > top && y < bottom);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SlideLayout, 0, 0);
        try {
            // Falls back to 100 px when the attribute is absent; recycle runs even if reading
            // throws.
            mCollapsedStateHangoutSize = a.getDimensionPixelSize(R.styleable.SlideLayout_collapsedHangoutSize, 100);
        } finally {
            a.recycle();
        }
    }

    /**
     * Only a static child implementing TintableView is tinted, and any visibility other than
     * VISIBLE on the slidable view sets the tint to 0.
     */
    private void updateStaticContentTint() {
        final View staticView = getChildAt(STATIC_CONTENT_VIEW_INDEX);
        final View slide = getChildAt(SLIDABLE_CONTENT_VIEW_INDEX);
        if (staticView instanceof TintableView) {
            final boolean visible = (slide.getVisibility() == View.VISIBLE);
            final float tintIntensity = visible ? getSlideProgress() : 0.0f;
            final TintableView tintableStaticView = (TintableView) staticView;
            tintableStaticView.setTintIntensity(tintIntensity);
        }
    }

    /**
     * Animated, the flag and the collapse event wait until the settle ends in
     * onViewDragStateChanged. Unanimated, the flag flips at once and the listener is not called.
     * The next onLayout then places the view at the collapsed top if no drag is running.
     */
    public void collapse(boolean isAnimated) {
        if (!mIsExpanded) {
            return;
        }
        if (isAnimated) {
            final View slideableView = getChildAt(SLIDABLE_CONTENT_VIEW_INDEX);
            if (mDragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), mVerticalDragRangeStart)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            mIsExpanded = false;
            requestLayout();
        }
    }

    @Override
    public void computeScroll() {
        // Advances a settle started by smoothSlideViewTo or settleCapturedViewAt by one frame.
        // Once it stops, the final position is stored for later layouts.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            final View slideableView = getChildAt(SLIDABLE_CONTENT_VIEW_INDEX);
            mSlideContentViewTop = slideableView.getTop();
            mSlideContentViewLeft = slideableView.getLeft();
        }
    }

    /**
     * Mirror of collapse, settling toward top 0.
     */
    public void expand(boolean isAnimated) {
        if (mIsExpanded) {
            return;
        }
        if (isAnimated) {
            final View slideableView = getChildAt(SLIDABLE_CONTENT_VIEW_INDEX);
            if (mDragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), mVerticalDragRangeEnd)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            mIsExpanded = true;
            requestLayout();
        }
    }

    /**
     * True from drag or settle until the helper reports idle; layout and touch routing depend on
     * it.
     */
    public boolean isMoving() {
        return mDraggingState == ViewDragHelper.STATE_DRAGGING || mDraggingState == ViewDragHelper.STATE_SETTLING;
    }

    public void setSlideLayoutListener(final SlideLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    /**
     * GONE drops the static tint to 0; showSlidedContent restores it from the current progress.
     */
    public void hideSlidedContent() {
        final View slide = getChildAt(SLIDABLE_CONTENT_VIEW_INDEX);
        slide.setVisibility(View.GONE);
        updateStaticContentTint();
    }

    @Override
    public void onFinishInflate() {
        final float density = getContext().getResources().getDisplayMetrics().density;
        // A sensitivity of 0.5 doubles the helper's touch slop, so small movements on the handler
        // stay taps.
        mDragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
        // 400 dp/s becomes 800 px/s at density 2.
        mDragHelper.setMinVelocity(MIN_FLING_VELOCITY_DP_RER_SECOND * density);
        // Searched among all descendants. Every hit test dereferences it, so the inflated layout
        // must contain this id.
        mHandlerView = findViewById(R.id.slide_layout_handler);
        Preconditions.checkNotNull(mHandlerView);
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final View slideableView = getChildAt(SLIDABLE_CONTENT_VIEW_INDEX);
        if (isEnabled() && slideableView.isEnabled()) {
            switch (MotionEventCompat.getActionMasked(ev)) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Ending a gesture drops any drag the helper started during interception.
                    mDragHelper.cancel();
                    return false;
                default:
            }
            // Intercepts a press on the handler, or a drag the helper accepts over the handler.
            // While expanded or moving, it also takes any event outside the slidable view, so the
            // collapse press and an ongoing drag reach onTouchEvent.
            final boolean isHandlerUnderTouch = isMotionEventOverView(ev, mHandlerView);
            final boolean pressHandler = isHandlerUnderTouch && (MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_DOWN);
            final boolean moveWithHandlerUnderTouch = (mIsExpanded || isMoving()) && !isMotionEventOverView(ev, slideableView);
            return (isHandlerUnderTouch && mDragHelper.shouldInterceptTouchEvent(ev)) || pressHandler || moveWithHandlerUnderTouch;
        } else {
            return false;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // FrameLayout positions both children first; the slidable view is shifted afterwards.
        super.onLayout(changed, l, t, r, b);
        final int childCount = getChildCount();
        if (childCount != 2) {
            throw new IllegalStateException(getClass().getName() + " must have 2 child view");
        }
        final View slideableView = getChildAt(SLIDABLE_CONTENT_VIEW_INDEX);
        // With hangout 100 and measured height 600, the view travels 500 px, from top -500 to 0.
        mVerticalDragRangeStart = mCollapsedStateHangoutSize - slideableView.getMeasuredHeight();
        mVerticalDragRangeEnd = 0;
        mVerticalDragRange = mVerticalDragRangeStart - mVerticalDragRangeEnd;
        mVerticalDragRange = Math.abs(mVerticalDragRange);
        // Outside a drag or settle, or when the view's height changed, the stored position is
        // reset from mIsExpanded. Mid-gesture with the same height, it is kept.
        if (!isMoving() || slideableView.getMeasuredHeight() != mSlidableContentViewHeight) {
            mSlidableContentViewHeight = slideableView.getMeasuredHeight();
            mSlideContentViewLeft = slideableView.getLeft();
            mSlideContentViewTop = mIsExpanded ? mVerticalDragRangeEnd : mVerticalDragRangeStart;
            mDraggedViewTop = mIsExpanded ? mVerticalDragRangeEnd : mVerticalDragRangeStart;
        }
        // offsetLeftAndRight adds to the left just set by super.onLayout, so only the difference
        // to the stored left is applied.
        slideableView.offsetLeftAndRight(mSlideContentViewLeft - slideableView.getLeft());
        // The stored top is added whole, so the view lands there only when FrameLayout placed it
        // at top 0.
        slideableView.offsetTopAndBottom(mSlideContentViewTop);
        updateStaticContentTint();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final View slideableView = getChildAt(SLIDABLE_CONTENT_VIEW_INDEX);
        if (isEnabled() && slideableView.isEnabled()) {
            // Both detectors see every event, even those not passed to the helper.
            detectToggleGesture(event);
            detectCollapseGesture(event);
            // The helper receives events only over the handler or while a drag or settle runs.
            // Returning true keeps the rest of the gesture coming here.
            if (isMotionEventOverView(event, mHandlerView) || isMoving()) {
                mDragHelper.processTouchEvent(event);
                return true;
            } else {
                return super.onTouchEvent(event);
            }
        } else {
            return false;
        }
    }

    public void showSlidedContent() {
        final View slide = getChildAt(SLIDABLE_CONTENT_VIEW_INDEX);
        slide.setVisibility(View.VISIBLE);
        updateStaticContentTint();
    }

    public void toggle() {
        if (mIsExpanded) {
            collapse(true);
        } else {
            expand(true);
        }
    }

    /**
     * The listener is optional; each dispatch method does nothing while it is null.
     */
    private void dispatchCollapseEvent() {
        if (layoutListener != null) {
            layoutListener.onCollapse();
        }
    }

    private void dispatchExpandEvent() {
        if (layoutListener != null) {
            layoutListener.onExpand();
        }
    }

    private void dispatchSlideEvent() {
        if (layoutListener != null) {
            layoutListener.onSlide(getSlideProgress());
        }
    }

    public class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps top within start and end; with start -500, a top of -600 becomes -500 and 30
            // becomes 0.
            return Math.min(Math.max(top, mVerticalDragRangeStart), mVerticalDragRangeEnd);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A positive range lets the helper start a drag on vertical movement past the slop.
            return mVerticalDragRange;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Repeat reports are ignored, so mDraggingState still holds the previous state for the
            // check below.
            if (state == mDraggingState) {
                return;
            }
            // State is committed only when a drag or settle ends. A stop at either edge sets the
            // flag, fires the matching event once and stores the position for layout; a stop
            // between edges commits nothing.
            if ((mDraggingState == ViewDragHelper.STATE_DRAGGING || mDraggingState == ViewDragHelper.STATE_SETTLING) && state == ViewDragHelper.STATE_IDLE) {
                if (mDraggedViewTop == mVerticalDragRangeStart) {
                    if (mIsExpanded) {
                        mIsExpanded = false;
                        dispatchCollapseEvent();
                    }
                    final View slideableContent = getChildAt(SLIDABLE_CONTENT_VIEW_INDEX);
                    mSlideContentViewLeft = slideableContent.getLeft();
                    mSlideContentViewTop = mVerticalDragRangeStart;
                } else if (mDraggedViewTop == mVerticalDragRangeEnd) {
                    if (!mIsExpanded) {
                        mIsExpanded = true;
                        dispatchExpandEvent();
                    }
                    final View slideableContent = getChildAt(SLIDABLE_CONTENT_VIEW_INDEX);
                    mSlideContentViewLeft = slideableContent.getLeft();
                    mSlideContentViewTop = mVerticalDragRangeEnd;
                }
                updateStaticContentTint();
                dispatchSlideEvent();
                invalidate();
            }
            mDraggingState = state;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Runs on each move during a drag or settle, feeding progress to the tint and the
            // listener.
            mDraggedViewTop = top;
            updateStaticContentTint();
            dispatchSlideEvent();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Released exactly at an edge, there is nothing to settle.
            if (mDraggedViewTop == mVerticalDragRangeStart) {
                if (mIsExpanded) {
                    mIsExpanded = false;
                    dispatchCollapseEvent();
                }
                return;
            }
            if (mDraggedViewTop == mVerticalDragRangeEnd) {
                if (!mIsExpanded) {
                    mIsExpanded = true;
                    dispatchExpandEvent();
                }
                return;
            }
            // With yvel -900 the view collapses even at progress 0.9; with yvel 0, progress 0.6
            // expands and 0.4 collapses.
            final float height = getSlideProgress();
            // Expand on a fast downward fling, or when past halfway without a fast upward fling
            final int smoothSlideFinalTop = (yvel > AUTO_OPEN_SPEED_LIMIT || (!(yvel < -AUTO_OPEN_SPEED_LIMIT) && height > 0.5f)) ? mVerticalDragRangeEnd : mVerticalDragRangeStart;
            // Left 0 keeps the view at the left edge; computeScroll then carries out the settle.
            mDragHelper.settleCapturedViewAt(0, smoothSlideFinalTop);
            invalidate();
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the slidable child can be captured, and onTouchEvent feeds the helper only over
            // the handler or while moving.
            return (child == getChildAt(SLIDABLE_CONTENT_VIEW_INDEX));
        }
    }

}
