/*
 * Shows a grid section header: a single text line whose top padding is set per item. The holder
 * finds the title view once, and each bind writes the stored title and padding into it, so a
 * recycled view always takes the current item's values.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;

public class GridHeaderListItem extends BaseGeneralListItem<GridHeaderListItem.Holder> {

    private String mTitle;

    private int mPaddingTop;

    /**
     * Uses a top padding of zero.
     */
    public GridHeaderListItem(String title) {
        this(title, 0);
    }

    public GridHeaderListItem(String title, int paddingTop) {
        super(Holder.class);
        mTitle = title;
        mPaddingTop = paddingTop;
    }

    @Override
    public void onBindViewHolder(ViewGroup parent, Holder holder, boolean isLastItem) {

        holder.title.setText(mTitle);
        // Left, right and bottom padding are forced to zero, replacing any padding the layout gave
        // the view.
        holder.title.setPadding(0, mPaddingTop, 0, 0);

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_grid_header, null);
        return new Holder(view);
    }

    @Override
    public boolean isSectionDivider() {
        return true;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.HEADER_GRID;
    }

    public static class Holder extends ListItemHolder {
        public final TextView title;

        public Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.grid_header_title);
        }
    }
}
