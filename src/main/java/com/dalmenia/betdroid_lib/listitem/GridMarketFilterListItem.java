/*
 * Builds the market selector row above a grid of events and lets the user switch the market. The
 * static addMarketFilterItem resolves which market template is current and appends one of these
 * items to the caller's list only when there are events; the constructor then resolves the
 * template again by id. On bind the row shows the sport icon, the market name and up to three
 * option column labels. A click opens a dialog listing all templates, and the choice made there is
 * passed on to the listener given by setListener. The same row also serves as a sticky header.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.adapters.MarketFilter;
import com.dalmenia.betdroid_lib.pos.MarketTemplate;
import com.dalmenia.betdroid_lib.pos.OptionTemplate;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.dialog.MarketTemplateDialog;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;
import com.dalmenia.betdroid_lib.ui.view.MarketTemplatesViewContainer;
import com.dalmenia.betdroid_lib.util.FontIconSelector;

import java.util.Collections;
import java.util.List;

public class GridMarketFilterListItem extends BaseGeneralListItem<GridMarketFilterListItem.Holder> implements StickyHeaderListItem {

    /**
     * Templates offered in the dialog; their count decides whether the row reacts to clicks and
     * shows the arrow.
     */
    private List<MarketTemplate> mMarketTemplates;
    private int mSportId;

    /**
     * Never null after construction: it is either the template matching the requested id or a new
     * template built from the top-results filter.
     */
    private MarketTemplate mCurrentTemplate;

    private MarketTemplatesViewContainer.Listener mListener;

    private boolean mShowSportIcon;

    public GridMarketFilterListItem(List<MarketTemplate> marketTemplates,
                                    int currentMarketId,
                                    int sportId,
                                    boolean showSportIcon) {
        super(Holder.class);
        mMarketTemplates = marketTemplates;

        // find market by id
        for (MarketTemplate marketTemplate : marketTemplates) {
            if (marketTemplate.getId() == currentMarketId) {
                mCurrentTemplate = marketTemplate;
            }
        }

        // No template had the id, for example with an empty list, so a new template is built from
        // the top-results filter's name and id.
        if (mCurrentTemplate == null) {
            mCurrentTemplate = new MarketTemplate();
            mCurrentTemplate.setName(MarketFilter.TOP_RESULTS.getName());
            mCurrentTemplate.setId(MarketFilter.TOP_RESULTS.getId());
        }

        mSportId = sportId;
        mShowSportIcon = showSportIcon;
    }

    /**
     * Picks the current market template and, if there are events, adds a filter item to the list.
     * When marketId is TOP_RESULTS the first template of marketTemplates is used.
     *
     * @return the chosen market template
     */
    public static MarketTemplate addMarketFilterItem(List<MarketTemplate> marketTemplates,
                                                     List<GeneralListItem> list,
                                                     List<Event> events,
                                                     int sportId,
                                                     int marketId,
                                                     boolean showSportIcon,
                                                     MarketTemplatesViewContainer.Listener listener,
                                                     boolean isLive) {

        // recognize current market template for later usage in grid
        MarketTemplate marketTemplate = null;

        // Resolution order: the top-results id picks the first template; otherwise the template
        // with marketId is looked up; if none is found, the first template is used; with no
        // templates at all, a new template is built from the top-results filter. Example:
        // templates with ids 5 and 7 and marketId 7 yield the second; marketId 9 yields the first.
        MarketFilter topResultsFilter = MarketFilter.TOP_RESULTS;
        if (marketId == topResultsFilter.getId() && !marketTemplates.isEmpty()) {
            marketTemplate = marketTemplates.get(0);
            // marketId is rewritten to match the chosen template, and the lookup below is skipped
            // because marketTemplate is no longer null.
            marketId = marketTemplate.getId();
        }

        if (marketTemplate == null && !marketTemplates.isEmpty()) {
            marketTemplate = MarketTemplate.find(marketTemplates, marketId);
        }

        if (marketTemplate == null) {
            if (!marketTemplates.isEmpty()) {
                marketTemplate = marketTemplates.get(0);
            } else {
                marketTemplate = new MarketTemplate();
                marketTemplate.setName(MarketFilter.withId(topResultsFilter.getId()).getName());
                marketTemplate.setId(topResultsFilter.getId());
            }
        }

        // With no events the chosen template is still returned for the caller to use, but no
        // filter row is added.
        if (events.isEmpty())
            return marketTemplate;

        // The item is built from the resolved id, so its own lookup finds the same template; with
        // an empty list both fall back to the top-results filter.
        GridMarketFilterListItem gridMarketFilterListItem =
                new GridMarketFilterListItem(
                        marketTemplates,
                        marketTemplate.getId(),
                        sportId,
                        showSportIcon);

        gridMarketFilterListItem.setListener(listener);

        list.add(gridMarketFilterListItem);

        if (isLive) {
            // look for the first event that offers a game with the chosen template
            if (marketTemplate.getId() != topResultsFilter.getId()) {
                for (Event event : events) {
                    if (event.getGameByTemplateId(marketTemplate.getId()) != null) {
                        break;
                    }
                }
            }
        }

        return marketTemplate;
    }

    @Override
    public void onBindViewHolder(ViewGroup parent, Holder holder, boolean isLastItem) {
        // Every view field is rebound on each bind because the holder keeps no references beyond
        // the root view.
        bindSelectedMarketLine(holder);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With fewer than two templates there is nothing to switch to, so the click does
                // nothing.
                if (mCurrentTemplate != null && mMarketTemplates.size() >= 2) {
                    MarketTemplateDialog dialog = MarketTemplateDialog.instantiate(
                            mSportId,
                            mMarketTemplates,
                            mCurrentTemplate.getId());

                    dialog.setMarketClickListener(new MarketTemplateDialog.Listener() {
                        @Override
                        public void onMarketTemplateClick(int position, MarketTemplate marketTemplate) {
                            // Forwards the dialog's position and template unchanged to whatever
                            // listener setListener last stored.
                            mListener.onMarketTemplateClick(position, marketTemplate);
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });

                    ((HomeActivity) v.getContext()).getHomeFManager().showDialogFragment(dialog);
                }

            }
        });

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_coupon_current_market, parent, false);
        return new Holder(view);
    }

    @Override
    public View createHeaderView(ViewGroup container) {
        // Builds a new view through the base class's getView with no view to reuse and fillWidth
        // false, for use as the sticky header.
        return getView(null, container, false);
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.GRID_MARKET_FILTER;
    }

    @Override
    public boolean isSectionDivider() {
        return true;
    }

    private void bindSelectedMarketLine(Holder holder) {
        // Views are looked up by id on every bind instead of being kept in the holder.
        TextView sportIcon = (TextView) holder.rootView.findViewById(R.id.coupon_market_sport_icon);
        TextView marketName = (TextView) holder.rootView.findViewById(R.id.coupon_market_name);
        FontIconTextView arrow = (FontIconTextView) holder.rootView.findViewById(R.id.coupon_market_arrow);

        TextView result1 = (TextView) holder.rootView.findViewById(R.id.coupon_market_result1);
        TextView result2 = (TextView) holder.rootView.findViewById(R.id.coupon_market_result2);
        TextView result3 = (TextView) holder.rootView.findViewById(R.id.coupon_market_result3);

        TextView[] results = new TextView[] {
                result1,
                result2,
                result3
        };

        // The arrow appears only when more than one template exists; the click rule likewise needs
        // at least two.
        boolean isMultiple = mMarketTemplates.size() > 1;
        boolean isEmpty = mCurrentTemplate == null;

        sportIcon.setText(FontIconSelector.getSportCharAsString(mSportId));
        sportIcon.setVisibility(mShowSportIcon ? View.VISIBLE : View.GONE);
        marketName.setText(isEmpty ? holder.rootView.getContext().getString(R.string.string_empty) : mCurrentTemplate.getName());

        arrow.setText(isMultiple ? "\uE967" : "");

        List<OptionTemplate> usedTemplates = Collections.emptyList();

        // Columns are filled only when the template has at most three option templates; with more
        // than three, or none, all three columns are hidden.
        if (mCurrentTemplate != null && (mCurrentTemplate.getOptionTemplates() != null) && (mCurrentTemplate.getOptionTemplates().size() <= 3)) {
            usedTemplates = mCurrentTemplate.getOptionTemplates();
        }

        // Example: two option templates show result1 and result2 with their names and hide result3
        // with empty text.
        for (int i = 0; i < 3; i++) {
            boolean isVisible = (usedTemplates != null) && (i < usedTemplates.size());
            results[i].setVisibility(isVisible ? View.VISIBLE : View.GONE);
            results[i].setText(isVisible ? usedTemplates.get(i).getName() : "");
        }
    }

    /**
     * Receives the template chosen in the dialog; the dialog callback calls it directly, so it has
     * to be set before a choice is made.
     */
    public void setListener(MarketTemplatesViewContainer.Listener listener) {
        mListener = listener;
    }

    /**
     * Holds only the root view; bindSelectedMarketLine looks up the child views itself.
     */
    public static class Holder extends ListItemHolder {

        private Holder(View view) {
            super(view);
        }
    }
}
