/*
 * Streams a bet search response with Jackson and fills one BetSearchResponseData, which callers
 * fetch afterwards through getBetSearchDataResponse. onResponseItems dispatches each top-level
 * field: counts become filter totals, events and highlights become Event lists tagged with the
 * constructor's content type and market filter id, overview and topleagues feed sports, leagues
 * and tournaments, and the template keys feed the market template map. setLive and setToday must
 * be called before parsing, because their values are stamped on each sport as it is read. Unknown
 * fields are passed over with skipChildren, so nested values do not desynchronise the token
 * stream.
 */
package com.dalmenia.betdroid_lib.search.jackson;

import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.data.BetSearchResponseData;
import com.dalmenia.betdroid_lib.pos.MarketTemplate;
import com.dalmenia.betdroid_lib.pos.OptionTemplate;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.search.Region;
import com.dalmenia.betdroid_lib.search.Sport;
import com.dalmenia.betdroid_lib.search.Tournament;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ResponseParserBetSearchCommonData extends ResponseParserJackson {
	
    /**
     * Iterated in place of a null region or league list, so the tagging loops need no extra
     * branch.
     */
    private static final List<Region> EMPTY_REGIONS_LIST = Collections.emptyList();
    private static final List<League> EMPTY_LEAGUES_LIST = Collections.emptyList();
    
    private BetSearchContentType betSearchContentType;
    /**
     * Handed to fillEvent for every event parsed from events and highlights.
     */
    private int marketFilterId;
    
    private boolean isLive;
    private boolean isToday;
	/**
	 * Created once per parser instance; the lists it returns are appended to in place, so parsing
	 * a second response with the same instance adds to the earlier results.
	 */
	private BetSearchResponseData betSearchResponseData = new BetSearchResponseData();
	
	public ResponseParserBetSearchCommonData( BetSearchContentType betSearchContentType, int marketFilterId ){
		this.betSearchContentType = betSearchContentType;
		this.marketFilterId = marketFilterId;
	}
		
	/**
	 * Expects the parser on the counts object's START_OBJECT and returns on its END_OBJECT. For
	 * example, {"live":3,"all":40} sets live to 3 and all to 40 and leaves the other totals
	 * untouched.
	 */
	private void parseCounts(JsonParser jParser)
    		throws IOException {
    	
    	while (jParser.nextToken() != JsonToken.END_OBJECT) {

            // On a FIELD_NAME token getCurrentName gives the key, and nextToken then moves onto
            // its value, so each branch reads the value directly.
            String fieldname = jParser.getCurrentName();
            jParser.nextToken();

            if (fieldname.equals(LIVE)) { 
            	betSearchResponseData.getFilters().live = jParser.getIntValue();
            } else if (fieldname.equals(TOP)) { 
            	betSearchResponseData.getFilters().top = jParser.getIntValue();
            } else if (fieldname.equals(SOON)) { 
            	betSearchResponseData.getFilters().soon = jParser.getIntValue();
            } else if (fieldname.equals(TODAY)) { 
            	betSearchResponseData.getFilters().today = jParser.getIntValue();
            } else if (fieldname.equals(COUPONS)) { 
            	betSearchResponseData.getFilters().coupons = jParser.getIntValue();
            } else if (fieldname.equals(ALL)) { 
            	betSearchResponseData.getFilters().all = jParser.getIntValue();
            } else {
            	// Skips an object or array value of an unknown key; for a scalar value
            	// skipChildren does nothing, which is all that is needed.
            	jParser.skipChildren();
            }    
        }
    }

    /**
     * Expects the array's START_ARRAY as the current token; each nextToken lands on an event's
     * START_OBJECT. The loop relies on fillEvent leaving the parser on that object's END_OBJECT,
     * so the next step sees the following element or END_ARRAY.
     */
    private void parseEvents(JsonParser jParser, List<Event> eventsList) throws Exception
	{
		while (jParser.nextToken() != JsonToken.END_ARRAY) {
			
			Event event = ResponseParserEvents.fillEvent(jParser, new Event(), false, marketFilterId);
			event.setContentType( betSearchContentType );
			
			setIsVideoAvailable(event);
			
			eventsList.add(event);
		}
	}

    /**
     * Reads an array of per-sport objects, each holding sport_id and a templates array, and stores
     * each sport's template list under its id. It is static, so it can be called without an
     * instance. An object lacking sport_id is stored under 0, and a repeated sport id replaces the
     * earlier list.
     */
    public static void parseMarketTemplates(JsonParser jParser, Map<Integer, List<MarketTemplate>> marketTemplates) throws IOException, JSONException {
        while (jParser.nextToken() != JsonToken.END_ARRAY) {
            List<MarketTemplate> templateList = new ArrayList<MarketTemplate>();
            int sportId = 0;
            while (jParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jParser.getCurrentName();
                jParser.nextToken();
                if (fieldName.equals("sport_id")) {
                    sportId = jParser.getIntValue();
                } else if (fieldName.equals(TEMPLATES)) {
                    while (jParser.nextToken() != JsonToken.END_ARRAY) {
                        MarketTemplate template = new MarketTemplate();
                        while (jParser.nextToken() != JsonToken.END_OBJECT) {
                            String mFieldName = jParser.getCurrentName();
                            jParser.nextToken();
                            if (mFieldName.equals(ID)) {
                                template.setId(jParser.getIntValue());
                            } else if (mFieldName.equals(NAME)) {
                                template.setName(jParser.getText());
                            } else if (mFieldName.equals("option_names")) {
                            	List<OptionTemplate> optionTemplates = new ArrayList<OptionTemplate>();
                            	int index = 0;
                            	// option_names is an array of strings, and each string's position
                            	// becomes its index: ["1","X","2"] yields indexes 0, 1 and 2.
                            	while (jParser.nextToken() != JsonToken.END_ARRAY) {
                            		OptionTemplate template2 = new OptionTemplate( index++, jParser.getText() );
                            		optionTemplates.add(template2);
                            	}
                            	template.setOptionTemplates( optionTemplates );
                            } else {
                                jParser.skipChildren();
                            }
                        }
                        templateList.add(template);
                    }
                } else {
                    jParser.skipChildren();
                }
            }
            // The put runs only after the object closes, so sport_id may come before or after
            // templates.
            marketTemplates.put(sportId, templateList);
        }
    }

	/**
	 * Walks an overview object. Each sport is stamped with the live, today and content-type
	 * settings, and every league of every sport is appended to leaguesList. Passing null for
	 * sports or tournaments keeps only the leagues, as the top leagues branch does.
	 */
	private void parseOveriew(JsonParser jParser, List<Sport> sports, List<Tournament> tournaments, List<League> leaguesList) throws Exception
	{
		while (jParser.nextToken() != JsonToken.END_OBJECT) 
		{             
			String fieldname = jParser.getCurrentName();
			jParser.nextToken();

			if (fieldname.equals(SPORTS)) 
            { 
				while (jParser.nextToken() != JsonToken.END_ARRAY) 
				{
					Sport sport = ResponseParserSports.makeSport(jParser);

					sport.setLive(isLive);
					sport.setToday(isToday);
					
					sport.setContentType( betSearchContentType );

					// A null region or league list is iterated as empty, so tagging is skipped for
					// it.
					for( Region region : sport.getRegions() == null ? EMPTY_REGIONS_LIST : sport.getRegions() ){
						region.setContentType( betSearchContentType );
					}		
					
					for( League league : sport.getLeagues() == null ? EMPTY_LEAGUES_LIST : sport.getLeagues() ){
						league.setContentType( betSearchContentType );
					}					
					leaguesList.addAll(sport.getLeagues());
					
					if(sports != null)
						sports.add(sport);
				}
				// Reached on the END_ARRAY that closes sports, where skipChildren does nothing, so
				// the field loop resumes normally.
				jParser.skipChildren();
			}
            else if (fieldname.equals(VIDEO_COUNT)) 
            { 
            	// video_count is taken from the overview object, not from counts.
            	betSearchResponseData.setVideoCount(jParser.getIntValue());
            } 
			else if (fieldname.equals(TOURNAMENTS) && tournaments != null) 
            {
            	parseTournaments(jParser, tournaments);
            }
            else 
            {
            	jParser.skipChildren();
            }
        }
	}


	/**
	 * Reads one tournament object from its START_OBJECT to the matching END_OBJECT; fields that
	 * are absent keep the Tournament defaults.
	 */
	private Tournament parseTournament(JsonParser jParser) throws IOException {
		 Tournament tournament = new Tournament();
		 while (jParser.nextToken() != JsonToken.END_OBJECT) {
	            
			 	String fieldname = jParser.getCurrentName();
	            jParser.nextToken();
	            
	            if (fieldname.equals(ID)) { 
	            	tournament.setId(jParser.getIntValue());
	            } else if (fieldname.equals(NAME)) { 
	            	tournament.setName(jParser.getText());
	            } else if (fieldname.equals(NUMBER_OF_EVENTS)) {
	            	tournament.setCountOfEvents(jParser.getIntValue());
	            } else {
	            	jParser.skipChildren();
	            }
	        }
		    
		 return tournament;
	}

	private void parseTournaments(JsonParser jParser, List<Tournament> tournaments) throws IOException {
		while (jParser.nextToken() != JsonToken.END_ARRAY){
			Tournament tournament = parseTournament(jParser);
			tournaments.add(tournament);
		}
	}

	/**
	 * Loops until the END_OBJECT that closes the items object, so it expects the parser to sit on
	 * that object's start.
	 */
	@Override
	public void onResponseItems(JsonParser jParser) throws Exception 
	{		
		while (jParser.nextToken() != JsonToken.END_OBJECT) 
		{             

			String fieldname = jParser.getCurrentName();
			jParser.nextToken();
			
			if (fieldname.equals(COUNTS)) 
            {         
				parseCounts(jParser);
			}
			else if (fieldname.equals(EVENTS)) 
            { 
				parseEvents(jParser, betSearchResponseData.getEvents());         	
            } 
			else if (fieldname.equals(TOP_LEAGUES)) 
            { 
                // topleagues wraps its own object; only its overview is read, and only the leagues
                // from it are kept, in the top leagues list.
                while (jParser.nextToken() != JsonToken.END_OBJECT) 
                {             
                    String fieldname2 = jParser.getCurrentName();
                    jParser.nextToken();

                    if (fieldname2.equals(OVERVIEW)) 
                    {
                    	parseOveriew(jParser, null, null, betSearchResponseData.getTopLeagues());
                    }
                    else
                    {
                    	jParser.skipChildren();
                    }
                }
			} 
            else if (fieldname.equals(HIGHLIGHTS)) 
            { 
            	// Highlights are parsed exactly like events, with the same content type and market
            	// filter id.
            	parseEvents(jParser, betSearchResponseData.getHighlightsEvents());         	
            } 
            else if (fieldname.equals(OVERVIEW)) 
            { 
            	parseOveriew(jParser, betSearchResponseData.getSports(), betSearchResponseData.getTournaments(),betSearchResponseData.getLeagues()); 
            } else if (fieldname.equals(TEMPLATES) || fieldname.equals(EVENTS_TEMPLATES) || fieldname.equals(MARKET_TEMPLATES) || fieldname.equals(HIGHLIGHTS_TEMPLATES)) {
            	parseMarketTemplates(jParser, betSearchResponseData.getMarketTemplates());
            } else {
            	jParser.skipChildren();
            }
        }
	}
	
	public BetSearchResponseData getBetSearchDataResponse(){
		return this.betSearchResponseData;
	}

	
	public boolean isLive() {
		return isLive;
	}

	public boolean isToday() {
		return isToday;
	}

	/**
	 * Must be set before parsing, because parseOveriew copies the flag onto each sport as it
	 * builds it; setToday works the same way.
	 */
	public void setLive(boolean isLive) {
		this.isLive = isLive;
	}

	public void setToday(boolean isToday) {
		this.isToday = isToday;
	}
}
