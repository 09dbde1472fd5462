/*
 * Fetches sports-betting event data from a remote events API, which the Search interface exposes,
 * and returns what the response parsers extract. Each public method builds a list of query
 * parameters and passes it with a path and a parser to requestJSON. requestJSON goes through
 * sendRequest, which builds the URL with urlString and sends it with performRequestWithRepeat. The
 * parser is handed to HttpHelper, which fills it while the response is read, and the method then
 * reads its results back. A failed or non-200 request always ends in handleRequestIssue, which
 * throws HttpConnectionError when the device is offline and TechnicalError otherwise. The only
 * shared state is the base URI, partner id and label, which the static create factory sets once.
 */
package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.BwinConstants;
import com.dalmenia.betdroid_lib.adapters.MarketFilter;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.data.BetSearchResponseData;
import com.dalmenia.betdroid_lib.data.info.EventsData;
import com.dalmenia.betdroid_lib.exceptions.HttpConnectionError;
import com.dalmenia.betdroid_lib.exceptions.TechnicalError;
import com.dalmenia.betdroid_lib.favourites.Favourite;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.OfferConfig;
import com.dalmenia.betdroid_lib.network.http.HttpHelper;
import com.dalmenia.betdroid_lib.network.http.HttpResponse;
import com.dalmenia.betdroid_lib.pos.Userdata;
import com.dalmenia.betdroid_lib.search.jackson.IResponseParserCategories;
import com.dalmenia.betdroid_lib.search.jackson.ResponseParser;
import com.dalmenia.betdroid_lib.search.jackson.ResponseParserBetSearchCommonData;
import com.dalmenia.betdroid_lib.search.jackson.ResponseParserCategories;
import com.dalmenia.betdroid_lib.search.jackson.ResponseParserEvents;
import com.dalmenia.betdroid_lib.search.jackson.ResponseParserEventsCategories;
import com.dalmenia.betdroid_lib.search.jackson.ResponseParserFavouritesOverview;
import com.dalmenia.betdroid_lib.search.jackson.ResponseParserLeagueCategories;
import com.dalmenia.betdroid_lib.search.jackson.ResponseParserLobbyPage;
import com.dalmenia.betdroid_lib.search.jackson.ResponseParserSportCategories;
import com.dalmenia.betdroid_lib.search.jackson.ResponseParserSports;
import com.dalmenia.betdroid_lib.search.jackson.ResponseParserTournaments;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.TimeHelper;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import network.HttpMethod;

import logging.AppLogger;

/**
 * Instances are meant to come from create, because that is the only place the three fields are
 * assigned; an instance built with new would send a null base URI and null partner id and label.
 */
public class SearchImpl implements Search {
    /**
     * Base URI that every request URL starts with; urlString appends the path and query to its
     * string form and then replaces the first "XX" with the language prefix.
     */
    private URI apiurl;
    /**
     * Sent as the partnerid query parameter on every request.
     */
    private String clientid;
    /**
     * Sent as the label query parameter on every request.
     */
    private String label;

    /**
     * POSTs the caller's JSON body to the favourite-events endpoint and wraps the parsed market
     * templates and events in one EventsData.
     */
    @Override
    public EventsData getEventsForFavourite(String data, int marketTemplateId, String language) {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("fields", "details,eventids,type,media,live,non_live,miniscoreboard"));
        params.add(new Param("content", "LIST"));
        params.add(new Param("eventtype", "all"));
        params.add(new Param("grid", "true"));
        // The game-level filter and market template are requested only for a real market filter,
        // so TOP_RESULTS gets the server's default markets.
        if (marketTemplateId != MarketFilter.TOP_RESULTS.getId()) {
            params.add(new Param("filterlevel", "game"));
            params.add(new Param("markettemplateid", Integer.toString(marketTemplateId)));
        }

        ResponseParserEvents events = new ResponseParserEvents();
        // Uses the full requestJSON overload because this call needs POST and a body; lang is
        // passed through, so a null language falls back to the current prefix in urlString.
        this.requestJSON(HttpMethod.POST, apiurl, "/events/favorite/", params, language, data, null, events);

