/*
 * Attaches itself as the scroll and layout-change listener of one list view at a time and forwards
 * those callbacks to any number of registered listeners. On each scroll callback it compares the
 * first visible item's position and top offset with the previous sample to tell whether the
 * content moves toward the top or the bottom. Direction listeners are told only when that
 * direction flips.
 */
package com.dalmenia.betdroid_lib.ui.navigation;

import android.view.View;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({
        "PMD.UseUtilityClass",
        "PMD.LooseCoupling",
})
public class ListViewCallbackDispatcher implements android.widget.AbsListView.OnScrollListener, OnLayoutChangeListener {
    public static interface ScrollDirectionListener {
        public abstract void onScrollUp();
        public abstract void onScrollDown();
    }

    // Listeners run in registration order. Adding one twice makes it run twice, and each remove
    // drops one occurrence.
    private final List<AbsListView.OnScrollListener> mScrollListeners = new ArrayList<AbsListView.OnScrollListener>(0);
    private final List<ScrollDirectionListener> mDirectionListeners = new ArrayList<ListViewCallbackDispatcher.ScrollDirectionListener>(0);
    private final List<OnLayoutChangeListener> mLayoutChangeLiteners = new ArrayList<OnLayoutChangeListener>(0);
    
	private android.widget.AbsListView mListView;
	// Starts true after each attach, so the first flip reported is onScrollDown.
	private boolean mScrollToTop;
	private int mFirstVisibleItem;
	// Together with mFirstVisibleItem at -1, these mark that no sample exists yet, so the first
	// scroll after attaching only records values.
	private int mFirstVisibleItemY;
	private int mTouchSlop;
	
	// Re-attaching the same list keeps the stored sample. A list holds a single scroll listener,
	// so the old list's listener is set to null and setting this one replaces whatever the new
	// list had.
	public final void onListViewChanged(final ListView listView) {
        if(mListView == listView) {
            return;
        }

        if(mListView != null) {
            mListView.setOnScrollListener(null);
            mListView.removeOnLayoutChangeListener(this);
        }

        mFirstVisibleItem = -1;
        mFirstVisibleItemY = Integer.MIN_VALUE;
        mScrollToTop = true;

        mTouchSlop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();

        mListView = listView;
        mListView.setOnScrollListener(this);
        mListView.addOnLayoutChangeListener(this);
    }
	
    public final boolean addOnScrollListener(@NonNull final AbsListView.OnScrollListener listener) {
    	return mScrollListeners.add(listener);
    }
    
    public final boolean removeOnScrollListener(@NonNull final AbsListView.OnScrollListener listener) {
    	return mScrollListeners.remove(listener);
    }

    public final boolean addOnScrollDirectionListener(@NonNull final ScrollDirectionListener listener) {
        return mDirectionListeners.add(listener);
    }

    public final boolean removeScrollDirectionListener(@NonNull final ScrollDirectionListener listener) {
        return mDirectionListeners.remove(listener);
    }

    public final boolean addOnLayoutChangeListener(@NonNull final OnLayoutChangeListener listener) {
        return mLayoutChangeLiteners.add(listener);
    }

    public final boolean removeOnLayoutChangeListener(@NonNull final OnLayoutChangeListener listener) {
        return mLayoutChangeLiteners.remove(listener);
    }

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		for(final android.widget.AbsListView.OnScrollListener it : mScrollListeners) {
			it.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		// Forwarding happens first, even for a list with no children; working out the direction
		// needs the top child's offset.
		final int count = view.getChildCount();
		
		if(count < 1) {
			return;
		}
		
		final int firstVisibleItemY = view.getChildAt(0).getTop();
		
		if(mFirstVisibleItem != -1
				&& mFirstVisibleItemY != Integer.MIN_VALUE) {
			boolean scrollToTop;

			// With the same first item, the top offsets decide. Example: stored offset -40, new
			// offset -10, slop 16: the gap of 30 exceeds the slop and the offset grew, so
			// scrollToTop is true. A gap under the slop returns before saving, so small steps add
			// up against the older sample.
			if(firstVisibleItem == mFirstVisibleItem) {
				if(firstVisibleItemY == mFirstVisibleItemY) {
					return;
				} else if(Math.abs(firstVisibleItemY - mFirstVisibleItemY) < mTouchSlop) {
					return;
				} else if(firstVisibleItemY > mFirstVisibleItemY) {
					scrollToTop = true;
				} else {
					scrollToTop = false;
				}
			} else if(firstVisibleItem > mFirstVisibleItem) {
				scrollToTop = false;
			} else {
				scrollToTop = true;
			}

			// XOR is true only when the new direction differs from the stored one, so repeated
			// moves in the same direction notify nobody.
			if(mScrollToTop ^ scrollToTop) {
				mScrollToTop = scrollToTop;

				for(final ScrollDirectionListener it : mDirectionListeners) {
                    if(mScrollToTop) {
                        it.onScrollUp();
                    } else {
                        it.onScrollDown();
                    }
				}
			}
		}
		
		mFirstVisibleItem = firstVisibleItem;
		mFirstVisibleItemY = firstVisibleItemY;
	}
	
	@Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
		for(final android.widget.AbsListView.OnScrollListener it : mScrollListeners) {
			it.onScrollStateChanged(view, scrollState);
		}
    }

    @Override
    public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom,
    		final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        for(final OnLayoutChangeListener it : mLayoutChangeLiteners) {
            it.onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }
    }
}
