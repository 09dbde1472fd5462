/*
 * Parses a tournaments response into one TournamentsList that holds today, highlights and special
 * event lists plus a flat list of leagues. The four lists are given to TournamentsList before
 * parsing starts and are then filled in place. Events come from ResponseParserEvents.fillEvent,
 * and leagues are taken from each sport that ResponseParserSports.makeSport builds under
 * "leagues", then "overview", then "sports". getResult returns null until onResponseItems has
 * finished.
 */
package com.dalmenia.betdroid_lib.search.jackson;

import com.dalmenia.betdroid_lib.adapters.MarketFilter;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.search.Sport;
import com.dalmenia.betdroid_lib.search.TournamentsList;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

public class ResponseParserTournaments extends ResponseParserJackson {

    private TournamentsList mTournamentsList;

    @Override
    public void onResponseItems(JsonParser jp) throws Exception {
	List<Event> todayEvents = new ArrayList<>();
	List<Event> highlightsEvents = new ArrayList<>();
	List<Event> specialEvents = new ArrayList<>();

	List<League> leagues = new ArrayList<>();
	TournamentsList tournamentsList = new TournamentsList(todayEvents,
		highlightsEvents, specialEvents, leagues);

	while (jp.nextToken() != JsonToken.END_OBJECT) {
	    final String nodeName = jp.getCurrentName();
	    jp.nextToken(); // VALUE

	    if (nodeName.equals("today")) {
		fillEvents(jp, todayEvents);
	    } else if (nodeName.equals("highlights")) {
		fillEvents(jp, highlightsEvents);
	    } else if (nodeName.equals("special")) {
		fillEvents(jp, specialEvents);
	    } else if (nodeName.equals("leagues")) {
		fillLeagues(jp, leagues);
	    } else {
		jp.skipChildren();
	    }
	}

	// The field is set only once the whole object has been parsed, so an exception part way
	// through leaves the previous result as it was.
	mTournamentsList = tournamentsList;
    }

    private void fillEvents(JsonParser jp, List<Event> data) throws Exception {
	while (jp.nextToken() != JsonToken.END_ARRAY) {
	    final Event event = ResponseParserEvents.fillEvent(jp,
		    new Event(), false, MarketFilter.TOP_RESULTS.getId());
	    setIsVideoAvailable(event);
	    data.add(event);
	}
    }

    private void fillLeagues(JsonParser jp, List<League> data) throws Exception {
	while (jp.nextToken() != JsonToken.END_OBJECT) {
	    String nodeName = jp.getCurrentName();
	    jp.nextToken(); // VALUE
	    if (nodeName.equals("overview")) {
		List<Sport> sports = new ArrayList<Sport>();
		while (jp.nextToken() != JsonToken.END_OBJECT) {
		    String overviewValueName = jp.getCurrentName();
		    jp.nextToken(); // MOVE TO VALUE

		    if (overviewValueName.equals("sports")) {
			while (jp.nextToken() != JsonToken.END_ARRAY) {
			    sports.add(ResponseParserSports.makeSport(jp));
			}
			// The parser is now on END_ARRAY, where skipChildren does nothing; the loop then reads
			// the next overview field.
			jp.skipChildren();
		    } else {
			jp.skipChildren();
		    }
		}
		for (Sport sport : sports) {
		    // Leagues are joined in sport order into one list; each league still carries the sport
		    // id and name that leaguesSummaries gave it.
		    data.addAll(sport.getLeagues());
		}
	    } else {
		jp.skipChildren();
	    }
	}
    }

    public TournamentsList getResult() {
	return mTournamentsList;
    }

}
