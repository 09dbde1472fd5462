/*
 * Extends BaseRecyclerAdapter with header and footer items placed around the data list. It does
 * this by overriding getItem and getItemCount, which the base uses for binding, ids and state
 * creation.
 */
package com.dalmenia.betdroid_lib.recyclerview;

import com.dalmenia.betdroid_lib.recycleritem.RecyclerItem;

import java.util.ArrayList;
import java.util.List;

public class HeaderRecyclerAdapter extends BaseRecyclerAdapter {

    private List<RecyclerItem> headerItems = new ArrayList<>();
    private List<RecyclerItem> footerItems = new ArrayList<>();

    @Override
    public RecyclerItem getItem(int position) {
        int size = super.getItemCount();

        if (position < headerItems.size()) {
            return headerItems.get(position);
        } else if (position >= headerItems.size() + size) {
            return footerItems.get(position - (headerItems.size() + size));
        } else {
            return super.getItem(position - headerItems.size());
        }
    }

    /**
     * Adding or removing header and footer items sends no adapter notification from here.
     */
    public void addFooterItem(RecyclerItem item) {
        footerItems.add(item);
    }

    public void addHeaderItem(RecyclerItem item) {
        headerItems.add(item);
    }

    @Override
    public int getItemCount() {
        return headerItems.size() + super.getItemCount() + footerItems.size();
    }

    public void removeFooterItem(RecyclerItem item) {
        footerItems.remove(item);
    }

    public void removeHeaderItem(RecyclerItem item) {
        headerItems.remove(item);
    }
}
