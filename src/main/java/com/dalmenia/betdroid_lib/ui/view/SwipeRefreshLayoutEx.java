package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh layout whose "can the content scroll up" check may be given by a strategy,
 * for content the default check does not understand.
 */
public class SwipeRefreshLayoutEx extends SwipeRefreshLayout {

    public interface SwipeRefreshStrategy {
        boolean canChildScrollUp(SwipeRefreshLayoutEx layout);
    }

    private SwipeRefreshStrategy mSwipeRefreshStrategy;

    public SwipeRefreshLayoutEx(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null restores the default check.
     */
    public void setSwipeRefreshStrategy(SwipeRefreshStrategy strategy) {
        mSwipeRefreshStrategy = strategy;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mSwipeRefreshStrategy != null) {
            return mSwipeRefreshStrategy.canChildScrollUp(this);
        }
        return super.canChildScrollUp();
    }
}
