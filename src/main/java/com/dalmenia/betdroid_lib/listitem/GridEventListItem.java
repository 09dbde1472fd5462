/*
 * Binds one event into a grid card that shows live, video and alert icons, a start-time line,
 * participant names, scoreboard visibility, and up to three odds cells or a single bet-now or
 * locked panel in their place. onCreateViewHolder takes a pooled view from
 * ViewCache.couponViewHolders, which preCacheHolders fills, or inflates one. onBindViewHolder runs
 * the static binders in a fixed order, then attaches click handlers and chooses which divider or
 * bottom space to show. The setter-controlled flags are read only at bind time, so they must be
 * set before the item is bound to take effect.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.favourites.UserFavourites;
import com.dalmenia.betdroid_lib.listitem.event.EventCardListItem;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertsManager;
import com.dalmenia.betdroid_lib.pos.MarketTemplate;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.Game;
import com.dalmenia.betdroid_lib.search.Participant;
import com.dalmenia.betdroid_lib.search.Result;
import com.dalmenia.betdroid_lib.ui.ViewCache;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;
import com.dalmenia.betdroid_lib.ui.view.gameresult.GameResultView;
import com.dalmenia.betdroid_lib.util.CustomSuperscriptSpan;
import com.dalmenia.betdroid_lib.util.CustomTypefaceSpan;
import com.dalmenia.betdroid_lib.util.FontIconSelector;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.TimeHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;

import androidx.core.content.ContextCompat;

import java.util.Date;
import java.util.List;

public class GridEventListItem extends BaseGeneralListItem<GridEventListItem.Holder> {

    /**
     * Read once at class initialisation from the application instance, so
     * BetdroidApplication.instance() must be available before this class is first used.
     */
    private static final int GRID_CELL_SIZE = (int) BetdroidApplication.instance().getResources().getDimension(R.dimen.coupon_result_grid_size);
    private static final int GRID_CELL_MARGIN = (int) BetdroidApplication.instance().getResources().getDimension(R.dimen.coupon_result_grid_margin);
    private static final int LAYOUT_RES_ID = R.layout.event_grid_list_item;

    private Event mEvent;
    /**
     * Dividers are shown by default. The full-width variant and the bottom space are both off
     * unless set.
     */
    private boolean mShowDividers = true;
    private boolean mShowFullDivider;
    private boolean mShowBottomSpace;
    private Game mGame;
    private MarketTemplate mMarketTemplate;

    /**
     * True to ignore open markets count and show "Bet Now" in case there are no odds to show in the grid.
     */
    private boolean mIgnoreOpenMarketsFlag;

    public GridEventListItem(Event event, Game game, MarketTemplate marketTemplate) {
        super(Holder.class);
        mEvent = event;
        mGame = game;
        mMarketTemplate = marketTemplate;
    }

    /**
     * Each icon is explicitly shown or hidden on every bind, because the holder may carry state
     * from a different event.
     */
    private static void bindIcons(Holder holder, Event event) {
        holder.liveIcon.setVisibility(event.isLive() ? View.VISIBLE : View.GONE);

        if (event.isVideoAvailable()) {
            holder.videoIcon.setText("\uE988");
            holder.videoIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.videoIcon.setVisibility(View.GONE);
        }

        if (hasLiveAlertSubscription(event)) {
            holder.liveAlertIcon.setText("\uE94D");
            holder.liveAlertIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.liveAlertIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Decides between real odds cells, a bet-now panel and a locked panel. For example, with game
     * null and 5 open markets, hasResults and hasNoOpenMarkets are both false, results is null,
     * and bet-now is shown. With ignoreOpenMarkets true and 0 open markets, hasNoOpenMarkets is
     * false, which also leads to bet-now.
     */
    private static void bindMarketResults(Holder holder, Event event, Game game, MarketTemplate marketTemplate, boolean ignoreOpenMarkets) {
        boolean eventFinished = event.isEventFinishedForEventListOnly();
        boolean hasResults = game != null && !game.isAllResultsLocked();
        boolean hasNoOpenMarkets = !ignoreOpenMarkets && event.getOpenMarketsCount() == 0;
        Result[] results = (game != null && hasResults) ? game.getResults() : null;

        // Because results is already null when hasResults is false, results survive this check
        // only when the game has unlocked results and the event is not finished.
        if (!(hasResults || hasNoOpenMarkets) || eventFinished) {
            results = null;
        }

        int optionsCount = marketTemplate.getOptionTemplates().size();

        // Only one to three results fill cells. Positions beyond the array length receive null and
        // are hidden, while four or more results fall through to the panel branch.
        if (results != null && results.length != 0 && results.length <= 3) {
            Result bet1Result = results.length >= 1 ? results[0] : null;
            Result bet2Result = results.length >= 2 ? results[1] : null;
            Result bet3Result = results.length >= 3 ? results[2] : null;

            setupGameResultView(holder.bet1ContainerParent, holder.bet1Container, holder.bet1Odd, holder.bet1LockIcon, bet1Result);
            setupGameResultView(holder.bet2ContainerParent, holder.bet2Container, holder.bet2Odd, holder.bet2LockIcon, bet2Result);
            setupGameResultView(holder.bet3ContainerParent, holder.bet3Container, holder.bet3Odd, holder.bet3LockIcon, bet3Result);

            holder.betNowView.setVisibility(View.GONE);
            holder.lockedView.setVisibility(View.GONE);
        }
        else {
            setupGameResultView(holder.bet1ContainerParent, holder.bet1Container, holder.bet1Odd, holder.bet1LockIcon, null);
            setupGameResultView(holder.bet2ContainerParent, holder.bet2Container, holder.bet2Odd, holder.bet2LockIcon, null);
            setupGameResultView(holder.bet3ContainerParent, holder.bet3Container, holder.bet3Odd, holder.bet3LockIcon, null);
            // The bet-now panel is used while markets are open and the event is unfinished. A
            // finished event, or zero open markets when that count is not ignored, gives the
            // locked panel.
            if (!hasNoOpenMarkets && !eventFinished) {
                showBetNowView(holder, optionsCount);
            }
            else {
                holder.betNowView.setVisibility(View.GONE);
                showLockedIcons(holder, optionsCount);
            }
        }
    }

    private static void bindParticipantsAndScores(Holder holder, Event event) {
        // Text colour and, below, gravity and line limits are reset on each bind because the
        // holder is recycled between single-name and two-participant layouts.
        holder.participant1Name.setTextColor(holder.containerView.getContext().getResources().getColor(R.color.card_primary_text_color));
        holder.participant2Name.setTextColor(holder.containerView.getContext().getResources().getColor(R.color.card_primary_text_color));
        List<Participant> participants = event.getParticipants();

        // Exactly two participants get one line each, with short card names and an optional
        // favourite star. Any other count shows the event name across up to two lines and hides
        // the second name view.
        if (participants.size() == 2) {
            ((LinearLayout.LayoutParams) holder.participant1Name.getLayoutParams()).gravity = Gravity.TOP;
            holder.participant1Name.setText(appendFavouritesStar(event.getSportId(), participants.get(0), true));
            holder.participant1Name.setMaxLines(1);
            holder.participant2Name.setVisibility(View.VISIBLE);
            holder.participant2Name.setText(appendFavouritesStar(event.getSportId(), participants.get(1), true));
        }
        else {
            ((LinearLayout.LayoutParams) holder.participant1Name.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
            holder.participant1Name.setSingleLine(false);
            holder.participant1Name.setMaxLines(2);
            holder.participant1Name.setText(event.getName());
            holder.participant2Name.setVisibility(View.GONE);
        }

        // The scoreboard is shown only for live events that have a scoreboard and are either
        // started or finished for the event list. Every other case hides it.
        if (event.isLive() && (event.getScoreboard() != null)
                && (event.isStarted() || event.isEventFinishedForEventListOnly())) {
            holder.scoreboardContainer.setVisibility(View.VISIBLE);
        }
        else {
            hideScores(holder);
        }
    }

    private static void bindStatusText(Holder holder, Event event) {
        Context context = holder.containerView.getContext();
        if (event.isLive()) {
            event.getScoreboard();
        }
        String text = null;
        int textColor = context.getResources().getColor(R.color.card_secondary_text_color);

        if (StringHelper.isEmptyString(text)) {
            // The status line always ends up as the formatted start time. The colour falls back to
            // the secondary text colour unless the start is close.
            text = UiHelper.getEventStartTime(context, event);
            Date startDate = new Date(event.getStartTime().toMillis(true));
            long secondsToStart = TimeHelper.getSecondsToStart(startDate);

            // Highlight events starting within ten minutes.
            if (secondsToStart < (10 * 60)) {
                textColor = ContextCompat.getColor(context, R.color.red);
            }
        }

        holder.statusText.setVisibility(View.VISIBLE);
        holder.statusText.setText(text);
        holder.statusText.setTextColor(textColor);
    }

    /**
     * Requires the live-alerts feature to be enabled, the event to be playable, and a subscription
     * recorded by LiveAlertsManager for this event's league, league group, ID and event group.
     */
    private static boolean hasLiveAlertSubscription(Event event) {
        boolean liveAlertsAvailable = AppConfig.instance().getFeaturesConfig().isEnableLiveAlerts() && event.isPlayable();
        boolean eventSubscribed = LiveAlertsManager.instance().isEventSubscribed(event.getLeagueId(), event.getLeagueGroupId(), event.getId(), event.getEventGroupId());

        return liveAlertsAvailable && eventSubscribed;
    }

    /**
     * Fills view cache with {@link GridEventListItem} event inflatable view holders.
     */
    public static void preCacheHolders(Context context, int numOfViews) {
        // Views are inflated without a parent and pushed onto the pool that onCreateViewHolder
        // pops before it falls back to inflating.
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < numOfViews; i++) {
            View view = inflater.inflate(LAYOUT_RES_ID, null);
            ViewCache.couponViewHolders.push(view);
        }
    }

    /**
     * highlight picks the short card name over the full name; the only caller here passes true. A
     * favourite participant gets a space and a glyph appended, and the glyph is styled with spans.
     * Other participants get the plain name.
     */
    private static Spannable appendFavouritesStar(long sportId, Participant participant, boolean highlight) {
        String name;

        if (highlight) {
            name = participant.getShortNameForCard();
        } else {
            name = participant.getName();
        }

        if (UserFavourites.isParticipantInFavourites(sportId, participant)) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            String starSpan = name + " \uE96C";
            spannable.append(starSpan);

            BetdroidApplication app = BetdroidApplication.instance();
            Typeface typeface = FontIconSelector.getUsedTypeface(app);
            // The icon typeface, superscript and colour spans cover only the final character,
            // which is the glyph.
            spannable.setSpan(new CustomTypefaceSpan("", typeface), starSpan.length() - 1, starSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new CustomSuperscriptSpan(), starSpan.length() - 1, starSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(app, R.color.event_card_favourites_star_color)),
                    starSpan.length() - 1, starSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The size reduction covers the last two characters, so the separating space shrinks
            // to 45% together with the glyph.
            spannable.setSpan(new RelativeSizeSpan(0.45f), starSpan.length() - 2, starSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannable;
        }
        else {
            return new SpannableString(name);
        }
    }

    /**
     * A null result hides the cell and detaches the parent's listeners. Otherwise the parent
     * forwards taps to its first child, so the whole parent area acts as the cell's touch target.
     */
    private static void setupGameResultView(ViewGroup parentContainer, GameResultView resultView, TextView oddView, TextView lockView, Result result) {
        if (result == null) {
            resultView.setVisibility(View.GONE);
            // Listeners are cleared because a recycled parent could otherwise still forward taps
            // to a cell bound for an earlier result.
            parentContainer.setOnClickListener(null);
            parentContainer.setOnLongClickListener(null);
            return;
        }

        parentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parentContainer.getChildAt(0).performClick();
            }
        });
        parentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return parentContainer.getChildAt(0).performLongClick();
            }
        });

        resultView.setVisibility(View.VISIBLE);
        if (result.isEnabled()) {
            lockView.setVisibility(View.GONE);
            oddView.setText(result.getFormattedOdds());
            oddView.setVisibility(View.VISIBLE);
        }
        else {
            lockView.setText("\uE97C");
            lockView.setVisibility(View.VISIBLE);
            oddView.setVisibility(View.GONE);
        }

        resultView.setMarketResult(result);
        // Shrinks the odds text as needed to fit the grid cell width.
        UiHelper.adjustTextSizeToWidth(oddView, GRID_CELL_SIZE, 16);
    }

    /**
     * Hides the locked panel and all three cells, then sizes the bet-now panel to span the cells
     * it replaces.
     */
    private static void showBetNowView(Holder holder, int optionsCount) {
        holder.lockedView.setVisibility(View.GONE);
        holder.bet1Container.setVisibility(View.GONE);
        holder.bet2Container.setVisibility(View.GONE);
        holder.bet3Container.setVisibility(View.GONE);
        holder.betNowView.setVisibility(View.VISIBLE);
        holder.betNowViewArrow.setText("\uE98C");

        // Two cells plus four margins, plus one more cell and two margins when the template has
        // three options. For example, a 60 px cell and 4 px margin give 136 px for two options and
        // 204 px for three.
        int widthPx = (GRID_CELL_SIZE * 2) + (4 * GRID_CELL_MARGIN) + (optionsCount == 3 ? (GRID_CELL_SIZE + (2 * GRID_CELL_MARGIN)) : 0);
        ViewGroup.LayoutParams betNowViewParams = holder.betNowView.getLayoutParams();
        betNowViewParams.width = widthPx;

        final Resources resources = BetdroidApplication.instance().getResources();
        // The text is fitted to the panel width minus the normal text size and the two grid
        // margins, which leaves room beside the text.
        float textViewSizePadding = resources.getDimension(R.dimen.textsize_normal)
                + resources.getDimension(R.dimen.coupon_result_grid_margin)
                + resources.getDimension(R.dimen.coupon_result_grid_margin_left);
        UiHelper.adjustTextSizeToWidth(holder.betNowText, widthPx - (int) textViewSizePadding, 16);
    }

    /**
     * Mirrors showBetNowView with the locked panel, using the same width formula, but without
     * resizing any text.
     */
    private static void showLockedIcons(Holder holder, int optionsCount) {
        holder.betNowView.setVisibility(View.GONE);
        holder.bet1Container.setVisibility(View.GONE);
        holder.bet2Container.setVisibility(View.GONE);
        holder.bet3Container.setVisibility(View.GONE);
        holder.lockedView.setVisibility(View.VISIBLE);
        holder.lockedIcon.setText("\uE97C");

        int lockedViewWidth = (GRID_CELL_SIZE * 2) + (4 * GRID_CELL_MARGIN) + (optionsCount == 3 ? (GRID_CELL_SIZE + (2 * GRID_CELL_MARGIN)) : 0);
        ViewGroup.LayoutParams lockedViewParams = holder.lockedView.getLayoutParams();
        lockedViewParams.width = lockedViewWidth;
        holder.lockedView.setLayoutParams(lockedViewParams);
    }

    @Override
    public void onBindViewHolder(ViewGroup adapterView, Holder holder, boolean isDataAvailable) {
        // The binders are independent of each other's results except for order of visibility
        // changes: bindMarketResults runs last among them and sets the final visibility of the
        // cells and panels.
        bindIcons(holder, mEvent);
        bindStatusText(holder, mEvent);
        bindParticipantsAndScores(holder, mEvent);
        bindMarketResults(holder, mEvent, mGame, mMarketTemplate, mIgnoreOpenMarketsFlag);

        // Handlers are built from mEvent on every bind so that a recycled container never keeps
        // the previous event's handlers.
        holder.containerView.setOnClickListener(EventCardListItem.getEventClick(mEvent));
        holder.containerView.setOnLongClickListener(EventCardListItem.getEventLongClick(holder.containerView, mEvent));

        // With dividers on, exactly one of the short or full divider is visible, chosen by
        // mShowFullDivider. With dividers off, both are hidden.
        holder.divider.setVisibility(mShowDividers && !mShowFullDivider ? View.VISIBLE : View.GONE);
        holder.fullDivider.setVisibility(mShowDividers && mShowFullDivider ? View.VISIBLE : View.GONE);
        holder.bottomSpace.setVisibility(mShowBottomSpace ? View.VISIBLE : View.GONE);

        // Bottom space overrides both dividers, so neither shows whenever mShowBottomSpace is
        // true, whatever mShowDividers says.
        if (mShowBottomSpace) {
            holder.divider.setVisibility(View.GONE);
            holder.fullDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup itemsParent) {
        View view = ViewCache.couponViewHolders.pop();
        view = (view != null) ? view : LayoutInflater.from(itemsParent.getContext()).inflate(LAYOUT_RES_ID, itemsParent, false);
        return new Holder(view);
    }

    private static void hideScores(Holder holder) {
        holder.scoreboardContainer.setVisibility(View.GONE);
    }

    public Event getEvent() {
        return mEvent;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.GRID_EVENT;
    }

    /**
     * If true, open markets count is ignored and "Bet Now" is shown when there are no odds to show.
     *
     * @param mustIgnore true to ignore number of open markets; otherwise false.
     * @see com.dalmenia.betdroid_lib.search.Event#getOpenMarketsCount()
     */
    public void setIgnoreOpenMarketsFlag(boolean mustIgnore) {
        mIgnoreOpenMarketsFlag = mustIgnore;
    }

    public void setShowDividers(boolean showDividers) {
        mShowDividers = showDividers;
    }

    public void setShowFullDivider(boolean showFullDivider) {
        mShowFullDivider = showFullDivider;
    }

    /**
     * Optional extra space at the bottom (will be shown
     * instead of bottom dividers).
     */
    public void showBottomSpace(boolean showBottomSpace) {
        mShowBottomSpace = showBottomSpace;
    }

    /**
     * Looks up every child view once per root view, so rebinding a recycled card needs no further
     * findViewById calls.
     */
    public static class Holder extends ListItemHolder {
        public final ViewGroup containerView;
        public final TextView liveIcon;
        public final TextView videoIcon;
        public final TextView liveAlertIcon;
        public final TextView statusText;
        public final TextView participant1Name;
        public final TextView participant2Name;
        public final ViewGroup scoreboardContainer;

        public final ViewGroup bet1ContainerParent;
        public final GameResultView bet1Container;
        public final TextView bet1Odd;
        public final FontIconTextView bet1LockIcon;

        public final ViewGroup bet2ContainerParent;
        public final GameResultView bet2Container;
        public final TextView bet2Odd;
        public final FontIconTextView bet2LockIcon;

        public final ViewGroup bet3ContainerParent;
        public final GameResultView bet3Container;
        public final TextView bet3Odd;
        public final FontIconTextView bet3LockIcon;

        public final View betNowView;
        public final TextView betNowText;
        public final FontIconTextView betNowViewArrow;

        public final View lockedView;
        public final TextView lockedIcon;

        public final View divider;
        public final View fullDivider;
        public final View bottomSpace;

        /**
         * The casts require the layout to provide these IDs with these view types. A mismatched
         * type fails here, at holder creation.
         */
        public Holder(View rootView) {
            super(rootView);
            containerView = (ViewGroup) rootView.findViewById(R.id.coupon_event_container);
            liveIcon = (TextView) rootView.findViewById(R.id.coupon_live_icon);
            videoIcon = (TextView) rootView.findViewById(R.id.coupon_video_icon);
            liveAlertIcon = (TextView) rootView.findViewById(R.id.coupon_livealert_icon);
            statusText = (TextView) rootView.findViewById(R.id.coupon_header_name);
            participant1Name = (TextView) rootView.findViewById(R.id.participant1_name);
            participant2Name = (TextView) rootView.findViewById(R.id.participant2_name);
            scoreboardContainer = (ViewGroup) rootView.findViewById(R.id.grid_scores_container);

            bet1ContainerParent = (ViewGroup) rootView.findViewById(R.id.grid_event_stake_container_1);
            bet1Container = (GameResultView) rootView.findViewById(R.id.coupon_container_stake_1);
            bet1Odd = ((TextView) rootView.findViewById(R.id.coupon_bet1_odd));
            bet1LockIcon = ((FontIconTextView) rootView.findViewById(R.id.coupon_bet1_lock));

            bet2ContainerParent = (ViewGroup) rootView.findViewById(R.id.grid_event_stake_container_2);
            bet2Container = (GameResultView) rootView.findViewById(R.id.coupon_container_stake_2);
            bet2Odd = ((TextView) rootView.findViewById(R.id.coupon_bet2_odd));
            bet2LockIcon = ((FontIconTextView) rootView.findViewById(R.id.coupon_bet2_lock));

            bet3ContainerParent = (ViewGroup) rootView.findViewById(R.id.grid_event_stake_container_3);
            bet3Container = (GameResultView) rootView.findViewById(R.id.coupon_container_stake_3);
            bet3Odd = ((TextView) rootView.findViewById(R.id.coupon_bet3_odd));
            bet3LockIcon = ((FontIconTextView) rootView.findViewById(R.id.coupon_bet3_lock));

            betNowView = rootView.findViewById(R.id.coupon_bet_now_view);
            betNowText = (TextView) rootView.findViewById(R.id.coupon_bet_now_view_text);
            betNowViewArrow = ((FontIconTextView) rootView.findViewById(R.id.coupon_bet_now_view_arrow));

            lockedView = rootView.findViewById(R.id.locked_market_view);
            lockedIcon = ((TextView) rootView.findViewById(R.id.locked_market_view_icon));

            divider = rootView.findViewById(R.id.coupon_divider);
            fullDivider = rootView.findViewById(R.id.coupon_divider_full);
            bottomSpace = rootView.findViewById(R.id.grid_event_bottom);
        }
    }
}
