/*
 * Parses a sports overview response into Sport objects with their regions, leagues and
 * tournaments. onResponseItems goes down through "overview" and then "sports", and hands each
 * array element to parseSportNode. parseSportNode builds the sport with the static makeSport and,
 * when ignoreNonTopSports is set, keeps it only if it is flagged top. makeSport reads a "location"
 * array through leaguesSummaries, which makes one Region per element and gathers every region's
 * "league" array into one league list, stamping each league with region and sport details. The
 * header count stored by onHeaderEventsCount gates getSports, which throws DataRefreshException
 * until that count has been set.
 */
package com.dalmenia.betdroid_lib.search.jackson;

import com.dalmenia.betdroid_lib.exceptions.DataRefreshException;
import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.search.Region;
import com.dalmenia.betdroid_lib.search.Sport;
import com.dalmenia.betdroid_lib.search.Tournament;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

public class ResponseParserSports extends ResponseParserJackson {

	private final List<Sport> sports = new ArrayList<Sport>();
	/**
	 * -1 marks that no header events count has arrived yet; getSports checks for it.
	 */
	private final AtomicInteger eventsCount = new AtomicInteger(-1);
	private boolean ignoreNonTopSports = false;
	
	public ResponseParserSports() {
	}

	public ResponseParserSports(boolean ignoreNonTopSports) {
		this.ignoreNonTopSports = ignoreNonTopSports;
	}

	/**
	 * Parses a "league" array; every element is added, including one with no recognised fields.
	 */
	private static List<League> getLeagues(JsonParser jp, boolean sportHasLiveEvents) throws Exception {
		List<League> leagues = new ArrayList<League>();

		while (jp.nextToken() != JsonToken.END_ARRAY) {
			League leagueData = new League();
			for (; jp.nextToken() != JsonToken.END_OBJECT;) {
				String nodeName = jp.getCurrentName();

				jp.nextToken(); // move to value

				if (nodeName.equals("id")) {
					// "id" and "group_id" use Jackson's getValueAsLong, which also converts
					// numeric strings and gives 0 for values it cannot convert; the count fields
					// use getIntValue, which needs a numeric token.
					leagueData.setId(jp.getValueAsLong());
				} else if (nodeName.equals("name")) {
					leagueData.setName(jp.getText());
				} else if (nodeName.equals("top")) {
					leagueData.setTop(jp.getBooleanValue());
				} else if (nodeName.equals("number_of_events")) {
					leagueData.setNumberOfEvents(jp.getIntValue());
				} else if (nodeName.equals("number_of_live_events")) {
					leagueData.setNumberOfLiveEvents(jp.getIntValue());
				} else if (nodeName.equals("video_count")) {
					leagueData.setVideoCount(jp.getIntValue());
				} else if (nodeName.equals("playable_count")) {
					leagueData.setPlayableCount(jp.getIntValue());
				} else if (nodeName.equals("group_id")) {
					leagueData.setGroupId(jp.getValueAsLong());
				} else if (nodeName.equals("tournament")) {
					leagueData.setTournament(parseLeagueTournament(jp));
				} else {
					jp.skipChildren();
				}
			}

			leagues.add(leagueData);
		}

		return leagues;
	}

	private static List<League> leaguesSummaries(JsonParser jp, Sport sport) throws Exception {
		List<League> leagues = new ArrayList<League>();
		List<Region> regions = new ArrayList<Region>();
		
		while (jp.nextToken() != JsonToken.END_ARRAY) {
			Region region = new Region(sport);
			
			for (; jp.nextToken() != JsonToken.END_OBJECT;) {
				String nodeName = jp.getCurrentName();
				jp.nextToken(); // VALUE
				
				//region is required
				if (nodeName.equals("region") || nodeName.equals("name")) {
					// Both "region" and "name" set the name, so whichever comes later in the
					// object wins.
					region.setName(jp.getText());
				} else if ("top".equals(nodeName)) {
					region.setTop(jp.getBooleanValue());
				} else if ("id".equals(nodeName)) {
					region.setId(jp.getLongValue());
				} else if ("number_of_events".equals(nodeName)) {
					region.setEventsCount(jp.getIntValue());
				} else if (nodeName.equals("league")) {
					List<League> responceLeagues = getLeagues(jp, sport.isLive());
					if ( responceLeagues != null) {
						for (League leg : responceLeagues) {
							// The region name must already have been read when "league" is
							// reached. For example, {"name":"X","league":[...]} works, while
							// {"league":[...],"name":"X"} throws. An empty league array never
							// throws.
							if (region.getName() != null) {
								leg.setRegionName(region.getName());
								// The region id is copied at this point, so an "id" that appears
								// after "league" never reaches these leagues.
								leg.setRegionId(region.getId());
								leg.setSportId(sport.getId());
								leg.setSportName(sport.getName());
								
								leagues.add(leg);
							} else {
								throw new JSONException("Error: region is NULL");
							}
						}
					}
				} else {
					jp.skipChildren();
				}
			}
			
			regions.add(region);
		}
		
		// Both lists replace the sport's current ones, so a second "location" field overwrites
		// what the first one set.
		sport.setLeagues(leagues);
		sport.setRegions(regions);
		return leagues;
	}

