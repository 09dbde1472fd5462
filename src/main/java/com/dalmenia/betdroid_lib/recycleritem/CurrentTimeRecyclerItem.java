/*
 * List row that shows the current time: the holder only wraps the row's view, and each bind hands
 * that view to CurrentTimeBinder. No item state is kept and the row is never a section divider.
 */
package com.dalmenia.betdroid_lib.recycleritem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.recyclerview.AdapterCallback;
import com.dalmenia.betdroid_lib.ui.view.CurrentTimeBinder;

public class CurrentTimeRecyclerItem implements RecyclerItem<CurrentTimeRecyclerItem.Holder, Object> {


    @Override
    public int getId() {
        // Identity-based hash, since hashCode is not overridden here.
        return hashCode();
    }

    @Override
    public RecyclerItemType getType() {
        return RecyclerItemType.CURRENT_TIME;
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }

    @Override
    public boolean isValidHolder(Object holder) {
        return holder instanceof Holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, Object _state, AdapterCallback callback, boolean isSelected, boolean isEnabled) {

        // The cast requires the row's root view to implement CurrentTimeBinder.TimeView; otherwise
        // binding throws ClassCastException.
        CurrentTimeBinder.bind((CurrentTimeBinder.TimeView) holder.itemView);

    }

    @Override
    public Object onCreateItemState() {
        return null;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View cellView) {
            super(cellView);
        }
    }
}
