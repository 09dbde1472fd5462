package com.dalmenia.betdroid_lib.listitem;

import android.view.View;
import android.view.ViewGroup;

/**
 * Contract for a row in the list adapter: supplies its own view, view type and id.
 */
public interface GeneralListItem {
    /**
     * Returned by getId for items that have no stable id.
     */
    public int UNDEFINED_ID = -1;

    /**
     * Return whether list item is a section divider (usually contains title text).
     * @return true if item is a section divider; otherwise false.
     */
    public boolean isSectionDivider();

    /**
     * Returns item view for list view.
     * @param recycledView previously recycled view; may be null.
     * @param parent parent view group.
     * @return item view.
     */
    public View getView(View recycledView, ViewGroup parent, boolean isDataAvailable);

    /**
     * Return view type.
     * @return view type.
     */
    public ListItemViewType getViewType();

    public int getId();
}
