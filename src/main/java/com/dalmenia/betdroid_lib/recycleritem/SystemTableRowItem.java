/*
 * Body row of a system-bet table that draws an open-state placeholder. Each bind resolves three
 * status colors, writes a dash in the open color for winnings with a fixed glyph, and blanks every
 * stake cell, showing only the first mBetsCount of them. hasDivider picks either a dotted divider
 * with the middle card shape or a spacer with the bottom card shape.
 */
package com.dalmenia.betdroid_lib.recycleritem;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.recyclerview.AdapterCallback;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;

public class SystemTableRowItem implements RecyclerItem<SystemTableRowItem.Holder, Object> {

    /**
     * Decides the row's bottom: true shows the dotted divider and middle card shape, false shows
     * the space and bottom card shape.
     */
    private boolean hasDivider;
    /**
     * Number of stake cells to show; cells at an index below it stay visible.
     */
    private int mBetsCount;

    public int getId() {
        // Constant id, shared by every row of this type.
        return 0;
    }

    public RecyclerItemType getType() {
        return RecyclerItemType.SYSTEM_TABLE_ROW;
    }

    public boolean isSectionDivider() {
        return false;
    }

    public boolean isValidHolder(Object holder) {
        return holder instanceof Holder;
    }

    public void onBindViewHolder(Holder holder, Object _state, AdapterCallback callback, boolean isSelected, boolean isEnabled) {
        Context context = holder.itemView.getContext();
        // These hold resolved color values, not resource ids, read through Resources.getColor
        // without a theme.
        int wonColorResId = context.getResources().getColor(R.color.system_table_won_bet_text_color);
        int lostColorResId = context.getResources().getColor(R.color.system_table_lost_bet_text_color);
        int openColorResId = context.getResources().getColor(R.color.system_table_open_bet_text_color);

        // Winnings are reset to a dash in the open color on every bind, so a recycled row shows no
        // earlier value.
        holder.winnings.setText("-");
        holder.winnings.setTextColor(openColorResId);
        holder.winningsIcon.setText("\ue95e");
        // Divider and space are toggled together so exactly one of them is shown.
        holder.divider.setVisibility(hasDivider ? View.VISIBLE : View.GONE);
        holder.space.setVisibility(hasDivider ? View.GONE : View.VISIBLE);

        for (int i = 0; i < holder.stakesContainer.getChildCount(); i++) {
            // The cast requires every child of the stakes container to be a FontIconTextView.
            FontIconTextView stake = (FontIconTextView) holder.stakesContainer.getChildAt(i);
            // Same rule as the header: with mBetsCount 2, children 0 and 1 show and the rest are
            // GONE, matching the header's columns for the same count.
            stake.setVisibility(i < mBetsCount ? View.VISIBLE : View.GONE);
            stake.setText("");
            stake.setTextColor(Color.WHITE);
        }

        holder.cardShapeView.setBackgroundResource(hasDivider ? R.drawable.card_middle_shape : R.drawable.card_bottom_shape);

    }

    public Object onCreateItemState() {
        return null;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView odds;
        public TextView winnings;
        public TextView winningsIcon;
        public ViewGroup stakesContainer;
        public View divider;
        public View space;
        public View cardShapeView;

        public Holder(View cellView) {
            super(cellView);
            this.odds = (TextView) cellView.findViewById(R.id.my_bet_system_odds);
            this.winnings = (TextView) cellView.findViewById(R.id.my_bet_system_winnings);
            this.winningsIcon = (TextView) cellView.findViewById(R.id.my_bet_system_winnings_icon);
            this.stakesContainer = (ViewGroup) cellView.findViewById(R.id.system_table_stakes_container);
            this.divider = cellView.findViewById(R.id.dotted_divider);
            this.space = cellView.findViewById(R.id.space);
            this.cardShapeView = cellView.findViewById(R.id.system_table_header_card_shape);

        }
    }
}
