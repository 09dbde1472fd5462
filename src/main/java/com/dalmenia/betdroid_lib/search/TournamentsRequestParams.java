/*
 * Mutable request settings for a tournaments query: the event and league id lists, highlight and
 * today counts, and a market filter id. Until their setters are called, the lists are null, both
 * counts are -1 and the filter id is the one from MarketFilter.TOP_RESULTS.
 */
package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.adapters.MarketFilter;

import java.util.List;

public class TournamentsRequestParams
{

    private List<Long> events;
    private List<Long> leagues;
    private int highlightsCount;
    private int marketFilterId;
    private int todayCount;

    /**
     * Defaults are applied here so a params object built and sent without any setter calls still
     * carries counts of -1 and the top-results filter id rather than zeros.
     */
    public TournamentsRequestParams()
    {
        highlightsCount = -1;
        todayCount = -1;
        marketFilterId = MarketFilter.TOP_RESULTS.getId();
    }

    public List<Long> getEvents()
    {
        return events;
    }

    public int getHighlightsCount()
    {
        return highlightsCount;
    }

    public List<Long> getLeagues()
    {
        return leagues;
    }

    public int getMarketFilterId()
    {
        return marketFilterId;
    }

    public int getTodayCount()
    {
        return todayCount;
    }

    public void setEvents(List<Long> events)
    {
        this.events = events;
    }

    public void setHighlightsCount(int highlightsCount)
    {
        this.highlightsCount = highlightsCount;
    }

    public void setLeagues(List<Long> leagues)
    {
        this.leagues = leagues;
    }

    public void setMarketFilterId(int marketFilterId)
    {
        this.marketFilterId = marketFilterId;
    }

    public void setTodayCount(int todayCount)
    {
        this.todayCount = todayCount;
    }
}
