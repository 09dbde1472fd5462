/*
 * List row that shows a fixed text message next to an info icon. The text is stored at
 * construction and written into the Holder's message view on each bind, together with a
 * transparent background and the icon glyph; no per-item state is kept.
 */
package com.dalmenia.betdroid_lib.recycleritem;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.recyclerview.AdapterCallback;

public class InfoMessageItem implements RecyclerItem<InfoMessageItem.Holder, Object> {

    /**
     * Set only by the constructor and shown unchanged on every bind.
     */
    private String mText;

    public InfoMessageItem(String text){
        this.mText = text;
    }

    public int getId() {
        return hashCode();
    }

    public RecyclerItemType getType() {
        return RecyclerItemType.INFO_MESSAGE;
    }

    public boolean isSectionDivider() {
        return false;
    }

    public boolean isValidHolder(Object holder) {
        return holder instanceof Holder;
    }

    public void onBindViewHolder(Holder holder, Object _state, AdapterCallback callback, boolean isSelected, boolean isEnabled) {
        // Reset on every bind so a recycled view shows no earlier background.
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);

        holder.icon.setText("\uea4a");
        // Asks for a new layout pass after the glyph changes.
        holder.icon.requestLayout();
        holder.message.setText(mText);
    }

    public Object onCreateItemState() {
        return null;
    }

    public static class Holder extends RecyclerView.ViewHolder {

        public TextView message;
        public TextView icon;

        public Holder(View cellView) {
            super(cellView);

            this.icon = cellView.findViewById(R.id.info_symbol);
            this.message = cellView.findViewById(R.id.info_message);
        }
    }
}
