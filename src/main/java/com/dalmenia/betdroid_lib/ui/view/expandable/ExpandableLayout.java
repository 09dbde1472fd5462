/*
 * Clips its first child (the content) to a size that moves between a collapsed size and the
 * content's full measured size along one swipe axis, and slides an optional second child (the
 * handler) so that it follows the visible edge. Touches pass through dispatchTouchEvent, where a
 * tap on the handler toggles the state; then through onInterceptTouchEvent, which starts a drag
 * once motion passes the touch slop; then through onTouchEvent, which resizes during the drag and
 * on release settles either by fling velocity or by the half-way rule. expand and collapse animate
 * the current size with a shared update listener that moves the handler, reports progress and
 * redraws, while drawChild applies the clip on every frame. The layout registers itself as a
 * listener, so its own onExpanded and onCollapsed callbacks clear the animating flag, set the
 * collapsed flag and reset the drag baseline after each transition. Full sizes are only measured
 * after the content's first global layout.
 */
package com.dalmenia.betdroid_lib.ui.view.expandable;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.dalmenia.betdroid_lib.R;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

import com.nineoldandroids.view.ViewHelper;

/**
 * ExpandableLayout can contain two childs - content and a handler
 */
public class ExpandableLayout extends FrameLayout implements ExpandableLayoutListener {

    /**
     * Fling threshold in pixels per second, because velocities are computed with units of 1000. It
     * is not scaled by screen density.
     */
    private static final float MIN_SWIPE_VELOCITY = 800;

    /**
     * Default duration in ms for taps, programmatic toggles and the half-way settle, which
     * replaces any duration computed from a fling.
     */
    private static int EXPAND_COLLAPSE_DURATION = 300;
    /**
     * Base and cap for computeAxisDuration: a settle without velocity takes 256 to 512 ms
     * depending on the distance left, and every computed duration is limited to 400.
     */
    private static final int BASE_SETTLE_DURATION = 256; // ms
    private static final int MAX_SETTLE_DURATION = 400; // ms

    /**
     * readAttributes picks a constant by ordinal, so the integer values of the swipe_direction
     * attribute must follow this order, and its default 1 means top.
     */
    public enum SwipeDirection {
        left, top, right, bottom
    }

    public boolean isCollapsed() {
        return isCollapsed;
    }

    private SwipeDirection mSwipeDirection = SwipeDirection.top;

    /**
     * Visible clip size; only the swipe axis changes, and the other axis stays at the full size
     * set in postInit.
     */
    private int mCurrentWidth;
    private int mCurrentHeight;
    /**
     * Drag baseline, equal to the collapsed value after a collapse and to the full size after an
     * expand; resizeContentView adds the finger offset to it.
     */
    private int mInitialWidth;
    private int mInitialHeight;
    /**
     * Collapsed size in pixels, applied to whichever axis the swipe direction selects.
     */
    private int mCollapsedValue;
    /**
     * Full content size, measured once the content has first been laid out; before that both
     * values are zero.
     */
    private int mFirstWidth;
    private int mFirstHeight;

    private View mContentView;
    private View mHandlerView;

    /**
     * Reused for every hit test by getGlobalVisibleRect, so no Rect is allocated per touch event.
     */
    private Rect mDraggableRect = new Rect();

    /**
     * True from the start of expand or collapse until the matching end callback; while it is set,
     * touches are not intercepted and new animations are ignored.
     */
    private boolean isAnimated;
    private boolean isCollapsed;
    private boolean isDragging;

    /**
     * When true, a gesture can only start with a down on the handler; without a handler view, a
     * down anywhere is accepted.
     */
    private boolean isSwipeOnlyOnHandler = true;

    /**
     * Reference point for drag offsets and tap detection, written on ACTION_DOWN and reset by
     * startDragging.
     */
    private float mFirstDownY;
    private float mFirstDownX;
    private float mLastDownX;
    private float mLastDownY;
    /**
     * Obtained on a down or on the first drag move and set to null on release, cancel, an
     * abandoned drag or a detected tap.
     */
    private VelocityTracker vTracker = null;

