/*
 * Supplies getView for list items built on a typed holder. A recycled view is reused only when its
 * tag holds a holder of exactly the expected class, and it is then rebound. Otherwise a new holder
 * is created, bound, and stored as the tag of its root view. Subclasses supply only
 * onCreateViewHolder and onBindViewHolder, and they inherit the non-divider flag and the -1 id.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.view.View;
import android.view.ViewGroup;

public abstract class BaseGeneralListItem<H extends ListItemHolder> implements GeneralListItem {

    private Class<H> holderClass;

    public BaseGeneralListItem(Class<H> holderClass) {
        this.holderClass = holderClass;
    }

    @Override
    public View getView(View view, ViewGroup parent, boolean isLastInSection) {
        // The class check stops a view recycled from a different item type from being cast to H.
        // Without it, a shared view pool could hand this item another item's holder.
        if (view != null && isValidHolder(view.getTag())) {
            onBindViewHolder(parent, (H) view.getTag(), isLastInSection);
        } else {
            H holder = onCreateViewHolder(parent);
            onBindViewHolder(parent, holder, isLastInSection);
            view = holder.rootView;
            view.setTag(holder);
        }
        return view;
    }

    private boolean isValidHolder(Object holder) {
        // Compares classes with equals, so a subclass of H is not accepted and leads to a fresh
        // holder.
        return holder != null && holderClass.equals(holder.getClass());
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }

    @Override
    public int getId() {
        return -1;
    }

    public abstract void onBindViewHolder(ViewGroup parent, H holder, boolean isLastInSection);

    public abstract H onCreateViewHolder(ViewGroup parent);

}
