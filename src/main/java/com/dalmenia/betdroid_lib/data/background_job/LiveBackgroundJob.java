/*
 * Builds the live betting pages from one live events query. parseLiveEventData turns each run of
 * consecutive events with the same sport id into one LiveData page, groups that page's events into
 * regions and leagues, and collects ranked highlight events across all sports. addAdditinalPages
 * then puts a highlights page in front and a video page at the end, each only when it has events.
 * requestData attaches the query's market templates to every page and wraps the pages in a
 * LiveInfo. The region and league helpers take the entry made for the previous event and return
 * the one to pass on for the next event, so grouping depends on event order.
 */
package com.dalmenia.betdroid_lib.data.background_job;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.BwinConstants;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.data.info.EventsData;
import com.dalmenia.betdroid_lib.data.info.LiveInfo;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.search.LiveData;
import com.dalmenia.betdroid_lib.search.Region;
import com.dalmenia.betdroid_lib.search.SearchManager;
import com.dalmenia.betdroid_lib.search.Sport;
import com.dalmenia.betdroid_lib.search.Tournament;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// =================================================================================================

public class LiveBackgroundJob extends BackgroundJob<LiveInfo> {

	/**
	 * Market template ids passed unchanged to the live events query in requestData.
	 */
	private int[] mMarketTemplateIds;

	// ---------------------------------------------------------------------------------------------

	public LiveBackgroundJob(int[] marketTemplateIds) {
		mMarketTemplateIds = marketTemplateIds;
	}

	// ---------------------------------------------------------------------------------------------

	private void addAdditinalPages(List<LiveData> pagesData) {
		// An empty list gets no extra pages; this return also keeps the pagesData.get(0) calls
		// below from running on an empty list.
		if (pagesData.isEmpty()) {
			return;
		}

		// Live Highlights
		LiveData highlightsData = new LiveData();
		highlightsData.setId(BwinConstants.LIVE_PAGE_HIGHLIGHTS_GROUP_ID);
		highlightsData.setName(BetdroidApplication.instance().getString(R.string.string_empty));
		// parseLiveEventData gives every page the same rank-sorted highlight list, so page 0's
		// list stands for all of them; sortBySports regroups it by sport.
		highlightsData.setEvents(sortBySports(pagesData.get(0).getHighlightsEvents()));
		highlightsData.setSports(pagesData.get(0).getSports());

		// The returned league is carried into the next call, so consecutive highlight events of
		// one league share a single League entry whose counts grow.
		League league = null;
		for (Event event : highlightsData.getEvents()) {
			league = addLeagueToLiveData(highlightsData, league, event, false);
		}

		// Live Video
		LiveData videoData = new LiveData();
		videoData.setId(BwinConstants.LIVE_PAGE_VIDEO_GROUP_ID);
		videoData.setName(BetdroidApplication.instance().getString(R.string.string_empty));

		List<Event> videoEvents = new ArrayList<Event>();
		for (LiveData ld : pagesData) {
			for (Event ev : ld.getEvents()) {
				if (ev.isVideoAvailable()) {
					// Video events are copies, so turning on autoplay here leaves the events on
					// the sport pages unchanged.
					Event evCopy = new Event(ev);
					evCopy.setVideoStartPlayAutomatically(true);
					videoEvents.add(evCopy);
				}
			}
		}

		videoData.setEvents(videoEvents);

		for (Event event : videoEvents) {
			// Passing null as the current league makes every video event open its own League entry
			// with a count of 1.
			addLeagueToLiveData(videoData, null, event, false);
		}

		// pages are inserted only after the video events were collected from the sport pages
		if ( ! highlightsData.getEvents().isEmpty()) {
			// Index 0 puts highlights before the sport pages; the video page below is appended
			// after them.
			pagesData.add(0, highlightsData);
		}

		if ( ! videoEvents.isEmpty()) {
			pagesData.add(videoData);
		}
	}

	// ---------------------------------------------------------------------------------------------

