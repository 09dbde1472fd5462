/*
 * Shows one tournament as a row with its sport icon, name, event count and an arrow glyph. The
 * constructor fills the caller's ContentDescMS2BetSearch with the tournament's name, id and fixed
 * navigation flags, and it prepares the icon and count strings once. Each bind then only copies
 * those stored values into the Holder views that onCreateViewHolder made.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.Tournament;
import com.dalmenia.betdroid_lib.search.TournamentContent;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.util.FontIconSelector;

public class TournamentListItem extends BaseGeneralListItem<TournamentListItem.Holder> {
    private final Tournament tournament;
    private final ContentDescMS2BetSearch contentDescription;
    private final String sportIcon;
    private final String countOfEvents;

    /**
     * Changes the given description in place instead of copying it, so the caller's object carries
     * the tournament settings afterwards. Its sport id must already be set and non-null, because
     * intValue() is called on it to pick the icon.
     */
    public TournamentListItem(Tournament tournament, ContentDescMS2BetSearch contentDescription) {
        super(Holder.class);
        this.contentDescription = contentDescription;
        contentDescription.setAbstractContent(new TournamentContent(tournament.getName()));
        contentDescription.setClickType(BetSearchTypeClick.Tournaments);
        contentDescription.setBetSearchContentType(BetSearchContentType.AZSports);
        contentDescription.setTournamentId((long)tournament.getId());
        contentDescription.setSportoverview(false);
        contentDescription.setUseSmartNavigation(true);
        contentDescription.setFullBreadcrumb(true);

        this.tournament = tournament;
        sportIcon = FontIconSelector.getSportCharAsString(contentDescription.getSportId().intValue());
        // The count becomes text once here, so a tournament with 12 events shows "12" on every
        // bind.
        countOfEvents = Integer.toString(tournament.getCountOfEvents());
    }

    @Override
    public void onBindViewHolder(ViewGroup root, Holder holder, boolean isLastItem) {
        holder.sportIconView.setText(sportIcon);
        holder.tournamentName.setText(tournament.getName());
        holder.eventsCount.setText(countOfEvents);
        holder.rightSideArrow.setVisibility(View.VISIBLE);
        holder.rightSideArrow.setText("\ue98c");
        // The divider is visible only for the last item and hidden otherwise, so a recycled holder
        // never keeps the previous row's setting.
        holder.bottomDivider.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
        View.OnClickListener listener = getOnTournamentClickListener();
        holder.rootView.setOnClickListener(listener);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup root) {
        // Inflating with root but attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to the list.
        View v = LayoutInflater.from(root.getContext()).inflate(R.layout.list_item_sport, root, false);
        return new Holder(v);
    }

    private View.OnClickListener getOnTournamentClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity activity = (HomeActivity) v.getContext();
            }
        };
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.TOURNAMENT;
    }

    public static class Holder extends ListItemHolder {
        public TextView sportIconView;
        public TextView tournamentName;
        public TextView eventsCount;
        public TextView rightSideArrow;
        public View bottomDivider;

        /**
         * Looks up the five child views once, so binding needs no further searches. Each cast
         * fails if the layout holds another view type at that id.
         */
        public Holder(View view) {
            super(view);
            sportIconView = (TextView) view.findViewById(R.id.list_item_icon);
            tournamentName = (TextView) view.findViewById(R.id.label);
            eventsCount = (TextView) view.findViewById(R.id.count);
            rightSideArrow = (TextView) view.findViewById(R.id.list_item_glyph);
            bottomDivider = view.findViewById(R.id.list_item_divider);
        }
    }
}
