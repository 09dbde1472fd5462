package com.dalmenia.betdroid_lib.ui.view.cascadeslidelayout;

import android.os.Handler;

import androidx.core.widget.ScrollerCompat;

/**
 * Drives a fling: each frame it hands the scroller's step to onScroll, until the scroller ends or
 * a step is not taken, and then calls onScrollFinish.
 */
public abstract class ScrollTask implements Runnable {

    private static final long FRAME_DELAY_MS = 16;

    private final ScrollerCompat mScroller;
    private final Handler mHandler;
    private boolean mRunning;
    private int mLastY;

    public ScrollTask(ScrollerCompat scroller, Handler handler) {
        mScroller = scroller;
        mHandler = handler;
    }

    /**
     * @param deltaY   distance moved since the last step
     * @param currentY position of the scroller
     * @return true when the whole step was taken
     */
    public abstract boolean onScroll(int deltaY, int currentY);

    public abstract void onScrollFinish();

    public void start() {
        stop();
        mLastY = mScroller.getCurrY();
        mRunning = true;
        mHandler.post(this);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(this);
    }

    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void run() {
        if (!mRunning) {
            return;
        }
        if (!mScroller.computeScrollOffset()) {
            mRunning = false;
            onScrollFinish();
            return;
        }
        int currentY = mScroller.getCurrY();
        int deltaY = currentY - mLastY;
        mLastY = currentY;
        if (!onScroll(deltaY, currentY)) {
            mScroller.abortAnimation();
            mRunning = false;
            onScrollFinish();
            return;
        }
        mHandler.postDelayed(this, FRAME_DELAY_MS);
    }
}
