/*
 * Shows a current-time row by letting CurrentTimeBinder both create the view and bind it. The base
 * class handles reuse, so a recycled view goes straight to bind.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.view.View;
import android.view.ViewGroup;

import com.dalmenia.betdroid_lib.ui.view.CurrentTimeBinder;

public class CurrentTimeListItem extends BaseGeneralListItem<CurrentTimeListItem.Holder> {

    public CurrentTimeListItem() {
        super(Holder.class);
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.CURRENT_TIME;
    }

    @Override
    public void onBindViewHolder(ViewGroup parent, Holder holder, boolean isLastInSection) {
        // The cast requires the view from CurrentTimeBinder.createView to be a
        // CurrentTimeBinder.TimeView. bind runs on every call to getView, whether the view is new
        // or recycled.
        CurrentTimeBinder.bind((CurrentTimeBinder.TimeView) holder.rootView);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        return new Holder(CurrentTimeBinder.createView(parent.getContext()));
    }

    /**
     * Adds no fields; it exists so the base class can match recycled views by this exact holder
     * class.
     */
    public static class Holder extends ListItemHolder {
        public Holder(View rootView) {
            super(rootView);
        }
    }

}
