/*
 * Mirrors adapter items that are StickyHeaderListItem as header views in a separate container, and
 * keeps the right ones pinned while the list scrolls. Setting an AbstractListAdapter, or that
 * adapter's data-change callback, rebuilds one Header per such item. Each scroll collects the
 * header rows on screen with their tops, picks which headers to show, syncs the container's
 * children to that set, and translates them so an incoming header pushes the previous one up. The
 * list registers itself as its own scroll listener and forwards events to any listener set from
 * outside; header work is skipped until a container is set.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalmenia.betdroid_lib.adapters.AbstractListAdapter;
import com.dalmenia.betdroid_lib.listitem.StickyHeaderListItem;

import java.util.ArrayList;
import java.util.List;

/*
 * In order to use this class on your layout, set a Header container via setHeaderContainer
 */

public class StickyHeaderListView extends ListView implements AbsListView.OnScrollListener,
        AbstractListAdapter.NotifyDataSetChangedCallback {

    /**
     * Every header built from the adapter, in ascending list position, each holding its container
     * view; findCloserHeader relies on that order.
     */
    private List<Header> mAllStickyHeaders = new ArrayList<Header>();
    /**
     * Rebuilt on each scroll with one entry per header row currently on screen, holding the list's
     * own row view and its top.
     */
    private List<Header> mCurrentListItemHeaders = new ArrayList<Header>();

    private ViewGroup mHeaderContainer;
    private OnScrollListener mScrollListener;

    public StickyHeaderListView(Context context) {
        super(context);
        // Registers through super so the real listener slot stays with this view; the overridden
        // setter only stores an outside listener to forward to.
        super.setOnScrollListener(this);
    }

    public StickyHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public StickyHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    public ViewGroup getHeaderContainer() {
        return mHeaderContainer;
    }

    public void setHeaderContainer(ViewGroup headerContainer) {
        mHeaderContainer = headerContainer;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    private void createHeaderViews() {
        if (mHeaderContainer == null) {
            return;
        }
        // Clears both the Header list and the container before rebuilding from all adapter items,
        // so repeated calls do not duplicate headers. Every header view starts in the container,
        // and the next scroll removes the ones not needed.
        mAllStickyHeaders.clear();
        mHeaderContainer.removeAllViews();
        for (int i = 0; i < getAdapter().getCount(); i++) {
            Object obj = getAdapter().getItem(i);
            if (obj instanceof StickyHeaderListItem) {
                final StickyHeaderListItem item = (StickyHeaderListItem) obj;
                final View view = item.createHeaderView(mHeaderContainer);
                final Header header = new Header(item, view, i);
                view.setTag(header);
                mAllStickyHeaders.add(header);
                mHeaderContainer.addView(view);
            }
        }
    }

    /**
     * Scans backwards for the last header at or before the given position. With headers at 0, 5
     * and 12 and position 7 it returns the one at 5; it returns null when no header precedes the
     * position.
     */
    private Header findCloserHeader(int positionInList) {
        Header prevHeader = null, currHeader = null;
        for (int i = mAllStickyHeaders.size() - 1; i >= 0; i--) {
            currHeader = mAllStickyHeaders.get(i);
            if (currHeader.positionInList <= positionInList) {
                prevHeader = currHeader;
                break;
            }
        }
        return prevHeader;
    }

    /* Look if this header (same of item) is present on any of the headers */
    private static Header findHeader(Header searchedHeader,
            List<Header> inHeaders) {
        for (Header header : inHeaders) {
            if (header.equals(searchedHeader)) {
                return header;
            }
        }
        return null;
    }

    /* Find the StickHeader for item */
    private Header findStickyHeader(StickyHeaderListItem item) {
        for (Header currHeader : mAllStickyHeaders) {
            // Reference comparison links an on-screen Header, whose view is the list row, to the
            // Header holding the container view.
            if (currHeader.item == item) {
                return currHeader;
            }
        }
        return null;
    }

    private void handleOnScroll(int firstVisibleItem, int visibleItemCount) {
        List<Header> visibleHeaders = new ArrayList<Header>();
        if (mCurrentListItemHeaders.isEmpty()) {
            Header prevHeader = findCloserHeader(firstVisibleItem);
            if (prevHeader != null) {
                prevHeader.top = 0;
                visibleHeaders.add(prevHeader);
            }
            // no header items on screen, only the closer previous header is shown
            showStickyHeaders(visibleHeaders);
            return;
        }

        // When the first visible row is not itself a header row, the header above it is pinned at
        // top 0 so its section stays labelled; the on-screen header rows then follow at their row
        // tops.
        if (mCurrentListItemHeaders.get(0).positionInList != firstVisibleItem) {
            Header prevHeader = findCloserHeader(firstVisibleItem);
            if (prevHeader != null) {
                prevHeader.top = 0;
                visibleHeaders.add(prevHeader);
            }
        }

        for (Header currHeader : mCurrentListItemHeaders) {
            Header stickyHeader = findStickyHeader(currHeader.item);
            if (stickyHeader != null) {
                stickyHeader.top = currHeader.top;
                visibleHeaders.add(stickyHeader);
            }
        }
        showStickyHeaders(visibleHeaders);
    }

    /* offset sticky header proportionally of their top */
    private void offSetStickyHeader() {
        int mHeaderContainerHeight = mHeaderContainer.getHeight();

        for (int i = 0; i < mHeaderContainer.getChildCount(); i++) {
            View child = mHeaderContainer.getChildAt(i);
            Header currHeader = (Header) child.getTag();

            // The next sibling in the container is taken as the next header, so this depends on
            // the children being ordered by list position.
            View nextChild = i + 1 < mHeaderContainer.getChildCount() ? mHeaderContainer.getChildAt(i + 1) : null;
            Header nextHeader = nextChild != null ? ((Header) nextChild.getTag()) : null;

            /* Is there a next header? */
            if (nextHeader != null) {
                /*
                 * The next header top is passing by me? If yes, pushes me up
                 * (aka changes my top)
                 */
                if (nextHeader.top < mHeaderContainerHeight) {
                    // For example, a container height of 60 and a next-header top of 40 set this
                    // header's top to -(60 - 40) = -20, sliding it up as the next one arrives.
                    // Once the next header is at or below the container height, a negative top is
                    // reset to 0.
                    currHeader.top = -(mHeaderContainerHeight - nextHeader.top);
                } else if (currHeader.top < 0) {
                    currHeader.top = 0;
                }
            } else {
                if (currHeader.top < 0) {
                    currHeader.top = 0;
                }
            }
            child.setTranslationY(currHeader.top);
        }
    }

    /*
     * Show the correct headers that must be visible. The header position is
     * updated with respect to the current list item headers
     */
    private void showStickyHeaders(List<Header> visibleHeaders) {
        // An empty set clears the container entirely. Otherwise, children whose Header is not in
        // the set are removed, iterating backwards so each removal does not shift indices still to
        // visit.
        if (visibleHeaders.isEmpty()) {
            mHeaderContainer.removeAllViews();
            return;
        }
        /*
         * all current header view that are no longer visible have to be removed
         */
        List<Header> inContainerHeaders = new ArrayList<Header>();
        for (int i = mHeaderContainer.getChildCount() - 1; i >= 0; i--) {
            View child = mHeaderContainer.getChildAt(i);
            Header header = (Header) child.getTag();
            if (!visibleHeaders.contains(header)) {
                mHeaderContainer.removeView(child);
            } else {
                inContainerHeaders.add(header);
            }
        }

        /* Add all headers that are not yet present */
        for (Header visibleHeader : visibleHeaders) {
            Header inContaniner = findHeader(visibleHeader, inContainerHeaders);
            if (inContaniner != null) {
                /*
                 * Update data (update item top on the screen)
                 */
                inContaniner.view.setTag(visibleHeader);
            } else {
                visibleHeader.view.setTag(visibleHeader);
                View firstHeader = mHeaderContainer.getChildCount() > 0 ? mHeaderContainer.getChildAt(0) : null;
                if (firstHeader == null) {
                    mHeaderContainer.addView(visibleHeader.view);
                } else {
                    Header first = (Header) firstHeader.getTag();
                    // A new view goes before the first child only when its list position is lower;
                    // otherwise it goes at the end.
                    if (visibleHeader.positionInList < first.positionInList) {
                        mHeaderContainer.addView(visibleHeader.view, 0);
                    } else {
                        mHeaderContainer.addView(visibleHeader.view);
                    }
                }
                mHeaderContainer.invalidate();
            }
        }
        offSetStickyHeader();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (mHeaderContainer == null) {
            return;
        }

        mCurrentListItemHeaders.clear();
        ListAdapter adapter = getAdapter();
        // Child index i matches adapter position firstVisibleItem + i, and each header row's top
        // in the list becomes its Header's top.
        for (int i = 0; i < visibleItemCount; i++) {
            int position = i + firstVisibleItem;
            Object object = adapter.getItem(position);
            View itemView = getChildAt(i);
            if (object instanceof StickyHeaderListItem) {
                Header header = new Header((StickyHeaderListItem) object, itemView, position, itemView.getTop());
                mCurrentListItemHeaders.add(header);
            }
        }
        handleOnScroll(firstVisibleItem, visibleItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Only an AbstractListAdapter gets the change callback and an immediate rebuild; other
        // adapters leave the existing headers as they were.
        if (adapter instanceof AbstractListAdapter) {
            AbstractListAdapter listAdapter = (AbstractListAdapter) adapter;
            listAdapter.setmNotifyCallback(this);
            createHeaderViews();
        }
    }

    @Override
    public void onNotifyDataSetChangedCalled() {
        // Rebuilds every header whenever the adapter reports a data change, re-adding all header
        // views and discarding their tops.
        createHeaderViews();
    }

    /*
     * Headers are identified by their list item
     */
    public static class Header {

        public final StickyHeaderListItem item;
        public final View view;
        /**
         * Vertical offset in pixels: a row's top on screen for on-screen headers, or the
         * translation applied in the container for sticky ones.
         */
        public int top;
        public final int positionInList;

        public Header(final StickyHeaderListItem item, final View view, final int positionInList) {
            this(item, view, positionInList, 0);
        }

        public Header(final StickyHeaderListItem item, final View view, final int positionInList, int top) {
            this.item = item;
            this.view = view;
            this.positionInList = positionInList;
            this.top = top;
        }

        @Override
        public boolean equals(Object o) {
            // Two Headers are equal when they share the same item object, regardless of view,
            // position or top.
            if (o instanceof Header && this.item == ((Header) o).item) {
                return true;
            }
            return false;
        }
    }
}
