/*
 * Renders a cash-out disclaimer row in a RecyclerView list built from RecyclerItem objects, and
 * opens a help web page when its first text is tapped. The Initiator passed at construction
 * affects only the background: bet-details rows get a summary color. A second text line shows only
 * when a stored preference value equals 2. The Holder looks up the three text views once, and
 * onBindViewHolder wires them on each bind. A tap goes through the static openHelpPageFor to the
 * private openHelpPage, which starts a web view activity for a help URL.
 */
package com.dalmenia.betdroid_lib.recycleritem;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.recyclerview.AdapterCallback;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

public class CashOutDisclaimerItem implements RecyclerItem<CashOutDisclaimerItem.Holder, Object> {

    /**
     * Fixed at construction and read on every bind to decide the background.
     */
    private final Initiator mInitiator;

    public enum Initiator {
        BETS_OVERVIEW,
        BET_DETAILS;
    }

    public CashOutDisclaimerItem(Initiator initiator) {
        mInitiator = initiator;
    }

    public int getId() {
        // Uses the identity-based hash, since hashCode is not overridden here, so separate
        // instances normally get separate ids.
        return hashCode();
    }

    public RecyclerItemType getType() {
        return RecyclerItemType.CASH_OUT_DISCLAIMER;
    }

    public boolean isSectionDivider() {
        return false;
    }

    /**
     * True only for this item's own Holder type, whose three views onBindViewHolder expects.
     */
    public boolean isValidHolder(Object holder) {
        return holder instanceof Holder;
    }

    public void onBindViewHolder(Holder holder, Object _state, AdapterCallback callback, boolean isSelected, boolean isEnabled) {
        Context context = holder.itemView.getContext();
        // Only the bet-details initiator changes the background color.
        if (mInitiator == Initiator.BET_DETAILS) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.my_bet_details_summary));
        }
        holder.title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the view's context is a HomeActivity; any other context throws
                // ClassCastException on tap.
                HomeActivity homeActivity = (HomeActivity) v.getContext();
                openHelpPageFor(CashOutDisclaimerItem.this, homeActivity);
            }
        });
        // Shown only when the stored preference value is exactly 2; any other value hides it and
        // frees its space with GONE.
        holder.title2.setVisibility(Prefs.isPayoutAcceptAnyChanges(context) == 2 ? View.VISIBLE : View.GONE);

        // The glyph is a code point in the Unicode private-use range, so what appears depends on
        // the font set on this view.
        holder.icon.setText("\uea63");
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public Object onCreateItemState() {
        // No per-item state is kept; the bind receives it as _state and ignores it.
        return null;
    }

    private void openHelpPage(HomeActivity homeActivity) {
        Intent tacIntent = new Intent(homeActivity, CommonWebViewActivity.class);
        // The help URL comes from the portal configuration and is passed under this string extra
        // key.
        tacIntent.putExtra("intent.extra.transferred.url", AppUrls.portal().getHelpEarlyPayoutTac());
        homeActivity.startActivity(tacIntent);
    }

    /**
     * Static entry used by the click listener; it delegates to the given item's private
     * openHelpPage.
     */
    public static void openHelpPageFor(CashOutDisclaimerItem mCashOutDisclaimerItem, HomeActivity homeActivity){
        mCashOutDisclaimerItem.openHelpPage(homeActivity);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView title1;
        public TextView title2;
        public TextView icon;


        /**
         * Looks up the three text views once per holder so every later bind reuses them.
         */
        public Holder(View cellView) {
            super(cellView);

            this.title1 = (TextView) cellView.findViewById(R.id.cash_out_disclaimer_text1);
            this.title2 = (TextView) cellView.findViewById(R.id.cash_out_disclaimer_text2);
            this.icon = (TextView) cellView.findViewById(R.id.cash_out_disclaimer_icon);

        }
    }
}
