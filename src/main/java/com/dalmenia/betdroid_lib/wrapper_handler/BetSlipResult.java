package com.dalmenia.betdroid_lib.wrapper_handler;

/**
 * A result the web side added to the bet slip, as mapped by Gson from the tracking message
 * parameters. Ids default to 0 and names to null when missing.
 */
public class BetSlipResult {

    private long sportId;
    private String eventName;
    private String eventId;
    private long marketId;
    private String marketName;
    private long resultId;
    private String resultName;

    public long getSportId() {
        return sportId;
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

    public long getResultId() {
        return resultId;
    }

    public String getResultName() {
        return resultName;
    }
}
