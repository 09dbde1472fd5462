/*
 * List row that shows or collapses a progress view by changing its height. setVisible stores a
 * flag and the next bind reads it: true lets the view wrap its content, false gives it zero height
 * so it takes no space while staying in the list.
 */
package com.dalmenia.betdroid_lib.recycleritem;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.recyclerview.AdapterCallback;

public class ProgressBarItem implements RecyclerItem<ProgressBarItem.Holder, Object> {

    /**
     * Defaults to false, so a new item binds collapsed until setVisible(true) is called.
     */
    private boolean isVisible;

    public ProgressBarItem(){

    }

    public int getId() {
        return hashCode();
    }

    public RecyclerItemType getType() {
        return RecyclerItemType.PROGRESSBAR_ITEM;
    }

    public boolean isSectionDivider() {
        return false;
    }

    public boolean isValidHolder(Object holder) {
        return holder instanceof Holder;
    }

    public void onBindViewHolder(Holder holder, Object _state, AdapterCallback callback, boolean isSelected, boolean isEnabled) {
        if(isVisible) {
            // Edits the existing layout params in place; the item view must already have params,
            // or getLayoutParams() returns null and this throws.
            holder.itemView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            holder.itemView.getLayoutParams().height = 0;
        }
    }

    /**
     * Takes effect only at the next bind of this item.
     */
    public void setVisible(boolean isVisible){
        this.isVisible = isVisible;
    }

    public Object onCreateItemState() {
        return null;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View cellView) {
            super(cellView);
        }
    }
}
