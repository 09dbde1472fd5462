package com.dalmenia.betdroid_lib.freebet;

public interface FreebetStorageChangeListener {
    /** Invoked only in UI thread. */
    void onFreebetStorageChange();
}
