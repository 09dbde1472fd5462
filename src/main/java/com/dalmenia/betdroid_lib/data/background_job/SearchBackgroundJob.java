/*
 * Runs one page of a free-text event search and turns the results into event cards. A null phrase,
 * a blank phrase or a lone comma returns an empty page without querying. Otherwise each found
 * event becomes a card, the job notes whether any event is live, and login duration and current
 * time rows are appended to a non-empty list when enabled. The result carries page size, page
 * index and the search's total event count.
 */
package com.dalmenia.betdroid_lib.data.background_job;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.data.info.FinderListInfo;
import com.dalmenia.betdroid_lib.listitem.CurrentTimeListItem;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.listitem.LoginDurationTimeListItem;
import com.dalmenia.betdroid_lib.listitem.event.EventCardListItem;
import com.dalmenia.betdroid_lib.login.Session;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.EventSearchResult;
import com.dalmenia.betdroid_lib.search.SearchManager;
import com.dalmenia.betdroid_lib.util.Empty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchBackgroundJob extends BackgroundJob<FinderListInfo> {

    /**
     * Shared immutable empty lists, used for the invalid-phrase result and for a search with no
     * events list.
     */
    private static final List<GeneralListItem> EMPTY_LIST = Collections.emptyList();
    private static final List<Event> EMPTY_EVENTS_LIST = Collections.emptyList();

    private final int mMaxPageSize;
	private final int mPageIndex;
	private final String mSearchPhrase;
	
	public SearchBackgroundJob( int maxPageSize, int pageIndex, String searchPhrase) {
		mMaxPageSize = maxPageSize;
		mPageIndex = pageIndex;
		mSearchPhrase = searchPhrase;
	}

	private boolean isValidSearchPhrase(String aPhrase) {
		if (aPhrase == null)
			return false;
		
		String trimmed = aPhrase.trim();
		
		// Trimmed before checking, so "  ,  " counts as invalid just like "".
		return (!trimmed.isEmpty() && !trimmed.equals(","));
	}
	
	@Override
	public FinderListInfo requestData() {
            if (!isValidSearchPhrase(mSearchPhrase)) {
                // Invalid phrases return a total count of 0 and no live flag, with no search call.
                return new FinderListInfo(EMPTY_LIST, mMaxPageSize, mPageIndex, 0, false);
            }

            // Searches by phrase alone: the first argument is null, and each of the three id
            // filters is an empty long array.
            EventSearchResult esr = SearchManager.instance().events(
                            null,
                            mSearchPhrase,
                            Empty.LONG_ARRAY,
                            Empty.LONG_ARRAY,
                            Empty.LONG_ARRAY,
                            mMaxPageSize,
                            mPageIndex);

            // A null events list in the result is treated as no events.
            List<Event> events = (esr.events == null) ? EMPTY_EVENTS_LIST : esr.events;
            List<GeneralListItem> items = new ArrayList<>();
            boolean hasLive = false;
            for(Event e : events) {
                items.add(new EventCardListItem(e));

                // Becomes true as soon as one live event is seen and stays true.
                if (!hasLive && e.isLive())
                        hasLive = true;
            }
            if (Session.instance().needLoginDurationTime() && !items.isEmpty())
                items.add(new LoginDurationTimeListItem());

            if (AppConfig.instance().getFeaturesConfig().isEnableTimeInfo() && !items.isEmpty())
                items.add(new CurrentTimeListItem());

            // The total count comes from the search result, not from the number of items on this
            // page.
            return new FinderListInfo(items, mMaxPageSize, mPageIndex, esr.eventCount, hasLive);
	}

}
