package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.pos.MarketTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page of the live section: a sport (or the highlights or video page) with its events,
 * regions and leagues.
 */
public class LiveData {

    private Long id;
    private String name;
    private Sport sport;
    private List<Event> events = new ArrayList<Event>();
    private List<Event> highlightsEvents = new ArrayList<Event>();
    private List<Sport> sports = new ArrayList<Sport>();
    private final List<Region> regions = new ArrayList<Region>();
    private final List<League> leagues = new ArrayList<League>();
    private Map<Integer, List<MarketTemplate>> marketTemplates;

    /**
     * The events of the given sport, in list order.
     */
    public static List<Event> getSportEvents(Long sportId, List<Event> events) {
        List<Event> sportEvents = new ArrayList<Event>();
        for (Event event : events) {
            if (sportId != null && sportId.equals(event.getSportId())) {
                sportEvents.add(event);
            }
        }
        return sportEvents;
    }

    public boolean hasRegion(Long regionId) {
        for (Region region : regions) {
            if (regionId != null && regionId.equals(region.getId())) {
                return true;
            }
        }
        return false;
    }

    public int getNumberOfEvents() {
        return events.size();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Sport getSport() {
        return sport;
    }

    public void setSport(Sport sport) {
        this.sport = sport;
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

    public void setHighlightsEvents(List<Event> highlightsEvents) {
        this.highlightsEvents = highlightsEvents;
    }

    public List<Sport> getSports() {
        return sports;
    }

    public void setSports(List<Sport> sports) {
        this.sports = sports;
    }

    public List<Region> getRegions() {
        return regions;
    }

    public List<League> getLeagues() {
        return leagues;
    }

    public void setMarketTemplates(Map<Integer, List<MarketTemplate>> marketTemplates) {
        this.marketTemplates = marketTemplates;
    }
}
