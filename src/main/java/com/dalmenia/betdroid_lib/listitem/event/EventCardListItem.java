/*
 * Shows one sporting event as a card: a summary block, an optional top badge and up to three odds
 * buttons from the event's top game. A tap opens the event's detail screen, and a long press opens
 * a more-options dialog or shakes the card. onBindViewHolder runs the summary binder, then
 * bindTopBadge, then fillMarketContainer, which resets the market views and picks a layout from
 * the number of results, and then wires the click listeners. Views come from
 * ViewCache.eventViewHolders after generateViewsInStack fills it, and are inflated otherwise.
 */
package com.dalmenia.betdroid_lib.listitem.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.content_description.ContentDescEventDetail;
import com.dalmenia.betdroid_lib.listitem.BaseGeneralListItem;
import com.dalmenia.betdroid_lib.listitem.HolderConstructorMarker;
import com.dalmenia.betdroid_lib.listitem.ListItemHolder;
import com.dalmenia.betdroid_lib.listitem.ListItemViewType;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.Game;
import com.dalmenia.betdroid_lib.search.Result;
import com.dalmenia.betdroid_lib.ui.ViewCache;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.animation.SlideDirection;
import com.dalmenia.betdroid_lib.ui.view.CornerRibbonView;
import com.dalmenia.betdroid_lib.ui.view.MoreOptionsDialog;
import com.dalmenia.betdroid_lib.ui.view.gameresult.GameResultViewWithBetName;
import com.dalmenia.betdroid_lib.util.LockedClickListener;

public class EventCardListItem extends BaseGeneralListItem<EventCardListItem.Holder> {
    private static final int VIEW_RESOURCE = R.layout.event_list_item;
    /**
     * Public and mutable. It must be non-null when bound, since binding calls methods on it.
     */
    public Event event;
    /**
     * Both flags are read on each bind, so a setter takes effect at the next bind.
     */
    private boolean showLeagueName = true;
    private boolean showCountdown = false;
    private final EventSummaryViewBinder summaryViewBinder = new EventSummaryViewBinder(false);


    public EventCardListItem(Event event) {
        super(Holder.class);
        this.event = event;
    }