    /**
     * Filled in init from ViewConfiguration, already scaled for density; the slop separates taps
     * from drags, and the two velocities bound the values used for the settle duration.
     */
    private float mTouchSlop;
    private float mMaxVelocity;
    private float mMinVelocity;

    private int mAnimationDuration = EXPAND_COLLAPSE_DURATION;
    /**
     * Only read in postInit, so setIsCollapsedOnStart has an effect only when it is called before
     * the content's first layout.
     */
    private boolean isCollapsedOnStart;
    private boolean isSwipeAvailable = true;
    /**
     * Records whether the last down passed the handler filter; moves in a gesture that started
     * elsewhere are never intercepted.
     */
    private boolean firstTouchOnHandler = false;

    /**
     * Reads no attributes, so the defaults apply: swipe from the top, collapsed size 0 and swipe
     * only on the handler.
     */
    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(21)
    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    /**
     * Listeners are notified in the order they were added; init adds the layout itself, after any
     * listener registered before inflation finished.
     */
    private List<ExpandableLayoutListener> mListeners = new ArrayList<ExpandableLayoutListener>();

    /**
     * There is no duplicate check, so a listener added twice is notified twice.
     */
    public void addExpandableListener(ExpandableLayoutListener listener) {
        mListeners.add(listener);
    }