	private League addLeagueToLiveData(LiveData pageData, League currentLeague, Event event, boolean createNewLeague) {
		// Returns the league to pass as currentLeague for the next event of the same page.
		League league = currentLeague;

		// A new League starts when there is none yet, the event's league id differs from the
		// current one, or the caller forces it at the start of a page; otherwise the current
		// league's counts grow.
		if (league == null || ! event.getLeagueId().equals(league.getId()) || createNewLeague) {
			league = new League();
			league.setName(event.getLeagueName());
			league.setId(event.getLeagueId());
			league.setGroupId(event.getLeagueGroupId());
			league.setRegionId(event.getReagionId());
			league.setRegionName(event.getRegionName());
			league.setSportId(event.getSportId());
			league.setSportName(event.getSportName());
			league.setNumberOfEvents(1);
			if(event.isPlayable()){
				// Playable count is raised for every playable event of the league.
				league.setPlayableCount(league.getPlayableCount()+1);
			}

			pageData.getLeagues().add(league);
		} else {
			// Same league as the previous event, e.g. a third event of league 7 raises its count
			// from 2 to 3.
			league.setNumberOfEvents(league.getNumberOfEvents() + 1);
			if(event.isPlayable()){
				league.setPlayableCount(league.getPlayableCount()+1);
			}
		}

		return league;
	}

	// ---------------------------------------------------------------------------------------------

	private Region addRegionFromEventToLiveData(LiveData pageData, Sport sport, Region currentRegion, Event event, boolean createNewRegion) {
		// Returns the region to pass as currentRegion for the next event; createNewRegion is true
		// for the first event of a page.
		Region region = currentRegion;

		// The page's existing region is reused whenever the page already holds a region with this
		// event's region id, even if it is not the current one; the count then goes to that region.
		if (region == null || ! pageData.hasRegion(event.getReagionId()) || createNewRegion) {
			// Reached for the first event of a page or when the page has no region with this id
			// yet; the count starts at 1.
			region = new Region(sport);
			region.setId(event.getReagionId());
			region.setName(event.getRegionName());
			region.setCodeName(event.getRegionCodeName());
			region.setEventsCount(1);
			pageData.getRegions().add(region);
		} else {
			for (Region r : pageData.getRegions()) {
				if (event.getReagionId().equals(r.getId())) {
					region = r;
				}
			}
			region.setEventsCount(region.getEventsCount() + 1);
		}

		return region;
	}

	// ---------------------------------------------------------------------------------------------

	private Region addRegionFromTournamentToLiveData(LiveData pageData, Sport sport, Region currentRegion, Event event, boolean createNewRegion) {
		// Regions here are keyed by the event's tournament id, which is cast to long, and use the
		// tournament name as both name and code name.
		Tournament tournament = event.getTournament();
		Region region = currentRegion;

		if (region == null || ! pageData.hasRegion((long) tournament.getId()) || createNewRegion) {
			region = new Region(sport);
			region.setName(tournament.getName());
			region.setCodeName(tournament.getName());
			region.setId((long) tournament.getId());
			region.setEventsCount(1);
			pageData.getRegions().add(region);
		} else {
			// Unlike the event-based variant, the count goes to the region passed in, with no
			// lookup of a matching region in the page.
			region.setEventsCount(region.getEventsCount() + 1);
		}

		return region;
	}

	// ---------------------------------------------------------------------------------------------

