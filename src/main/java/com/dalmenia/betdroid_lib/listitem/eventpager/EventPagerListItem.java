/*
 * Binds one list row made of a sport tab strip, a pager that shows only the selected tab's events,
 * and an optional total count bar. On each bind, the row fetches its EventPagerItemState from the
 * enclosing list adapter, keyed by the row id, so the selection outlives view recycling and new
 * item objects. It then sizes and fills the pager, syncs the tabs and binds the count bar. A tab
 * click stores the new tab id and notifies the list adapter, and the rebind then shows that tab.
 * Touches on the tabs and the pager update a flag that callers can read through isTouched.
 */
package com.dalmenia.betdroid_lib.listitem.eventpager;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.adapters.GeneralListAdapter;
import com.dalmenia.betdroid_lib.listitem.BaseGeneralListItem;
import com.dalmenia.betdroid_lib.listitem.ListItemHolder;
import com.dalmenia.betdroid_lib.listitem.ListItemViewType;
import com.dalmenia.betdroid_lib.search.SportTab;
import com.dalmenia.betdroid_lib.ui.ViewCache;
import com.dalmenia.betdroid_lib.ui.dialog.MarketTemplateDialog;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;
import com.dalmenia.betdroid_lib.ui.view.pager.ViewPagerTouchDispatchable;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class EventPagerListItem extends BaseGeneralListItem<EventPagerListItem.Holder> {
    private static final int VIEW_RESOURCE = R.layout.list_item_event_pager;

    private EventPagerItemState mItemState;
    private List<SportTab> mSportTabs;
    private String mId;
    private TotalCountData mTotalCountData;
    private boolean mIsTouched;
    private MarketTemplateDialog.Listener mMarketTemplatesListener;

    public EventPagerListItem(String id, List<SportTab> sportTabs, TotalCountData totalCountData) {
        super(Holder.class);
        mId = id;
        mSportTabs = sportTabs;
        mTotalCountData = totalCountData;
    }

    /**
     * The pager height is the current-market bar plus 1dp, plus one event row and 1dp for each
     * event. For example, a 48px bar, 60px rows, 1dp of 2px and 3 events give 48 + 2 + 62 * 3 =
     * 236px.
     */
    private int calcViewPagerHeight(Context context) {
        Resources resources = context.getResources();
        float currentMarketContainerHeight = resources.getDimension(R.dimen.coupons_current_market_height);
        float eventGridListItemHeight = resources.getDimension(R.dimen.event_grid_list_item_size);
        float pixelSize = UiHelper.getPixelForDp(context, 1.0F);

        float viewPagerHeightValue = currentMarketContainerHeight + pixelSize +
                (eventGridListItemHeight + pixelSize) * getSportTabById(mItemState.getSelectedTabId()).getEvents().size();
        return (int) viewPagerHeightValue;
    }

    /**
     * Returns -1 when no tab has the given id, which includes a null id.
     */
    private int findTabPosition(Long tabId) {
        //find tab which should be shown
        int selectedTabPosition = -1;
        for (int i = 0; i < mSportTabs.size(); i++) {
            SportTab sportTab = mSportTabs.get(i);
            if (sportTab.getId().equals(tabId)) {
                selectedTabPosition = i;
                break;
            }
        }
        return selectedTabPosition;
    }

    private void bindTabs(ViewGroup parent, final Holder holder) {
        // With a single tab the strip is hidden and only its events are shown.
        holder.tabsContainer.setVisibility(mSportTabs.size() == 1 ? View.GONE : View.VISIBLE);
        holder.tabsContainer.setListener(new EventPagerTabsContainer.Listener() {
            @Override
            public void onEventPagerTabClicked(int position) {
                // Only the state and the strip are updated here, and the list rebind then rebuilds
                // the pager for the new tab.
                mItemState.setSelectedTabId(mSportTabs.get(position).getId());
                holder.tabsContainer.onActiveItemChanged(position, true);
                getListAdapter(parent).notifyDataSetChanged();
            }
        });
        holder.tabsContainer.setDispatchTouchListener(getDispatchTouchListener());
        int selectedTabPosition = findTabPosition(mItemState.getSelectedTabId());
        // When no tab is stored or the stored one is gone, the first tab is selected and saved.
        // This keeps the strip and the pager on the same tab, and it needs mSportTabs to hold at
        // least one tab.
        if (selectedTabPosition == -1) {
            holder.tabsContainer.update(mSportTabs, mSportTabs.get(0).getId());
            mItemState.setSelectedTabId(mSportTabs.get(0).getId());
        } else {
            holder.tabsContainer.update(mSportTabs, mItemState.getSelectedTabId());
        }
    }

    private void bindTotalCount(Holder holder) {
        // Without count data, the bar and its divider are hidden.
        if (mTotalCountData != null) {
            holder.totalCountTitle.setText(mTotalCountData.getTitle());
            holder.totalCountValue.setText(String.valueOf(mTotalCountData.getCount()));
            holder.totalCountArrow.setText("\ue98c");
            // The click listener is null unless it was set on the TotalCountData.
            holder.totalCountContainer.setOnClickListener(mTotalCountData.getOnClickListener());
            holder.totalCountContainer.setVisibility(View.VISIBLE);
            holder.totalCountDivider.setVisibility(View.VISIBLE);
        } else {
            holder.totalCountContainer.setVisibility(View.GONE);
            holder.totalCountDivider.setVisibility(View.GONE);
        }
    }

    private void bindViewPager(Holder holder) {
        final Context context = holder.rootView.getContext();
        ViewGroup.LayoutParams params = holder.viewPager.getLayoutParams();
        // The height is written into the pager's current layout params object, and the pager is
        // not asked to lay out again here.
        params.height = calcViewPagerHeight(context);

        // The adapter gets a one-item list, so the pager always has exactly one page, for the
        // selected tab.
        ArrayList<SportTab> sportTabsItems = new ArrayList<>();
        sportTabsItems.add(getSportTabById(mItemState.getSelectedTabId()));

        EventPagerAdapter adapter = new EventPagerAdapter(sportTabsItems, mItemState, /*showSportsIcon*/true,
                mMarketTemplatesListener);
        holder.viewPager.setAdapter(adapter);
        holder.viewPager.setDispatchTouchListener(getDispatchTouchListener());
    }

    @Override
    public void onBindViewHolder(ViewGroup parent, Holder holder, boolean isFirstChild) {
        // This must run first, since the three bind steps below all read mItemState.
        mItemState = getItemState(getListAdapter(parent));

        bindViewPager(holder);
        bindTabs(parent, holder);
        bindTotalCount(holder);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        // A cached row view is used when one exists; otherwise a new one is inflated.
        View view = ViewCache.eventPagerViewHolders.pop();
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(VIEW_RESOURCE, parent, /*attachToRoot*/false);
        }
        return new Holder(view);
    }

    /**
     * Pre-inflates count row views into the cache with no parent, for onCreateViewHolder to pop
     * later.
     */
    public static void generateViewsInStack(final Context context, final int count) {
        for (int i = 0; i < count; i++) {
            ViewCache.eventPagerViewHolders.push(LayoutInflater.from(context).inflate(VIEW_RESOURCE, null));
        }
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.EVENT_PAGER;
    }

    /**
     * Creates and stores the state the first time this id is seen, so later items with the same id
     * share it.
     */
    private EventPagerItemState getItemState(GeneralListAdapter listAdapter) {
        EventPagerItemState itemState = (EventPagerItemState) listAdapter.getItemState(mId);
        if (itemState == null) {
            itemState = new EventPagerItemState();
            listAdapter.putItemState(mId, itemState);
        }
        return itemState;
    }

    private SportTab getSportTabById(Long id) {
        int tabPosition = findTabPosition(id);
        SportTab sportTab;
        if (tabPosition == -1) {
            sportTab = mSportTabs.get(0);
        } else {
            sportTab = mSportTabs.get(tabPosition);
        }
        return sportTab;
    }

    /**
     * The parent must be a ListView whose adapter is a GeneralListAdapter. When the ListView has
     * header or footer views, it wraps the adapter in a HeaderViewListAdapter, which is unwrapped
     * here.
     */
    private GeneralListAdapter getListAdapter(ViewGroup parent) {
        ListView listView = (ListView) parent;
        ListAdapter listAdapter = listView.getAdapter();

        GeneralListAdapter listAdapterWrapped;
        if (listAdapter instanceof HeaderViewListAdapter) {
            listAdapterWrapped = (GeneralListAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        } else {
            listAdapterWrapped = (GeneralListAdapter) listAdapter;
        }

        return listAdapterWrapped;
    }

    private View.OnTouchListener getDispatchTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Down and move set the flag and up clears it, while any other action leaves it
                // unchanged. Returning false never consumes the event.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mIsTouched = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        mIsTouched = false;
                        break;
                }
                return false;
            }
        };
    }

    /**
     * Null until the row has been bound once.
     */
    public EventPagerItemState getItemState() {
        return mItemState;
    }

    public void setMarketTemplatesListener(MarketTemplateDialog.Listener marketTemplatesListener) {
        mMarketTemplatesListener = marketTemplatesListener;
    }

    public boolean isTouched() {
        return mIsTouched;
    }


    /**
     * Looks up all child views once, when the holder is created.
     */
    public static class Holder extends ListItemHolder {
        public View totalCountContainer;
        public TextView totalCountTitle;
        public TextView totalCountValue;
        public FontIconTextView totalCountArrow;
        public View totalCountDivider;
        public EventPagerTabsContainer tabsContainer;
        public ViewPagerTouchDispatchable viewPager;

        public Holder(View rootView) {
            super(rootView);
            tabsContainer = (EventPagerTabsContainer) rootView.findViewById(R.id.event_pager_tabs_container);
            viewPager = (ViewPagerTouchDispatchable) rootView.findViewById(R.id.event_pager);
            totalCountContainer = rootView.findViewById(R.id.event_pager_total_count_container);
            totalCountTitle = (TextView) rootView.findViewById(R.id.event_pager_total_count_title);
            totalCountValue = (TextView) rootView.findViewById(R.id.event_pager_total_count_value);
            totalCountArrow = (FontIconTextView) rootView.findViewById(R.id.event_pager_total_count_arrow);
            totalCountDivider = rootView.findViewById(R.id.event_pager_total_count_divider);
        }
    }
}
