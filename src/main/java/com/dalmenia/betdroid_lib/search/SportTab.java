/*
 * Mutable holder that pairs a Sport with its events and market templates. getId and getName
 * delegate to the sport and getEventsNumber to the event list, so setSport and setEvents must be
 * called before those getters, or they throw NullPointerException.
 */
package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.pos.MarketTemplate;

import java.util.List;

public class SportTab {
    private List<Event> events;
    private List<MarketTemplate> marketTemplates;
    private Sport sport;

    public List<Event> getEvents() {
        return events;
    }

    public int getEventsNumber() {
        return events.size();
    }

    public Long getId() {
        return sport.getId();
    }

    public List<MarketTemplate> getMarketTemplates() {
        return marketTemplates;
    }

    public String getName() {
        return sport.getName();
    }

    public Sport getSport() {
        return sport;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public void setMarketTemplates(List<MarketTemplate> marketTemplates) {
        this.marketTemplates = marketTemplates;
    }

    public void setSport(Sport sport) {
        this.sport = sport;
    }
}
