/*
 * Placeholder list row with its own item type that binds nothing: the holder only wraps the view,
 * the bind leaves it as inflated, and no state is kept.
 */
package com.dalmenia.betdroid_lib.recycleritem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.recyclerview.AdapterCallback;

public class MyBetsFiltersHandlerMock implements RecyclerItem<MyBetsFiltersHandlerMock.Holder, Object> {

    public int getId() {
        return hashCode();
    }

    public RecyclerItemType getType() {
        return RecyclerItemType.MY_BETS_FILTERS_HANDLER_MOCK;
    }

    public boolean isSectionDivider() {
        return false;
    }

    public boolean isValidHolder(Object holder) {
        return holder instanceof Holder;
    }

    /**
     * Does nothing, so the row shows its layout unchanged on every bind.
     */
    public void onBindViewHolder(Holder holder, Object _state, AdapterCallback callback, boolean isSelected, boolean isEnabled) {
    }

    public Object onCreateItemState() {
        return null;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View cellView) {
            super(cellView);
        }
    }
}
