/*
 * Turns list scroll callbacks into a vertical pixel delta and passes it, together with the
 * header's offset inside the list, to a StickyViewLogic built from the sticky view and the anchor
 * id. Each onScroll takes a ScrollStamp of the visible rows, compares it with the stamp from the
 * previous call, and then keeps the new one, so the deltas chain from call to call. Scroll-state
 * changes are forwarded as a busy flag. While the sticky view is not VISIBLE nothing is computed
 * and the saved stamp is not refreshed.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.view.View;
import android.widget.AbsListView;

public class ListViewStickyViewLogic implements AbsListView.OnScrollListener {

    private StickyViewLogic stickyViewLogic;
    private ScrollStamp savedScrollState;
    private int[] listViewLocation = new int[2];
    private View stickyView;
    private View listViewHeader;
    private int[] listViewHeaderLocation = new int[2];

    /**
     * A snapshot of the visible children: each row's adapter position and its top in pixels, in
     * the same order.
     */
    public class ScrollStamp {
        public final int[] itemViewIndexes;
        public final int[] itemViewPositions;

        private ScrollStamp(AbsListView view) {
            final int firstVisibleItemIndex = view.getFirstVisiblePosition();
            final int itemCount = view.getChildCount();

            itemViewIndexes = new int[itemCount];
            itemViewPositions = new int[itemCount];

            for (int i = 0; i < itemCount; i++) {
                itemViewIndexes[i] = firstVisibleItemIndex + i;
                itemViewPositions[i] = view.getChildAt(i).getTop();
            }
        }
    }

    public ListViewStickyViewLogic(View stickyView, int anchorViewResId, View listViewHeader) {
        stickyViewLogic = new StickyViewLogic(stickyView, anchorViewResId);
        this.stickyView = stickyView;
        this.listViewHeader = listViewHeader;
    }

    /**
     * Finds a row present in both snapshots and returns how far its top moved, where a negative
     * value means the content moved up.
     */
    private int calculateScrollDelta(ScrollStamp previous, ScrollStamp current, int listViewHeight) {
        int[] p = previous.itemViewIndexes;
        // A snapshot with no rows gives no reference row, so the delta is 0.
        if (p.length == 0) {
            return 0;
        }

        int[] c = current.itemViewIndexes;
        if (c.length == 0) {
            return 0;
        }

        boolean calculated = false;
        int rvTop = 0;
        int rvBottom = 0;

        // The same first row: the delta is its top now minus its top before, so a move from -10 to
        // -40 gives -30.
        if (c[0] == p[0]) {
            rvTop = previous.itemViewPositions[0];
            rvBottom = current.itemViewPositions[0];
            calculated = true;
        } else if (c[0] > p[0]) {
            // c visible items are greater than p visible items
            if (c[0] > p[p.length - 1]) {
                // there is no relation between p and c,
                // we have to pass a value that significantly differ from the previous one
                rvTop = 0;
                rvBottom = -listViewHeight;

                calculated = true;
            } else {
                // Scrolling toward later items tracks the last previous row. For example, with
                // rows 5 to 9 where row 9 was at 400, and rows 7 to 11 where row 9 is now at 250,
                // the delta is -150.
                int iPrev = p[p.length - 1];
                rvTop = previous.itemViewPositions[p.length - 1];

                for (int iCurr = 0; iCurr < c.length; iCurr++) {
                    if (c[iCurr] == iPrev) {
                        rvBottom = current.itemViewPositions[iCurr];
                        calculated = true;
                        break;
                    }
                }
            }
        } else {
            // c visible items are less than p visible items
            if (c[c.length - 1] < p[0]) {
                // list is scrolled in opposite direction
                // there is no relation between p and c,
                // we have to pass a value that significantly differ from the previous one
                rvTop = 0;
                rvBottom = -listViewHeight;

                calculated = true;
            } else {
                // Scrolling toward earlier items tracks the first previous row, searching the
                // current snapshot from its end.
                int iPrev = p[0];
                rvTop = previous.itemViewPositions[0];

                for (int iCurr = c.length - 1; iCurr >= 0; iCurr--) {
                    if (c[iCurr] == iPrev) {
                        rvBottom = current.itemViewPositions[iCurr];
                        calculated = true;
                        break;
                    }
                }
            }
        }

        // The result is 0 when the reference row is no longer visible.
        return (calculated ? (rvBottom - rvTop) : 0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

        if (stickyView.getVisibility() != View.VISIBLE) {
            return;
        }

        ScrollStamp currentScrollState = new ScrollStamp(view);
        // On the first call the stamp is compared with itself, which yields 0.
        if (savedScrollState == null)
            savedScrollState = currentScrollState;

        int deltaY = calculateScrollDelta(savedScrollState, currentScrollState, view.getHeight());
        // swap current scroll state and previous scroll state
        // current now is previous for the next call of calculateScrollDelta
        savedScrollState = currentScrollState;

        view.getLocationOnScreen(listViewLocation);
        listViewHeader.getLocationOnScreen(listViewHeaderLocation);

        // The header's top relative to the list's top on screen; a header at 300 and a list at 200
        // give 100.
        int listHeaderYPosOffset = listViewHeaderLocation[1] - listViewLocation[1];

        stickyViewLogic.handleScrollYDelta(view, deltaY, listHeaderYPosOffset);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state other than idle counts as busy.
        boolean busy = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

        stickyViewLogic.handleScrollStateChanged(view, busy);
    }
}
