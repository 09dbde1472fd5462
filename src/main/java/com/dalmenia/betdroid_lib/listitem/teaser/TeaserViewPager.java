/*
 * Moves a looping teaser pager forward one page every 8000 ms while it is attached to a window,
 * and pauses that timer while the user drags. A single self-reposting Runnable carries the loop,
 * and the drag listener stops and restarts it. Touch down turns off the nearest
 * SwipeRefreshLayoutEx ancestor so a horizontal swipe is not taken as pull-to-refresh, and touch
 * up or cancel turns it back on. Attach and detach register and remove the listeners and the
 * timer.
 */
package com.dalmenia.betdroid_lib.listitem.teaser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.dalmenia.betdroid_lib.ui.view.SwipeRefreshLayoutEx;
import com.dalmenia.betdroid_lib.ui.view.pager.InfiniteViewPager;
import com.dalmenia.betdroid_lib.ui.view.pager.ViewPagerRadioGroup;
import com.dalmenia.betdroid_lib.util.Logger;

public class TeaserViewPager extends InfiniteViewPager implements View.OnTouchListener {

    private ViewPagerRadioGroup mPagerIndicator;

    /**
     * Tracks whether a drag is in progress so repeated DRAGGING states stop the timer once and the
     * end of a drag restarts it once.
     */
    private boolean isDragging = false;
    private boolean isTouched = false;
    private boolean isAttachedToWindow;
    private static final int TEASER_AUTOSCROLL_INTERVAL = 8000;

    public TeaserViewPager(Context context) {
        super(context);
    }

    public TeaserViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Runnable mAutoScrollTask = new Runnable() {
        @Override
        public void run() {
            performAutoscroll();
        }
    };

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener(){

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Leaving DRAGGING for SETTLING restarts the timer, so the next automatic step comes a
            // full interval after the user lets go; the later SETTLING to IDLE change does nothing
            // because isDragging is already false.
            if(state == SCROLL_STATE_DRAGGING && !isDragging){
                isDragging = true;
                stopAutoscroll();
            } else if(state != SCROLL_STATE_DRAGGING && isDragging) {
                isDragging = false;
                startAutoScroll();
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if(mPagerIndicator != null) {
                mPagerIndicator.setRadioButtonChecked(position);
            }
        }
    };

    /**
     * Each run reschedules itself while attached, so the loop keeps going even with one page or no
     * adapter, and it ends only when a run finds the view detached.
     */
    private void performAutoscroll() {
        if (isAttachedToWindow) {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int currentItem = getCurrentItem();
                currentItem++;
                // Wraps past the last page, e.g. with 3 pages and current item 2, 3 >= 3 resets to
                // 0.
                if (currentItem >= getAdapter().getCount()) {
                    currentItem = 0;
                }

                setCurrentItem(currentItem, true);

            }
            postDelayed(mAutoScrollTask, TEASER_AUTOSCROLL_INTERVAL);
            Logger.i(Logger.Type.View, "TeaserViewPager.performAutoscroll()");
        } else {
            Logger.i(Logger.Type.View, "TeaserViewPager mAutoScrollTask finished");
        }
    }

    public void startAutoScroll(){
        // Removes any pending run first; two queued runs would each repost and the pager would
        // step twice per interval.
        stopAutoscroll();
        postDelayed(mAutoScrollTask, TEASER_AUTOSCROLL_INTERVAL);
    }

    private void stopAutoscroll() {
        removeCallbacks(mAutoScrollTask);
    }

    private void setSwipeToRefreshParentEnabled(boolean enabled){
        ViewParent viewParent = getParent();
        // Walks up the hierarchy and changes only the first SwipeRefreshLayoutEx it meets; with
        // none, nothing happens.
        while(viewParent != null){
            if(viewParent instanceof SwipeRefreshLayoutEx){
                ((SwipeRefreshLayoutEx)viewParent).setEnabled(enabled);
                break;
            } else {
                viewParent = viewParent.getParent();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getActionMasked();
        switch(action){
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouched = false;
                setSwipeToRefreshParentEnabled(true);
                break;
            case MotionEvent.ACTION_DOWN:
                isTouched = true;
                setSwipeToRefreshParentEnabled(false);
        }
        // Returns false so the event is not consumed and the pager still handles the swipe.
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;
        startAutoScroll();
        addOnPageChangeListener(mPageChangeListener);
        setDispatchTouchListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // The flag is cleared first, so a run that still executes does not post itself again.
        isAttachedToWindow = false;
        super.onDetachedFromWindow();
        stopAutoscroll();
        removeOnPageChangeListener(mPageChangeListener);
        setDispatchTouchListener(null);
    }

    public boolean isTouched() {
        return isTouched;
    }

    public void setPagerIndicator(ViewPagerRadioGroup pagerIndicator) {
        this.mPagerIndicator = pagerIndicator;
    }
}
