/*
 * Builds the pages of a sport-tab pager, one page per SportTab in the list it is given. Each page
 * is a vertical container that gets a market filter row and then one grid row per event. The
 * chosen market template comes from the shared EventPagerItemState when one is stored for the tab.
 * Page views and event row views are popped from and pushed back to ViewCache stacks, so inflation
 * is avoided where a cached view exists. When a page is destroyed, its event row views are
 * returned to a cache.
 */
package com.dalmenia.betdroid_lib.listitem.eventpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.adapters.MarketFilter;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.listitem.GridEventListItem;
import com.dalmenia.betdroid_lib.listitem.GridMarketFilterListItem;
import com.dalmenia.betdroid_lib.pos.MarketTemplate;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.Game;
import com.dalmenia.betdroid_lib.search.LiveData;
import com.dalmenia.betdroid_lib.search.SportTab;
import com.dalmenia.betdroid_lib.ui.ViewCache;
import com.dalmenia.betdroid_lib.ui.dialog.MarketTemplateDialog;
import com.dalmenia.betdroid_lib.ui.view.pager.RecyclablePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EventPagerAdapter extends RecyclablePagerAdapter<SportTab, EventPagerAdapter.Holder> {
    private static final int VIEW_RESOURCE = R.layout.event_pager_item;

    private List<SportTab> mSportTabs;
    private EventPagerItemState mEventPagerItemState;
    private boolean mShowSportsIcons;
    private MarketTemplateDialog.Listener mMarketTemplatesListener;

    public EventPagerAdapter(List<SportTab> sportTabs, EventPagerItemState eventPagerItemState,
                             boolean showSportsIcons, MarketTemplateDialog.Listener marketTemplatesListener) {
        mSportTabs = sportTabs;
        mEventPagerItemState = eventPagerItemState;
        mShowSportsIcons = showSportsIcons;
        mMarketTemplatesListener = marketTemplatesListener;
    }

    /**
     * Generates all the items which are displayed inside the pager page based on passed sportTab model
     */
    private List<GeneralListItem> generateListItems(SportTab sportTab) {
        List<GeneralListItem> listItems = new ArrayList<>();

        List<Event> events = sportTab.getEvents();

        int marketFilterId = MarketFilter.TOP_RESULTS.getId();
        // A template id stored in the shared state for this tab replaces the default top-results
        // filter id; with nothing stored, the default is kept.
        Integer selectedId = mEventPagerItemState.getSelectedMarketTemplate(sportTab.getId().intValue());
        if (selectedId != null && marketFilterId == MarketFilter.TOP_RESULTS.getId()) {
            marketFilterId = selectedId;
        }
        List<MarketTemplate> marketTemplates = sportTab.getMarketTemplates();
        if (marketTemplates == null) {
            marketTemplates = new ArrayList<>();
        }
        // The returned template decides which game each event row shows below, so every row on a
        // page uses the same template.
        final MarketTemplate selectedMarketTemplate = GridMarketFilterListItem.addMarketFilterItem(marketTemplates,
                listItems, LiveData.getSportEvents(sportTab.getId(), events), sportTab.getId().intValue(),
                marketFilterId, mShowSportsIcons, mMarketTemplatesListener, false);

        //add event items
        for (int i = 0; i < events.size(); i++) {
            Event event = events.get(i);
            Game game = event.getGameByTemplateId(selectedMarketTemplate.getId());
            GridEventListItem eventItem = new GridEventListItem(event, game, selectedMarketTemplate);
            if (i == events.size() - 1) {
                //hide divider for the last Event Item
                eventItem.setShowDividers(false);
            }
            listItems.add(eventItem);
        }

        return listItems;
    }

    @Override
    public void bindViewHolder(final Holder holder, final ViewGroup parent, SportTab sportTab) {
        List<GeneralListItem> eventItems = generateListItems(sportTab);
        for (GeneralListItem eventItem : eventItems) {
            // No recycled view is offered to the item, and the holder adds the view itself, so
            // attachToRoot is false.
            View eventItemView = eventItem.getView(null, holder.container, false);
            holder.container.addView(eventItemView);
        }
    }

    @Override
    public Holder createViewHolder(ViewGroup parent) {
        // The cache yields null when it holds no page, and only then is a new page inflated.
        View view = ViewCache.eventPagerViewPageHolders.pop();
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(VIEW_RESOURCE, parent, false);
        }
        return new Holder(view);
    }

    @Override
    public SportTab getItem(int position) {
        return mSportTabs.get(position);
    }

    @Override
    public int getCount() {
        return mSportTabs.size();
    }

    @Override
    public void onItemDestroyed(Holder viewHolder) {
        super.onItemDestroyed(viewHolder);

        // Children are walked from last to first because each removal shifts the indexes of the
        // later children.
        for (int i = viewHolder.container.getChildCount() - 1; i >= 0; i--) {
            View childView = viewHolder.container.getChildAt(i);
            viewHolder.container.removeView(childView);
            // Only event grid rows go back to the coupon cache; any other child, such as the
            // filter row, is dropped.
            if (childView.getId() == R.id.event_grid_list_item) {
                ViewCache.couponViewHolders.push(childView);
            }
        }
    }

    /**
     * Pre-inflates count page views into the cache with no parent, for createViewHolder to pop
     * later; a count of zero or less adds nothing.
     */
    public static void generateViewsInStack(final Context context, final int count) {
        for (int i = 0; i < count; i++) {
            ViewCache.eventPagerViewPageHolders.push(LayoutInflater.from(context).inflate(VIEW_RESOURCE, null));
        }
    }

    public static class Holder extends RecyclablePagerAdapter.Holder {
        /**
         * The page root itself is the container, so the page layout's root must be a ViewGroup.
         */
        public ViewGroup container;

        public Holder(View rootView) {
            super(rootView);
            container = (ViewGroup) rootView;
        }
    }
}