    /**
     * Each branch sets all three views, so a recycled holder never keeps the previous event's
     * badge. The two offset views are shown and hidden together with the badge.
     */
    private void bindTopBadge(Holder holder) {
        if (event.hasTopBadge()) {
            holder.topBadge.setVisibility(View.VISIBLE);
            holder.summaryView.eventStatusRightOffset.setVisibility(View.VISIBLE);
            holder.summaryView.scoresRightOffset.setVisibility(View.VISIBLE);
        } else {
            holder.topBadge.setVisibility(View.GONE);
            holder.summaryView.eventStatusRightOffset.setVisibility(View.GONE);
            holder.summaryView.scoresRightOffset.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the market name and the no-markets container first, so a recycled holder starts clean
     * whichever path follows. With no top game, the card shows the no-odds message instead of
     * bets.
     */
    private void fillMarketContainer(Event event, Holder holder) {
        holder.marketName.setVisibility(View.GONE);
        holder.noAvailableMarketsContainer.setVisibility(View.GONE);

        Game game = event.getTopGame();

        if (game == null) {
            setWithoutMarketsEvent(holder, event.getNoOddsAvailableText());

            return;
        }

        Result[] results = game.getResults();

        // A null array leaves the bets view as the recycled holder left it.
        if (results != null) {
            setWithResults(holder, results, "");
        }
    }

    /**
     * A single result goes in the first container, and the other two are hidden.
     */
    private void setOneWayResult(Holder holder, Result[] results, String marketName) {
        holder.marketName.setVisibility(View.GONE);
        holder.betsView.bet1Container.setVisibility(View.VISIBLE);
        holder.betsView.bet2Container.setVisibility(View.GONE);
        holder.betsView.bet3Container.setVisibility(View.GONE);

        setupGameResultView(holder.betsView.bet1Container, results[0]);
    }

    /**
     * Handles result counts other than one to three, such as 0 or 4. The bets area is hidden, and
     * the no-markets container becomes a tappable link to the event with empty text, unlike the
     * disabled no-odds message.
     */
    private void setOtherResults(Holder holder) {
        holder.marketName.setVisibility(View.GONE);
        holder.betsView.rootView.setVisibility(View.GONE);
        holder.noAvailableMarketsContainer.setVisibility(View.VISIBLE);
        View.OnClickListener listener = getEventClick(event);
        holder.noAvailableMarketsContainer.setOnClickListener(listener);
        holder.noAvailableMarketsContainer.setEnabled(true);
        holder.noAvailableMarketsText.setText(R.string.string_empty);
    }

    /**
     * Chooses the layout by array length: 1 fills one container, 2 the outer pair, 3 all three,
     * and any other length goes to setOtherResults. A null array changes nothing.
     */
    private void setResults(Holder holder, Result[] results, String marketName) {
        if (results != null) {

            switch (results.length) {
                case 1:
                    this.setOneWayResult(holder, results, marketName);

                    break;
                case 2:
                    this.setTwoWayResult(holder, results, "");

                    break;
                case 3:
                    this.setThreeWayResult(holder, results, "");

                    break;
                default:
                    this.setOtherResults(holder);

                    break;
            }
        }
    }

    private void setThreeWayResult(Holder holder, Result[] results, String marketName) {
        holder.betsView.bet1Container.setVisibility(View.VISIBLE);
        holder.betsView.bet2Container.setVisibility(View.VISIBLE);
        holder.betsView.bet3Container.setVisibility(View.VISIBLE);

        setupGameResultView(holder.betsView.bet1Container, results[0]);
        setupGameResultView(holder.betsView.bet2Container, results[1]);
        setupGameResultView(holder.betsView.bet3Container, results[2]);
    }

    /**
     * Two results fill the outer containers and leave the middle one hidden: results[0] goes to
     * bet1 and results[1] to bet3.
     */
    private void setTwoWayResult(Holder holder, Result[] results, String marketName) {
        holder.betsView.bet1Container.setVisibility(View.VISIBLE);
        holder.betsView.bet2Container.setVisibility(View.GONE);
        holder.betsView.bet3Container.setVisibility(View.VISIBLE);

        setupGameResultView(holder.betsView.bet1Container, results[0]);
        setupGameResultView(holder.betsView.bet3Container, results[1]);
    }

    /**
     * Shows the bets area before filling it; setOtherResults may hide it again.
     */
    private void setWithResults(Holder holder, Result[] results, String marketName) {
        holder.betsView.rootView.setVisibility(View.VISIBLE);
        setResults(holder, results, marketName);
    }

    private void setWithResultsAndMarketName(Holder holder, Result[] results, String marketName, boolean isSpecialBet) {
        if (!isSpecialBet) {
            holder.marketName.setText(marketName);
            holder.marketName.setVisibility(View.VISIBLE);
        }

        setWithResults(holder, results, marketName);
    }

    /**
     * The bets area is hidden in every case, but the message appears only for non-null text. With
     * null text the container stays hidden from fillMarketContainer, so the card shows neither
     * bets nor message. The message is disabled and has no click listener.
     */
    private void setWithoutMarketsEvent(Holder holder, String noOddsAvailableText) {
        holder.betsView.rootView.setVisibility(View.GONE);

        if (noOddsAvailableText != null) {
            holder.noAvailableMarketsContainer.setVisibility(View.VISIBLE);
            holder.noAvailableMarketsContainer.setOnClickListener(null);
            holder.noAvailableMarketsContainer.setEnabled(false);
            holder.noAvailableMarketsText.setText(noOddsAvailableText);
        }
    }

    /**
     * Sets the odds text, locks the button when the result is disabled, and uses an empty label
     * when the screen name is null.
     */
    private void setupGameResultView(GameResultViewWithBetName resultView, Result result) {
        resultView.setOdds(result.getFormattedOdds());

        if (result.isEnabled()) {
            resultView.setLocked(false);
        } else {
            resultView.setLocked(true);
        }

        resultView.setMarketResult(result);
        resultView.setWingedText(result.getScreenName() == null ? "" : result.getScreenName());
    }

    @Override
    public void onBindViewHolder(ViewGroup root, Holder holder, boolean isLastItem) {
        EventSummaryViewHolder summaryViewHolder = holder.summaryView;

        // Only showLeagueName and showCountdown vary by item; the other arguments are the same for
        // every card.
        summaryViewBinder.bind(summaryViewHolder, event, showLeagueName, showCountdown, true, true, 2);

        bindTopBadge(holder);
        fillMarketContainer(event, holder);

        View.OnClickListener eventClick = getEventClick(event);

        holder.eliRootContainer.setOnClickListener(eventClick);
        // The long-press handler animates holder.rootView, the whole card, not the tapped child.
        holder.eliRootContainer.setOnLongClickListener(getEventLongClick(holder.rootView, event));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup root) {
        // Takes a view inflated in advance when the cache has one, and inflates only when the
        // cache gives null.
        View v = ViewCache.eventViewHolders.pop();

        if (v == null) {
            v = LayoutInflater.from(root.getContext()).inflate(VIEW_RESOURCE, root, false);
        }

        // The marker argument is passed as null; it only selects the public constructor.
        return new Holder(v, null);
    }

    /**
     * Inflates stackSize card views with no parent and pushes each onto the cache, so later
     * onCreateViewHolder calls can pop them. Zero or a negative size adds nothing.
     */
    public static void generateViewsInStack(final Context context, final int stackSize) {
        for (int i = 0; i < stackSize; i++) {
            ViewCache.eventViewHolders.push(LayoutInflater.from(context).inflate(VIEW_RESOURCE, null));
        }
    }

    /**
     * A null event yields a null listener, which clears any click handler on the view it is set
     * on. The view's context must be a HomeActivity, and the detail screen opens only while that
     * activity is active.
     */
    public static View.OnClickListener getEventClick(final Event event) {
        if (event == null) {
            return null;
        }

        return new LockedClickListener() {
            @Override
            public void onClickAction(View v) {
                HomeActivity homeActivity = (HomeActivity) v.getContext();

                if (homeActivity.isActive()) {
                    ContentDescEventDetail contentDescEventDetail = new ContentDescEventDetail(event, 0L);
                    homeActivity.getHomeFManager().openApplicationFragment(contentDescEventDetail, SlideDirection.RIGHT);
                }
            }
        };
    }

    /**
     * Uses the captured view, not the clicked one, for both the dialog's activity and the shake.
     * Returns true so the long press is consumed and no click follows.
     */
    public static View.OnLongClickListener getEventLongClick(final View view, final Event event) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (event.isMoreOptionsAvailable()) {
                    MoreOptionsDialog.show((HomeActivity) view.getContext(),
                            event, MoreOptionsDialog.Initiator.EVENT_CARD);
                } else {
                    Context context = view.getContext();
                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.event_card_shake);

                    view.startAnimation(shake);
                }

                return true;
            }
        };
    }

    public Event getEvent() {
        return event;
    }

    @Override
    public int getId() {
        return -1;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.EVENT_CARD;
    }

    @SuppressWarnings("UnusedParameters")
    @Override
    public boolean isSectionDivider() {
        return false;
    }

    public void setShowCountdown(boolean showCountdown) {
        this.showCountdown = showCountdown;
    }

    public void setShowLeagueName(boolean showLeagueName) {
        this.showLeagueName = showLeagueName;
    }

    public static class Holder extends ListItemHolder {
        public CornerRibbonView topBadge;
        public EventSummaryViewHolder summaryView;
        public TextView marketName;
        public LinearLayout mainBoard;
        public EventCardBetsViewHolder betsView;
        public FrameLayout noAvailableMarketsContainer;
        public TextView noAvailableMarketsText;
        public LinearLayout eliRootContainer;

        /**
         * Private, so code outside this class must use the two-argument constructor. Each lookup
         * runs once per holder, and summaryView and betsView wrap their sub-roots in their own
         * holders.
         */
        private Holder(View view) {
            super(view);
            eliRootContainer = (LinearLayout) view.findViewById(R.id.eli_root_container);
            topBadge = (CornerRibbonView) view.findViewById(R.id.eli_corner_ribbon_top);
            mainBoard = (LinearLayout) view.findViewById(R.id.eli_main_board);
            summaryView = EventSummaryViewHolder.forView(view.findViewById(R.id.eli_details_root));
            marketName = (TextView) view.findViewById(R.id.eli_text_market_name);
            betsView = new EventCardBetsViewHolder(view.findViewById(R.id.eli_container_main_bets));
            noAvailableMarketsContainer = (FrameLayout) view.findViewById(R.id.eli_no_available_markets_container);
            noAvailableMarketsText = (TextView) view.findViewById(R.id.eli_no_available_markets_text);
        }

        public Holder(View view, HolderConstructorMarker marker) {
            this(view);
        }
    }
}
