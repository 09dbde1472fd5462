/*
 * Pairs a list of events with market templates grouped by integer template id. The no-argument
 * constructor leaves both null until the setters fill them.
 */
package com.dalmenia.betdroid_lib.data.info;

import com.dalmenia.betdroid_lib.pos.MarketTemplate;
import com.dalmenia.betdroid_lib.search.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventsData {

    private Map<Integer, List<MarketTemplate>> marketTemplates;
    private List<Event> events;

    public EventsData(Map<Integer, List<MarketTemplate>> marketTemplates, List<Event> events) {
        this.marketTemplates = marketTemplates;
        this.events = events;
    }

    public Map<Integer, List<MarketTemplate>> getMarketTemplates() {
        return marketTemplates;
    }

    /**
     * Returns a new empty list for an unknown id, so adding to it does not change the map. The map
     * must already be set, or the lookup fails.
     */
    public List<MarketTemplate> getMarketTemplates(int templateId) {
        List<MarketTemplate> templates = marketTemplates.get(templateId);
        if (templates == null) return new ArrayList<>();
        return templates;
    }

    public EventsData() {
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public void setMarketTemplates(Map<Integer, List<MarketTemplate>> marketTemplates) {
        this.marketTemplates = marketTemplates;
    }
}
