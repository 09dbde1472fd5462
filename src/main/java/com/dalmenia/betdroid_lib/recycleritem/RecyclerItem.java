package com.dalmenia.betdroid_lib.recycleritem;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.recyclerview.AdapterCallback;

/**
 * RecyclerItem is responsible for rendering individual item for list inside {@link com.dalmenia.betdroid_lib.recyclerview.BaseRecyclerAdapter}
 * It renders item on every onBindViewHolder call.
 * Every concrete {@link RecyclerItem} implementation is required to provide a pair of holder/state objects it expects.
 * This is done by implementing proper {@link #onBindViewHolder(RecyclerView.ViewHolder, Object, AdapterCallback, boolean, boolean)} and {@link #onCreateItemState()} methods of the interface.
 */
public interface RecyclerItem<H extends RecyclerView.ViewHolder, S> {

    /**
     * @return the item id
     */
    int getId();

    /**
     * Used to pick the holder and layout for this item.
     */
    RecyclerItemType getType();

    boolean isSectionDivider();

    /**
     * Lets the adapter check that a recycled holder matches this item before binding it.
     */
    boolean isValidHolder(Object holder);

    /**
     * Renders item
     *
     * @param holder   ViewHolder to render item into
     * @param state    object representig item internal state
     * @param callback item callback
     */
    void onBindViewHolder(H holder, S state, AdapterCallback callback, boolean isSelected, boolean isEnabled);

    /**
     * @return instance of item internal state
     */
    Object onCreateItemState();
}
