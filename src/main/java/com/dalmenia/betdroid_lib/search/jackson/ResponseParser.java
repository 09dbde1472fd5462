/*
 * Declares the single entry point that consumes a response stream, and collects the JSON field
 * names that the parsers in this package compare against while walking tokens. Implementations
 * read the stream and keep results in their own state for getters called afterwards. One constant
 * can be matched in several response shapes; for example, NAME is compared inside sports,
 * tournaments, categories and participants.
 */
package com.dalmenia.betdroid_lib.search.jackson;

import java.io.InputStream;

import org.json.JSONException;

public interface ResponseParser  {

	/**
	 * Declared to throw only the checked JSONException, so an implementation must turn any other
	 * checked failure into that type or into an unchecked exception.
	 */
	void parse(InputStream inputStream) throws JSONException;
	
	/**
	 * Keys of the favourites overview response; the value under FAVORITE becomes the map key for
	 * each entry.
	 */
	public static final String FAVORITES = "favorites";
	public static final String FAVORITE = "favorite";
	public static final String LOCATION = "location";
	public static final String REGION = "region";
    public static final String LEAGUE_TYPE = "league_type";	
    
	public static final String SPORTS = "sports";
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String LIVE = "live";
	public static final String TOURNAMENTS = "tournaments";
	public static final String NUMBER_OF_EVENTS = "number_of_events";
    public static final String RESPONSE = "response";
    
    /**
     * A league_type value that, like live, marks a favourite as live.
     */
    public static final String MIXED = "mixed";

    public static final String SERVER_TIME = "server_time";
    public static final String OVERVIEW = "overview";
    public static final String LIST = "list";
    public static final String PARTICIPANT = "participant";
    public static final String SHORT_NAME = "short_name";
    public static final String PERIOD = "period";
    public static final String TIME = "time";
    public static final String SCORES = "scores";

    public static final String VIDEO_COUNT = "video_count";    
    /**
     * COUNTS names the block whose keys LIVE, TOP, SOON, TODAY, COUPONS and ALL are read as int
     * filter totals.
     */
    public static final String COUNTS = "counts";
    public static final String TOP = "top";
    public static final String SOON = "soon";
    public static final String TODAY = "today";
    public static final String COUPONS = "coupons";
    public static final String ALL = "all";
    public static final String HEADER = "header";
    public static final String GROUP_ID = "group_id";

    
    public static final String EVENTS = "events";
    public static final String PLAYABLE_COUNT = "playable_count";    
    
    /**
     * Top-level keys of the bet search response; the four template keys are all parsed the same
     * way into one shared map.
     */
    public static final String TOP_LEAGUES = "topleagues";
    public static final String HIGHLIGHTS = "highlights";
    public static final String TEMPLATES = "templates";
    public static final String EVENTS_TEMPLATES = "events_templates";
    public static final String EVENTS_COUNT = "events_count";
    public static final String MARKET_TEMPLATES = "market_templates";
    public static final String HIGHLIGHTS_TEMPLATES = "highlights_templates";
    public static final String CATEGORIES ="categories";
        
    public static final String TOURNAMENT = "tournament";
    
    public static final String NUMBER_OF_LIVE_EVENTS = "number_of_live_events";
	public static final String ITEMS = "items";
	public static final String VALUE = "value";
}
