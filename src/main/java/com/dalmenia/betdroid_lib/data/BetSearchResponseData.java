package com.dalmenia.betdroid_lib.data;

import com.dalmenia.betdroid_lib.pos.MarketTemplate;
import com.dalmenia.betdroid_lib.search.BetSearchData;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.search.Region;
import com.dalmenia.betdroid_lib.search.Sport;
import com.dalmenia.betdroid_lib.search.Tournament;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything one bet search response holds; the parser fills the lists in place.
 */
public class BetSearchResponseData {

    private final BetSearchData.GroupCounters filters = new BetSearchData.GroupCounters();
    private List<Event> events = new ArrayList<Event>();
    private final List<Event> highlightsEvents = new ArrayList<Event>();
    private final List<League> topLeagues = new ArrayList<League>();
    private final List<Sport> sports = new ArrayList<Sport>();
    private final List<Tournament> tournaments = new ArrayList<Tournament>();
    private final List<League> leagues = new ArrayList<League>();
    private final Map<Integer, List<MarketTemplate>> marketTemplates = new HashMap<Integer, List<MarketTemplate>>();
    private int videoCount;

    /**
     * True when the response has neither events nor any overview content.
     */
    public boolean isEmpty() {
        return events.isEmpty() && sports.isEmpty() && leagues.isEmpty() && topLeagues.isEmpty()
                && tournaments.isEmpty();
    }

    public BetSearchData.GroupCounters getFilters() {
        return filters;
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public List<Event> getHighlightsEvents() {
        return highlightsEvents;
    }

    public List<League> getTopLeagues() {
        return topLeagues;
    }

    public List<Sport> getSports() {
        return sports;
    }

    /**
     * Regions of all sports of the response, in sport order.
     */
    public List<Region> getRegions() {
        List<Region> regions = new ArrayList<Region>();
        for (Sport sport : sports) {
            if (sport.getRegions() != null) {
                regions.addAll(sport.getRegions());
            }
        }
        return regions;
    }

    public List<Tournament> getTournaments() {
        return tournaments;
    }

    public List<League> getLeagues() {
        return leagues;
    }

    public Map<Integer, List<MarketTemplate>> getMarketTemplates() {
        return marketTemplates;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }
}
