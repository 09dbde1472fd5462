/*
 * Declares the search contract that SearchManager forwards its calls to: event searches, section
 * listings (top, today, live, soon, all sports), lookups by id, favourites, results and lobby
 * data. Alongside the methods it holds Param, a name/value pair whose value is URL-encoded when
 * built, and the constants that implementations use to build requests: query parameter names,
 * field selector strings, path fragments and page sizes. Every field declared here is implicitly
 * public, static and final, so all of them act as shared constants.
 */
package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.data.BetSearchResponseData;
import com.dalmenia.betdroid_lib.data.info.EventsData;
import com.dalmenia.betdroid_lib.exceptions.TechnicalError;
import com.dalmenia.betdroid_lib.favourites.Favourite;
import com.dalmenia.betdroid_lib.network.http.HttpHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface Search {
	/**
	 * SearchManager.events passes eventType as "live", "main" or null, and passes searchTerms as
	 * null when no term was given; the id arrays narrow the search by sport, league and group.
	 */
	EventSearchResult events(String eventType, String[] searchTerms, long[] sportIds, long[] leagueIds, long[] groupIds, int page, int pageSize);

	/**
	 * The ids arrive as one string, not a list; SearchManager treats a null result as not found
	 * and then falls back to getFirstBestsellerLiveEventForEmptyBetSlip.
	 */
	Event getEventForEmptyBetSlip(String eventsIds);

	EventsData getEventsForFavourite(String favouriteString, int currentPageNumber, String languagePrefix);

    Event getBcaUnavailableEventData(String eventId);

    /**
     * SearchManager calls size() on the result and uses only element 0, so a null return raises
     * NullPointerException there, while an empty list simply means there is no fallback event.
     */
    List<Event> getFirstBestsellerLiveEventForEmptyBetSlip();

	BetSearchResponseData getTopEventsData(boolean isLive, String sportId, String countryId, int count);

	BetSearchResponseData getTodayData(boolean isLive, String sportId, String countryId, int count);

	BetSearchResponseData getLiveData(boolean isLive, String sportId, String countryId, String leagueId, int count);

	/**
	 * Only this section takes groupId and needUnroll; SearchManager.getAZSportsData calls it with
	 * false, all ids null and a count of 0.
	 */
	BetSearchResponseData getAllSportsData(boolean isLive, String sportId, String countryId, String leagueId, String groupId, boolean needUnroll, int count);

	BetSearchResponseData getLiveVideoData();

	BetSearchResponseData getSoonData(boolean isLive, String sportId, String countryId, int count);

	List<Sport> getSpecialTopSportsList();

	TournamentsList getSpecialTournamentsList(TournamentsRequestParams params);

	List<Result> getGameResults(List<Long> gameIds);

    BetSearchData.GroupCounters getEventsGroupCounters();


    Event getEventByIdWithMarketGroupFilter(String eventId, long marketGroupId, boolean isGroupFilterAllOrderedAlphabetically);

	List<Event> getEventsByIds(List<String> eventsIds);

	List<Event> getEventsForTeaser(String[] eventIds);

	List<Event> getEventsNameByLeagueId(String leagueName);

	String getSportNameBySportId(long sportId);

    List<AbstractContent> getLeaguesById(List<String> leagueNames);

	Map<String, Favourite.Overview> getFavouritesOverviewData(String favouritesString);

    Map<LobbyGroup.Type, LobbyGroup> getLobbyPageEvents();

    EventsData getMS2LiveEvents(int[] eventIds);

	Map<Long, MyAlertsData> getNamesByIds(String eventPrefixedIds, HashMap<String, String> map);

	/**
	 * Query parameter held as a name and a value ready to go into a URL. Equality goes by name
	 * only, so contains, indexOf and remove on a list of Params treat a second entry with the same
	 * name but another value as the same parameter.
	 */
	class Param {
		final public String name;
		final public String value;

		/**
		 * Always encodes the value as UTF-8 URL text through HttpHelper; the checked
		 * UnsupportedEncodingException is rethrown as TechnicalError, which must be unchecked
		 * because the constructor declares no throws clause.
		 */
		public Param(String name, String value) {
			this.name = name;
			try {
				this.value = HttpHelper.getUTF8EncodedURL(value);
			} catch (UnsupportedEncodingException ex) {
				throw new TechnicalError(ex);
			}
		}

		/**
		 * With encode false the value is stored unchanged, for text the caller has already
		 * prepared; with encode true it behaves like the two-argument constructor.
		 */
		public Param(String name, String value, boolean encode) {
			this.name = name;
			if (encode) {
				try {
					this.value = HttpHelper.getUTF8EncodedURL(value);
				} catch (UnsupportedEncodingException ex) {
					throw new TechnicalError(ex);
				}
			} else {
				this.value = value;
			}
		}

		@Override
		public boolean equals(Object object) {
			// The receiving Param's name must be non-null or this throws NullPointerException;
			// value is ignored, so new Param("q", "a") equals new Param("q", "b").
			return object != null && object instanceof Param && name.equals(((Param) object).name);
		}
	}

	/**
	 * Eighteen characters grouped as restricted; the interface only declares them and does not
	 * filter any terms itself.
	 */
	char[] RESTRICTED_SYMBOLS = {'+', '-', '&', '|', '!', '(', ')', '{', '}', '[', ']', '^', '"', '~', '*', '?', ':', '\\'};

	String PARAM_NAME_PAGE_NUMBER = "page_number";
	String PARAM_NAME_PAGE_SIZE = "page_size";
	String PARAM_NAME_LIST = "list";
	String PARAM_NAME_PARTNERID = "partnerid";
	String PARAM_NAME_COUNTS = "counts";
	String PARAM_NAME_TOP_GAMES = "topgames";
	String PARAM_NAME_TOURNAMENT_LIST = "tournamentlist";
	String PARAM_NAME_EVENTS = "events";
	String PARAM_NAME_LIVE = "live";
	String PARAM_NAME_MARKETTEMPLATEID = "markettemplateid";
	/**
	 * Interface fields are static and final anyway, so these modifiers change nothing and these
	 * constants behave exactly like their neighbours.
	 */
	static final String PARAM_NAME_GAMEID = "gameid";
	String PARAM_NAME_LEAGUE_GROUP_ID = "leaguegroupid";
	static final String PARAM_NAME_EVENTID = "eventid";
	static final String PARAM_NAME_RESULTID = "resultid";
	static final String PARAM_NAME_HIGHLIGHTS = "highlights";
	static final String PARAM_NAME_HIGHLIGHTS_LOGIC = "highlightslogic";
	/**
	 * Same wire name as PARAM_NAME_MARKETTEMPLATEID, so both constants produce a
	 * "markettemplateid" parameter, and Params built from either are equal under Param.equals.
	 */
	static final String PARAM_NAME_MARKET_FILTERS = "markettemplateid";

    String SLASH = "/";
    String EVENT_TYPE_ALL = "all";
    String EVENT_TYPE_MAIN = "main";
    String EVENT_TYPE_LIVE = "live";
    String EVENT_TYPE_TOP = "top";
    String EVENT_TYPE_TOP_BETS = "topbets";
    String EVENT_TYPE_COUPONS = "coupons";

	String SEARCH = "search";

	String MG_LIST_FILTER = "mgfilter";
	String MG_LIST = "mglist";
	/**
	 * Field selector for event lists: top-level keys separated by commas, with a parenthesised
	 * list choosing sub-fields of details, score_board and media. The variants below ask for
	 * different fields: the empty bet slip one takes all of media and leaves out live and weather,
	 * and the teaser one takes only games[0].
	 */
	String FIELDS_PARAM = "eventids,details.(name,location,sports,starts_at,league,participants,top_badge_displayed,team_left,team_right,group_id,top,gtop,playable,games_count,short_name),score_board.(time_string,time,period_name,period,currently_serving,match_type,scores,timer_visible,weather),media.(video,video_published),type,live,non_live";
	String FIELDS_PARAM_FOR_EMPTY_BETSLIP = "eventids,details.(name,location,sports,starts_at,league,participants,top_badge_displayed,team_left,team_right,group_id,top,gtop,playable,games_count,short_name),score_board.(time_string,time,period_name,period,currently_serving,match_type,scores,timer_visible),media,type,non_live";
	String FIELDS_PARAM_BCA_UNAVAILABLE_EVENT_DATA = "eventids.(id),media.(video,video_published,videoProvider)";
	String FIELDS_PARAM_FOR_TEASER = "score_board.(period_name,period),eventids,details.(sports,participants,starts_at,group_id,league),games[0]";
	/**
	 * The deepest selector here, nesting a second level (scores.(...) inside score_board,
	 * results.(...) inside games) so that one response carries scores, markets and odds for each
	 * event.
	 */
	String FIELDS_PARAM_FOR_SPECIAL_TOP_SPORT = "type,eventids.id,eventids.vendor,details.(name,tournament.name,starts_at,sports,location,league,group_id,participants,games_count),score_board.(period,period_name,time_string,timer_visible,currently_serving,laps_count,laps_left,weather,state_current,state_final,state_type,scores.(GOALS,GAMES,POINTS,FRAMES,SCORE,COUNTER,LEGS)),games.(name,online,id,23way,winning,market_group_id,market_group_name,market_template_id,combo_prevention,results.(online,name,odds,id))";
	String FIELDS_PARAM_FOR_FAVOURITES_EVENTS = "details,eventids,type,media,live,non_live,miniscoreboard";
	String PARAM_NAME_FIELDS = "fields";
    String PARAM_NAME_GTOP = "gtop";
	String PARAM_NAME_IS_PLAYABLE = "playable";
    String PARAM_NAME_SHOW_SCOREBOARD = "showscoreboard";
    String PARAM_NAME_RAW_DATA_MODE = "rawDataMode";

	String PARAM_NAME_Q = "q";
	String PARAM_NAME_LEAGUE_PREFIX = "leagueprefix";
	String PARAM_NAME_MAIN = "main";
	String PARAM_NAME_EVENTTYPE = "eventtype";
	String PARAM_NAME_COUNTRY = "country";
	String PARAM_NAME_SPORT = "sport";
	String PARAM_NAME_SPORTID = "sportid";
	String PARAM_NAME_LEAGUEID = "leagueid";
	String PARAM_NAME_EVENTGROUP_ID = "groupid";
	String PARAM_NAME_TOURNAMENTID = "tournamentid";
	String PARAM_NAME_REGIONID = "regionid";
	String PARAM_NAME_FUZZY = "fuzzy";

	String PARAM_NAME_SELECTOR = "selector";
	String PARAM_NAME_LABEL = "label";
	String PARAM_NAME_CATEGORY = "category";
	String PARAM_NAME_GRID = "grid";
	String PARAM_NAME_LIVE_SWITCH = "liveswitch";
	String PARAM_NAME_FILTERLEVEL = "filterlevel";
	String PARAM_VALUE_FILTERLEVEL_GAME = "game";
	String PARAM_NAME_OVERVIEW = "overview";
	String PARAM_NAME_TOP = "top";
	String PARAM_NAME_PLAYER = "player";
	String PARAM_NAME_LIVESPLIT = "livesplit";
	String PARAM_NAME_OVERVIEW_LEVEL = "overviewlevel";
	String PARAM_NAME_COUNTRY_HIGHLIGHTS = "country_highlights";
	String PARAM_NAME_TOPLEAGUES = "topleagues";
	String PARAM_NAME_LIST_THRESHOLD = "list_threshold";
	String PARAM_NAME_SMART_SORT_LEVEL = "smartsortlevel";
	String PARAM_NAME_MAXRESULTODD = "maxresultodd";
	String PARAM_NAME_MINRESULTODD = "minresultodd";
	String PARAM_NAME_MEDIAPROVIDER = "mediaprovider";
	String PARAM_NAME_STARTTO = "startto";
	String PARAM_NAME_STARTFROM = "startfrom";
	String PARAM_NAME_VIDEOPUBLISHED = "videopublished";
	String PARAM_NAME_CONTENT = "content";

    String CATEGORY_LEAGUES = "LEAGUES";
    String CATEGORY_SPORTS = "SPORTS";
    String CATEGORY_LOCATIONS = "LOCATIONS";
    String SMART_SORT_LEVEL_LEAGUE = "league";
    String CONTENT_FLAT = "FLAT";
    String CONTENT_CATEGORIES = "CATEGORIES";
    String CONTENT_LIST = "LIST";
    String CONTENT_OVERVIEW = "OVERVIEW";

	String ALL_SPORTS_SEARCH_PATH = "/sports";
	String EVENT_SEARCH_PATH = "/events/";
	String SPORT_SEARCH_PATH = "/sport/";
	String REGION_SEARCH_PATH = "/region/";
	String LEAGUE_SEARCH_PATH = "/league/";
	String KEY_EVENT = "event_";
	String KEY_LEAGUES = "leagues_";
    String FAVOURITES_OVERVIEW_SEARCH_PATH = "favorites";
    String FAVOURITE_EVENTS_SEARCH_PATH = "favorite/";
    String MS2_COMMON = "ms2common";
    String MS2_LOBBY = "ms2gridlobby";
    String MS2_LIVE = "ms2live";
    String EVENT_ID_PREFIX = "bwin_";
    String LANG_CODE = "code";
    String LANG_PREFIX = "prefix";
    String LANG_NAME = "name";
	String OVERVIEW_OR_EVENTS_SWITCH = "overview_or_events_switch";

    /**
     * Holds three comma-separated values, not a single parameter name.
     */
    String PARAM_NAME_VIDEOPROVIDER = "unas,perform,imgdge";
    /**
     * Page sizes: 500 entries per request for live alerts and 10 for teasers.
     */
    int PAGE_SIZE_PARAM_FOR_LIVE_ALERT = 500;
    int PAGE_SIZE_PARAM_FOR_TEAZER = 10;
}
