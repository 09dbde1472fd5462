/*
 * Header row of a system-bet table that shows one column per bet. The bet count comes from the
 * constructor; each bind shows that many of the container's children and hides the rest, sets the
 * top card shape, and upper-cases the two column titles. No per-item state is kept.
 */
package com.dalmenia.betdroid_lib.recycleritem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.recyclerview.AdapterCallback;

public class SystemTableRowHeader implements RecyclerItem<SystemTableRowHeader.Holder, Object> {

    /**
     * Number of bet columns to show; children at an index below this count stay visible.
     */
    private int mBetsCount;

    public SystemTableRowHeader(int betsCount){
        this.mBetsCount = betsCount;
    }

    public int getId() {
        // Returns a constant, so every header reports the same id 0 whatever its bet count.
        return 0;
    }

    public RecyclerItemType getType() {
        return RecyclerItemType.SYSTEM_TABLE_HEADER;
    }

    public boolean isSectionDivider() {
        return false;
    }

    public boolean isValidHolder(Object holder) {
        return holder instanceof Holder;
    }

    public void onBindViewHolder(Holder holder, Object _state, AdapterCallback callback, boolean isSelected, boolean isEnabled) {
        // With 3 bets and 5 children, children 0 to 2 become VISIBLE and 3 to 4 GONE; a count of 0
        // or less hides all, and a count above the child count shows all.
        for (int i = 0; i < holder.betsContainer.getChildCount(); i++) {
            holder.betsContainer.getChildAt(i).setVisibility(i < mBetsCount ? View.VISIBLE : View.GONE);
        }
        holder.cardShapeView.setBackgroundResource(R.drawable.card_top_shape);
        // Reads back the view's current text, so repeated binds leave it upper-case without
        // further change; case rules follow the default locale used by toUpperCase().
        holder.oddsTitle.setText(holder.oddsTitle.getText().toString().toUpperCase());
        holder.winTitle.setText(holder.winTitle.getText().toString().toUpperCase());
    }

    public Object onCreateItemState() {
        return null;
    }

    public static class Holder extends RecyclerView.ViewHolder {

        public TextView oddsTitle;
        public TextView winTitle;
        public ViewGroup betsContainer;
        public View cardShapeView;

        public Holder(View cellView) {
            super(cellView);

            this.betsContainer = (ViewGroup) cellView.findViewById(R.id.my_bet_system_header_bets);
            this.cardShapeView = cellView.findViewById(R.id.system_table_header_card_shape);
            this.oddsTitle = (TextView) cellView.findViewById(R.id.my_bet_system_odds);
            this.winTitle = (TextView) cellView.findViewById(R.id.my_bet_system_winnings);
        }
    }
}
