/*
 * Parses a lobby response, read token by token with Jackson, into up to three LobbyGroup objects:
 * live, upcoming and highlights. onResponseItems walks the top-level object one field at a time.
 * It builds the live and upcoming groups through parseLobbyGroup, builds the highlights group from
 * its "events" array alone, and skips every other field whole. Sport tabs and events are built by
 * ResponseParserSports.makeSport and ResponseParserEvents.fillEvent, and each event then gets
 * setIsVideoAvailable. A getter returns null for any group the response did not contain.
 */
package com.dalmenia.betdroid_lib.search.jackson;

import com.dalmenia.betdroid_lib.adapters.MarketFilter;
import com.dalmenia.betdroid_lib.pos.MarketTemplate;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.LobbyGroup;
import com.dalmenia.betdroid_lib.search.SportTab;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponseParserLobbyPage extends ResponseParserJackson {
	private LobbyGroup liveGroup;
	private LobbyGroup upcomingGroup;
	private LobbyGroup highlightsGroup;
	/**
	 * Stays null until a "counts" object with a "live" entry has been read; onResponseItems and
	 * parseCounts both use it.
	 */
	private Integer liveCount;

	@Override
	public void onResponseItems(JsonParser jp) throws Exception {
		for (;jp.nextToken() != JsonToken.END_OBJECT;) {
			final String nameProperty = jp.getCurrentName();
			// Every loop here reads the field name and then moves onto its value, so a later
			// skipChildren passes over a whole nested object or array, and does nothing on a
			// scalar.
			jp.nextToken(); // VALUE

			switch (nameProperty) {
				case "liveHighlights":
					liveGroup = new LobbyGroup(LobbyGroup.Type.LIVE);
					if (liveCount != null) {
						liveGroup.setTotalCount(liveCount);
					}
					parseLobbyGroup(jp, liveGroup);
					break;
				case "upcoming":
					upcomingGroup = new LobbyGroup(LobbyGroup.Type.UPCOMING);
					parseLobbyGroup(jp, upcomingGroup);
					break;
				// The "live" count is kept and written into liveGroup once that group exists, so
				// "counts" may arrive before or after "liveHighlights".
				case "counts":
					parseCounts(jp);
					break;
				case "highlights":
					highlightsGroup = new LobbyGroup(LobbyGroup.Type.HIGHLIGHTS);
					// The "highlights" value is walked as an object, and only its "events" array
					// is read; its other fields are skipped.
					for (;jp.nextToken() != JsonToken.END_OBJECT;) {
						final String innerNameProperty = jp.getCurrentName();
						jp.nextToken(); // VALUE
						switch (innerNameProperty) {
							case "events":
								List<Event> events = new ArrayList<>();
								parseEvents(jp, events);
								highlightsGroup.setHighlightsEvents(events);
								break;
							default:
								jp.skipChildren();
								// The switch is the last statement in the loop, so continue has
								// the same effect as break here.
								continue;
						}
					}
					break;
				default:
					jp.skipChildren();
			}
		}
	}

	private void parseCounts(JsonParser jp) throws IOException {
		for (;jp.nextToken() != JsonToken.END_OBJECT;) {
			String countType = jp.getCurrentName();
			jp.nextToken(); // VALUE
			// Only the "live" count is kept; for any other entry, the next iteration simply moves
			// past its value token.
			if (countType.equals("live")) {
				liveCount = jp.getIntValue();
				if (liveGroup != null) {
					liveGroup.setTotalCount(liveCount);
				}
			}
		}
	}

	/**
	 * Reads one group object: "sportTabs" becomes the tab list, and "templates" is filled by
	 * ResponseParserBetSearchCommonData.parseMarketTemplates into a map keyed by Integer.
	 */
	private void parseLobbyGroup(JsonParser jp, LobbyGroup lobbyGroup) throws Exception {
		for (;jp.nextToken() != JsonToken.END_OBJECT;) {
			String nodeName = jp.getCurrentName();
			jp.nextToken(); // VALUE
			switch (nodeName) {
				case "sportTabs":
					List<SportTab> sportTabs = new ArrayList<>();
					parseSportTabs(jp, sportTabs);
					lobbyGroup.setSportTabs(sportTabs);
					break;
				case "templates":
					Map<Integer, List<MarketTemplate>> templates = new HashMap<>();
					ResponseParserBetSearchCommonData.parseMarketTemplates(jp, templates);
					lobbyGroup.setMarketTemplates(templates);
					break;
				default:
					jp.skipChildren();
			}
		}
	}

	private void parseSportTabs(JsonParser jp, List<SportTab> sportTabs) throws Exception {
		while (jp.nextToken() != JsonToken.END_ARRAY) {
			SportTab sportTab = new SportTab();
			// When the current array element is not an object start, one extra token is consumed
			// before the field loop begins.
			if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
				jp.nextToken();
			}
			for (;jp.nextToken() != JsonToken.END_OBJECT;) {
				String nodeName = jp.getCurrentName();
				jp.nextToken(); // VALUE
				switch (nodeName) {
					case "events":
						List<Event> events = new ArrayList<>();
						parseEvents(jp, events);
						sportTab.setEvents(events);
						break;
					case "sport":
						sportTab.setSport(ResponseParserSports.makeSport(jp));
						break;
					default:
						jp.skipChildren();
				}
			}
			// Skip empty or invalid sports tabs
			if (sportTab.getId() == null
					|| sportTab.getName() == null
					|| sportTab.getEvents() == null
					|| sportTab.getEvents().isEmpty()) {
				continue;
			}
			// Only tabs that passed the check above are added, so a group's tab list can end up
			// empty but never holds a tab with no events.
			sportTabs.add(sportTab);
		}
	}

	private void parseEvents(JsonParser jp, List<Event> events) throws Exception {
		while (jp.nextToken() != JsonToken.END_ARRAY) {
			// Each array element becomes a fresh Event, parsed with the flag false and the
			// TOP_RESULTS filter id; the base class's setIsVideoAvailable is applied before the
			// event is added.
			Event event = ResponseParserEvents.fillEvent(jp, new Event(), false, MarketFilter.TOP_RESULTS.getId());
			setIsVideoAvailable(event);
			events.add(event);
		}
	}

	public LobbyGroup getHighlightsGroup() {
		return highlightsGroup;
	}

	public LobbyGroup getLiveHighlightsGroup() {
		return liveGroup;
	}

	public LobbyGroup getUpcomingHighlightsGroup() {
		return upcomingGroup;
	}
}
