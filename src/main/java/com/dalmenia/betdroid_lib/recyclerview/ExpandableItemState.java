/*
 * Holds one item's expanded flag and, on a real change, can tell the observer the adapter
 * attached.
 */
package com.dalmenia.betdroid_lib.recyclerview;

public class ExpandableItemState {
    private boolean isExpanded;
    private ItemStateObserver stateObserver;

    public ExpandableItemState(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    /**
     * Notifies by default; setting the same value again returns early without notifying.
     */
    public void setExpanded(boolean expanded) {
        setExpanded(expanded, true);
    }

    public void setExpanded(boolean isExpanded, boolean notifyObserver) {
        if (this.isExpanded == isExpanded) return;

        this.isExpanded = isExpanded;

        // No observer is set until checkItemStates attaches one, so earlier changes stay silent.
        if (notifyObserver && stateObserver != null) {
            stateObserver.notifyItemStateChanged();
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setObserver(ItemStateObserver stateObserver) {
        this.stateObserver = stateObserver;
    }
}
