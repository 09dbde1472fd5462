/*
 * Drives a RecyclerView from a list of RecyclerItems, and each item creates and binds its own view
 * holder. Per-item states live in a map keyed by a long that combines type and id, so they survive
 * updateDataSet when the same item comes back. ExpandableItemState changes reach
 * onItemStateChanged through a shared ItemStateObserver. That method recomputes whether any listed
 * item is expanded and posts a full rebind. The mHasExpandedItem flag is passed to every bind and
 * also sets the starting expansion of new states.
 */
package com.dalmenia.betdroid_lib.recyclerview;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.recycleritem.RecyclerItem;
import com.dalmenia.betdroid_lib.recycleritem.RecyclerItemType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseRecyclerAdapter extends RecyclerView.Adapter implements ItemStateChangeListener, AdapterCallback {

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private List<RecyclerItem> mItems = Collections.emptyList();
    private boolean mHasExpandedItem;
    private ItemStateObserver itemStateObserver;
    /**
     * Entries are only added, never removed, so the state of an item dropped from the list is kept
     * and reused if that item returns.
     */
    private Map<Long, Object> mItemStates = new HashMap<>();

    public BaseRecyclerAdapter() {
        itemStateObserver = new ItemStateObserver();
        itemStateObserver.addStateChangeListener(this);
    }

    /**
     * Creates a state only for items that have none yet. New expandable states copy
     * mHasExpandedItem without notifying, and they get the observer only afterwards, so creating
     * them triggers no callback.
     */
    private void checkItemStates() {
        int size = getItemCount();
        for (int i = 0; i < size; ++i) {
            RecyclerItem item = getItem(i);
            long itemId = externalItemIdOf(item);
            if (!mItemStates.containsKey(itemId)) {
                Object itemState = item.onCreateItemState();
                mItemStates.put(itemId, itemState);
                if (itemState instanceof ExpandableItemState) {
                    ExpandableItemState expandableItemState = (ExpandableItemState) itemState;
                    expandableItemState.setExpanded(mHasExpandedItem, false);
                    expandableItemState.setObserver(itemStateObserver);
                }
            }
        }
    }

    private static boolean containsExpandedItem(Collection<Object> itemStates) {
        for (Object state : itemStates) {
            if (state instanceof ExpandableItemState) {
                ExpandableItemState expandableItemState = (ExpandableItemState) state;
                if (expandableItemState.isExpanded()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks only at the states of items in the current list and ignores stored states of removed
     * items.
     */
    private boolean containsExpandedCurrentItem() {
        int size = getItemCount();
        for (int i = 0; i < size; ++i) {
            Object state = mItemStates.get(externalItemIdOf(getItem(i)));
            if (state instanceof ExpandableItemState && ((ExpandableItemState) state).isExpanded()) {
                return true;
            }
        }
        return false;
    }

    private static void setExpandedForAll(Collection<Object> itemStates, boolean expanded) {
        for (Object state : itemStates) {
            if (state instanceof ExpandableItemState) {
                ExpandableItemState expandableItemState = (ExpandableItemState) state;
                expandableItemState.setExpanded(expanded, false);
            }
        }
    }

    @Override
    public void collapseAllItems() {
        mHasExpandedItem = false;
        // Changes every stored state with notification off, so the observer posts no extra update
        // on top of the one below.
        setExpandedForAll(mItemStates.values(), false);
        notifyAllItemsUpdate();
    }

    @Override
    public void expandAllItems() {
        mHasExpandedItem = true;
        setExpandedForAll(mItemStates.values(), true);
        notifyAllItemsUpdate();
    }

    // Type ordinal in the upper 32 bits, item id in the lower bits.
    public long externalItemIdOf(RecyclerItem item) {
        // Example: ordinal 2 and id 7 give (2 << 32) | 7 = 8589934599, which differs from id 7 of
        // ordinal 0.
        return ((long) item.getType().ordinal() << 32) | item.getId();
    }

    public int getItemPosition(RecyclerItem item) {
        return getItemPosition(item.getType(), item.getId());
    }

    public RecyclerItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        return externalItemIdOf(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType().ordinal();
    }

    public void notifyAllItemsUpdate() {
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerItem item = getItem(position);
        long itemId = externalItemIdOf(item);
        // Header or footer items added after the last updateDataSet have no map entry, so a null
        // state can reach the item here.
        item.onBindViewHolder(viewHolder, mItemStates.get(itemId), this, mHasExpandedItem, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecyclerItemType.values()[viewType].createViewHolder(parent);
    }

    @Override
    public void onItemStateChanged() {
        mHasExpandedItem = containsExpandedCurrentItem();
        // Posted to the main looper rather than notified inline, so the rebind runs after the
        // current setExpanded call has returned.
        postNotifyAllItemsUpdate();
    }

    public void updateDataSet(List<RecyclerItem> dataSet) {
        // Compared before mItems is replaced. If the type sequence matches, a range change keeps
        // the existing holders; otherwise a full data set change is sent.
        boolean sequenceEquals = RecyclerAdapterHelper.isItemTypeSequenceEquals(mItems, dataSet);
        mItems = dataSet;

        // The first pass sets the expansion that new states receive: if any listed item that
        // already has a state is expanded, new states start expanded. The second pass counts the
        // new states too.
        mHasExpandedItem = containsExpandedCurrentItem();
        checkItemStates();
        mHasExpandedItem = containsExpandedCurrentItem();

        if (sequenceEquals) {
            notifyItemRangeChanged(0, getItemCount());
        } else {
            notifyDataSetChanged();
        }
    }

    public int getItemPosition(RecyclerItemType type, int itemIndex) {
        int dataCount = getItemCount();
        for (int i = 0; i < dataCount; ++i) {
            RecyclerItem item = getItem(i);
            if (item.getType() == type && item.getId() == itemIndex) {
                return i;
            }
        }
        return -1;
    }

    private void postNotifyAllItemsUpdate() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyAllItemsUpdate();
            }
        });
    }
}
