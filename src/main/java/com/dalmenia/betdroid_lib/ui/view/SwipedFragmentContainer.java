/*
 * Watches gestures passing through a frame layout and, when a fast rightward horizontal drag is
 * seen, takes over the gesture and calls onSwipe on the attached NavigableFragment.
 * dispatchTouchEvent reports each down and each up or cancel to the fragment first.
 * onInterceptTouchEvent then measures offset from the down point and velocity to decide whether to
 * intercept. isSwipeAvailable lets onSwipe fire at most once until the next up or cancel, and
 * detection runs only while AppHelper reports swipe-back available and the fragment reports itself
 * swipeable.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.ui.fragment.NavigableFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.core.view.ViewConfigurationCompat;

public class SwipedFragmentContainer extends FrameLayout{
    private NavigableFragment mSwipeable;
    private VelocityTracker vTracker=null;
    private float mTouchSlop;
    private float mFirstDownX;
    private float mFirstDownY;
    /**
     * Cleared when a swipe fires and set again on up or cancel, so one gesture cannot call onSwipe
     * twice.
     */
    private AtomicBoolean isSwipeAvailable = new AtomicBoolean(true);

    /**
     * Pixels per second, matching the 1000 ms unit passed to computeCurrentVelocity.
     */
    public static final float MIN_SWIPE_VELOCITY=2000f;

    public SwipedFragmentContainer(Context context) {
        super(context);
        init(context);
    }

    public SwipedFragmentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipedFragmentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // Adds 10 pixels to the platform paging slop, so a drag must travel a little farther than
        // that threshold to count.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context)) + 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every event that reaches this container itself, including the rest of a gesture
        // after interception.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With detection off, or no swipeable fragment attached, default interception applies and
        // no tracking state is kept.
        if(!AppHelper.getInstance().isSwipeBackAvailable() || mSwipeable == null ||!mSwipeable.isSwipeable())
            return super.onInterceptTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mFirstDownX = event.getX();
                mFirstDownY = event.getY();
                // One tracker is reused across gestures; clear stops samples from the last gesture
                // skewing the new velocity.
                if(vTracker==null){
                    vTracker = VelocityTracker.obtain();
                } else {
                    vTracker.clear();
                }
                vTracker.addMovement(event);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if(vTracker==null)
                    break;
                vTracker.addMovement(event);
                vTracker.computeCurrentVelocity(1000);
                final float x = event.getX() - mFirstDownX;
                final float y = event.getY() - mFirstDownY;
                //condition to initiate the fragment back swipe
                final boolean isSwipeBackGestureInitiate = vTracker.getXVelocity() > MIN_SWIPE_VELOCITY
                        && Math.abs(x) > mTouchSlop;
                // True blocks the swipe. It is true when the downward offset exceeds x, or when x
                // is under twice |y|. For example, x=100 and y=20 give a ratio of 5, so the flag
                // stays false and the swipe may fire; x=100 and y=60 give 1.67, so it is true.
                boolean isSwipingHorizontally = y > x;
                // When y is zero, only the y > x test applies.
                if (y != 0.0f) {
                    isSwipingHorizontally = isSwipingHorizontally || Math.abs(x / y) < 2.0f;
                }
                if(!isSwipingHorizontally && isSwipeAvailable.get() && isSwipeBackGestureInitiate){
                    // Cleared before onSwipe so later moves in the same gesture cannot fire it
                    // again; returning true routes the rest of the gesture to onTouchEvent.
                    isSwipeAvailable.set(false);
                    mSwipeable.onSwipe();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                isSwipeAvailable.set(true);
                // The tracker is dropped here, so a move that arrives without a preceding down
                // is ignored.
                vTracker=null;
                break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // These fragment callbacks run even when swipe detection is disabled.
                if(mSwipeable!=null)
                    mSwipeable.onTouchDown(event, this);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                if(mSwipeable!=null)
                    mSwipeable.onTouchUp(event, this);
                // Also set again here, because once this container has intercepted,
                // onInterceptTouchEvent is not called for the final up.
                isSwipeAvailable.set(true);
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * May be null; detection and the fragment callbacks are then skipped.
     */
    public void setNavigableFragment(NavigableFragment swipeable) {
        mSwipeable = swipeable;
    }
}
