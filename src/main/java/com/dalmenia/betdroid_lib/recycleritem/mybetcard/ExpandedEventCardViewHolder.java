/*
 * Wraps an inflated bet card view as a pager holder. The same view is handed to
 * ExpandedEventViewHolder for the event fields, and the card content layout is kept next to it.
 */
package com.dalmenia.betdroid_lib.recycleritem.mybetcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.view.pager.RecyclablePagerAdapter;

public class ExpandedEventCardViewHolder extends RecyclablePagerAdapter.Holder {
    public final ExpandedEventViewHolder expandedEventViewHolder;
    public final View cardContentLayout;

    public ExpandedEventCardViewHolder(View view) {
        super(view);

        expandedEventViewHolder = ExpandedEventViewHolder.forView(view);
        cardContentLayout = view.findViewById(R.id.my_bet_expanded_event_card_content_layout);
    }

    public static ExpandedEventCardViewHolder forView(View view) {
        return new ExpandedEventCardViewHolder(view);
    }

    public static ExpandedEventCardViewHolder fromResource(Context context, int resId) {
        // Inflated with no parent, so the inflater does not apply the root's XML layout parameters
        // here.
        View view = LayoutInflater.from(context).inflate(resId, null, false);
        return new ExpandedEventCardViewHolder(view);
    }
}
