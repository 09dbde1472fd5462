package com.dalmenia.betdroid_lib.search;

import java.util.ArrayList;
import java.util.List;

/**
 * A market of an event with its results (options).
 */
public class Game {

    private final Event event;
    private Long id;
    private String name;
    private boolean online;
    private boolean is23Way;
    private boolean winning;
    private long marketGroupID;
    private String marketGroupName;
    private int marketTemplateId;
    private long originalEventId;
    private boolean extendedOffer;
    private long marketGroupSubId;
    private ComboRestriction comboRestriction;
    private final List<Result> results = new ArrayList<Result>();
    private List<MarketGroupOwner> marketGroups = new ArrayList<MarketGroupOwner>();

    public Game(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }

    public void addResult(Result result) {
        results.add(result);
    }

    /**
     * The live list, for adding results while parsing.
     */
    public List<Result> getResultsList() {
        return results;
    }

    public Result[] getResults() {
        return results.toArray(new Result[results.size()]);
    }

    /**
     * True when no result can be bet on, an empty market included.
     */
    public boolean isAllResultsLocked() {
        for (Result result : results) {
            if (result.isEnabled()) {
                return false;
            }
        }
        return true;
    }

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * The online flag this market was received with, before virtual markets were combined.
     */
    public boolean isRealMarketOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean is23Way() {
        return is23Way;
    }

    public void set23Way(boolean is23Way) {
        this.is23Way = is23Way;
    }

    public void setWinning(boolean winning) {
        this.winning = winning;
    }

    public void setMarketGroupID(long marketGroupID) {
        this.marketGroupID = marketGroupID;
    }

    public void setMarketGroupName(String marketGroupName) {
        this.marketGroupName = marketGroupName;
    }

    public int getMarketTemplateId() {
        return marketTemplateId;
    }

    public void setMarketTemplateId(int marketTemplateId) {
        this.marketTemplateId = marketTemplateId;
    }

    public void setOriginalEventId(long originalEventId) {
        this.originalEventId = originalEventId;
    }

    public boolean isExtendedOffer() {
        return extendedOffer;
    }

    public void setExtendedOffer(boolean extendedOffer) {
        this.extendedOffer = extendedOffer;
    }

    public long getMarketGroupSubId() {
        return marketGroupSubId;
    }

    public void setMarketGroupSubId(long marketGroupSubId) {
        this.marketGroupSubId = marketGroupSubId;
    }

    public void setComboRestriction(ComboRestriction comboRestriction) {
        this.comboRestriction = comboRestriction;
    }

    public List<MarketGroupOwner> getMarketGroups() {
        return marketGroups;
    }

    public void setMarketGroups(List<MarketGroupOwner> marketGroups) {
        this.marketGroups = marketGroups;
    }

    /**
     * A market group the market is listed in, with its position there.
     */
    public static class MarketGroupOwner {
        public final long id;
        public final String name;
        public final long sortId;
        public final long gamePos;
        public final long subId;

        public MarketGroupOwner(long id, String name, long sortId, long gamePos, long subId) {
            this.id = id;
            this.name = name;
            this.sortId = sortId;
            this.gamePos = gamePos;
            this.subId = subId;
        }
    }
}