	public static Sport makeSport(JsonParser jp) throws Exception {
		// Starts with a null id and name and an events count of -1; any field missing from the
		// JSON keeps that value.
		SportData sport = new SportData();
		
		for (; (jp.nextToken()) != JsonToken.END_OBJECT;) {
			String nodeName = jp.getCurrentName();

			jp.nextToken(); // move to value first

			// Either key fills the same id.
			if (nodeName.equals("id") || nodeName.equals("sport_id")) {
				sport.setId(jp.getLongValue());
			} else if (nodeName.equals("name")) {
				sport.setName(jp.getText());
			} else if (nodeName.equals("top")) {
				sport.setTop(jp.getBooleanValue());
			} else if (nodeName.equals("location")) {
				leaguesSummaries(jp, sport);
			} else if (nodeName.equals("number_of_events")) {
				sport.setNumEvents(jp.getIntValue());
			} else {
				jp.skipChildren();
			}
		}
		
		return sport;
	}

	private static Tournament parseLeagueTournament(JsonParser jp) throws Exception {		
		Tournament tournament = new Tournament();
		for (; (jp.nextToken()) != JsonToken.END_OBJECT;) {
			String nodeName = jp.getCurrentName();
			jp.nextToken(); // VALUE
			
			if (nodeName.equals("id")) {
				// FIXME: id value could be long number
				tournament.setId(jp.getValueAsInt());
			} else if(nodeName.equals("name")) {
				tournament.setName(jp.getText());
			} else {
				jp.skipChildren();
			}
		}
		
		return tournament;
	}

	private void parseSportNode(JsonParser jp) throws Exception {
		Sport sportData;
		sportData = makeSport(jp);
		
		if (ignoreNonTopSports) {
			if (sportData != null && sportData.isTop()) {
				sports.add(sportData);
			}
		} else
			sports.add(sportData);
	}

	public List<Sport> getSports() {
		// For example, a parser whose header count was never set (still -1) throws here even if
		// sports were parsed; a count of 0 returns the list.
		if (-1 == eventsCount.intValue()) {
			throw new DataRefreshException();
		}
		return sports;
	}

	@Override
	public void onResponseItems(JsonParser jp) throws Exception {
		for (; jp.nextToken() != JsonToken.END_OBJECT;) {
			String nodeName = jp.getCurrentName();
			jp.nextToken(); // MOVE TO VALUE
			
			if (nodeName.equals("overview")) {
				while (jp.nextToken() != JsonToken.END_OBJECT) {
					String overviewValueName = jp.getCurrentName();
					jp.nextToken(); // MOVE TO VALUE
					
					if (overviewValueName.equals("sports")) {
						// Each element starts on its START_OBJECT token, so makeSport's first
						// nextToken lands on a field name.
						while (jp.nextToken() != JsonToken.END_ARRAY) {
							parseSportNode(jp);
						}
						
					} else {
						jp.skipChildren();
					}
				}
				
			} else {
				jp.skipChildren();
			}
		}
	}

	/**
	 * Adds setters that write Sport's inherited fields directly, so makeSport can fill a sport one
	 * field at a time.
	 */
	public static final class SportData extends Sport {
		public SportData() {
			super(null, null, Integer.valueOf(-1).intValue());
		}

		public void setId(long id) {
			this.id = id;
		}
		
		@Override
		public void setName(String name) {
			this.name = name;
		}
		
		public void setNumEvents(int numEvents) {
			this.numEvents = numEvents;
		}
		
	}

	@Override
	public void onHeaderEventsCount(JsonParser jp) throws Exception {
		// Called with the parser on the header count value; replacing -1 here lets getSports
		// return.
		eventsCount.set(jp.getIntValue());
	}
}
