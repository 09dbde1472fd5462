package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.pos.MarketTemplate;

import java.util.List;
import java.util.Map;

/**
 * One section of the lobby page: highlight events, or sport tabs of live or upcoming events.
 */
public class LobbyGroup {

    public enum Type {
        HIGHLIGHTS(R.string.string_empty),
        LIVE(R.string.string_empty),
        UPCOMING(R.string.string_empty);

        /**
         * Section title; 0 for no header.
         */
        public final int nameResId;

        Type(int nameResId) {
            this.nameResId = nameResId;
        }
    }

    private final Type type;
    private List<Event> highlightsEvents;
    private List<SportTab> sportTabs;
    private Map<Integer, List<MarketTemplate>> marketTemplates;
    private Integer totalCount;

    public LobbyGroup(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public List<Event> getHighlightsEvents() {
        return highlightsEvents;
    }

    public void setHighlightsEvents(List<Event> highlightsEvents) {
        this.highlightsEvents = highlightsEvents;
    }

    public List<SportTab> getSportTabs() {
        return sportTabs;
    }

    public void setSportTabs(List<SportTab> sportTabs) {
        this.sportTabs = sportTabs;
    }

    public Map<Integer, List<MarketTemplate>> getMarketTemplates() {
        return marketTemplates;
    }

    public void setMarketTemplates(Map<Integer, List<MarketTemplate>> marketTemplates) {
        this.marketTemplates = marketTemplates;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
