package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.content_description.BetSearchListType;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.pos.MarketTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What a bet search page shows: its main list (events, sports, regions, leagues or tournaments),
 * breadcrumb and filter counters.
 */
public class BetSearchData {

    private List<?> mainData;
    private BetSearchListType type = BetSearchListType.None;
    private ContentDescription[] contentDescriptions = new ContentDescription[0];
    private Map<Integer, List<MarketTemplate>> marketTemplates;
    private List<Sport> sports;
    private List<Event> events = new ArrayList<Event>();
    private GroupCounters filters = new GroupCounters();
    private int videoCount;
    private int liveNowCount;

    /**
     * Event counts of the navigation filters.
     */
    public static class GroupCounters {
        public int live;
        public int top;
        public int soon;
        public int today;
        public int coupons;
        public int all;
    }

    public List<?> getMainData() {
        return mainData;
    }

    /**
     * Sets the main list together with the type of its elements.
     */
    public void setMainData(List<?> mainData, BetSearchListType type) {
        this.mainData = mainData;
        this.type = type;
    }

    public BetSearchListType getType() {
        return type;
    }

    public void setType(BetSearchListType type) {
        this.type = type;
    }

    public ContentDescription[] getContentDescriptions() {
        return contentDescriptions;
    }

    public void setContentDescriptions(ContentDescription[] contentDescriptions) {
        this.contentDescriptions = contentDescriptions;
    }

    public Map<Integer, List<MarketTemplate>> getMarketTemplates() {
        return marketTemplates;
    }

    public void setMarketTemplates(Map<Integer, List<MarketTemplate>> marketTemplates) {
        this.marketTemplates = marketTemplates;
    }

    public void setSports(List<Sport> sports) {
        this.sports = sports;
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public void setFilters(GroupCounters filters) {
        this.filters = filters;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setLiveNowCount(int liveNowCount) {
        this.liveNowCount = liveNowCount;
    }
}
