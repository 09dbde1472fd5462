/*
 * Lets item views ask their adapter to expand or collapse every item.
 */
package com.dalmenia.betdroid_lib.recyclerview;

public interface AdapterCallback {
    void expandAllItems();
    void collapseAllItems();
}
