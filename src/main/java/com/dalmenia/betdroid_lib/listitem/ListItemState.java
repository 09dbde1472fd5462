package com.dalmenia.betdroid_lib.listitem;

/**
 * State of a list row kept by the adapter across data swaps (e.g. the selected page of a pager row).
 */
public interface ListItemState {
}