        return new EventsData(events.getMarketTemplates(), events.getEvents());
    }

    /**
     * Asks the common endpoint only for counters (all, live, coupons and a today window) and
     * returns the filter counts from the parsed response.
     */
    @Override
    public BetSearchData.GroupCounters getEventsGroupCounters() {
        DateFormat dateFormat = TimeHelper.getGmtDateFormatter();

        List<Param> params = new ArrayList<Param>();
        params.add(new Param("counts", "all"));
        params.add(new Param("counts", "live"));
        params.add(new Param("counts", "coupons"));

        // The today window runs from the start of the current local day to the start of the next,
        // with both ends formatted by the GMT formatter.
        params.add(new Param("counts", "{today:[\"" + dateFormat.format(this.getTodayStartTime().getTime())
                + "\",\"" + dateFormat.format((this.getTodayEndTime().getTime())) + "\"]}"));

        // The null content type and TOP_RESULTS id are passed because only the counters are read
        // from this response.
        ResponseParserBetSearchCommonData responseParser = new ResponseParserBetSearchCommonData(null, MarketFilter.TOP_RESULTS.getId());
        this.requestJSON("/events/ms2common", params, null, responseParser);
        BetSearchResponseData resp = responseParser.getBetSearchDataResponse();

        return resp.getFilters();
    }

    /**
     * Return game results.
     *
     * @param gameIds - ids of games
     * @return list of game results or empty list if no results for the game are found
     */
    @Override
    public List<Result> getGameResults(List<Long> gameIds) {
        // An empty input returns this fresh mutable list straight away, with no network call.
        List<Result> results = new ArrayList<Result>();

        if (gameIds.isEmpty()) {
            return results;
        }

        List<Param> params = new ArrayList<Param>();
        String gameIdsParameter = "";

        StringBuilder stringBuilder = new StringBuilder();
        // Joins the ids with commas and no trailing separator, so ids 5 and 7 become "5,7".
        for (Iterator<Long> iter = gameIds.iterator(); iter.hasNext(); ) {
            Long gameId = iter.next();
            stringBuilder.append(gameId);
            if (iter.hasNext()) {
                stringBuilder.append(",");
            }
        }
        gameIdsParameter = stringBuilder.toString();

        params.add(new Param("id", gameIdsParameter, false));
        ResponseParserEvents responseParser = new ResponseParserEvents();
        this.requestJSON("/events/results/", params, null, responseParser);

        // Flattens the parsed tree of events, then games, then results into one list in response
        // order; events without games or results add nothing.
        for (Event event : responseParser.getEvents()) {
            for (Game game : event.getGames()) {
                for (Result result : game.getResults()) {
                    results.add(result);
                }
            }
        }

        return results;
    }

    /**
     * Return events for the given event ids
     *
     * @param eventsId - list of events
     * @return list of  bwin_id($eventsId)
     */
    @Override
    public List<Event> getEventsForTeaser(String[] eventsId) {

        // The field selection keeps the response to the teaser's scoreboard, ids, selected details
        // and the first game of each event.
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("fields", "score_board.(period_name,period)," +
                        "eventids," +
                        "details.(sports,participants,starts_at,group_id,league)," +
                        "games[0]"
        ));

        // Caps the reply at ten events, however many ids are passed.
        int pageSize = 10;
        params.add(new Param("page_size", Integer.toString(pageSize)));

        String eventId;
        // Each non-null id becomes its own eventid parameter with the fixed prefix added; if every
        // id is null, the search is still sent with no eventid.
        for (String id : eventsId) {
            eventId = id;
            if (eventId == null) {
                continue;
            }
            params.add(new Param("eventid", "bwin_" + eventId));
        }

        ResponseParserEvents responseParser = new ResponseParserEvents();
        this.requestJSON("/events/search", params, null, responseParser);

        List<Event> eventsList = null;
        if (responseParser.getEvents().size() > 0) {
            eventsList = responseParser.getEvents();
        }
        // An empty result is replaced by the immutable Collections.emptyList, so callers must not
        // add to the returned list in that case.
        if (eventsList == null) {
            eventsList = Collections.emptyList();
        }
        return eventsList;
    }

    /**
     * return null if event is not available now
     */
    @Override
    public Event getEventByIdWithMarketGroupFilter(String eventIdBLC, long marketGroupId, boolean isLive) {

        List<Param> params = new ArrayList<Param>();
        params.add(new Param("only_online", String.valueOf(false)));
        params.add(new Param("content", "FLAT"));
        params.add(new Param("mglist", String.valueOf(true)));

        // Picks the market-group filter: the undefined id asks for the default groups, the main id
        // for "main", and any other id for the default groups plus that one, so 42 gives
        // "default,42".
        if (BwinConstants.MG_UNDEFINED_ID == marketGroupId) {
            // we don't have info about market groups
            params.add(new Param("mgfilter", "default"));
        } else if (BwinConstants.MG_MAIN_ID == marketGroupId) {
            params.add(new Param("mgfilter", "main"));
        } else {
            params.add(new Param("mgfilter", "default," + marketGroupId));
        }

        params.add(new Param("showscoreboard", Boolean.TRUE.toString()));

        // livesplit is sent only for live events; for pre-match events the parameter is left out.
        if (isLive) {
            params.add(new Param("livesplit", Boolean.TRUE.toString()));
        }

        ResponseParserEvents responseParser = new ResponseParserEvents(true);
        this.requestJSON("/events/id/" + eventIdBLC, params, null, responseParser);

        // Only the first parsed event is used; an empty reply gives null, which callers read as
        // the event being unavailable.
        if (responseParser.getEvents().size() > 0) {
            return responseParser.getEvents().get(0);
        }
        return null;
    }

    /**
     * Return the event for a bet slip
     * @param eventIdBLC
     *        event ID in BLC format to be used for creating a bet slip
     * @return the first event found or null
     */
    @Override
    public Event getEventForEmptyBetSlip(String eventIdBLC) {

        // only_online=false asks for the event even when it is not currently online, and the field
        // list limits the reply to details, scoreboard, media and type.
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("only_online", String.valueOf(false)));
        params.add(new Param(
                "fields",
                "eventids,"
                        + "details.(name,location,sports,starts_at,league,participants,"
                        + "top_badge_displayed,team_left,team_right,group_id,top,gtop,"
                        + "playable,games_count,short_name),"
                        + "score_board.(time_string,time,period_name,period,"
                        + "currently_serving,match_type,scores,timer_visible),"
                        + "media,type,non_live"));

        ResponseParserEvents rawDataPrs = new ResponseParserEvents();
        this.requestJSON("/events/id/" + eventIdBLC, params, null, rawDataPrs);

        // A reply with several events still yields only the first one.
        if (rawDataPrs.getEvents().size() > 0) {
            return rawDataPrs.getEvents().get(0);
        }
        return null;
    }

    /**
     * Return Event details by ids, or an empty list if none are found.
     */
    public List<Event> getEventsForTest(String[] eventsId) {
        // Same field selection as getEventForEmptyBetSlip, but for many ids with a page size of
        // 500.
        List<Param> params = new ArrayList<Param>();
        params.add(new Param(
                "fields",
                "eventids,"
                        + "details.(name,location,sports,starts_at,league,participants,"
                        + "top_badge_displayed,team_left,team_right,group_id,top,gtop,"
                        + "playable,games_count,short_name),"
                        + "score_board.(time_string,time,period_name,period,"
                        + "currently_serving,match_type,scores,timer_visible),"
                        + "media,type,non_live"));
        params.add(new Param("page_size", "500"));

        String eventId;
        // Unlike getEventsForTeaser, empty strings are skipped here as well as nulls, so only
        // non-empty ids become prefixed eventid parameters.
        for (String id : eventsId) {
            eventId = id;
            if (eventId == null) {
                continue;
            }
            if (eventId.isEmpty()) {
                continue;
            }
            params.add(new Param("eventid", "bwin_" + eventId));
        }

        ResponseParserEvents responseParser = new ResponseParserEvents();
        this.requestJSON("/events/search", params, null, responseParser);

        List<Event> eventsList = null;
        if (responseParser.getEvents().size() > 0) {
            eventsList = responseParser.getEvents();
        }
        // As in getEventsForTeaser, an empty reply becomes the immutable empty list.
        if (eventsList == null) {
            eventsList = Collections.emptyList();
        }
        return eventsList;
    }

    /**
     * Return bestsellers LIVE
     */
    @Override
    public List<Event> getFirstBestsellerLiveEventForEmptyBetSlip() {
        // Requests a single live event marked gtop, with page_size 1, and returns the parser's
        // list as it is.
        ResponseParserEvents responseParser = new ResponseParserEvents();
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("gtop", Boolean.toString(true)));
        params.add(new Param("fields",
                "eventids,"
                        + "details.(name,location,sports,starts_at,league,participants,"
                        + "top_badge_displayed,team_left,team_right,group_id,top,gtop,"
                        + "playable,games_count,short_name),"
                        + "score_board.(time_string,time,period_name,period,"
                        + "currently_serving,match_type,scores,timer_visible),"
                        + "media,type,non_live"));
        params.add(new Param("page_size", "1"));
        params.add(new Param("eventtype", "live"));
        this.requestJSON("/events/search", params, null, responseParser);
        return responseParser.getEvents();
    }

    /**
     * Free-text and id search for one result page; each filter is added only when the caller
     * supplies it.
     */
    @Override
    public EventSearchResult events(String eventType, String query[], long sportIds[], long regionIds[], long leagueIds[],
                                    int size, int page) {
        List<Param> params = new ArrayList<Param>();
        // The event type is omitted when it is null or empty, so the server applies its own
        // default type.
        if (eventType != null && eventType.length() > 0) {
            params.add(new Param("eventtype", eventType));
        }

        // Query words become one q value joined by an encoded space, while each sport, region and
        // league id becomes its own repeated parameter.
        addStringParam(params, "q", query);
        addParams(params, "sportid", sportIds);
        addParams(params, "regionid", regionIds);
        addParams(params, "leagueid", leagueIds);

        params.add(new Param("content", "LIST"));
        params.add(new Param("page_size", String.valueOf(size)));
        params.add(new Param("page_number", String.valueOf(page)));
        params.add(new Param("fuzzy", String.valueOf(true)));

        ResponseParserEvents events = new ResponseParserEvents();
        this.requestJSON("/events/search", params, null, events);
        // The paging values are taken from the response, so they show what the server actually
        // returned and not what was asked for.
        return new EventSearchResult(events.getMarketTemplates(), events.getEvents(),
                events.getEventsCount(), events.getPageSize(), events.getPageNumber());
    }

    /**
     * Builds the A-Z sports request; which branch runs depends on which of sportId, isSport,
     * tournamentId, regionId and criterionId are set, from broadest to narrowest.
     */
    @Override
    public BetSearchResponseData getAllSportsData(boolean isLive, String sportId, String tournamentId, String regionId, String criterionId, boolean isSport, int marketFilterId) {
        int thresholdSection = getThresholdCount(isLive);

        // The soon window runs from now to one hour later, read from the same Calendar before and
        // after the add.
        Calendar currTime = Calendar.getInstance();

        DateFormat dateFormat = TimeHelper.getGmtDateFormatter();

        Date soonStart = currTime.getTime();
        currTime.add(Calendar.HOUR_OF_DAY, 1);
        Date soonEnd = currTime.getTime();
        List<Param> params = new ArrayList<Param>();

        // With no sport, only the overview-or-events switch is sent, with the fixed threshold, so
        // the server lists every sport.
        if (StringHelper.isEmptyString(sportId)) {
            params.add(new Param("overview_or_events_switch",
                    "{events:" + thresholdSection + ",locations:1,keep_overview:true}"));
        } else {
            // The sport page asks for every counter (top, coupons, all, soon, today), up to 500
            // top leagues and 5 highlights.
            if (isSport) {
                params.add(new Param("counts", "top"));
                params.add(new Param("counts", "coupons"));
                params.add(new Param("counts", "all"));
                params.add(new Param("counts", "{soon:[\"" + dateFormat.format(soonStart)
                        + "\",\"" + dateFormat.format((soonEnd)) + "\"]}"));
                params.add(new Param("counts", "{today:[\"" + dateFormat.format(this.getTodayStartTime().getTime())
                        + "\",\"" + dateFormat.format((this.getTodayEndTime().getTime())) + "\"]}"));
                params.add(new Param("topleagues", "{\"total\":500}"));
                params.add(new Param("highlights", "{\"total\":5}"));
                params.add(new Param("sportid", sportId));
                params.add(new Param("overview_or_events_switch",
                        "{events:" + thresholdSection + ",locations:1,keep_overview:true}"));
            } else {
                // A tournament takes precedence over region and league, and brings live counts and
                // 5 highlights.
                if (!StringHelper.isEmptyString(tournamentId)) {
                    params.add(new Param("overview_or_events_switch",
                            "{events:" + thresholdSection + ",locations:1,keep_overview:true}"));
                    params.add(new Param("sportid", sportId));
                    params.add(new Param("tournamentid", tournamentId));
                    params.add(new Param("counts", "live"));
                    params.add(new Param("highlights", "{\"total\":5}"));
                } else {
                    // With only a sport selected, the request matches the tournament branch
                    // without the tournament id.
                    if (StringHelper.isEmptyString(regionId) && StringHelper.isEmptyString(criterionId)) {
                        params.add(new Param("overview_or_events_switch",
                                "{events:" + thresholdSection + ",locations:1,keep_overview:true}"));
                        params.add(new Param("sportid", sportId));
                        params.add(new Param("counts", "live"));
                        params.add(new Param("highlights", "{\"total\":5}"));
                    } else if (StringHelper.isEmptyString(criterionId)) {
                        params.add(new Param("counts", "live"));
                        params.add(new Param("highlights", "{\"total\":5}"));
                        params.add(new Param("overview_or_events_switch",
                                "{events:" + thresholdSection + ",locations:1,leagues:1,keep_overview:true}"));
                        params.add(new Param("regionid", regionId));
                        params.add(new Param("sportid", sportId));
                    } else {
                        params.add(new Param("leagueid", criterionId));
                        if (!StringHelper.isEmptyString(regionId)) {
                            params.add(new Param("regionid", regionId));
                        }
                        params.add(new Param("overview_or_events_switch",
                                "{events:" + thresholdSection + ",locations:1,leagues:1,keep_overview:true}"));
                        params.add(new Param("sportid", sportId));
                    }
                }

            }
        }

        // Passing false means TOP_RESULTS adds no topgames flag; any other filter sends its
        // markettemplateid.
        this.addMarketFilterParameter(marketFilterId, params, false);
        params.add(new Param("overview", ""));
        params.add(new Param("events", ""));
        params.add(new Param("page_size", "500"));
        params.add(new Param("grid",Boolean.TRUE.toString()));
        // These parameters go on every branch, so branches that already asked for live counts send
        // counts=live twice.
        params.add(new Param("counts","live"));
        // tournamentlist is "true" only when a sport is set, for example sportId "4" gives
        // tournamentlist=true.
        params.add(new Param("tournamentlist",String.valueOf(!StringHelper.isEmptyString(sportId)))); // true only if a sport is given

        // The AZSports content type and the market filter tell the parser how to tag and filter
        // what it builds.
        ResponseParserBetSearchCommonData rawData = new ResponseParserBetSearchCommonData(BetSearchContentType.AZSports, marketFilterId);
        this.requestJSON("/events/ms2common", params, null, rawData);
        return rawData.getBetSearchDataResponse();
    }

    /**
     * Returns data for home Live
     */
    @Override
    public BetSearchResponseData getLiveData(boolean isLive, String sportId, String regionId, String criterionId, int marketFilterId) {
        // The threshold result is not used here; the live request uses its own fixed value of 500
        // below.
        getThresholdCount(isLive);

        List<Param> params = new ArrayList<Param>();

        // Both events and overview are limited to live, and the overview is not collapsed by
        // location.
        params.add(new Param("events", "live"));
        params.add(new Param("overview", "live"));
        params.add(new Param("topgames", Boolean.TRUE.toString()));
        params.add(new Param("overview", "{col_league_by_locations:0}"));
        params.add(new Param("overview_or_events_switch",
                "{events:"+ 500 + ",locations:1,keep_overview:true}"));

        // The filters nest: a region is sent only with a sport, and a league only with both, so a
        // league with no region is ignored.
        if (!StringHelper.isEmptyString(sportId)) {
            params.add(new Param("sportid", sportId));
            if (!StringHelper.isEmptyString(regionId)) {
                params.add(new Param("regionid", regionId));
                if (!StringHelper.isEmptyString(criterionId)) {
                    params.add(new Param("leagueid", criterionId));
                    // When a league is chosen, the overview is also asked to expand leagues with
                    // up to 500 entries.
                    params.add(new Param("overview","{exp_league_by_count:"+500+"}"));
                }
            }
        }

        // This overload passes true, so TOP_RESULTS adds topgames=true in addition to the
        // topgames=true already added above.
        this.addMarketFilterParameter(marketFilterId, params);

        int pageSize = 500;
        params.add(new Param("page_size", Integer.toString(pageSize)));

        ResponseParserBetSearchCommonData rawData = new ResponseParserBetSearchCommonData(BetSearchContentType.Live, marketFilterId);
        // setLive(true) is called before the request, so the parser is already in live mode while
        // HttpHelper fills it.
        rawData.setLive(true);
        this.requestJSON("/events/ms2common", params, null, rawData);
        return rawData.getBetSearchDataResponse();
    }


    @Override
    public BetSearchResponseData getLiveVideoData() {

        // Asks the live endpoint for top games whose videopublished value is 0 or 1, as a flat
        // list.
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("topgames", Boolean.TRUE.toString()));
        params.add(new Param("content", "list"));
        params.add(new Param("videopublished", "0,1"));
        params.add(new Param("fields", "details,eventids,type,media,live,non_live,miniscoreboard"));

        ResponseParserEvents rawDataPrs = new ResponseParserEvents();
        this.requestJSON("/events/live", params, null, rawDataPrs);

        BetSearchResponseData betSearchResponseData = new BetSearchResponseData();

        // Guards against a null list from the parser so that the loop and setEvents always get a
        // list.
        List<Event> events = rawDataPrs.getEvents() == null ? Collections.<Event>emptyList() : rawDataPrs.getEvents();
        // Each event is tagged LiveVideo so that consumers can tell where it came from; only the
        // events are set on the returned data.
        for (Event e : events) {
            e.setContentType(BetSearchContentType.LiveVideo);
        }

        betSearchResponseData.setEvents(events);

        return betSearchResponseData;
    }

    /**
     * Fetches the lobby grid in one request and maps each lobby group type to the group the parser
     * built.
     */
    @Override
    public Map<LobbyGroup.Type, LobbyGroup> getLobbyPageEvents() {

        ResponseParserLobbyPage responseParser = new ResponseParserLobbyPage();

        this.requestJSON("/events/ms2gridlobby", getLobbyEventsRequestParameters(), null, responseParser);

        Map<LobbyGroup.Type, LobbyGroup> result = new HashMap<LobbyGroup.Type, LobbyGroup>();
        // A group is put into the map only when the parser produced it, so the map may hold fewer
        // than three entries or none.
        if (responseParser.getHighlightsGroup() != null) {
            result.put(LobbyGroup.Type.HIGHLIGHTS, responseParser.getHighlightsGroup());
        }
        if (responseParser.getLiveHighlightsGroup() != null) {
            result.put(LobbyGroup.Type.LIVE, responseParser.getLiveHighlightsGroup());
        }
        if (responseParser.getUpcomingHighlightsGroup() != null) {
            result.put(LobbyGroup.Type.UPCOMING, responseParser.getUpcomingHighlightsGroup());
        }

        return result;
    }

    /**
     * Fetches live events for several market templates at once through a raw-data selector.
     */
    @Override
    public EventsData getMS2LiveEvents(int[] marketFilterIds) {

        List<Param> params = new ArrayList<Param>();
        params.add(new Param("grid", Boolean.TRUE.toString()));
        params.add(new Param("selector", "{\"rawDataMode\":true,\"eventFields\":\"details,eventids,type,media,live,non_live,score_board\"}"));

        // With an empty id array and false for hasTopGames, no market parameter at all is added.
        this.addMarketFilterParameter(marketFilterIds, params, false);

        // The parser gets TOP_RESULTS as its filter id however many templates were requested.
        ResponseParserBetSearchCommonData rawDataPrs = new ResponseParserBetSearchCommonData(BetSearchContentType.Live, MarketFilter.TOP_RESULTS.getId());
        rawDataPrs.setLive(true);
        this.requestJSON("/events/ms2live", params, null, rawDataPrs);
        BetSearchResponseData rawData = rawDataPrs.getBetSearchDataResponse();
        return new EventsData(rawData.getMarketTemplates(), rawData.getEvents());
    }

    /**
     * Requests the given ids in one call, with the page size equal to the number of ids so that
     * one page holds them all.
     */
    @Override
    public List<Event> getEventsByIds(List<String> eventIds) {
        List<Param> params = new ArrayList<Param>();

        ResponseParserEvents responseParser = new ResponseParserEvents();
        StringBuilder eventIdsStringBuilder = new StringBuilder();

        // Each id gets the fixed prefix and the ids are joined by commas with no trailing comma;
        // an empty list sends an empty eventid and page_size 0.
        for (int i = 0; i < eventIds.size(); i++) {
            eventIdsStringBuilder.append("bwin_").append(eventIds.get(i));
            if (i != eventIds.size() - 1) {
                eventIdsStringBuilder.append(",");
            }
        }
        params.add(new Param("eventid", eventIdsStringBuilder.toString()));
        params.add(new Param("content", "FLAT"));
        params.add(new Param("page_size", String.valueOf(eventIds.size())));
        // The same liveswitch value is sent in the eventid branch of getNamesByIds.
        params.add(new Param("liveswitch", "100000"));

        this.requestJSON("/events/search", params, null, responseParser);

        return responseParser.getEvents();
    }

    /**
     * Returns Map of event details for each event id requested, Key is event id and value is event details
     */
    @Override
    public Map<String, Favourite.Overview> getFavouritesOverviewData(String data) {
        // The body is JSON, so Content-Type is set here; sendRequest then adds Accept-Language and
        // Accept to this same map.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        List<Param> params = new ArrayList<Param>();

        params.add(new Param("eventtype", "all"));
        ResponseParserFavouritesOverview rawDataPrs = new ResponseParserFavouritesOverview();
        // Sent as POST with the caller's body; lang is null, so the current language prefix is
        // used.
        this.requestJSON(HttpMethod.POST, apiurl, "/events/favorites", params, null, data, headers, rawDataPrs);
        return  rawDataPrs.getFavouritesOverviewData();
    }

    /**
     * Resolves display names for the given ids; filterBy chooses the parser and the extra
     * parameters, and the caller's map supplies the id parameters.
     */
    @Override
    public Map<Long, MyAlertsData> getNamesByIds(String filterBy, HashMap<String, String> params) {

        List<Param> listParams = new ArrayList<Param>();
        // Every caller entry is copied as a query parameter with page_size 500 added, so a caller
        // key of page_size would appear twice.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            listParams.add(new Param(entry.getKey(), entry.getValue()));
        }
        listParams.add(new Param("page_size", Integer.toString(500)));
        IResponseParserCategories responseParser = null;
        // Only "leagueid", "sportid" and "eventid" choose a parser; a null filterBy makes the
        // String switch throw NullPointerException.
        switch (filterBy) {
            case "leagueid":
                responseParser = new ResponseParserLeagueCategories();
                listParams.add(new Param("overviewlevel", "league"));
                listParams.add(new Param("content", "OVERVIEW"));
                listParams.add(new Param("fields", "sports.(id,name,location.(region,id,league.(id,group_id,name)))"));
                break;
            case "sportid":
                responseParser = new ResponseParserCategories();
                listParams.add(new Param("content", "CATEGORIES"));
                listParams.add(new Param("category", "SPORTS"));
                break;
            case "eventid":
                responseParser = new ResponseParserEventsCategories();
                listParams.add(new Param("content", "FLAT"));
                listParams.add(new Param("liveswitch", "100000"));
                listParams.add(new Param("fields", "eventids.id,details.(name,short_name,group_id)"));
                break;
            default:
                break;

        }

        this.requestJSON("/events/search", listParams, null, responseParser);
        return responseParser.getCategories();
    }

    /**
     * Lists playable events of one league, up to 500, with only ids, names, group id and start
     * time.
     */
    @Override
    public List<Event> getEventsNameByLeagueId(String leagueId) {
        ResponseParserEvents responseParser = new ResponseParserEvents();
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("leagueid", leagueId));
        params.add(new Param("playable", Boolean.TRUE.toString()));
        params.add(new Param("page_size", Integer.toString(500)));
        params.add(new Param("fields", "eventids,details.(name,short_name,group_id,starts_at)"));
        this.requestJSON("/events/search", params, null, responseParser);
        return responseParser.getEvents();
    }

    /**
     * Builds the lobby selector JSON from the OfferConfig counts, for example a highlights amount
     * of 10 gives "\"highlights\":{\"amount\":10}".
     */
    private List<Param> getLobbyEventsRequestParameters() {
        List<Param> params = new ArrayList<Param>();
        OfferConfig offerConf = AppConfig.instance().getOfferConfig();
        String selectorValue = "{" +
                "\"highlights\":{\"amount\":" + offerConf.getHomePageHighlightsEventCount() + "}," +
                "\"liveHighlights\":{\"sportAmount\":" + offerConf.getHomePageLiveHighlightsSportCount() + ",\"eventsPerSport\":" + offerConf.getHomePageLiveHighlightsEventsPerSport() + "}," +
                "\"upcoming\":{\"sportAmount\":" + offerConf.getHomePageUpcomingSportCount() + ", \"eventsPerSport\":" + offerConf.getHomePageUpcomingEventsPerSport() + "}," +
                " \"counts\":{\"live\":true}" +
                "}";

        params.add(new Param("selector", selectorValue));
        params.add(new Param("fields", "details,eventids,type,media,live,non_live,score_board"));
        params.add(new Param("topgames", Boolean.TRUE.toString()));
        return  params;
    }

    /**
     * Sends the request up to three times until a response with status 200 is received.
     * Rethrows the last exception if no response was received at all.
     */
    private HttpResponse performRequestWithRepeat(HttpMethod method, String url,
                                                 String requestBody, Map<String, String> headers,
                                                 ResponseParser parser) throws Exception {
        HttpResponse resp = null;
        Exception lastException = null;
        // Tries at most three times and stops at the first response with status 200, so a non-200
        // reply is retried but the last such reply is still returned.
        for (int i = 0; i < 3; ++i) {
            resp = null;
            try {
                switch (method) {
                    case GET:
                        resp = HttpHelper.instance().performGet(url, headers, null, parser, null);
                        break;
                    case POST:
                        // A POST reads the body's bytes with the platform's default charset, so a
                        // null body makes this call throw, which is caught and retried like any
                        // other failure.
                        resp = HttpHelper.instance().performPost(url, "application/json", requestBody.getBytes(), headers, parser);
                        break;
                    default:
                        resp = null;
                        break;
                }
                // A successful call clears an exception saved from an earlier attempt, so a later
                // response wins over an earlier failure.
                lastException = null;
            } catch (Exception e) {
                lastException = e;
            }
            if (resp != null && resp.getStatus() == 200) {
                break;
            }
        }

        // Throws only when the last attempt produced no response; an unsupported method gives null
        // with no exception, which requestJSON then reports.
        if (resp == null && lastException != null) {
            throw lastException;
        }

        return resp;
    }

    /**
     * Builds the URL, adds the language and JSON Accept headers, and times the call for debug
     * logging.
     */
    private HttpResponse sendRequest(HttpMethod method, URI address, String suburl, List<Param> params,
                                     String lang, String requestJsonBody, Map<String, String> headers, ResponseParser parser) {
        AppLogger.debug(getClass().getName(), " creating URL String");
        String url = urlString(address, suburl, params, lang);
        AppLogger.debug(getClass().getName(), " sending request:" + url);
        long start = System.currentTimeMillis();
        HttpResponse resp = null;
        try {
            // A caller's header map is filled in place, while a null map is replaced by a new one.
            Map<String, String> sentHeaders = headers;
            if (sentHeaders == null) {
                sentHeaders = new HashMap<String, String>();
            }
            sentHeaders.put("Accept-Language", BwinLanguage.getLanguagePrefix());
            sentHeaders.put("Accept", "application/json");
            resp = performRequestWithRepeat(method, url, requestJsonBody, sentHeaders, parser);
        } catch (Exception exception) {
            AppLogger.error(this.getClass().getName(), ".sendRequest() " + exception.toString(), exception);
            // handleRequestIssue always throws, so after a failure the code below is not reached
            // and no null is returned from this path.
            handleRequestIssue(null, exception);
        }
        long deltaTime = System.currentTimeMillis() - start;
        AppLogger.debug(this.getClass().getName(), " http request: " + deltaTime + " ms");
        return resp;
    }

    /**
     * Turns every failure into one of two unchecked errors: HttpConnectionError and TechnicalError
     * pass through unchanged, and any other exception is wrapped in TechnicalError.
     */
    private void requestJSON(HttpMethod method, URI address, String suburl, List<Param> params,
                             String lang, String requestJsonBody, Map<String, String> headers, ResponseParser parser) {
        try {
            HttpResponse resp = sendRequest(method, address, suburl, params, lang, requestJsonBody, headers, parser);
            // A null response or any status other than 200 is an error; the parser's contents must
            // not be used after this throws.
            if ((resp == null) || (resp.getStatus() != 200)) {
                handleRequestIssue(resp, null);
            }
            AppLogger.debug(this.getClass().getName(), " successfully sent http request");
        } catch (HttpConnectionError e) {
            AppLogger.debug(this.getClass().getName(), " HttpConnectionError");
            throw e;
        } catch (TechnicalError e) {
            AppLogger.debug(this.getClass().getName(), " TechnicalError");
            throw e;
        } catch (Exception e) {
            AppLogger.debug(this.getClass().getName(), " TechnicalError(e)");
            throw new TechnicalError(e);
        } finally {
            AppLogger.debug(this.getClass().getName(), " finished requestJSON");
        }
    }

    /**
     * Connectivity is checked first, so when the device is offline even an HTTP error status is
     * reported as HttpConnectionError.
     */
    private void handleRequestIssue(HttpResponse response, Exception exception) {
        if (!BetdroidApplication.instance().getNetworkManager().isConnected()) {
            throw new HttpConnectionError();
        } else if (exception != null) {
            throw new TechnicalError(exception);
        } else if (response != null) {
            // A reply that arrived but was not a 200 is reported with its status code in the
            // message.
            throw new TechnicalError("ApacheHttpClientCompat code(" + response.getStatus() + ")");
        } else {
            throw new TechnicalError(this.getClass().getName() + " Unknown error.");
        }
    }

    /**
     * Shorthand for a GET to the configured base URI with no body and no extra headers.
     */
    private void requestJSON(String suburl, List<Param> params, String lang, ResponseParser parser) {
        this.requestJSON(HttpMethod.GET, apiurl, suburl, params, lang, null, null, parser);
    }


    /**
     * Constructs a URL string.
     *
     * @param address a {@link java.net.URI URI} the URL starts with
     * @param path    a {@link java.lang.String String} instance containing the path
     *                part of a URL
     * @param params  a list of {@link Param pairs} making up the query of the URL
     * @param lang    language prefix replacing the first "XX"; the current language if null
     * @return a {@link java.lang.String String} instance representing the URL
     */
    private String urlString(URI address, String path, List<Param> params, String lang) {
        // The parameters below are appended to the caller's own list, so a list passed in already
        // holds them after the call.
        if (params == null) {
            params = new ArrayList<Param>();
        }

        // The IP country is read separately so that it is still sent as ipcountry when the login
        // country replaces country.
        String ipCountry = BetdroidApplication.instance().getCountryID();

        String country = BetdroidApplication.instance().getCountryID();

        // A non-empty country from the logged-in user takes precedence; otherwise the IP country
        // is used, and country is left out when both are empty.
        String loginCountry = getCountryCode();
        if (!StringHelper.isEmptyString(loginCountry)) {
            country = loginCountry;
        }

        if (!StringHelper.isEmptyString(country)) {
            params.add(new Param("country", country));
        }

        // A missing IP country is sent as the literal "NONE" and not left out.
        params.add(new Param("ipcountry", ipCountry == null ? "NONE" : ipCountry));

        params.add(new Param("partnerid", clientid));
        params.add(new Param("label", label));
        params.add(new Param("mediaprovider", "unas,perform,imgdge"));

        StringBuilder url = new StringBuilder(address.toString());
        url.append(path)
                .append("?");
        int i = 0;
        int count = params.size() - 1;
        // Joins the parameters as name=value pairs with "&" between them and none after the last;
        // because several parameters are always added above, "?" is never followed by an empty
        // query.
        for (Param param : params) {
            url.append(param.name)
                    .append("=")
                    .append(param.value);
            if (i < count) {
                url.append("&");
            }
            i++;
        }
        if (lang == null) {
            lang = BwinLanguage.getLanguagePrefix();
        }
        String url2 = url.toString();
        // Only the first "XX" anywhere in the URL is replaced, so a base URI containing that
        // placeholder gets the language inserted there.
        url2 = url2.replaceFirst("XX", lang);
        return url2;
    }

    /**
     * Reads only the id and video media fields of one event and returns the first parsed event, or
     * null when there is none.
     */
    @Override
    public Event getBcaUnavailableEventData(String eventIdBLC) {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("fields", "eventids.(id),media.(video,video_published,videoProvider)"));
        ResponseParserEvents rawDataPrs = new ResponseParserEvents(true);
        this.requestJSON("/events/id/" + eventIdBLC, params, null, rawDataPrs);
        List<Event> events = rawDataPrs.getEvents();
        return !events.isEmpty() ? events.get(0) : null;
    }

    /**
     * Asks for an overview grouped and smart-sorted at sport level and returns the parsed sports.
     */
    @Override
    public List<Sport> getSpecialTopSportsList() {

        List<Param> params = new ArrayList<Param>();
        params.add(new Param("content", "OVERVIEW"));
        params.add(new Param("smartsortlevel", "sport"));
        params.add(new Param("overviewlevel", "sport"));

        ResponseParserSports responseParserSports = new ResponseParserSports();
        this.requestJSON("/events/search", params, null, responseParserSports);

        return responseParserSports.getSports();
    }

    @Override
    public TournamentsList getSpecialTournamentsList(TournamentsRequestParams tournamentsRequestParams) {
        List<Param> params = new ArrayList<Param>();

        // Null league ids are dropped, and the rest are joined with commas; an empty result is
        // sent as leagueid "0".
        List<Long> leagues = checkedIds(tournamentsRequestParams.getLeagues());
        StringBuilder leagueIdsToRequest = new StringBuilder();
        for (int i = 0, leaguesSize = leagues.size(); i < leaguesSize; i++) {
            if (i > 0) {
                leagueIdsToRequest.append(',');
            }
            leagueIdsToRequest.append(leagues.get(i));
        }
        String leagueIds = leagueIdsToRequest.toString();
        if (StringHelper.isEmptyString(leagueIds)) {
            params.add(new Param("leagueid", "0"));
        } else {
            params.add(new Param("leagueid", leagueIds));
        }

        // Event ids are null-filtered and given the fixed prefix, and eventid is sent even when it
        // is empty.
        List<Long> events = checkedIds(tournamentsRequestParams.getEvents());
        StringBuilder eventIdsToRequest = new StringBuilder();
        for (int i = 0, eventsSize = events.size(); i < eventsSize; i++) {
            if (i > 0) {
                eventIdsToRequest.append(',');
            }
            eventIdsToRequest.append("bwin_").append(events.get(i));
        }
        String eventIds = eventIdsToRequest.toString();
        params.add(new Param("eventid", eventIds));

        // Highlights and today counts are sent only when positive, so zero or negative values
        // leave them out.
        if (tournamentsRequestParams.getHighlightsCount() > 0) {
            params.add(new Param("highlights", Integer.toString(tournamentsRequestParams.getHighlightsCount())));
        }

        if (tournamentsRequestParams.getTodayCount() > 0) {
            params.add(new Param("todaysection", Integer.toString(tournamentsRequestParams.getTodayCount())));
        }

        // The start bound is the Unix epoch and the end bound is the start of tomorrow, so every
        // tournament event up to the end of today qualifies.
        DateFormat dateFormat = TimeHelper.getGmtDateFormatter();
        String startfrom = dateFormat.format(getTournamentStartFromTime());
        String startto = dateFormat.format(getTournamentEndToTime());

        params.add(new Param("startfrom", startfrom));
        params.add(new Param("startto", startto));

        this.addMarketFilterParameter(tournamentsRequestParams.getMarketFilterId(), params);

        ResponseParserTournaments responseParserTournaments = new ResponseParserTournaments();
        try {
            // When neither league nor event ids remain, no request is sent and four empty lists
            // are returned.
            if (StringHelper.isEmptyString(eventIds.toString()) && StringHelper.isEmptyString(leagueIds.toString())) {
                return new TournamentsList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            } else {
                this.requestJSON("/events/st", params, null, responseParserTournaments);
                return responseParserTournaments.getResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a new list of the non-null ids in their original order; duplicates are kept, and a
     * null list argument throws.
     */
    private List<Long> checkedIds(List<Long> ids) {
        List<Long> checkedIds = new ArrayList<Long>();
        for (int i = 0, size = ids.size(); i < size; i++) {
            Long id = ids.get(i);
            if (id == null) {
                continue;
            }
            checkedIds.add(id);
        }
        return checkedIds;
    }

    @Override
    public BetSearchResponseData getSoonData(boolean isLive, String sportId, String regionId, int marketFilterId) {

        // The soon window is one hour from now and is applied to both the events and the overview.
        int thresholdSection = getThresholdCount(isLive);

        Calendar currTime = Calendar.getInstance();
        DateFormat dateFormat = TimeHelper.getGmtDateFormatter();
        Date soonStart = currTime.getTime();
        currTime.add(Calendar.HOUR_OF_DAY, 1);
        Date soonEnd = currTime.getTime();

        List<Param> params = new ArrayList<Param>();
        params.add(new Param("events", "main"));
        params.add(new Param("events", "{range:[\"" + dateFormat.format(soonStart) +
                "\",\"" + dateFormat.format(soonEnd) + "\"]}"));
        params.add(new Param("overview", "main"));
        params.add(new Param("overview", "{col_league_by_locations:0}"));
        params.add(new Param("overview", "{range:[\"" + dateFormat.format(soonStart) + "\",\""
                + dateFormat.format(soonEnd) + "\"]}"));
        // sportid is always sent here, while the region is added only when it is non-empty.
        params.add(new Param("sportid", sportId));
        if (!StringHelper.isEmptyString(regionId)) {
            params.add(new Param("regionid", regionId));
        }
        params.add(new Param("overview_or_events_switch",
                "{events:" + thresholdSection + ",locations:1,keep_overview:true}"));
        params.add(new Param("grid", String.valueOf(true)));
        this.addMarketFilterParameter(marketFilterId, params, false);

        int pageSize = 500;
        params.add(new Param("page_size", Integer.toString(pageSize)));

        ResponseParserBetSearchCommonData responseParser = new ResponseParserBetSearchCommonData(BetSearchContentType.Soon, marketFilterId);
        this.requestJSON("/events/ms2common", params, null, responseParser);
        return responseParser.getBetSearchDataResponse();
    }


    /**
     * Returns data for home Today
     */
    @Override
    public BetSearchResponseData getTodayData(boolean isLive, String sportId, String regionId, int marketFilterId) {
        // The today window comes from getTodayStartTime and getTodayEndTime; each call builds a
        // new Calendar, so the bounds are computed separately for events and overview.
        int thresholdSection = getThresholdCount(isLive);

        DateFormat dateFormat = TimeHelper.getGmtDateFormatter();

        List<Param> params = new ArrayList<Param>();

        params.add(new Param("events", "main"));
        params.add(new Param("events", "{range:[\"" + dateFormat.format(this.getTodayStartTime().getTime())
                + "\",\"" + dateFormat.format((this.getTodayEndTime().getTime())) + "\"]}"));

        params.add(new Param("overview", "main"));
        params.add(new Param("overview", "{range:[\"" + dateFormat.format(this.getTodayStartTime().getTime())
                + "\",\"" + dateFormat.format((this.getTodayEndTime().getTime())) + "\"]}"));

        params.add(new Param("overview", "{col_league_by_locations:0}"));
        params.add(new Param("overview_or_events_switch", "{events:" + thresholdSection + ",locations:1,keep_overview:true}"));
        // As in getLiveData, a region is sent only together with a sport.
        if (!StringHelper.isEmptyString(sportId)) {
            params.add(new Param("sportid", sportId));
            if (!StringHelper.isEmptyString(regionId)) {
                params.add(new Param("regionid", regionId));
            }
        }
        params.add(new Param("grid", String.valueOf(true)));
        this.addMarketFilterParameter(marketFilterId, params, false);

        int pageSize = 500;
        params.add(new Param("page_size", Integer.toString(pageSize)));

        ResponseParserBetSearchCommonData rawData = new ResponseParserBetSearchCommonData(BetSearchContentType.Today, marketFilterId);
        // The parser is put in today mode before the request fills it.
        rawData.setToday(true);
        this.requestJSON("/events/ms2common", params, null, rawData);
        return rawData.getBetSearchDataResponse();
    }

    /**
     * Returns the logged-in user's country, or an empty string when there is no user data or no
     * country, so callers test for emptiness and not for null.
     */
    private String getCountryCode() {
        Userdata userdata = BetdroidApplication.instance().getUserData();
        String country = "";
        if (userdata != null) {
            String currentCountry = userdata.getCountry();
            if (currentCountry != null) {
                country = currentCountry;
            }
        }
        return country;
    }

    /**
     * Looks up one sport through the categories content and returns the name of the first
     * category, or null when none comes back.
     */
    @Override
    public String getSportNameBySportId(long sportId) {
        ResponseParserSportCategories responseParser = new ResponseParserSportCategories();
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("sportid", Long.toString(sportId)));
        params.add(new Param("content", "CATEGORIES"));
        params.add(new Param("category", "SPORTS"));
        this.requestJSON("/events/search", params, null, responseParser);
        return responseParser.getCategories().size() > 0 ? responseParser.getCategories().get(0).getName() : null;
    }

    /**
     * Each league id becomes its own repeated leagueid parameter in an overview request.
     */
    @Override
    public List<AbstractContent> getLeaguesById(List<String> leaguesId) {
        List<Param> params = new ArrayList<Param>();
        for (int i = 0; i < leaguesId.size(); i++) {
            params.add(new Param("leagueid", leaguesId.get(i)));
        }
        params.add(new Param("content", "OVERVIEW"));

        ResponseParserSports responseParser = new ResponseParserSports();
        this.requestJSON("/events/search", params, null, responseParser);
        // Flattens the leagues of every returned sport into one list in response order and tags
        // each league AZSports; no sports gives the immutable empty list.
        if (responseParser.getSports().size() > 0) {
            List<Sport> sports = responseParser.getSports();
            List<League> leagues = new ArrayList<League>();

            for (int i = 0; i < sports.size(); i++) {
                Sport sport = sports.get(i);
                for (int j = 0; j < sport.getLeagues().size(); j++) {
                    leagues.add(sport.getLeagues().get(j));
                }
            }

            List<AbstractContent> searchResponseContents = new ArrayList<AbstractContent>();
            for (League league : leagues) {
                league.setContentType(BetSearchContentType.AZSports);
                searchResponseContents.add(league);
            }
            return searchResponseContents;

        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Returns data for Top events.
     */
    @Override
    public BetSearchResponseData getTopEventsData(boolean isLive, String sportId, String regionId, int marketFilterId ) {
        // Asks for events that are both gtop and main for one sport, up to 500, without a topgames
        // flag for TOP_RESULTS.
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("events", "gtop"));
        params.add(new Param("events", "main"));
        params.add(new Param("sportid", sportId));
        this.addMarketFilterParameter(marketFilterId, params, false);

        int pageSize = 500;
        params.add(new Param("page_size", Integer.toString(pageSize)));
        params.add(new Param("grid", String.valueOf(true)));

        ResponseParserBetSearchCommonData responseParser = new ResponseParserBetSearchCommonData(BetSearchContentType.TopEvents, marketFilterId);
        this.requestJSON("/events/ms2common", params, null, responseParser);
        return responseParser.getBetSearchDataResponse();
    }

    /**
     * Convenience overload that adds topgames=true when the filter is TOP_RESULTS.
     */
    private void addMarketFilterParameter(int marketFilterId, List<Param> params) {
        this.addMarketFilterParameter(marketFilterId, params, true);
    }

    /**
     * Adds one parameter per value, so sport ids 1 and 2 give sportid=1 and sportid=2; a null
     * array adds nothing.
     */
    private void addParams(List<Param> params, String name, long[] list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length; i++) {
            params.add(new Param(name, String.valueOf(list[i])));
        }
    }

    /**
     * Drops null and empty terms, URL-encodes each remaining term and joins them with "%20", so
     * terms "a" and "b" give the encoded "a", then "%20", then the encoded "b".
     */
    private void addStringParam(List<Param> params, String name, String[] ids) {
        if (ids == null) {
            return;
        }
        if (ids.length == 0) {
            return;
        }
        List<String> list = new ArrayList<String>(ids.length);
        for (String id : ids) {
            if (id == null) {
                continue;
            }
            if (id.isEmpty()) {
                continue;
            }
            list.add(id);
        }
        if (list.isEmpty()) {
            return;
        }

        StringBuilder value = new StringBuilder();
        try {
            value.append(HttpHelper.getUTF8EncodedURL(list.get(0)));
            for (int i = 1; i < list.size(); ++i) {
                value.append("%20");
                value.append(HttpHelper.getUTF8EncodedURL(list.get(i)));
            }
        } catch (UnsupportedEncodingException ex) {
            // If encoding fails, the parameter is left out completely and no partial value is
            // sent.
            return;
        }
        params.add(new Param(name, value.toString(), false));
    }

    /**
     * For a non-empty array, each id is written followed by a comma; an empty array adds topgames
     * only when hasTopGames is true.
     */
    private void addMarketFilterParameter(int[] marketFilterIds, List<Param> params, boolean hasTopGames) {
        if (marketFilterIds.length == 0) {
            if (hasTopGames) {
                params.add(new Param("topgames", Boolean.TRUE.toString()));
            }
        } else {
            String marketIds = "";
            for (int i = 0; i < marketFilterIds.length; i++) {
                marketIds = marketIds + marketFilterIds[i] + ",";
            }
            params.add(new Param("markettemplateid", marketIds));
        }
    }

    /**
     * TOP_RESULTS is the only id that sends no markettemplateid; every other id is sent as its
     * decimal string.
     */
    private void addMarketFilterParameter(int marketFilterId, List<Param> params, boolean hasTopGames) {
        if (marketFilterId == MarketFilter.TOP_RESULTS.getId()) {
            if (hasTopGames) {
                params.add(new Param("topgames", Boolean.TRUE.toString()));
            }
        } else {
            params.add(new Param("markettemplateid", Integer.toString(marketFilterId)));
        }
    }

    /**
     * Time 0 is the Unix epoch, so the tournament range has no lower bound in practice.
     */
    private Date getTournamentStartFromTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(0);
        return calendar.getTime();
    }

    /**
     * Moves a day ahead and then lets TimeHelper.clearTime set the day boundary, which gives the
     * start of tomorrow in the default time zone.
     */
    private Date getTournamentEndToTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        TimeHelper.clearTime(calendar);
        return calendar.getTime();
    }

    /**
     * Returns a new Calendar for the current day with its time handled by TimeHelper.clearTime, so
     * callers may change it freely.
     */
    public Calendar getTodayStartTime() {
        Calendar calendar = Calendar.getInstance();
        TimeHelper.clearTime(calendar);
        return calendar;
    }

    /**
     * Derived from a fresh start time plus one day, so the window is exactly one calendar day in
     * the default time zone.
     */
    public Calendar getTodayEndTime() {
        Calendar todayEndTime = getTodayStartTime();
        todayEndTime.add(Calendar.DAY_OF_YEAR, 1);
        return todayEndTime;
    }

    /**
     * Every caller therefore gets 30, which produces switch values such as
     * "{events:30,locations:1,keep_overview:true}".
     */
    private int getThresholdCount(boolean live) {
        // fixed section threshold, independent of live state
        return 30;
    }

    /**
     * Creates a {@link Search} instance.
     *
     * @param apiurl   a pattern for constructing URLs
     * @param clientid the partner id sent with each request
     * @param label    the label sent with each request
     * @return a {@link Search} instance
     */
    public static Search create(URI apiurl, String clientid, String label) {
        // The fields are assigned directly after construction; no other code in this class changes
        // them afterwards.
        SearchImpl service = new SearchImpl();
        service.apiurl = apiurl;
        service.clientid = clientid;
        service.label = label;
        return service;
    }
}
