/*
 * Drives a list screen whose rows come from a BwinDataAdapter supplied by the subclass. onCreate
 * reads the breadcrumb trail from the arguments, hands its last entry to the adapter and
 * pre-builds row views for that content type. onCreateView wires up the list view, optional
 * swipe-to-refresh, the header and footer, and installs the adapter's ListAdapter. onViewCreated
 * runs the adapter's init() with the list wrapper and this fragment briefly registered as load
 * listeners. The exit, cover, activity-pause, edit-mode and onStop callbacks call deactivateUpdate
 * to drop those listeners and pause the adapter, and event-bus list updates received between
 * onStart and onStop redraw the list.
 */
package com.dalmenia.betdroid_lib.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.adapters.AbstractListAdapter;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.content_description.ContentDescriptionType;
import com.dalmenia.betdroid_lib.data.BwinDataAdapter;
import com.dalmenia.betdroid_lib.data.DataCache;
import com.dalmenia.betdroid_lib.data.IBwinDataLoadListener;
import com.dalmenia.betdroid_lib.data.UpdateDataListener;
import com.dalmenia.betdroid_lib.data.info.BetSearchItemsInfo;
import com.dalmenia.betdroid_lib.data.info.Info;
import com.dalmenia.betdroid_lib.data.loadtask.PeriodicalDataLoadTask;
import com.dalmenia.betdroid_lib.eventbus.ListUpdateEvent;
import com.dalmenia.betdroid_lib.eventbus.ListUpdateListener;
import com.dalmenia.betdroid_lib.listitem.GameListItem;
import com.dalmenia.betdroid_lib.listitem.GameResultsListItem;
import com.dalmenia.betdroid_lib.listitem.GridEventListItem;
import com.dalmenia.betdroid_lib.listitem.event.EventCardListItem;
import com.dalmenia.betdroid_lib.listitem.eventpager.EventPagerAdapter;
import com.dalmenia.betdroid_lib.listitem.eventpager.EventPagerListItem;
import com.dalmenia.betdroid_lib.pos.SiteCoreData;
import com.dalmenia.betdroid_lib.ui.ListViewWrapper;
import com.dalmenia.betdroid_lib.ui.view.StickyHeaderListView;
import com.dalmenia.betdroid_lib.ui.view.SwipeRefreshLayoutEx;
import com.dalmenia.betdroid_lib.util.UiHelper;

/**
 * Base fragment for list screens backed by a {@link BwinDataAdapter}.
 */
