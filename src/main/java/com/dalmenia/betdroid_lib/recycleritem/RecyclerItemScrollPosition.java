/*
 * Captures and restores where a given list item sits on screen, so a RecyclerView can return to it
 * after its content changes. save finds the item's adapter position and the top edge of its view,
 * and restore scrolls so that position sits at the same offset. Both methods cast the adapter to
 * BaseRecyclerAdapter and the layout manager to LinearLayoutManager, so any other kinds throw
 * ClassCastException.
 */
package com.dalmenia.betdroid_lib.recycleritem;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.recyclerview.BaseRecyclerAdapter;

/**
 * Represents position of RV scroll
 *
 */

public class RecyclerItemScrollPosition {

    /**
     * Marks a save that found no usable position; restore then does nothing.
     */
    private static final int ITEM_POSITION_UNKNOWN = -1;

    private int itemPosition;
    private int itemOffset;

    /**
     * Restores saved scroll position and scroll the RecyclerView
     *
     * @param recyclerView
     * @param scrollPosition
     */
    public static void restore(RecyclerView recyclerView, RecyclerItemScrollPosition scrollPosition) {
        // Places the item's top edge itemOffset pixels from the list's top, e.g. position 5 with
        // offset -40 shows item 5 scrolled 40 pixels up.
        if (scrollPosition.itemPosition != ITEM_POSITION_UNKNOWN) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollPosition.itemPosition, scrollPosition.itemOffset);
        }
    }

    /**
     * Saves position of the given RecyclerItem at the moment
     *
     * @param recyclerView
     * @param item item
     * @return scroll position
     */
    public static RecyclerItemScrollPosition save(RecyclerView recyclerView, RecyclerItem item) {
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) recyclerView.getAdapter();
        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager)recyclerView.getLayoutManager());
        int itemPosition = adapter.getItemPosition(item);
        // Accepts only positions from 0 to itemCount-1; anything else yields the unknown marker.
        if (itemPosition >= 0 && itemPosition < adapter.getItemCount()) {
            View view = linearLayoutManager.findViewByPosition(itemPosition);
            // An off-screen item has no view, so offset 0 is used, which puts the item flush with
            // the top on restore.
            int itemOffset = view != null ? view.getTop() : 0;
            return new RecyclerItemScrollPosition(itemPosition, itemOffset);
        }
        return new RecyclerItemScrollPosition(ITEM_POSITION_UNKNOWN, 0);
    }

    private RecyclerItemScrollPosition(int itemPosition, int itemOffset) {
        this.itemPosition = itemPosition;
        this.itemOffset = itemOffset;
    }

}
