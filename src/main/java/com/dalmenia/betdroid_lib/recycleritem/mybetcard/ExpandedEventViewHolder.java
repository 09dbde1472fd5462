/*
 * Looks up and keeps the child views of one expanded bet event, so binding code reads fields
 * instead of repeating findViewById. The event summary part goes to EventSummaryViewHolder, built
 * from the eli_details_root child. Instances come from forView, for an existing view, or from
 * fromResource, which inflates a layout first.
 */
package com.dalmenia.betdroid_lib.recycleritem.mybetcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.listitem.event.EventSummaryViewHolder;

public class ExpandedEventViewHolder {

    public final View rootView;
    public final TextView marketName;
    public final EventSummaryViewHolder summaryView;
    public final TextView resultName;
    public final TextView resultStatusIcon;
    public final TextView wonResultName;
    public final TextView odds;
    public final View protektorContainer;
    public final TextView protektorIcon;

    /**
     * Each lookup searches the whole subtree of rootView. An id missing from the layout leaves its
     * field null, and a non-TextView under a TextView id fails its cast here.
     */
    private ExpandedEventViewHolder(View rootView) {
        this.rootView = rootView;
        this.summaryView = EventSummaryViewHolder.forView(rootView.findViewById(R.id.eli_details_root));
        this.marketName = (TextView) rootView.findViewById(R.id.mybet_expanded_event_market_name);
        this.resultName = (TextView) rootView.findViewById(R.id.mybet_expanded_event_result_name);
        this.resultStatusIcon = (TextView) rootView.findViewById(R.id.mybet_expanded_event_result_status_icon);
        this.wonResultName = (TextView) rootView.findViewById(R.id.mybet_expanded_event_won_result_name);
        this.odds = (TextView) rootView.findViewById(R.id.mybet_expanded_event_odds);
        this.protektorContainer = rootView.findViewById(R.id.mybet_expanded_event_protektor_container);
        this.protektorIcon = (TextView) rootView.findViewById(R.id.mybet_expanded_event_protektor_icon);
    }

    public static ExpandedEventViewHolder forView(View view) {
        return new ExpandedEventViewHolder(view);
    }

    public static ExpandedEventViewHolder fromResource(Context context, int resId) {
        View view = LayoutInflater.from(context).inflate(resId, null, false);
        return new ExpandedEventViewHolder(view);
    }
}
