/*
 * Lets a RecyclerItem act as a GeneralListItem in a list that recycles plain Views. The ViewHolder
 * rides on the row's tag: it is reused when the item accepts it, and otherwise a new one is
 * created through the item's type. The id and section-divider queries pass through to the wrapped
 * item, while the view type is the value given at construction.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.recycleritem.RecyclerItem;

/**
 * Adapter from recyclerview item to listview item.
 */
public class RecyclerToListItemAdapter implements GeneralListItem {
    private RecyclerItem<RecyclerView.ViewHolder, ?> recyclerItem;
    private ListItemViewType listItemViewType;

    public RecyclerToListItemAdapter(RecyclerItem<RecyclerView.ViewHolder, ?> recyclerItem, ListItemViewType listItemViewType) {
        this.recyclerItem = recyclerItem;
        this.listItemViewType = listItemViewType;
    }

    @Override
    public View getView(View convertView, ViewGroup parent, boolean showDividerForItem) {
        View v;
        // The isValidHolder check guards the cast below, so a row tagged by a different item kind
        // gets a new holder instead of a wrong cast.
        if (convertView != null && recyclerItem.isValidHolder(convertView.getTag())) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) convertView.getTag();
            recyclerItem.onBindViewHolder(holder, null, null, false, showDividerForItem);
            v = convertView;
        } else {
            RecyclerView.ViewHolder holder = recyclerItem.getType().createViewHolder(parent);
            recyclerItem.onBindViewHolder(holder, null, null, false, showDividerForItem);
            v = holder.itemView;
            // The tag lets the next getView call for this row take the reuse branch.
            v.setTag(holder);
        }
        return v;
    }

    @Override
    public boolean isSectionDivider() {
        return recyclerItem.isSectionDivider();
    }

    @Override
    public int getId() {
        return recyclerItem.getId();
    }

    @Override
    public ListItemViewType getViewType() {
        return listItemViewType;
    }
}
