package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.pos.MarketTemplate;

import java.util.List;
import java.util.Map;

/**
 * One page of a free-text event search.
 */
public class EventSearchResult {

    public final Map<Integer, List<MarketTemplate>> marketTemplates;
    public final List<Event> events;
    /**
     * Total number of matching events over all pages.
     */
    public final int eventCount;
    public final int pageSize;
    public final int pageNumber;

    public EventSearchResult(Map<Integer, List<MarketTemplate>> marketTemplates, List<Event> events, int eventCount,
                             int pageSize, int pageNumber) {
        this.marketTemplates = marketTemplates;
        this.events = events;
        this.eventCount = eventCount;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }
}