    /**
     * Shared by expand and collapse. Progress is 0 at the collapsed size and 1 at full size: with
     * a collapsed value of 100, a full height of 500 and a current height of 300, it is
     * (300-100)/400 = 0.5.
     */
    private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float progress;
            if (isVerticalDirection()) {
                mCurrentHeight = (Integer) animation.getAnimatedValue();
                progress = (mCurrentHeight - mCollapsedValue) / (float) (mFirstHeight - mCollapsedValue);
            } else {
                mCurrentWidth = (Integer) animation.getAnimatedValue();
                progress = (mCurrentWidth - mCollapsedValue) / (float) (mFirstWidth - mCollapsedValue);
            }
            translateHandler();
            for (ExpandableLayoutListener listener : mListeners) {
                listener.onExpandingProgress(progress);
            }
            // The redraw makes drawChild clip the content to the new size.
            invalidate();
        }
    };

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        Canvas modifiedCanvas = getCanvasForChild(canvas, child);
        boolean result = super.drawChild(modifiedCanvas, child, drawingTime);
        modifiedCanvas.restore();
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mFirstDownX = ev.getX();
            mFirstDownY = ev.getY();
        }
        if (detectToggleGesture(ev)) {
            toogle();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFinishInflate() {
        // Children are already inflated when onFinishInflate runs, which lets init read them.
        init();
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isAnimated) {
            return false;
        }
        if (!isSwipeAvailable || isDragging) {
            return super.onInterceptTouchEvent(ev);
        }
        return handleInterceptEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh > 0) {
            mFirstHeight = mFirstHeight + (h - oldh);
            // Flip the flag so that the matching instant call re-applies the current state
            isCollapsed ^= true;
            // Worked case: when the layout was expanded, the flag flips to true, expandInstantly
            // passes its guard and sets the current height to the new full height, and its
            // onExpanded sets the flag back to false; the collapsed case mirrors this through
            // collapseInstantly and onCollapsed.
            if (isCollapsed) {
                expandInstantly();
            } else {
                collapseInstantly();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isAnimated) {
            return false;
        }

        if (!isDragging) {
            return super.onTouchEvent(event);
        }

        return handleDraggingEvent(event);
    }

    /**
     * Extra vertical offset added to the handler translation, used only for the top and bottom
     * directions.
     */
    private int handlerAdditionalTranslationY;

    /**
     * Always returns true, so every event of a drag is consumed. Downs never reach this method,
     * because drags only start from a move seen in interception.
     */
    private boolean handleDraggingEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (vTracker == null) {
                    vTracker = VelocityTracker.obtain();
                }
                vTracker.addMovement(ev);
                // Units of 1000 give pixels per second, the same scale as MIN_SWIPE_VELOCITY.
                vTracker.computeCurrentVelocity(1000);

                resizeContentView(ev.getX(), ev.getY());
                translateHandler();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastDownX = ev.getX();
                mLastDownY = ev.getY();

                if (vTracker != null) {
                    vTracker.addMovement(ev);
                }

                // The release position is applied first, so the settle starts from the exact size
                // the finger left.
                resizeContentView(ev.getX(), ev.getY());
                translateHandler();
                // A fast enough fling decides the direction first. Otherwise the size at release
                // decides it.
                if (!handleVelocity()) {
                    handleHalfScreen();
                }
                // The settle animation has already begun at this point, and its isAnimated flag
                // blocks touches until it ends.
                isDragging = false;
                vTracker = null;
                break;
        }
        return true;
    }

    /**
     * Integer halving decides ties toward collapse: with a collapsed value of 100 and a full size
     * of 500 the threshold is 200, so a current size of 301 expands and 300 collapses.
     */
    private void handleHalfScreen() {
        boolean openOnHalfScreen = false;
        switch (mSwipeDirection) {
            case right:
                // The current size above the collapsed value is compared with half of the travel
                // range, so the starting state and swipe direction are already accounted for.
                openOnHalfScreen = mCurrentWidth - mCollapsedValue > (mFirstWidth - mCollapsedValue) / 2;
                break;
            case left:
                openOnHalfScreen = mCurrentWidth - mCollapsedValue > (mFirstWidth - mCollapsedValue) / 2;
                break;
            case top:
                openOnHalfScreen = mCurrentHeight - mCollapsedValue > (mFirstHeight - mCollapsedValue) / 2;
                break;
            case bottom:
                openOnHalfScreen = mCurrentHeight - mCollapsedValue > (mFirstHeight - mCollapsedValue) / 2;
                break;
        }
        // Resets any duration left from an earlier fling settle.
        mAnimationDuration = EXPAND_COLLAPSE_DURATION;
        if (openOnHalfScreen) {
            expand();
        } else {
            collapse();
        }
    }

    /**
     * Returns false without a tracker or when the velocity on the swipe axis is between -800 and
     * 800, leaving the decision to handleHalfScreen. The sign that expands is the one that moves
     * the free edge away from its anchor: positive for top and left, negative for bottom and
     * right. For example, with top and vY = 1200 it expands with dy = full height minus current
     * height.
     */
    private boolean handleVelocity() {
        if (vTracker == null) {
            return false;
        }

        float vX = vTracker.getXVelocity();
        float vY = vTracker.getYVelocity();

        if (isVerticalDirection() && vY > -MIN_SWIPE_VELOCITY && vY < MIN_SWIPE_VELOCITY) {
            return false;
        }

        if (!isVerticalDirection() && vX > -MIN_SWIPE_VELOCITY && vX < MIN_SWIPE_VELOCITY) {
            return false;
        }

        boolean openOnVelocity = false;
        int dx = 0;
        int dy = 0;
        switch (mSwipeDirection) {
            case right:
                openOnVelocity = vX < -MIN_SWIPE_VELOCITY;
                if (openOnVelocity) {
                    dx = mFirstWidth - mCurrentWidth;
                    dy = 0;
                } else {
                    dx = mCurrentWidth - mCollapsedValue;
                    dy = 0;
                }
                break;
            case left:
                openOnVelocity = vX > MIN_SWIPE_VELOCITY;
                if (openOnVelocity) {
                    dx = mFirstWidth - mCurrentWidth;
                    dy = 0;
                } else {
                    dx = mCurrentWidth - mCollapsedValue;
                    dy = 0;
                }
                break;
            case top:
                openOnVelocity = vY > MIN_SWIPE_VELOCITY;
                if (openOnVelocity) {
                    dy = mFirstHeight - mCurrentHeight;
                    dx = 0;
                } else {
                    dy = mCurrentHeight - mCollapsedValue;
                    dx = 0;
                }
                break;
            case bottom:
                openOnVelocity = vY < -MIN_SWIPE_VELOCITY;
                if (openOnVelocity) {
                    dy = mFirstHeight - mCurrentHeight;
                    dx = 0;
                } else {
                    dy = mCurrentHeight - mCollapsedValue;
                    dx = 0;
                }
                break;
        }
        // dx or dy is the distance still to travel to the chosen target; the velocities are
        // truncated to int.
        mAnimationDuration = computeSettleDuration(dx, dy, (int) vX, (int) vY);
        if (openOnVelocity) {
            expand();
        } else {
            collapse();
        }
        return true;
    }

    /**
     * A tap is an up that lies strictly within the slop radius of the down and ends over the
     * handler; squared distances avoid a square root, so with slop 8 a move of (5, 6) gives 61 <
     * 64 and counts. Clearing isDragging makes onTouchEvent pass the same up to the default
     * handling instead of settling a drag.
     */
    private boolean detectToggleGesture(MotionEvent ev) {
        int action = ev.getActionMasked();
        boolean result = false;
        if (action == MotionEvent.ACTION_UP) {
            float moveX = ev.getX() - mFirstDownX;
            float moveY = ev.getY() - mFirstDownY;
            if (moveX * moveX + moveY * moveY < mTouchSlop * mTouchSlop
                    && isMotionEventOverView(ev, mHandlerView)) {
                result = true;
                isDragging = false;
                vTracker = null;
            }
        }
        return result;
    }

    /**
     * Returns isDragging, so interception begins on the first move that starts a drag and
     * continues for the rest of the gesture.
     */
    private boolean handleInterceptEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (isSwipeOnlyOnHandler && mHandlerView != null && !isMotionEventOverView(ev, mHandlerView)) {
                    firstTouchOnHandler = false;
                    return false;
                }
                firstTouchOnHandler = true;
                mFirstDownX = ev.getX();
                mFirstDownY = ev.getY();
                if (vTracker == null) {
                    vTracker = VelocityTracker.obtain();
                } else {
                    vTracker.clear();
                }
                vTracker.addMovement(ev);

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (!firstTouchOnHandler) {
                    return false;
                }
                // A move over the handler starts a drag at once, with no slop check.
                if (mHandlerView != null && isMotionEventOverView(ev, mHandlerView)) {
                    startDragging(ev);
                    return true;
                }

                double dX = Math.abs(ev.getX() - mFirstDownX);
                double dY = Math.abs(ev.getY() - mFirstDownY);

                if (isTouchIntercepted(dX, dY)) {
                    startDragging(ev);
                } else {
                    isDragging = false;
                    vTracker = null;
                }

                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                vTracker = null;
                break;
        }

        return isDragging;
    }

    /**
     * Compares raw screen coordinates with the view's visible rectangle on screen; the +0.5 rounds
     * non-negative coordinates to the nearest pixel. A view that is hidden or fully clipped never
     * matches.
     */
    private boolean isMotionEventOverView(MotionEvent ev, View view) {
        if (view == null || !view.getGlobalVisibleRect(mDraggableRect)) {
            return false;
        }

        int x = (int) (ev.getRawX() + 0.5f);
        int y = (int) (ev.getRawY() + 0.5f);
        return mDraggableRect.contains(x, y);
    }

    /**
     * Resetting the reference point makes the drag offset start at zero where the drag begins, so
     * the content does not jump by the slop distance. The layout's own onStartDragging restores
     * the full content size when it is collapsed.
     */
    private void startDragging(MotionEvent ev) {
        mFirstDownX = ev.getX();
        mFirstDownY = ev.getY();

        isDragging = true;

        for (ExpandableLayoutListener listener : mListeners) {
            listener.onStartDragging();
        }
    }

    /**
     * Needs a move strictly beyond the slop on the swipe axis and strictly below it on the other
     * axis: with slop 8 on a vertical layout, dY 12 with dX 3 starts a drag, but dX 9 rejects the
     * diagonal move.
     */
    public boolean isTouchIntercepted(double dX, double dY) {
        if (isVerticalDirection()) {
            return dY > mTouchSlop && dX < mTouchSlop;
        }

        return dX > mTouchSlop && dY < mTouchSlop;
    }

    public void toogle() {
        mAnimationDuration = EXPAND_COLLAPSE_DURATION;
        if (isCollapsed) {
            expand();
        } else {
            collapse();
        }
    }

    /**
     * Ignored while another animation runs. The content keeps its current layout size during the
     * animation and only shrinks in onCollapsed, after the end callback.
     */
    public void collapse() {
        if (isAnimated) {
            return;
        }

        ValueAnimator collapseAnimator = isVerticalDirection()
                ? ValueAnimator.ofInt(mCurrentHeight, mCollapsedValue)
                : ValueAnimator.ofInt(mCurrentWidth, mCollapsedValue);

        collapseAnimator.addUpdateListener(mAnimatorUpdateListener);

        collapseAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        for (ExpandableLayoutListener listener : mListeners) {
                            listener.onCollapsed();
                        }
                    }
                });

        collapseAnimator.setInterpolator(new DecelerateInterpolator());
        collapseAnimator.setDuration(mAnimationDuration);

        isAnimated = true;
        for (ExpandableLayoutListener listener : mListeners) {
            listener.onCollapse();
        }
        collapseAnimator.start();
    }

    /**
     * Guarded by the collapsed flag rather than the animation flag. Each listener receives
     * onCollapse and then onCollapsed before the next listener does, and the layout's own
     * onCollapsed sets the flags and shrinks the layout size.
     */
    public void collapseInstantly() {
        if (isCollapsed) {
            return;
        }

        if (isVerticalDirection()) {
            mCurrentHeight = mCollapsedValue;
        } else {
            mCurrentWidth = mCollapsedValue;
        }

        for (ExpandableLayoutListener listener : mListeners) {
            listener.onCollapse();
            listener.onCollapsed();
        }

        invalidate();
    }

    /**
     * The full layout size is restored before animating so the content is laid out whole while the
     * clip grows.
     */
    public void expand() {
        if (isAnimated) {
            return;
        }

        updateLayoutParams(mFirstWidth, mFirstHeight);

        ValueAnimator expandAnimator = isVerticalDirection()
                ? ValueAnimator.ofInt(mCurrentHeight, mFirstHeight)
                : ValueAnimator.ofInt(mCurrentWidth, mFirstWidth);

        expandAnimator.addUpdateListener(mAnimatorUpdateListener);
        expandAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        for (ExpandableLayoutListener listener : mListeners) {
                            listener.onExpanded();
                        }
                    }
                });

        expandAnimator.setInterpolator(new DecelerateInterpolator());
        expandAnimator.setDuration(mAnimationDuration);

        isAnimated = true;

        for (ExpandableLayoutListener listener : mListeners) {
            listener.onExpand();
        }
        expandAnimator.start();
    }

    /**
     * Guarded by the collapsed flag; it mirrors collapseInstantly and ends in the layout's own
     * onExpanded.
     */
    public void expandInstantly() {
        if (!isCollapsed) {
            return;
        }

        updateLayoutParams(mFirstWidth, mFirstHeight);

        if (isVerticalDirection()) {
            mCurrentHeight = mFirstHeight;
        } else {
            mCurrentWidth = mFirstWidth;
        }

        for (ExpandableLayoutListener listener : mListeners) {
            listener.onExpand();
            listener.onExpanded();
        }

        invalidate();
    }

    /**
     * Right and bottom anchor the clip at the far edge: with a full width of 400 and a current
     * width of 100, the content is visible from x 300 to 400. Left and top anchor it at the
     * origin. The off-axis current size equals the full size, so the clip spans that axis
     * completely.
     */
    private Canvas getCanvasForChild(Canvas canvas, View child) {
        canvas.save();
        if (child == mContentView) {
            switch (mSwipeDirection) {
                case right:
                    canvas.clipRect(mFirstWidth - mCurrentWidth, mFirstHeight - mCurrentHeight, mFirstWidth, mFirstHeight);
                    break;
                case left:
                    canvas.clipRect(0, 0, mCurrentWidth, mCurrentHeight);
                    break;
                case top:
                    canvas.clipRect(0, 0, mCurrentWidth, mCurrentHeight);
                    break;
                case bottom:
                    canvas.clipRect(mFirstWidth - mCurrentWidth, mFirstHeight - mCurrentHeight, mFirstWidth, mFirstHeight);
                    break;
            }
        }
        return canvas;
    }

    private void init() {
        // Throws for more than two children or for none, so the content is always child 0 and the
        // handler, when present, is child 1.
        if (getChildCount() > 2) {
            throw new RuntimeException("ExpandableViewLayout can contain only two childs - content and handler");
        }

        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        mTouchSlop = viewConfiguration.getScaledTouchSlop();
        mMaxVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        mMinVelocity = viewConfiguration.getScaledMinimumFlingVelocity();

        mContentView = getChildAt(0);
        if (mContentView == null) {
            throw new RuntimeException("ExpandableViewLayout should contain one child!");
        }
        mHandlerView = getChildCount() > 1 ? getChildAt(1) : null;
        if (mHandlerView != null) {
            mHandlerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty on purpose: setting a listener makes the handler clickable
                }
            });

        }
        // Sizes are read after the first global layout, and the listener removes itself so
        // postInit runs only once.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                postInit();
            }
        });

        // Routing its own state changes through the listener list lets the instant and animated
        // paths share the same end-state code.
        this.addExpandableListener(this);
    }

    /**
     * Changes the content's existing layout params in place and requests a layout; it switches
     * between the full box and the collapsed box.
     */
    private void updateLayoutParams(int width, int height) {
        mContentView.getLayoutParams().width = width;
        mContentView.getLayoutParams().height = height;
        mContentView.requestLayout();
    }

    /**
     * At this point isCollapsed is still false unless onSizeChanged or an instant call changed it,
     * so the baseline is normally the full size. Worked case: a vertical layout whose content is
     * 400x600 with a collapsed value of 80 that should start collapsed ends with a current size of
     * 400x80, and onCollapsed sets the content's layout size to 400x80.
     */
    private void postInit() {
        mFirstHeight = mContentView.getHeight();
        mFirstWidth = mContentView.getWidth();

        mInitialHeight = isCollapsed ? mCollapsedValue : mFirstHeight;
        mInitialWidth = isCollapsed ? mCollapsedValue : mFirstWidth;

        mCurrentWidth = isVerticalDirection() ? mFirstWidth : mInitialWidth;
        mCurrentHeight = isVerticalDirection() ? mInitialHeight : mFirstHeight;

        if (isCollapsedOnStart) {
            collapseInstantly();
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled in finally even when a read throws; the collapsed size is
        // read in pixels and defaults to 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandableLayout, 0, 0);

        try {
            mCollapsedValue = a.getDimensionPixelSize(R.styleable.ExpandableLayout_collapsedSize, 0);
            mSwipeDirection = SwipeDirection.values()[a.getInt(R.styleable.ExpandableLayout_swipe_direction, 1)];
            isCollapsedOnStart = a.getBoolean(R.styleable.ExpandableLayout_isCollapsed, false);
            isSwipeOnlyOnHandler = a.getBoolean(R.styleable.ExpandableLayout_isSwipeOnlyOnHandler, true);
        } finally {
            a.recycle();
        }
    }

    /**
     * Adds the signed finger offset to the baseline and clamps the result to the range from
     * collapsed to full on the swipe axis. Worked case for top: baseline 100, full 500, finger
     * moved from y 50 to y 250 gives 300 and progress 0.5. Both new sizes are computed, but only
     * the swipe axis is used.
     */
    private void resizeContentView(float newX, float newY) {

        final int newWidth = (int) (mInitialWidth + getXOffset(newX));
        final int newHeight = (int) (mInitialHeight + getYOffset(newY));

        float progress = 0f;

        switch (mSwipeDirection) {
            case right:
            case left:
                mCurrentWidth = newWidth > mFirstWidth ? mFirstWidth : newWidth;
                mCurrentWidth = mCurrentWidth < mCollapsedValue ? mCollapsedValue : mCurrentWidth;

                progress = (mCurrentWidth - mCollapsedValue) / (float) (mFirstWidth - mCollapsedValue);
                break;
            case top:
            case bottom:
                mCurrentHeight = newHeight > mFirstHeight ? mFirstHeight : newHeight;
                mCurrentHeight = mCurrentHeight < mCollapsedValue ? mCollapsedValue : mCurrentHeight;

                progress = (mCurrentHeight - mCollapsedValue) / (float) (mFirstHeight - mCollapsedValue);
                break;
        }

        for (ExpandableLayoutListener listener : mListeners) {
            listener.onExpandingProgress(progress);
        }

        invalidate();
        mLastDownX = newX;
        mLastDownY = newY;
    }

    /**
     * The sign is chosen so that moving toward the side where the content grows is positive:
     * rightward for left and leftward for right.
     */
    private float getXOffset(float newX) {
        switch (mSwipeDirection) {
            case left:
                return newX - mFirstDownX;
            case right:
                return mFirstDownX - newX;
            default:
                return 0f;
        }
    }

    /**
     * Positive when moving downward for top and upward for bottom; the other directions give no
     * vertical offset.
     */
    private float getYOffset(float newY) {
        switch (mSwipeDirection) {
            case top:
                return newY - mFirstDownY;
            case bottom:
                return mFirstDownY - newY;
            default:
                return 0f;
        }
    }

    /**
     * Moves the handler by the amount the content has shrunk, toward its anchored edge. For top,
     * with a full height of 500 and a current height of 100, the translation is -400 plus the
     * extra offset.
     */
    private void translateHandler() {
        if (mHandlerView == null) {
            return;
        }
        switch (mSwipeDirection) {
            case right:
                ViewHelper.setTranslationX(mHandlerView, mFirstWidth - mCurrentWidth);
                break;
            case left:
                ViewHelper.setTranslationX(mHandlerView, -mFirstWidth + mCurrentWidth);
                break;
            case top:
                ViewHelper.setTranslationY(mHandlerView, -mFirstHeight + mCurrentHeight + handlerAdditionalTranslationY);
                break;
            case bottom:
                ViewHelper.setTranslationY(mHandlerView, mFirstHeight - mCurrentHeight + handlerAdditionalTranslationY);
                break;
        }
    }

    private void translateHandlerOld() {
        switch (mSwipeDirection) {
            case right:
                FrameLayout.LayoutParams paramsRight = (FrameLayout.LayoutParams) mHandlerView.getLayoutParams();
                paramsRight.leftMargin = mFirstWidth - mCurrentWidth;
                break;
            case left:
                FrameLayout.LayoutParams paramsLeft = (FrameLayout.LayoutParams) mHandlerView.getLayoutParams();
                paramsLeft.leftMargin = -mFirstWidth + mCurrentWidth;
                break;
            case top:
                FrameLayout.LayoutParams paramsTop = (FrameLayout.LayoutParams) mHandlerView.getLayoutParams();
                paramsTop.bottomMargin = mFirstHeight - mCurrentHeight;
                break;
            case bottom:
                FrameLayout.LayoutParams paramsBottom = (FrameLayout.LayoutParams) mHandlerView.getLayoutParams();
                paramsBottom.topMargin = mFirstHeight - mCurrentHeight;
                break;
        }

        mHandlerView.requestLayout();
    }

    private boolean isVerticalDirection() {
        return mSwipeDirection == SwipeDirection.top || mSwipeDirection == SwipeDirection.bottom;
    }

    public void setIsCollapsedOnStart(boolean isCollapsedOnStart) {
        this.isCollapsedOnStart = isCollapsedOnStart;
    }

    public void setSwipeAvailable(boolean isSwipeAvailable) {
        this.isSwipeAvailable = isSwipeAvailable;
    }

    /**
     * Velocities below the minimum fling speed become 0 and those above the maximum are capped.
     * Each axis is weighted by its share of the velocity, or of the distance when that velocity is
     * 0, and only the swipe axis contributes a duration. A sideways velocity component therefore
     * lowers the weight of the swipe axis and shortens the result.
     */
    private int computeSettleDuration(int dx, int dy, int xvel, int yvel) {
        xvel = clampMag(xvel, (int) mMinVelocity, (int) mMaxVelocity);
        yvel = clampMag(yvel, (int) mMinVelocity, (int) mMaxVelocity);
        final int absDx = Math.abs(dx);
        final int absDy = Math.abs(dy);
        final int xvelocity = Math.abs(xvel);
        final int yvelocity = Math.abs(yvel);
        final int velocitySum = xvelocity + yvelocity;
        final int distancexSum = absDx + absDy;

        final float xweight = xvel != 0 ? (float) xvelocity / velocitySum :
                (float) absDx / distancexSum;
        final float yweight = yvel != 0 ? (float) yvelocity / velocitySum :
                (float) absDy / distancexSum;

        return (int) ((isVerticalDirection() ? 0 : computeAxisDuration(dx, xvel, mFirstWidth - mCollapsedValue)) * xweight
                + (isVerticalDirection() ? computeAxisDuration(dy, yvel, mFirstHeight - mCollapsedValue) : 0) * yweight);
    }

    /**
     * Worked case with a minimum of 50 and a maximum of 8000: 30 becomes 0, -9000 becomes -8000,
     * and 400 is left unchanged.
     */
    private int clampMag(int value, int absMin, int absMax) {
        final int absValue = Math.abs(value);
        if (absValue < absMin) return 0;
        if (absValue > absMax) return value > 0 ? absMax : -absMax;
        return value;
    }

    /**
     * The distance ratio is measured against this layout's width on both axes. Worked case with
     * width 400 and delta 200: the ratio is 0.5, the influence is 0 and the distance is 200, so
     * velocity 2000 gives 4*100 = 400 ms and 4000 gives 200 ms. Without velocity and with a motion
     * range of 400, the result is 1.5*256 = 384 ms, and both branches are capped at 400.
     */
    private int computeAxisDuration(int delta, int velocity, int motionRange) {
        if (delta == 0) {
            return 0;
        }

        final int width = getWidth();
        final int halfWidth = width / 2;
        final float distanceRatio = Math.min(1f, (float) Math.abs(delta) / width);
        final float distance = halfWidth + halfWidth *
                distanceInfluenceForSnapDuration(distanceRatio);

        int duration;
        velocity = Math.abs(velocity);
        if (velocity > 0) {
            duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
        } else {
            final float range = (float) Math.abs(delta) / motionRange;
            duration = (int) ((range + 1) * BASE_SETTLE_DURATION);
        }
        return Math.min(duration, MAX_SETTLE_DURATION);
    }

    /**
     * Maps a ratio from 0 to 1 onto a sine over about ±0.236 radians, so the effective distance
     * ranges from about 0.77 to 1.23 times half the width.
     */
    private float distanceInfluenceForSnapDuration(float f) {
        f -= 0.5f; // center the values about 0.
        f *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(f);
    }

    /**
     * The new offset is applied to the handler at once, not only at the next resize.
     */
    public void setHandlerAdditionalTranslationY(int handlerAdditionalTranslationY) {
        this.handlerAdditionalTranslationY = handlerAdditionalTranslationY;
        translateHandler();
    }

    /**
     * The layout's own progress callback, like its expand and collapse start callbacks, does
     * nothing; only the end callbacks change its state.
     */
    @Override
    public void onExpandingProgress(float progress) {

    }

    @Override
    public void onExpand() {

    }

    /**
     * Resets the drag baseline to the full size so the next drag starts from the expanded state;
     * the content's layout size stays at the full size set in expand.
     */
    @Override
    public void onExpanded() {
        isAnimated = false;
        isCollapsed = false;
        mInitialHeight = mFirstHeight;
        mInitialWidth = mFirstWidth;
        translateHandler();
        for (ExpandableLayoutListener listener : mListeners) {
            listener.onExpandingProgress(1f);
        }
    }

    @Override
    public void onCollapse() {

    }

    /**
     * Shrinks the content's layout size to the current size, which is the collapsed value on the
     * swipe axis and the full size on the other axis, for example 400x80 for a 400x600 vertical
     * layout that collapses to 80.
     */
    @Override
    public void onCollapsed() {
        isAnimated = false;
        isCollapsed = true;
        mInitialHeight = mCollapsedValue;
        mInitialWidth = mCollapsedValue;
        translateHandler();
        for (ExpandableLayoutListener listener : mListeners) {
            listener.onExpandingProgress(0f);
        }
        updateLayoutParams(mCurrentWidth, mCurrentHeight);
    }

    /**
     * Restores the full content size when a drag starts from the collapsed state, so there is
     * content to reveal while the clip grows.
     */
    @Override
    public void onStartDragging() {
        if (isCollapsed) {
            updateLayoutParams(mFirstWidth, mFirstHeight);
        }
    }
}
