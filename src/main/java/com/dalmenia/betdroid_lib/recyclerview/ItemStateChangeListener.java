/*
 * Callback the ItemStateObserver invokes when an item state changes.
 */
package com.dalmenia.betdroid_lib.recyclerview;

interface ItemStateChangeListener {
    void onItemStateChanged();
}
