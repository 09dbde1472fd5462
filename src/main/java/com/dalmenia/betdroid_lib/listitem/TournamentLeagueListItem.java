/*
 * Shows one tournament League as a row with a title, event count, glyph and optional divider. It
 * can also show a strip of round country flags, a comma-joined participant list, and a favourite
 * star for leagues that are not live. getView reuses a view tagged with a LeagueItemViewHolder or
 * inflates a new one, then resets the flag and participant views before filling them. This way a
 * recycled row keeps nothing from its last league. A click builds a ContentDescMS2BetSearch for
 * the league, carrying the tournaments key and a full-breadcrumb flag taken from HomeActivity's
 * content stack.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.adapters.ViewHolder;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.favourites.Favourite;
import com.dalmenia.betdroid_lib.favourites.UserFavourites;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentParticipant;
import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.view.CircularImageView;
import com.dalmenia.betdroid_lib.ui.view.FavouriteIconView;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;
import com.dalmenia.betdroid_lib.util.FlagsHelper;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.List;

public class TournamentLeagueListItem implements GeneralListItem {
    private String tournamentsKey;
    private String title;
    private League league;
    private List<TournamentParticipant> participants;

    /**
     * participants must not be null, because getView walks it with no null check.
     */
    public TournamentLeagueListItem(@NonNull String title, @NonNull League league, @NonNull List<TournamentParticipant> participants, String tournamentsKey) {
        this.title = title;
        this.league = league;
        this.participants = participants;
        this.tournamentsKey = tournamentsKey;
    }

    @Override
    public View getView(View convertView, ViewGroup parent, boolean showDividerForItem) {
        Context context = parent.getContext();
        LeagueItemViewHolder holder = null;
        View viewToUse;
        // Inflation happens only for a null view or one whose tag is not a LeagueItemViewHolder.
        // The new holder becomes the tag so later calls reuse it.
        if (convertView == null || !(convertView.getTag() instanceof LeagueItemViewHolder)) {
            viewToUse = LayoutInflater.from(context).inflate(R.layout.extended_league_list_item, null);
            holder = new LeagueItemViewHolder(viewToUse);
            viewToUse.setTag(holder);
        } else {
            holder = (LeagueItemViewHolder) convertView.getTag();
            viewToUse = convertView;
        }

        holder.text.setText(title);
        // Appending an empty string turns the event count into text.
        holder.numEvents.setText(league.getNumberOfEvents() + "");
        holder.glyph.setVisibility(View.VISIBLE);
        // Clearing here is required. fillFlags adds flags only to an empty container, so without
        // it a recycled row would keep the previous league's flags and never add the new ones.
        holder.flagsContainer.removeAllViews();
        // Both participant views start hidden and are shown below only when there is participant
        // text.
        holder.flagsContainer.setVisibility(View.GONE);
        holder.participants.setVisibility(View.GONE);
        holder.divider.setVisibility(showDividerForItem ? View.VISIBLE : View.GONE);
        // Example: participants titled France and Spain give "France, Spain", and flags and text
        // are shown. An empty list gives an empty string, so both stay hidden.
        String participantsString = getParticipantsString(participants);
        if (!StringHelper.isEmptyString(participantsString)) {
            holder.flagsContainer.setVisibility(View.VISIBLE);
            fillFlags(holder.flagsContainer, participants);
            holder.participants.setText(participantsString);
            holder.participants.setVisibility(View.VISIBLE);
        }
        // The favourite star is set up only for leagues that are not live.
        if (!league.isLive()) {
            setItemToFavourite(viewToUse, holder, league);
        }

        // set to do content description
        viewToUse.setOnClickListener(getOnClickListener());
        return viewToUse;
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }

    @Override
    public int getId() {
        return -1;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.TOURNAMENT_LEAGUE;
    }

    /**
     * Adds one 20dp round flag with a 4dp right margin for each country-type participant, in list
     * order. Other participants get no flag but still appear in the text. It does nothing unless
     * the list is non-empty and the container empty. When it runs, it makes the container visible
     * even if no participant is a country.
     */
    private void fillFlags(LinearLayout flagsContainer, @NonNull List<TournamentParticipant> participants) {
        if (!participants.isEmpty() && flagsContainer.getChildCount() == 0) {
            int size = UiHelper.getPixelForDp(flagsContainer.getContext(), 20);
            int margin = UiHelper.getPixelForDp(flagsContainer.getContext(), 4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = margin;
            for (TournamentParticipant participant : participants) {
                if (participant.isTypeCountry()) {
                    CircularImageView flag = new CircularImageView(flagsContainer.getContext());
                    flag.setLayoutParams(params);
                    flag.setImageResource(FlagsHelper.getFlagResourceId(participant.getRegionId()));
                    flagsContainer.addView(flag);
                }
            }
            flagsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the participant titles with ", " between them and nothing after the last. The i !=
     * size - 1 check skips the trailing separator. Example: A, B and C give "A, B, C".
     */
    private String getParticipantsString(List<TournamentParticipant> participants) {
        StringBuilder participantsList = new StringBuilder();
        for (int i = 0; i < participants.size(); i++) {
            TournamentParticipant participant = participants.get(i);
            participantsList.append(participant.getTitle());
            if (i != participants.size() - 1)
                participantsList.append(", ");
        }
        return participantsList.toString();
    }

    /**
     * Builds a Favourite from the league id as an int, its sport id and its name. It passes that
     * with the star and progress views to UserFavourites.setStarState and sets the star's listener
     * from UserFavourites.getOnClickListener(). It returns the view it was given.
     */
    private View setItemToFavourite(View view, LeagueItemViewHolder holder, League league) {
        Favourite favourite = new Favourite(league.getId().intValue(), league.getSportId(), league.getName());
        UserFavourites.setStarState(favourite, holder.star, holder.progress);
        holder.star.setOnClickListener(UserFavourites.getOnClickListener());
        return view;
    }

    /**
     * Finds every child view of the extended league row once per inflated view. The glyph text is
     * fixed here, so getView only changes its visibility.
     */
    public static class LeagueItemViewHolder extends ViewHolder {
        public TextView text;
        public TextView numEvents;
        public FavouriteIconView star;
        public ProgressBar progress;
        public FontIconTextView glyph;
        public LinearLayout flagsContainer;
        public TextView participants;

        public View divider;

        public LeagueItemViewHolder(View v) {
            super(v);
            text = (TextView) v.findViewById(R.id.label);
            numEvents = (TextView) v.findViewById(R.id.count);
            star = (FavouriteIconView) v.findViewById(R.id.list_item_star);
            progress = (ProgressBar) v.findViewById(R.id.list_item_progress);
            glyph = (FontIconTextView) v.findViewById(R.id.list_item_glyph);
            flagsContainer = (LinearLayout) v.findViewById(R.id.flags_container);
            participants = (TextView) v.findViewById(R.id.participants);
            divider = v.findViewById(R.id.list_item_divider);
            glyph.setText("\ue98c");
        }
    }

    /**
     * The click casts the view's context to HomeActivity, so the row must sit in a HomeActivity
     * context or the cast throws ClassCastException.
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity homeActivity = (HomeActivity) v.getContext();
                ContentDescription[] contentDescriptions = homeActivity.getHomeFManager().peekContentStackDescription();
                // Example: a null or empty stack gives false. A stack whose first description has
                // carousel type TOURNAMENT gives true, and any other first carousel gives false.
                boolean fullBreadcrumb =
                        contentDescriptions != null
                                && contentDescriptions.length > 0
                                && contentDescriptions[0].getCarouselType() == CarouselType.TOURNAMENT;

                // Every league value comes from this item's league. The content type is fixed at
                // AZSports, and the description is marked as tournament content with smart
                // navigation on and sport overview off.
                ContentDescMS2BetSearch content = new ContentDescMS2BetSearch(getLeague(TournamentLeagueListItem.this));
                content.setBetSearchContentType(BetSearchContentType.AZSports);
                content.setClickType(BetSearchTypeClick.TournamentLeagues);
                content.setSportId(getLeague(TournamentLeagueListItem.this).getSportId());
                content.setRegionId(getLeague(TournamentLeagueListItem.this).getRegionId());
                content.setLeagueId(getLeague(TournamentLeagueListItem.this).getId());
                content.setLeagueGroupId(getLeague(TournamentLeagueListItem.this).getGroupId());
                content.setLeagueName(getLeague(TournamentLeagueListItem.this).getName());
                content.setPlayableCount(getLeague(TournamentLeagueListItem.this).getPlayableCount());
                content.setSportoverview(false);
                content.setUseSmartNavigation(true);
                content.setTournamentContent(true);
                content.setFullBreadcrumb(fullBreadcrumb);
                content.setTournamentKey(getTournamentsKey(TournamentLeagueListItem.this));
            }
        };
    }

    /**
     * These static accessors give the anonymous click listener the item's league and tournaments
     * key.
     */
    private static League getLeague(TournamentLeagueListItem role) {
        return role.league;
    }

    private static String getTournamentsKey(TournamentLeagueListItem role) {
        return role.tournamentsKey;
    }

}
