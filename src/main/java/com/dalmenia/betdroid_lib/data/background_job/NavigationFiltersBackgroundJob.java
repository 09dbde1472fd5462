/*
 * Builds the list of items for the navigation filter screen from the last placed bet stored in
 * Prefs. A live or blank stored event type shows that event as one event card; any other type
 * shows one league filter item per stored league id. Exceptions during the lookups are swallowed,
 * so the result can hold fewer items or none. Group counters are fetched as well and passed to
 * addDefaultItems.
 */
package com.dalmenia.betdroid_lib.data.background_job;

import android.content.Context;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.data.info.ListItemsInfo;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.listitem.event.EventCardListItem;
import com.dalmenia.betdroid_lib.listitem.filters.LeaguesFilterListItem;
import com.dalmenia.betdroid_lib.search.AbstractContent;
import com.dalmenia.betdroid_lib.search.BetSearchData;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.search.SearchManager;
import com.dalmenia.betdroid_lib.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

// =================================================================================================

public class NavigationFiltersBackgroundJob extends BackgroundJob<ListItemsInfo<GeneralListItem>> {
	private Context	context;

	private boolean	hasMyBetsFilter;

	// ---------------------------------------------------------------------------------------------

	public NavigationFiltersBackgroundJob() {
		this.context = BetdroidApplication.instance().getApplicationContext();
	}

	// ---------------------------------------------------------------------------------------------

	private static List<String> getLastPlaceBetLeagueIdList(Context context) {
		// Reads the stored JSON array of league ids; a blank value gives null, and each array
		// element is turned into its string form.
		String json = Prefs.getLastPlaceBetLeagueIdJSON(context);

		List<String> resultList = new ArrayList<String>();

		if (StringHelper.isEmptyString(json))
			return null;

		try {
			JSONArray jsonArray = new JSONArray(json);

			for (int i = 0; i < jsonArray.length(); i++) {
				resultList.add(jsonArray.get(i).toString());
			}

		} catch (Exception ex){
			// On a parse failure the ids read so far are returned, possibly an empty list.
			ex.printStackTrace();
		}

		return resultList;
	}

	// ---------------------------------------------------------------------------------------------

	private void addDefaultItems(BetSearchData.GroupCounters groupCounters, List<GeneralListItem> itemsList) {
	}

	// ---------------------------------------------------------------------------------------------

	@Override
	public ListItemsInfo<GeneralListItem> requestData() {
		List<GeneralListItem> itemsList = new ArrayList<GeneralListItem>();
		BetSearchData.GroupCounters groupCounters = new BetSearchData.GroupCounters();

		try {
			// LAST PLACE BET PART

			String lastEventType = Prefs.getLastPlaceBetEventType(context);

			// The stored type "live" or a blank type selects the single last event; any other type
			// selects the stored league ids.
			if (lastEventType.equals("live") || StringHelper.isEmptyString(lastEventType)) {
				String lastEventId = Prefs.getLastPlaceBetEventId(context);
				// A null event adds no card.
				Event event = SearchManager.instance().getEventForEmptyBetSlip(lastEventId);

				if (event != null) {
					itemsList.add(new EventCardListItem(event));
				}
			} else {
				List<String> leagueIds = getLastPlaceBetLeagueIdList(context);

				if (leagueIds != null) {
					// Each result is cast to League and becomes a filter item with its name and
					// event count.
					for (AbstractContent content : SearchManager.instance().getLeaguesById(leagueIds)) {
						League league = (League) content;
						itemsList.add(new LeaguesFilterListItem(new ContentDescMS2BetSearch(league), league.getName(), league.getNumberOfEvents()));
					}
				}
			}

			// Keeps the counters created above when any earlier step throws, because the exception
			// skips this line.
			groupCounters = SearchManager.instance().getEventsGroupCounters();
		} catch (Exception e) {
		}

		addDefaultItems(groupCounters, itemsList);

		// May be empty when nothing is stored or every lookup failed.
		return new ListItemsInfo<GeneralListItem>(itemsList);
	}

	// ---------------------------------------------------------------------------------------------

	public void setHasMyBetsFilter(boolean hasMyBetsFilter) {
		this.hasMyBetsFilter = hasMyBetsFilter;
	}
}

// =================================================================================================
