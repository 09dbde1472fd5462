/*
 * Scroll listener that reports when a RecyclerView is scrolled near its start or end. onScrolled
 * ignores calls with no vertical movement or no listener; otherwise detectScrollRegion compares
 * the visible positions with the two thresholds. The event is sent on every qualifying scroll
 * callback, not once per arrival, so listeners see repeats.
 */
package com.dalmenia.betdroid_lib.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollEventDetector extends RecyclerView.OnScrollListener {

    public enum ScrollEvent {
        SCROLL_TOP_REACHED,
        SCROLL_BOTTOM_REACHED
    }

    public interface OnScrollEventListener {
        void onScrollEvent(ScrollEvent event);
    }

    private OnScrollEventListener scrollEventListener;
    private int scrollTopThreshold;
    private int scrollBottomThreshold;

    public RecyclerScrollEventDetector(int scrollTopThreshold, int scrollBottomThreshold) {
        this.scrollTopThreshold = scrollTopThreshold;
        this.scrollBottomThreshold = scrollBottomThreshold;
    }

    private ScrollEvent detectScrollRegion(RecyclerView recyclerView, int dy) {
        final int itemCount = recyclerView.getAdapter().getItemCount();
        // Needs a LinearLayoutManager; any other layout manager fails this cast.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        final int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();

        // Fires only when scrolling up; with threshold 0 it fires once the first item is visible.
        if (dy < 0 && firstVisibleItemPos <= scrollTopThreshold) {
            return ScrollEvent.SCROLL_TOP_REACHED;
        }

        // Example: with 50 items and bottom threshold 5, this fires while scrolling down once the
        // last visible position is 45 or more.
        if (dy > 0 && lastVisibleItemPos >= itemCount - scrollBottomThreshold) {
            return ScrollEvent.SCROLL_BOTTOM_REACHED;
        }

        return null;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy != 0 && scrollEventListener != null) {
            ScrollEvent event = detectScrollRegion(recyclerView, dy);

            if (event != null) {
                scrollEventListener.onScrollEvent(event);
            }
        }
    }

    public void setOnScrollEventListener(OnScrollEventListener eventListener) {
        this.scrollEventListener = eventListener;
    }
}
