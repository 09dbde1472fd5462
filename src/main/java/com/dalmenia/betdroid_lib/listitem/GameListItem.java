/*
 * Renders the header row for one game in a ListView. The row has a collapse marker, a lock marker
 * and an optional extended-offer icon that expands into a link to a help page. Per-list state
 * lives in a GameProperties object in the list view's tag: the set of collapsed game ids and the
 * one game whose extended offer is expanded. Each bind copies that state into the item's fields.
 * Clicks change it and, except when closing an extended offer, call notifyDataSetChanged on the
 * list's GeneralListAdapter so every row rebinds from it. Row views can come from a pre-inflated
 * stack in ViewCache.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.adapters.GeneralListAdapter;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.brandconfig.BrandConfig;
import com.dalmenia.betdroid_lib.search.Game;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.ViewCache;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.ui.animation.AnimationListenerAdapter;

import java.util.HashSet;
import java.util.Set;

public class GameListItem extends BaseGeneralListItem<GameListItem.Holder> {

    private static final int VIEW_RESOURCE = R.layout.gamelist_header;

    public static class Holder extends ListItemHolder {
        public ViewGroup mMarketTitleContainer;
        public TextView mMarketTitleView;
        public TextView mMarketTitleIcon;
        private TextView extendedMarketIcon;
        private View extendedMarketLinkContainer;
        private TextView extendedMarketLinkText;

        private Holder(View view) {
            super(view);

            mMarketTitleContainer = (ViewGroup) view.findViewById(R.id.market_title_container);
            mMarketTitleView = (TextView) view.findViewById(R.id.market_title);
            mMarketTitleIcon = (TextView) view.findViewById(R.id.market_icon);
            extendedMarketIcon = (TextView) view.findViewById(R.id.extended_market_icon);
            extendedMarketLinkContainer = view.findViewById(R.id.extended_market_link_container);
            extendedMarketLinkText = (TextView) view.findViewById(R.id.extended_market_link_text);
        }

        public static TextView getExtendedMarketIcon(Holder holder) {
            return holder.extendedMarketIcon;
        }

        public static View getExtendedMarketLinkContainer(Holder holder) {
            return holder.extendedMarketLinkContainer;
        }
    }

    /**
     * Per-list state stored in the list view's tag: the ids of collapsed games, and the id of the
     * single game whose extended offer is open, or null when none is.
     */
    public static class GameProperties {
        public Set<Long> collapsedGameIDs = new HashSet<Long>();
        public Long gameWithExtendedOffer;
    }

    private Game mGame;
    /**
     * Copies of the shared state, refreshed by readGameProperties on each bind.
     */
    private boolean isCollapsed;
    private boolean isExtendedOfferExpanded;

    public GameListItem(Game game) {
        super(Holder.class);

        this.mGame = game;
    }

    @Override
    public void onBindViewHolder(final ViewGroup listView, final Holder holder, boolean isLastItem) {
        // All optional icons and the link are hidden first so a recycled view carries nothing over
        // from the game it showed before.
        holder.mMarketTitleView.setText(mGame.getName());
        holder.mMarketTitleIcon.setVisibility(View.GONE);
        Holder.getExtendedMarketLinkContainer(holder).setVisibility(View.GONE);
        Holder.getExtendedMarketIcon(holder).setVisibility(View.GONE);

        readGameProperties(listView);

        if (isCollapsed) {
            holder.mMarketTitleIcon.setText("\ue967");
            holder.mMarketTitleIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mMarketTitleIcon.setVisibility(View.GONE);
        }

        holder.mMarketTitleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title tap closes an open extended offer without touching the collapse state.
                // Only a tap with the offer closed toggles collapse and saves it, which rebinds
                // the list.
                if (isExtendedOfferExpanded) {
                    GameListItem.this.handleExtendedOfferExpanding(listView, holder, null, false);
                } else {
                    GameListItem.this.isCollapsed = !GameListItem.this.isCollapsed;
                    GameListItem.this.saveListItemState(listView);
                }
            }
        });

        BrandConfig brandConfig = BetdroidApplication.instance().getBrandConfig();
        // The extended-offer icon needs all three: a migrated portal, a brand allowing extended
        // markets, and a game that has an extended offer.
        boolean isRelevantExtendedOffer = AppConfig.instance().getPortalConfig().isM2Migrated() && brandConfig.isExtendedMarketsAvailable() && mGame.isExtendedOffer();
        if (isRelevantExtendedOffer) {
            setupExtendedMarketViews(listView, holder);
        }

        // Checked last so the lock glyph replaces the collapse glyph when both apply.
        if (mGame.isAllResultsLocked()) {
            holder.mMarketTitleIcon.setText("\ue97c");
            holder.mMarketTitleIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Attempt to recycle an existing view
        View v = ViewCache.marketViewHolders.pop();
        if (v == null) {
            // We were unable to recycle an existing view, so we must construct a new one
            v = inflater.inflate(VIEW_RESOURCE, viewGroup, false);
        }

        return new Holder(v);
    }

    /**
     * Pre-inflates count header views without a parent and pushes them onto
     * ViewCache.marketViewHolders for onCreateViewHolder to pop. A count of 0 or less adds
     * nothing.
     */
    public static void generateViewsInStack(Context context, int count) {
        for (int i = 0; i < count; i++) {
            ViewCache.marketViewHolders.push(LayoutInflater.from(context).inflate(VIEW_RESOURCE, null));
        }
    }

    @Override
    public int getId() {
        // The item id is the game's market template id, not the game id used for the collapse and
        // expansion state.
        return mGame.getMarketTemplateId();
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.GAME;
    }

    /**
     * Stores the expanded flag and animates between icon and link. Records extendedOfferId, null
     * when closing, as the list's one expanded game. The adapter is notified only when expanding,
     * so the other rows rebind and a previously expanded game goes back to its icon. Closing
     * relies on the hide animation alone.
     */
    private void handleExtendedOfferExpanding(final ViewGroup listView, final Holder holder, Long extendedOfferId, boolean isExpanded) {
        isExtendedOfferExpanded = isExpanded;

        switchIconToLinkButton(Holder.getExtendedMarketIcon(holder), Holder.getExtendedMarketLinkContainer(holder), !isExpanded);
        Object listViewTag = listView.getTag();
        GameProperties gameProperties = listViewTag instanceof GameProperties ? (GameProperties) listViewTag : new GameProperties();
        gameProperties.gameWithExtendedOffer = extendedOfferId;

        saveProperties(listView, gameProperties, isExpanded);
    }

    private void readGameProperties(ViewGroup listView) {
        Object listViewTag = listView.getTag();
        if (listViewTag instanceof GameProperties) {
            GameProperties gameProperties = (GameProperties) listViewTag;

            isCollapsed = gameProperties.collapsedGameIDs.contains(mGame.getId());
            // True only when the stored expanded id equals this game's id; a list with no stored
            // state resets the expanded flag to false.
            isExtendedOfferExpanded = (gameProperties.gameWithExtendedOffer != null && mGame.getId() == gameProperties.gameWithExtendedOffer) ? true : false;
        } else {
            isExtendedOfferExpanded = false;
        }
    }

    /**
     * Adds this game's id to the collapsed set or removes it, to match isCollapsed. Creates the
     * state object if the tag holds none, then stores it and notifies the adapter.
     */
    private void saveListItemState(ViewGroup listView) {
        Object listViewTag = listView.getTag();

        GameProperties gameProperties = listViewTag instanceof GameProperties ? (GameProperties) listViewTag : new GameProperties();

        if (isCollapsed) {
            gameProperties.collapsedGameIDs.add(mGame.getId());
        } else {
            gameProperties.collapsedGameIDs.remove(mGame.getId());
        }

        saveProperties(listView, gameProperties, true);
    }

    /**
     * When notifying, the view must be a ListView for the cast to succeed.
     */
    private void saveProperties(View listView, Object properties, boolean needNotifyAdapter) {
        listView.setTag(properties);

        if (needNotifyAdapter) {
            ListView listViewCasted = (ListView) listView;

            ListAdapter listAdapter = listViewCasted.getAdapter();
            notifyListAdapter(listAdapter);
        }
    }

    private void notifyListAdapter(ListAdapter listAdapter) {
        GeneralListAdapter generalListAdapter;

        // A ListView with header or footer views wraps its adapter in HeaderViewListAdapter, so
        // the inner adapter is unwrapped. Either way it must be a GeneralListAdapter for the cast
        // to succeed.
        if (listAdapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listAdapter;
            generalListAdapter = ((GeneralListAdapter) headerViewListAdapter.getWrappedAdapter());
        } else {
            generalListAdapter = (GeneralListAdapter) listAdapter;
        }

        generalListAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the link when this game's offer is expanded, otherwise the brand's extended-offer
     * icon. The icon expands this game's offer; the link opens the help page.
     */
    private void setupExtendedMarketViews(final ViewGroup listView, final Holder holder) {
        BrandConfig brandConfig = BetdroidApplication.instance().getBrandConfig();
        Holder.getExtendedMarketIcon(holder).setText(brandConfig.getExtendedOfferIcon());
        if (isExtendedOfferExpanded) {
            Holder.getExtendedMarketLinkContainer(holder).setVisibility(View.VISIBLE);
            Holder.getExtendedMarketIcon(holder).setVisibility(View.GONE);
        } else {
            Holder.getExtendedMarketLinkContainer(holder).setVisibility(View.GONE);
            Holder.getExtendedMarketIcon(holder).setVisibility(View.VISIBLE);
        }

        Holder.getExtendedMarketIcon(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleExtendedOfferExpanding(listView, holder, mGame.getId(), true);
            }
        });

        Holder.getExtendedMarketLinkContainer(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = listView.getContext();
                // The help page opens only from an Activity context; any other context makes the
                // tap do nothing, tracking included. SINGLE_TOP reuses the web view activity if it
                // is already on top.
                if (context instanceof Activity) {
                    Tracker.handleExtendedOfferPage(context);
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("intent.extra.transferred.url", AppUrls.portal().getHelpExtendedOffer());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Showing makes the link visible and animates it in while the icon disappears at once. Hiding
     * keeps the link visible through its hide animation and swaps visibility only in
     * onAnimationEnd, so the icon returns after the link has animated out.
     */
    private static void switchIconToLinkButton(final View icon, final View link, boolean toHideLink) {
        final Context context = icon.getContext();

        if (!toHideLink) {
            Animation button_show_animation = AnimationUtils.loadAnimation(context, R.anim.bslip_item_delete_button_show);
            link.setVisibility(View.VISIBLE);
            link.startAnimation(button_show_animation);

            icon.setVisibility(View.GONE);
        } else {
            Animation button_hide_animation = AnimationUtils.loadAnimation(context, R.anim.bslip_item_delete_button_hide);
            button_hide_animation.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    icon.setVisibility(View.VISIBLE);
                    link.setVisibility(View.GONE);
                }
            });
            link.startAnimation(button_hide_animation);
        }
    }
}
