/*
 * Renders a free bet as a list card that flips on tap between a front face and a back face. The
 * front shows an icon, title, details line, validity time, amount and currency; the back shows a
 * text chosen by open state and channel. Binding fills both faces, then shows whichever one
 * matches the shared flip state. That state is a FreebetListViewState kept in the list view's tag,
 * so every card in one list sees the same single flipped card and the same count of running
 * animations. A tap runs flip, which updates that state, animates the row and swaps faces halfway
 * through.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.freebet.FreeBet;
import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.search.Sport;
import com.dalmenia.betdroid_lib.ui.animation.HarmonicImpulseInterpolator;
import com.dalmenia.betdroid_lib.ui.animation.VerticalFlipAnimation;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;
import com.dalmenia.betdroid_lib.util.FontIconSelector;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FreeBetCardListItem extends BaseGeneralListItem<FreeBetCardListItem.Holder> {

    /**
     * Length in milliseconds of both the flip and the zoom; the face swap runs at half of it (150
     * ms) and cleanup at 305 ms.
     */
    private static final int FLIP_ANIMATION_DURATION = 300;

    public static class Holder extends ListItemHolder {
        public ViewGroup mainContent;
        public ViewGroup alternativeContent;

        public FontIconTextView mainIcon;
        public TextView detailsText;
        public TextView mainText;
        public TextView dateText;
        public TextView amountValue;
        public TextView amountCurrency;
        public TextView backSideText;

        /**
         * Card currently bound to this recycled holder; flip compares it with the stored flipped
         * card to tell whether the holder still shows that free bet.
         */
        public FreeBetCardListItem bindedListItem = null;

        public Holder(View view) {
            super(view);

            mainContent = (ViewGroup) view.findViewById(R.id.freebet_card_main_content);
            alternativeContent = (ViewGroup) view.findViewById(R.id.freebet_card_alternative_content);

            mainIcon = (FontIconTextView) view.findViewById(R.id.freebet_card_main_icon);
            detailsText = (TextView) view.findViewById(R.id.freebet_card_details_text);
            mainText = (TextView) view.findViewById(R.id.freebet_card_main_text);
            dateText = (TextView) view.findViewById(R.id.freebet_card_date_text);
            amountValue = (TextView) view.findViewById(R.id.freebet_card_amount_value);
            amountCurrency = (TextView) view.findViewById(R.id.freebet_card_amount_currency);
            // The back-side text is looked up inside the alternative content group, so the layout
            // must nest it there.
            backSideText = (TextView) alternativeContent.findViewById(R.id.freebet_card_back_side_text);
        }
    }

    private FreeBet freeBet;

    public FreeBetCardListItem(FreeBet freeBet) {
        super(Holder.class);
        this.freeBet = freeBet;
    }

    @Override
    public void onBindViewHolder(final ViewGroup viewGroup, Holder holder, boolean isLastItem) {
        // Recorded first so a later flip on another card can check whether this holder still
        // belongs to this card after recycling.
        holder.bindedListItem = this;
        // The whole row is the tap target for flipping, with its system click sound turned off.
        holder.rootView.setSoundEffectsEnabled(false);
        holder.rootView.setOnClickListener(getRootViewOnClickListener(viewGroup, holder));

        holder.mainIcon.setText(getIcon(freeBet));
        UiHelper.updateTextAndVisibility(holder.mainText, getMainText(viewGroup.getContext(), freeBet), TextView.BufferType.NORMAL);
        UiHelper.updateTextAndVisibility(holder.detailsText, getLeagueStatusAndSportName(viewGroup.getContext(), freeBet),
                TextView.BufferType.NORMAL);
        UiHelper.updateTextAndVisibility(holder.dateText, getTimeDiapasonSpanned(viewGroup.getContext(), freeBet), TextView.BufferType.SPANNABLE);
        // Open free bets get the highlight colour in bold; closed ones get grey at normal weight,
        // derived from the view's current typeface.
        holder.dateText.setTextColor(getDateTextColor(viewGroup.getContext()));
        holder.dateText.setTypeface(getDateTextTypeface(holder.dateText.getTypeface()));
        holder.amountValue.setText(freeBet.getFormattedAmount());
        holder.amountCurrency.setText(freeBet.getCurrency());

        holder.backSideText.setText(getCardBackSideText(viewGroup.getContext(), freeBet));

        // Face visibility is decided last, from the shared state, so a recycled holder that showed
        // a flipped card is reset when it is bound to another card.
        updateCardContent(viewGroup, holder);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_freebet_card, viewGroup, false);

        return new Holder(view);
    }

    private void flip(final ViewGroup listView, final Holder holder) {
        final FreebetListViewState listViewState = getListViewState(listView);
        // Taps are ignored while any card in this list is still animating; the delayed cleanup
        // below brings the counter back down.
        if (listViewState.animatedItemsCount != 0) {
            return;
        }

        // Three cases: if nothing is flipped, this card becomes the flipped one; if this card is
        // flipped, the state is cleared and it turns back; if another card is flipped, that one is
        // turned back first and this one takes its place.
        if (listViewState.flipedListItem == null) {
            listViewState.flipedListItem = this;
            listViewState.flipedListItemHolder = holder;
        } else if (listViewState.flipedListItem.freeBet.getId() == freeBet.getId()) {
            listViewState.flipedListItem = null;
            listViewState.flipedListItemHolder = null;
        } else {
            // The other card is flipped back only if its stored holder still shows it; otherwise
            // only the stored state is replaced. The nested flip passes the counter check because
            // the count is still 0, clears the state and raises the count to 1; this call then
            // raises it to 2.
            if (isHolderBindedToFreebet(listViewState.flipedListItemHolder, listViewState.flipedListItem.freeBet)) {
                listViewState.flipedListItem.flip(listView, listViewState.flipedListItemHolder);
            }

            listViewState.flipedListItem = this;
            listViewState.flipedListItemHolder = holder;
        }

        Animation flipAnimation = buildFlipAnimation();
        holder.rootView.startAnimation(flipAnimation);
        listViewState.animatedItemsCount += 1;

        // Halfway through the 300 ms animation, after 150 ms, the visible face is swapped by
        // re-reading the state set above.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateCardContent(listView, holder);
            }
        }, FLIP_ANIMATION_DURATION / 2);

        // Five milliseconds after the animation ends, the row's animation is cleared and the
        // counter is decremented; taps work again once it reaches 0.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.rootView.clearAnimation();
                listViewState.animatedItemsCount -= 1;
            }
        }, FLIP_ANIMATION_DURATION + 5);
    }

    /**
     * Runs the flip and a zoom from scale 0 to 1 around the row's centre together for 300 ms. The
     * AnimationSet gets false so each part keeps its own interpolator: linear for the flip,
     * HarmonicImpulseInterpolator for the zoom.
     */
    private Animation buildFlipAnimation() {
        Animation flipAnimation = new VerticalFlipAnimation();
        flipAnimation.setDuration(FLIP_ANIMATION_DURATION);
        flipAnimation.setInterpolator(new LinearInterpolator());

        ScaleAnimation zoomAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        zoomAnimation.setDuration(FLIP_ANIMATION_DURATION);
        zoomAnimation.setInterpolator(new HarmonicImpulseInterpolator(1, -0.2f));

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(flipAnimation);
        animationSet.addAnimation(zoomAnimation);

        return animationSet;
    }

    /**
     * Shows the back face when the list's flipped card has the same free bet id as this one,
     * otherwise the front. INVISIBLE rather than GONE keeps the hidden face's space in the layout.
     */
    private void updateCardContent(ViewGroup listView, Holder holder) {
        FreeBetCardListItem flipedFreeBetListItem = getListViewState(listView).flipedListItem;
        boolean isFlipped = (flipedFreeBetListItem != null && flipedFreeBetListItem.freeBet.getId() == freeBet.getId());

        if (isFlipped) {
            holder.mainContent.setVisibility(View.INVISIBLE);
            holder.alternativeContent.setVisibility(View.VISIBLE);

            holder.rootView.setBackgroundResource(R.color.freebet_card_alternative_content_back);
        } else {
            holder.alternativeContent.setVisibility(View.INVISIBLE);
            holder.mainContent.setVisibility(View.VISIBLE);

            holder.rootView.setBackgroundResource(R.color.freebet_card_main_content_back);
        }
    }

    /**
     * Picks the glyph in this order: the free bet's own sport if set. Otherwise the brand's
     * alternative home icon when there are no leagues or they span several sports. Otherwise the
     * sport of the first league.
     */
    private String getIcon(FreeBet freeBet) {
        Sport sport = freeBet.getSport();
        List<League> leagues = freeBet.getLeagues();

        if (sport != null) {
            return FontIconSelector.getSportCharAsString(sport.getId().intValue());
        } else {
            if (leagues == null || leagues.isEmpty() || freeBet.isSportsInLeaguesMixed()) {
                return BetdroidApplication.instance().getBrandConfig().getAlternativeHomeIcon();
            } else {
                return FontIconSelector.getSportCharAsString(freeBet.getLeagues().get(0).getSportId().intValue());
            }
        }
    }

    /**
     * Title order: the sport name if a sport is set. Otherwise the channel's localized name when
     * there are no leagues. Otherwise the first league's region and name joined by a comma, so
     * region R and league L give "R, L".
     */
    private String getMainText(Context context, FreeBet freeBet) {
        Sport sport = freeBet.getSport();
        List<League> leagues = freeBet.getLeagues();

        if (sport != null) {
            return sport.getName();
        } else {
            if (leagues == null || leagues.isEmpty()) {
                return freeBet.getChannel().getLocalizedName(context);
            } else {
                League league = leagues.get(0);

                return league.getRegionName() + ", " + league.getName();
            }
        }
    }

    /**
     * Returns null when there are no leagues, and that null is what the details line is bound
     * with. Otherwise builds an upper-cased status text from string resources for the first
     * league. Only when the leagues share one sport is that sport's name appended, preceded by " |
     * " if the status text is not empty.
     */
    private String getLeagueStatusAndSportName(Context context, FreeBet freeBet) {
        List<League> leagues = freeBet.getLeagues();

        if (leagues == null || leagues.isEmpty()) {
            return null;
        }

        League league = leagues.get(0);
        StringBuilder result = new StringBuilder();

        if (freeBet.getLeaguesType() == FreeBet.LeaguesType.Mixed) {
            result.append(context.getString(R.string.string_empty).toUpperCase());
        } else {
            String leagueStatus = league.isLive() ? context.getString(R.string.string_empty) : context.getString(R.string.string_empty);
            result.append(leagueStatus.toUpperCase());
        }

        if (result.length() > 0 && !freeBet.isSportsInLeaguesMixed()) {
            result.append(" | ");
        }

        if (!freeBet.isSportsInLeaguesMixed()) {
            result.append(league.getSportName());
        }

        return result.toString();
    }

    /**
     * Open free bets show FreeBet's expiry text. Others show bold-labelled start and end times,
     * each formatted as day.month.year, hour:minute in 24-hour time. Html.fromHtml turns this into
     * a styled CharSequence, which is why the date view is bound as SPANNABLE.
     */
    private CharSequence getTimeDiapasonSpanned(Context context, FreeBet freeBet) {
        if (freeBet.isOpen()) {
            return freeBet.getExpirationDateString(context);
        } else {
            DateFormat format = new SimpleDateFormat("d.M.yyyy, HH:mm", Locale.ENGLISH);

            return Html.fromHtml("<b>" + context.getString(R.string.string_empty) + "</b>: " + format.format(new Date(freeBet.getOpenDate())) +
                    " - <b>" + context.getString(R.string.string_empty) + "</b>: " + format.format(new Date(freeBet.getExpirationDate())));
        }
    }

    private int getDateTextColor(Context context) {
        return context.getResources().getColor(freeBet.isOpen() ? R.color.freebet_opened_time_color : R.color.light_grey_on_white);
    }

    private Typeface getDateTextTypeface(Typeface typeface) {
        return Typeface.create(typeface, freeBet.isOpen() ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * A closed free bet gets one text whatever its channel; an open one gets a text per channel,
     * with a default for any other channel value.
     */
    private String getCardBackSideText(Context context, FreeBet freeBet) {
        if (!freeBet.isOpen()) {
            return context.getString(R.string.string_empty);
        }

        switch (freeBet.getChannel()) {
            case Native:
                return context.getString(R.string.string_empty);
            case Mobile:
                return context.getString(R.string.string_empty);
            case Desktop:
                return context.getString(R.string.string_empty);
            default:
                return context.getString(R.string.string_empty);
        }
    }

    private View.OnClickListener getRootViewOnClickListener(final ViewGroup listView, final Holder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flip(listView, holder);
            }
        };
    }

    /**
     * Returns the state object kept in the list view's tag, creating and storing one on first use.
     * Any other object already in the tag is replaced, and all cards bound into that list then
     * share this one instance.
     */
    private FreebetListViewState getListViewState(ViewGroup listView) {
        if (listView.getTag() instanceof FreebetListViewState) {
            return (FreebetListViewState) listView.getTag();
        } else {
            FreebetListViewState listViewState = new FreebetListViewState();
            listView.setTag(listViewState);

            return listViewState;
        }
    }

    /**
     * False for a holder that was never bound; otherwise compares the free bet id of the bound
     * card with the given one.
     */
    private boolean isHolderBindedToFreebet(Holder holder, FreeBet freeBet) {
        if (holder.bindedListItem != null) {
            return (holder.bindedListItem.freeBet.getId() == freeBet.getId());
        }

        return false;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.FREEBET_CARD;
    }
}
