/*
 * Passes item state changes on to the registered listeners. ExpandableItemState calls it, and
 * BaseRecyclerAdapter registers itself in its constructor.
 */
package com.dalmenia.betdroid_lib.recyclerview;

import java.util.ArrayList;
import java.util.List;

class ItemStateObserver {
    private List<ItemStateChangeListener> stateChangeListeners = new ArrayList<>();

    public ItemStateObserver() {}

    public void notifyItemStateChanged() {
        // Calls listeners in the order they were added; a listener added twice is called twice.
        for (int i = 0; i < stateChangeListeners.size(); ++i) {
            stateChangeListeners.get(i).onItemStateChanged();
        }
    }

    public void addStateChangeListener(ItemStateChangeListener listener) {
        stateChangeListeners.add(listener);
    }

    public void removeStateChangeListener(ItemStateChangeListener listener) {
        stateChangeListeners.remove(listener);
    }
}
