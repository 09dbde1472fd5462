package com.dalmenia.betdroid_lib.recyclerview;

import com.dalmenia.betdroid_lib.recycleritem.RecyclerItem;

import java.util.List;

public class RecyclerAdapterHelper {

    /**
     * True when both lists hold items of the same types in the same order, so their views can be
     * rebound in place.
     */
    public static boolean isItemTypeSequenceEquals(List<RecyclerItem> first, List<RecyclerItem> second) {
        if (first == null || second == null || first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            if (first.get(i).getType() != second.get(i).getType()) {
                return false;
            }
        }
        return true;
    }
}
