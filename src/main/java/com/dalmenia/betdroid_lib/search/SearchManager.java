/*
 * Singleton facade between callers and a Search implementation: configure must install a delegate
 * first, or the methods that use it throw NullPointerException on the null field. Most methods
 * forward unchanged. events turns a Boolean and a space-separated term into the contract's event
 * type and term array. The section methods (all sports, live, live video, soon, top, today) fetch
 * a BetSearchResponseData from the delegate and hand it with a content type to BreadcrumbBuilder
 * to get BetSearchData. Only getSpecialTopSpotrsList turns failures into an empty list.
 */
package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.adapters.MarketFilter;
import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.data.BetSearchResponseData;
import com.dalmenia.betdroid_lib.data.info.EventsData;
import com.dalmenia.betdroid_lib.exceptions.DataRefreshException;
import com.dalmenia.betdroid_lib.exceptions.HttpConnectionError;
import com.dalmenia.betdroid_lib.exceptions.TechnicalError;
import com.dalmenia.betdroid_lib.favourites.Favourite;
import com.dalmenia.betdroid_lib.util.BwinLanguage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public class SearchManager {
    public static final String TAG = SearchManager.class.getName();

    /**
     * Built eagerly when the class loads, so instance() never returns null, but its delegate stays
     * null until configure runs.
     */
    private static SearchManager instance = new SearchManager();

	public static SearchManager instance() {
        return instance;
    }

    private Search delegate;

    /**
     * Replaces the delegate for every later call on the shared instance, so calling it again swaps
     * the implementation for all callers.
     */
    public void configure(Search delegate) {
        this.delegate = delegate;
    }

    public EventSearchResult events(Boolean live, String term, long[] sportIDs, long[] leagueIDs, long[] groupIds, int page, int pageSize) {
        // Splits on each single space: "champions league" gives two terms, "a  b" with two spaces
        // gives "a", "" and "b", and a leading space yields an empty first term; a null term
        // reaches the delegate as a null array.
        String[] terms = term != null ? term.split(" ") : (String[]) null;
        // TRUE maps to "live", FALSE maps to "main", and null stays null.
        String type = eventType(live);
        return delegate.events(type, terms, sportIDs, leagueIDs, groupIds, page, pageSize);
    }

	public BetSearchData getAllSportsData(String sportId, String countryId, String leagueId, String groupId, boolean needUnroll, boolean isLive, BetSearchTypeClick breadcrumbBuilderMode, int count, boolean fromExpandedBreadcrumbs, String elementName) {
	    BetSearchContentType contentType = BetSearchContentType.AZSports;
	    // The delegate takes isLive first while this method takes it sixth; the ids are passed on
	    // in the same order.
	    BetSearchResponseData betSearchResponseData = delegate.getAllSportsData(isLive, sportId, countryId, leagueId, groupId, needUnroll, count);
        // Uses the overload that carries fromExpandedBreadcrumbs and elementName, which only this
        // section needs; count moves to the last argument.
        return getBetSearchData(contentType, betSearchResponseData, isLive, breadcrumbBuilderMode, fromExpandedBreadcrumbs, elementName, count);
	}

    public BetSearchResponseData getAZSportsData() {
        // Raw, unwrapped all-sports response: not live, with no sport, country, league or group
        // filter, no unrolling and a count of 0.
        return delegate.getAllSportsData(false, null, null, null, null, false, 0);
    }

    public Event getEventForEmptyBetSlip(final String eventsIds) {
        Event bestSellerLiveEvent = null;
        // eventsIds must not be null, since equals is called on it. An empty string skips the
        // direct lookup and goes straight to the bestseller list.
        if (!eventsIds.equals("")) {
            bestSellerLiveEvent = delegate.getEventForEmptyBetSlip(eventsIds);
            // Falls back when the lookup found nothing or the event counts as finished. If the
            // bestseller list is empty, the finished event is still returned, or null if the
            // lookup found none. Example: "123" resolves to a finished event and the list is
            // empty, so the result is that finished event.
            if (bestSellerLiveEvent == null || bestSellerLiveEvent.isEventFinishedForEventListOnly()) {
                List<Event> events = delegate.getFirstBestsellerLiveEventForEmptyBetSlip();
                if (events.size() > 0) {
                    bestSellerLiveEvent = events.get(0);
                }
            }
        } else {
            List<Event> events = delegate.getFirstBestsellerLiveEventForEmptyBetSlip();
            if (events.size() > 0) {
                bestSellerLiveEvent = events.get(0);
            }
        }
        return bestSellerLiveEvent;
    }

    public EventsData getEventsForFavourite(Favourite favourite, int currentPageNumber) {
        // The favourite's language id is turned into a language prefix through BwinLanguage before
        // the favourite string and page number are forwarded.
        final String languagePrefix = BwinLanguage.getPrefixByCode(favourite.getLanguageID());
        return delegate.getEventsForFavourite(favourite.getFavouriteString(), currentPageNumber, languagePrefix);
    }

    public Event getBcaUnavailableEventData(String eventId) {
        return delegate.getBcaUnavailableEventData(eventId);
    }

    public Event getEventByIdWithMarketGroupFilter(String eventId, long marketFilterId, boolean isGroupFilterAllOrderedAlphabetically) {
        return delegate.getEventByIdWithMarketGroupFilter(eventId, marketFilterId, isGroupFilterAllOrderedAlphabetically);
    }

    public BetSearchData.GroupCounters getEventsGroupCounters() {
        return delegate.getEventsGroupCounters();
    }

    public List<Event> getEventsByIds(List<String> eventIds) {
        return delegate.getEventsByIds(eventIds);
    }

    public List<Event> getEventsNameByLeagueId(String leagueId) {
        return delegate.getEventsNameByLeagueId(leagueId);
    }

    public String getSportNameBySportId(long sportId) {
        return delegate.getSportNameBySportId(sportId);
    }

    public List<AbstractContent> getLeaguesById(List<String> leagueIds) {
        return delegate.getLeaguesById(leagueIds);
    }


    /**
     * The section methods share one pattern: fix the content type, fetch from the delegate with
     * the same filters, then wrap the result with the six-argument BreadcrumbBuilder overload.
     */
    public BetSearchData getLiveData(String sportId, String countryId, String leagueId, boolean isLive, BetSearchTypeClick breadcrumbBuilderMode, int count, boolean isSecondary) {
        BetSearchContentType contentType = BetSearchContentType.Live;
        BetSearchResponseData betSearchResponseData = delegate.getLiveData(isLive, sportId, countryId, leagueId, count);
        return getBetSearchData(contentType, betSearchResponseData, isLive, breadcrumbBuilderMode, count, isSecondary);
    }

    public BetSearchData getLiveVideoData(boolean isLive, BetSearchTypeClick breadcrumbBuilderMode, boolean isSecondary) {
        BetSearchContentType contentType = BetSearchContentType.LiveVideo;
        BetSearchResponseData betSearchResponseData = delegate.getLiveVideoData();
        // No filters reach the delegate here, and MarketFilter.TOP_RESULTS.getId() goes into the
        // slot where the other section methods pass count.
        return getBetSearchData(contentType, betSearchResponseData, isLive, breadcrumbBuilderMode, MarketFilter.TOP_RESULTS.getId(), isSecondary);
    }

    public BetSearchData getSoonData(String sportId, String countryId, boolean isLive, BetSearchTypeClick breadcrumbBuilderMode, int count, boolean isSecondary) {
        BetSearchContentType contentType = BetSearchContentType.Soon;
        BetSearchResponseData betSearchResponseData = delegate.getSoonData(isLive, sportId, countryId, count);
        return getBetSearchData(contentType, betSearchResponseData, isLive, breadcrumbBuilderMode, count, isSecondary);
    }

    public List<Result> getGameResults(List<Long> gameIds) {
        return delegate.getGameResults(gameIds);
    }

    /**
     * Returns Collections.emptyList() for TechnicalError, HttpConnectionError,
     * DataRefreshException or a null result. That list is immutable, so a caller that adds to it
     * gets UnsupportedOperationException. Other exceptions propagate.
     */
    public List<Sport> getSpecialTopSpotrsList() {
        List<Sport> topSportsList;
        try {
            topSportsList = delegate.getSpecialTopSportsList();
        } catch (TechnicalError error) {
            return Collections.emptyList();
        } catch (HttpConnectionError error) {
            return Collections.emptyList();
        } catch (DataRefreshException error) {
            return Collections.emptyList();
        }
        if (null == topSportsList) {
            return Collections.emptyList();
        } else {
            return topSportsList;
        }
    }

    public TournamentsList getSpecialTournamentsList(TournamentsRequestParams params) {
        return delegate.getSpecialTournamentsList(params);
    }

    public Map<String, Favourite.Overview> getFavouritesOverview(final String favouritesString) {
        return delegate.getFavouritesOverviewData(favouritesString);
    }

    public Map<LobbyGroup.Type, LobbyGroup> getLobbyPageEvents() {
        return delegate.getLobbyPageEvents();
    }

    public EventsData getMS2LiveEvents(int[] gameIds) {
        return delegate.getMS2LiveEvents(gameIds);
    }

    public BetSearchData getTopEventsData(String sportId, String countryId, boolean isLive, BetSearchTypeClick breadcrumbBuilderMode, int count, boolean isSecondary) {
        BetSearchContentType contentType = BetSearchContentType.TopEvents;
        BetSearchResponseData betSearchResponseData = delegate.getTopEventsData(isLive, sportId, countryId, count);
        return getBetSearchData(contentType, betSearchResponseData, isLive, breadcrumbBuilderMode, count, isSecondary);
    }

    public BetSearchData getTodayData(String sportId, String countryId, boolean isLive, BetSearchTypeClick breadcrumbBuilderMode, int count, boolean isSecondary) {
        BetSearchContentType contentType = BetSearchContentType.Today;
        BetSearchResponseData betSearchResponseData = delegate.getTodayData(isLive, sportId, countryId, count);
        return getBetSearchData(contentType, betSearchResponseData, isLive, breadcrumbBuilderMode, count, isSecondary);
    }

    /**
     * The two private overloads differ only in which BreadcrumbBuilder variant they reach: this
     * one takes isSecondary, and the next takes the breadcrumb expansion flag and an element name.
     */
    private BetSearchData getBetSearchData(BetSearchContentType contentType, BetSearchResponseData betSearchResponseData, boolean isLive, BetSearchTypeClick breadcrumbBuilderMode, int count, boolean isSecondary) {
        return BreadcrumbBuilder.getBetSearchData(contentType, betSearchResponseData, isLive, breadcrumbBuilderMode, count, isSecondary);
    }

    private BetSearchData getBetSearchData(BetSearchContentType contentType, BetSearchResponseData betSearchResponseData, boolean isLive, BetSearchTypeClick breadcrumbBuilderMode, boolean fromExpandedBreadcrumbs, String elementName, int count) {
        return BreadcrumbBuilder.getBetSearchData(contentType, betSearchResponseData, isLive, breadcrumbBuilderMode, fromExpandedBreadcrumbs, elementName, count);
    }

    public Map<Long, MyAlertsData> getNamesByIds(String eventPrefixedIds, HashMap<String, String> requestParams) {
        return delegate.getNamesByIds(eventPrefixedIds, requestParams);
    }

    /**
     * Null means no live or main choice and is forwarded as null rather than defaulting to either
     * type.
     */
    private String eventType(Boolean live) {
        final String type;
        if (live != null) {
            type = live.booleanValue() ? Search.EVENT_TYPE_LIVE : Search.EVENT_TYPE_MAIN;
        } else {
            type = null;
        }
        return type;
    }

    public List<Event> getEventsForTest(String[] eventIds) {
        // Only a SearchImpl delegate supports this call; any other delegate, or none, yields an
        // immutable empty list.
        if (delegate instanceof SearchImpl)
            return ((SearchImpl) delegate).getEventsForTest(eventIds);

        return Collections.emptyList();
    }

    public List<Event> getEventsForTeaser(String[] eventIds) {
        return delegate.getEventsForTeaser(eventIds);
    }

}