	private List<LiveData> parseLiveEventData(EventsData eventsData) {
		List<Event> events = eventsData.getEvents();

		// One LiveData page per sport run, in the order the query returns events.
		List<LiveData> liveDataSet = new ArrayList<LiveData>();

		List<Sport> sports          = new ArrayList<Sport>();
		List<Event> highlightEvents = new ArrayList<Event>();

		LiveData liveData = null;
		Sport sport = null;
		Region region = null;
		League league = null;

		for (Event event : events) {
			// A new page starts on the first event or when the sport id changes; with sport ids 1,
			// 1, 2 this gives two pages, the first with two events.
			if (liveData == null || ! event.getSportId().equals(sport.getId())) {
				liveData = new LiveData();
				sport = new Sport(event.getSportId(), event.getSportName(), 1);
				sports.add(sport);
				liveData.setSport(sport);
				liveData.setId(event.getSportId());
				liveData.setName(event.getSportName());
				liveData.getEvents().add(event);

				// true forces a fresh region and league, so the first entries of a page are never
				// shared with the previous page's.
				region = addRegionToLiveData(liveData, sport, region, event, true);
				league = addLeagueToLiveData(liveData, league, event, true);

				liveDataSet.add(liveData);
			} else {
				liveData.getEvents().add(event);

				region = addRegionToLiveData(liveData, sport, region, event, false);
				league = addLeagueToLiveData(liveData, league, event, false);

				// Each Sport is created with a count of 1 for the event that opened its page, so
				// in the 1, 1, 2 example sport 1 ends at 2.
				sport.setNumEvents(sport.getNumEvents() + 1);
			}

			// Only events with a rank of zero or more become highlights.
			if (event.getHighlightsRank() >= 0) {
				highlightEvents.add(event);
			}
		}

		// Sorts ascending, so the lowest rank comes first.
		Collections.sort(highlightEvents, new Comparator<Event>() {
			@Override
			public int compare(Event event1, Event event2) {
				return event1.getHighlightsRank() - event2.getHighlightsRank();
			}
		});

		for (LiveData ld : liveDataSet) {
			// Every page shares the same sports list and highlight list objects.
			ld.setSports(sports);
			ld.setHighlightsEvents(highlightEvents);
			
			// A page with more than one region gets an extra region at the front with id
			// LIVE_REGION_ALL, counting all of the page's events.
			if (!ld.getId().equals(BwinConstants.LIVE_PAGE_HIGHLIGHTS_GROUP_ID) && ld.getRegions().size() > 1) {
				Region all = new Region(ld.getSport());
				all.setName(BetdroidApplication.instance().getString(R.string.string_empty).toUpperCase());
				all.setCodeName(BetdroidApplication.instance().getString(R.string.string_empty).toUpperCase());
				all.setEventsCount(ld.getNumberOfEvents());
				all.setId(BwinConstants.LIVE_REGION_ALL);
				ld.getRegions().add(0, all);
			}
		}
		
		return liveDataSet;
	}

	// ---------------------------------------------------------------------------------------------

	private List<Event> sortBySports(List<Event> highlightsEvents) {
		List<Event> result = new ArrayList<Event>();
		
		// LinkedHashMap keeps sports in order of first appearance, and each sport's events keep
		// their incoming rank order, e.g. A1, B1, A2 becomes A1, A2, B1.
		LinkedHashMap<Integer, List<Event>> sortedEvents = new LinkedHashMap<Integer, List<Event>>();
		
		List<Event> sportEvents;
		for (Event event : highlightsEvents) {
			// Keyed by the int value of the sport id.
			int sportId = event.getSportId().intValue();
			
			sportEvents = sortedEvents.get(sportId);
			if (sportEvents == null) {
				sportEvents = new ArrayList<Event>();
				sortedEvents.put(sportId, sportEvents);
			}
			
			sportEvents.add(event);
		}
		
		for (Map.Entry<Integer, List<Event>> eventsBySport :
				sortedEvents.entrySet())
		{
			result.addAll(eventsBySport.getValue());
		}
		
		return result;
	}

	// ---------------------------------------------------------------------------------------------

	private Region addRegionToLiveData(LiveData pageData, Sport sport, Region currentRegion, Event event, boolean createNewRegion) {
		// Regions are built from the event's own region fields, not from its tournament.
		return addRegionFromEventToLiveData(pageData, sport, currentRegion, event, createNewRegion);
	}

	// ---------------------------------------------------------------------------------------------

	@Override
	public LiveInfo requestData() throws Exception {
		// Fetches the live events and their market templates in one call; exceptions from it
		// propagate to the caller.
		EventsData eventsData = SearchManager.instance().getMS2LiveEvents(mMarketTemplateIds);

		List<LiveData> pagesData = parseLiveEventData(eventsData);

		// Extra pages are added before the loop below, so the highlights and video pages receive
		// the market templates too.
		addAdditinalPages(pagesData);

		for (LiveData betdroidData : pagesData)
			betdroidData.setMarketTemplates(eventsData.getMarketTemplates());

		return new LiveInfo(pagesData);
	}
}

// =================================================================================================
