/*
 * Mutable data holder describing one bet: odds and stake, the sport, league, event, market, option
 * and result identifiers and names, and a live flag. Each private field has a plain getter and
 * setter that store and return the value without validation, so unset fields read as 0, 0.0, false
 * or null.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

public class BetInfoModel {

    /**
     * Odds and stake are stored as double, so they carry binary floating-point rounding.
     */
    private double odds;
    private double stake;
    private long sportId;
    private String sportName;
    private long leagueId;
    private long leagueGroupId;
    private String eventName;
    /**
     * This is the only identifier held as a String; the sport, league, league group, market and
     * result ids are longs.
     */
    private String eventId;
    private long marketId;
    private String marketName;
    private String optionName;
    private long resultId;
    private String resultName;
    /**
     * This per-bet live flag is separate from the isLive flag on BetPlacementInfoModel, which
     * holds a list of these beans.
     */
    private boolean live;

    public double getOdds() {
        return odds;
    }

    public double getStake() {
        return stake;
    }

    public long getSportId() {
        return sportId;
    }

    public String getSportName() {
        return sportName;
    }

    public long getLeagueId() {
        return leagueId;
    }

    public long getLeagueGroupId() {
        return leagueGroupId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventId() {
        return eventId;
    }

    public long getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getOptionName() {
        return optionName;
    }

    public long getResultId() {
        return resultId;
    }

    public String getResultName() {
        return resultName;
    }

    public boolean isLive() {
        return live;
    }

    /**
     * Setters accept any value, including negative odds or stake and null names.
     */
    public void setOdds(double odds) {
        this.odds = odds;
    }

    public void setStake(double stake) {
        this.stake = stake;
    }

    public void setSportId(long sportId) {
        this.sportId = sportId;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueGroupId(long leagueGroupId) {
        this.leagueGroupId = leagueGroupId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setMarketId(long marketId) {
        this.marketId = marketId;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setResultId(long resultId) {
        this.resultId = resultId;
    }

    public void setResultName(String resultName) {
        this.resultName = resultName;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