public abstract class AbstractBwinListFragment extends AbstractNavigableFragment implements
        SwipeRefreshLayout.OnRefreshListener, IBwinDataLoadListener, ListUpdateListener {

    /**
     * Read from the "breadCrumbReplaceAll" argument, defaulting to true when that key is absent;
     * it also stays true when the fragment has no arguments at all.
     */
    public boolean replaceAllBreadCrumb = true;

    /**
     * Assigned by a field initializer, so getDataAdapter() runs while this base class is being
     * constructed, before any subclass field initializer or constructor body; an override must not
     * rely on subclass fields.
     */
    public BwinDataAdapter<?> mBwinDataAdapter = getDataAdapter();
    public ListViewWrapper mListViewWrapper = new ListViewWrapper();
    /**
     * Navigation trail taken from the arguments, whose last entry describes this list's content;
     * it stays null when the "breadCrumbData" argument is missing.
     */
    public ContentDescription[] mBreadCrumbData;
    public SwipeRefreshLayoutEx mSwipeToRefreshLayout;
    /**
     * Set only when site-core data was missing at activation, so deactivateUpdate knows whether
     * there is a listener to remove from InitializeManager.
     */
    private UpdateDataListener<SiteCoreData> mSiteCoreDataListener;
    public View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arg = getArguments();
        // Without arguments nothing below runs, so the adapter's content description is never set
        // here.
        if (arg == null) return;
        this.replaceAllBreadCrumb = arg.getBoolean("breadCrumbReplaceAll", true);

        final ContentDescription cdForList;
        if (arg.containsKey("breadCrumbData")) {
            mBreadCrumbData = (ContentDescription[]) getArguments().getParcelableArray(
                    "breadCrumbData");
            cdForList = mBreadCrumbData[mBreadCrumbData.length - 1];
        } else {
            cdForList = null;
        }

        // Pre-creation needs a non-empty trail; for a three-entry trail, entry index 2 selects
        // which views are prepared.
        if (mBreadCrumbData != null && mBreadCrumbData.length > 0) {
            generateViewsForList(mBreadCrumbData[mBreadCrumbData.length - 1]);
        }

        // Passes null to the adapter when no trail was given.
        mBwinDataAdapter.setContentDescription(cdForList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = super.onCreateView(inflater, container, savedInstanceState);
        UiHelper.setClickListenerMock(mRootView);
        // Only subclasses that enable swipe-to-refresh need R.id.swipe_refresh_layout in their
        // layout; otherwise mSwipeToRefreshLayout stays null, which onEndContentLoad and onStop
        // guard against.
        if (isEnabledSwipeToRefresh()) {
            mSwipeToRefreshLayout = mRootView.findViewById(R.id.swipe_refresh_layout);
            mSwipeToRefreshLayout.setEnabled(true);
            mSwipeToRefreshLayout.setSize(0);
            mSwipeToRefreshLayout.setSwipeRefreshStrategy(getSwipeRefreshStrategy());
            mSwipeToRefreshLayout.setOnRefreshListener(this);
        }

        // The wrapper finds its list view in the root view, which must happen before getListView()
        // is used below.
        mListViewWrapper.onCreateView(mRootView);
        mListViewWrapper.setEmptyHeaderTitle(getEmptyDataMessage());

        StickyHeaderListView listView = (StickyHeaderListView) mListViewWrapper.getListView();
        listView.setCacheColorHint(mContext.getResources().getColor(R.color.normal));
        // Sticky section headers are drawn into a separate container of the root layout rather
        // than inside the list.
        listView.setHeaderContainer((ViewGroup) mRootView.findViewById(R.id.sticky_header_container));

        View headerView = getListViewHeader();
        if (headerView != null) listView.addHeaderView(headerView);

        // The footer container comes from the activity and is added to the list even when the
        // subclass supplies no footer view.
        ViewGroup footerContainer = mHomeActivity.getListViewFooterContainer();
        View footerView = getListViewFooter();
        if(footerView != null) footerContainer.addView(footerView);
        listView.addFooterView(footerContainer);

        // Headers and footers are added before setAdapter, so the ListView wraps this adapter in a
        // HeaderViewListAdapter; onEventMainThread unwraps it again.
        listView.setAdapter(mBwinDataAdapter.getListAdapter(mContext));

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both listeners are attached only for the duration of init() and removed right after it,
        // so they receive only the callbacks dispatched during that call.
        mBwinDataAdapter.addDataLoadListener(mListViewWrapper);
        mBwinDataAdapter.addDataLoadListener(this);
        mBwinDataAdapter.init();
        mBwinDataAdapter.removeDataLoadListener(mListViewWrapper);
        mBwinDataAdapter.removeDataLoadListener(this);
        // Tells the activity's dispatcher which list is current; onUncover repeats this when the
        // fragment is shown again.
        mHomeActivity.getListViewCallbackDispatcher().onListViewChanged(mListViewWrapper.getListView());
    }


    /*=================================*/
    /* Header/Footer                   */
    /*=================================*/
    public View getListViewHeader() {
        // Subclasses override this to add a list header; null adds none.
        return null;
    }

    public View getListViewFooter() {
        return null;
    }

    /**
     * @return true if the fragment uses swipe-to-refresh.
     */
    public boolean isEnabledSwipeToRefresh() {
        return false;
    }

    /**
     * Read only when swipe-to-refresh is enabled, and passed to the layout as is, null included.
     */
    public SwipeRefreshLayoutEx.SwipeRefreshStrategy getSwipeRefreshStrategy() {
        return null;
    }

    public ListView getListView() {
        return mListViewWrapper.getListView();
    }

    public abstract BwinDataAdapter<?> getDataAdapter();


    /**
     * Pre-creates list item views for the given content type.
     *
     * @param listCd - {@link ContentDescription}
     */
    private void generateViewsForList(ContentDescription listCd) {
        // Pre-creates row views and holders in counts fixed per content type; types without a case
        // prepare nothing. For example, a lobby_page builds 4 event cards, 2 pager items, 6 pager
        // pages and 30 grid holders.
        switch (listCd.type) {
            case event_detail:
                GameResultsListItem.generateViewsInStack(mHomeActivity, 5);
                GameListItem.generateViewsInStack(mHomeActivity, 3);
                break;
            case favorites_events_list:
            case special_tournament_page:
                GridEventListItem.preCacheHolders(mHomeActivity, 6);
                break;
            case lobby_page:
                EventCardListItem.generateViewsInStack(mHomeActivity, 4);
                EventPagerListItem.generateViewsInStack(mHomeActivity, 2);
                EventPagerAdapter.generateViewsInStack(mHomeActivity, 6);
                GridEventListItem.preCacheHolders(mHomeActivity, 30);
                break;
            case empty_bet_slip:
                EventCardListItem.generateViewsInStack(mHomeActivity, 1);
                break;
            case bet_search_common:
                // Search pages size the cache from the Info already held in DataCache for this
                // content description; when nothing is cached, or it is another Info type, nothing
                // is prepared. Leagues and Sport lists get 2 grid holders, Events lists get 6.
                Info info = DataCache.get(listCd);
                if (info instanceof BetSearchItemsInfo) {
                    BetSearchItemsInfo betSearchItemsInfo = (BetSearchItemsInfo) info;
                    switch (betSearchItemsInfo.getBetSearchListType()) {
                        case Leagues:
                        case Sport: {
                            GridEventListItem.preCacheHolders(mHomeActivity, 2);
                            break;
                        }
                        case Events: {
                            GridEventListItem.preCacheHolders(mHomeActivity, 6);
                            break;
                        }
                    }
                }
                break;
        }
    }

    public String getEmptyDataMessage() {
        return mContext.getString(R.string.string_empty);
    }

    /*=================================*/
    /* Motion Section                  */
    /*=================================*/
    @Override
    public boolean isSwipeable() {
        return true;
    }

    public boolean isBetSearchContentOverviewPage() {
        // True for a trail of two or more entries, or for a single entry whose carousel type is
        // TOP_SPORT; a null or empty trail, or one entry of any other carousel type, gives false.
        if (mBreadCrumbData != null) {
            if (mBreadCrumbData.length > 1) {
                return true;
            } else if (mBreadCrumbData.length == 1 && CarouselType.TOP_SPORT.equals(mBreadCrumbData[0].getCarouselType())) {
                return true;
            }
        }
        return false;
    }

    public boolean isFavouritePage() {
        // Only the last, current entry of the trail decides.
        if (mBreadCrumbData != null && mBreadCrumbData.length > 0) {
            ContentDescription contentDescription = mBreadCrumbData[mBreadCrumbData.length - 1];
            return ContentDescriptionType.favorites_events_list.equals(contentDescription.type);
        }
        return false;
    }

    @Override
    public void onStartExit(NavigableFragment dstFragment) {
        super.onStartExit(dstFragment);
        // Stops data delivery as soon as the fragment starts leaving; the base call has already
        // cleared the settled flag.
        deactivateUpdate();
    }

    @Override
    public void onCover(NavigableFragment coveredFragment) {
        super.onCover(coveredFragment);
        deactivateUpdate();
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        deactivateUpdate();
    }

    @Override
    public void onUncover() {
        super.onUncover();
        // Makes this fragment's list the activity's current list again after it was covered.
        mHomeActivity.getListViewCallbackDispatcher().onListViewChanged(getListView());
        activateUpdate();
    }

    @Override
    public void onEditModeEnabled() {
        super.onEditModeEnabled();

        // Updates are paused only for a settled fragment; while unsettled (during exit, cover or
        // activity pause) deactivateUpdate has already run from those callbacks.
        if (isSettled()) {
            deactivateUpdate();
        }
    }

    @Override
    public void onEditModeDisabled() {
        super.onEditModeDisabled();

        // Mirrors onEditModeEnabled: activation happens only if the fragment is fully shown.
        if (isSettled()) {
            activateUpdate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister call in onStop, so onEventMainThread receives ListUpdateEvents
        // only in between.
        mApplication.getEventBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // mSwipeToRefreshLayout exists only when swipe-to-refresh is enabled, so this check avoids
        // touching a null layout.
        if (isEnabledSwipeToRefresh()) {
            mSwipeToRefreshLayout.setOnRefreshListener(null);
        }
        getListView().getViewTreeObserver().removeOnTouchModeChangeListener(getListView());
        mApplication.getEventBus().unregister(this);

        deactivateUpdate();
    }

    @Override
    public void onEndEnter() {
        super.onEndEnter();
        activateUpdate();
    }

    // No-op; the update logic lives in activateUpdate(String).
    private void activateUpdate() {
    }

    /**
     * Resumes the adapter with the user's auto-refresh preference and re-attaches the list wrapper
     * and this fragment as load listeners. If site-core data has not arrived yet, it registers a
     * listener with InitializeManager, then starts a load. deactivateUpdate undoes each of these
     * steps.
     */
    private void activateUpdate(String s) {
        mBwinDataAdapter.onActivityResume(mHomeActivity, Prefs.getAutoRefresh(mContext));
        mBwinDataAdapter.addDataLoadListener(mListViewWrapper);
        mBwinDataAdapter.addDataLoadListener(this);

        if (mApplication.getSiteCoreData() == null) {
            mSiteCoreDataListener = getSiteCoreDataListener();
            InitializeManager.getInstance().addSiteCoreListener(mSiteCoreDataListener);
        }

        mBwinDataAdapter.startLoad();
    }

    /**
     * Removes the site-core listener if one was set, detaches both load listeners and pauses the
     * adapter. It is called from exit, cover, activity pause, edit mode and onStop, so it can run
     * several times in a row.
     */
    private void deactivateUpdate() {
        if (mSiteCoreDataListener != null) {
            InitializeManager.getInstance().removeSiteCoreListener(mSiteCoreDataListener);
        }

        mBwinDataAdapter.removeDataLoadListener(mListViewWrapper);
        mBwinDataAdapter.removeDataLoadListener(AbstractBwinListFragment.this);
        mBwinDataAdapter.onActivityPause();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onStartContentLoad() {

    }

    @Override
    public void onEndContentLoad(Info dataInfo, PeriodicalDataLoadTask.RequestResult result) {
        // Stops the refresh spinner after any load result; the null check covers loads that end
        // before onCreateView has looked up the layout.
        if (isEnabledSwipeToRefresh() && mSwipeToRefreshLayout != null) {
            mSwipeToRefreshLayout.setRefreshing(false);
        }
    }

    /*=================================*/
    /* NavigableFragment Section      */
    /*=================================*/
    @Override
    public ContentDescription getContentDescription() {
        // The content description lives in the adapter, which onCreate fed from the last
        // breadcrumb.
        return mBwinDataAdapter.getContentDescription();
    }

    @Override
    public int getContentLayoutID() {
        return mListViewWrapper.getLayoutId();
    }

    public void addOnDataLoadedListener(IBwinDataLoadListener listener) {
        mBwinDataAdapter.addDataLoadListener(listener);
    }

    public void removeOnDataListener(IBwinDataLoadListener listener) {
        mBwinDataAdapter.removeDataLoadListener(listener);
    }

    @Override
    public void refresh() {
        super.refresh();
        // While the carousel is in edit mode the adapter is not refreshed; with no activity
        // attached the check is skipped and the refresh goes ahead.
        if (mHomeActivity != null && mHomeActivity.getCarouselController().isEditMode()) {
            return;
        }
        mBwinDataAdapter.refresh();
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        mBwinDataAdapter.cancelUpdateTask();
    }

    public UpdateDataListener<SiteCoreData> getSiteCoreDataListener() {
        return new UpdateDataListener<SiteCoreData>() {
            @Override
            public void onDataReceived(SiteCoreData siteCoreData) {
                // Redraws the rows once site-core data arrives; the data itself is not handed to
                // the adapter.
                mBwinDataAdapter.getListAdapter(mHomeActivity).notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onEventMainThread(ListUpdateEvent event) {
        // When headers or footers exist, getAdapter() returns the HeaderViewListAdapter wrapper
        // made by setAdapter, so it is unwrapped to reach the AbstractListAdapter; other adapter
        // types are left untouched.
        ListAdapter listAdapter = getListView().getAdapter();
        if (listAdapter instanceof HeaderViewListAdapter) {
            listAdapter = ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        }
        if (listAdapter instanceof AbstractListAdapter) {
            ((AbstractListAdapter) listAdapter).notifyDataSetChanged();
        }
    }
}
