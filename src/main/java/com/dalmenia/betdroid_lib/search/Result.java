package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.util.OddsFormatter;
import com.dalmenia.betdroid_lib.util.StringHelper;

/**
 * A result (option) of a market, with its odds in the three display formats.
 */
public class Result {

    private final Info info;
    private String name;
    private String shortName;
    private Game market;
    private long realMarketId;
    private boolean realMarketLocked;

    public Result(Info info, Game market) {
        this.info = info;
        this.name = info.name;
        this.shortName = info.shortName;
        this.market = market;
    }

    public long getId() {
        return info.id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * The name shown on a bet button: the short name when there is one.
     */
    public String getScreenName() {
        return StringHelper.isEmptyString(shortName) ? name : shortName;
    }

    /**
     * Decimal odds; 0 when the feed gave none or an unreadable value.
     */
    public double getOdds() {
        try {
            return Double.parseDouble(info.euOdds);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Odds in the display format the user chose (EU decimal, UK fractional or US).
     */
    public String getFormattedOdds() {
        String format = OddsFormatter.getCurrentOddsFormatName();
        if ("UK".equalsIgnoreCase(format) && info.ukOdds != null) {
            return info.ukOdds;
        }
        if ("US".equalsIgnoreCase(format) && info.usOdds != null) {
            return info.usOdds;
        }
        return info.euOdds;
    }

    public boolean isOnline() {
        return info.online;
    }

    /**
     * Whether the result can be bet on: it, its real market and the market it sits in are online.
     */
    public boolean isEnabled() {
        return info.online && !realMarketLocked && (market == null || market.isOnline());
    }

    public void setMarket(Game market) {
        this.market = market;
    }

    public Long getMarketID() {
        return market == null ? null : market.getId();
    }

    public String getMarketName() {
        return market == null ? null : market.getName();
    }

    public Long getEventID() {
        return (market == null || market.getEvent() == null) ? null : market.getEvent().getId();
    }

    public String getEventName() {
        return (market == null || market.getEvent() == null) ? null : market.getEvent().getName();
    }

    public Long getSportID() {
        return (market == null || market.getEvent() == null) ? null : market.getEvent().getSportId();
    }

    public long getRealMarketId() {
        return realMarketId;
    }

    public void setRealMarketId(long realMarketId) {
        this.realMarketId = realMarketId;
    }

    public void setRealMarketLocked(boolean realMarketLocked) {
        this.realMarketLocked = realMarketLocked;
    }

    /**
     * Values of a result as read from the feed.
     */
    public static class Info {
        private long id;
        private String name;
        private String shortName;
        private String name1X2;
        private long gameId;
        private String euOdds;
        private String ukOdds;
        private String usOdds;
        private boolean online;
        private String signature;
    }

    public static class InfoBuilder {
        private final Info info = new Info();

        public InfoBuilder id(long id) {
            info.id = id;
            return this;
        }

        public InfoBuilder name(String name) {
            info.name = name;
            return this;
        }

        public InfoBuilder shortName(String shortName) {
            info.shortName = shortName;
            return this;
        }

        public InfoBuilder name1X2(String name1X2) {
            info.name1X2 = name1X2;
            return this;
        }

        public InfoBuilder gameId(long gameId) {
            info.gameId = gameId;
            return this;
        }

        public InfoBuilder euOdds(String euOdds) {
            info.euOdds = euOdds;
            return this;
        }

        public InfoBuilder ukOdds(String ukOdds) {
            info.ukOdds = ukOdds;
            return this;
        }

        public InfoBuilder usOdds(String usOdds) {
            info.usOdds = usOdds;
            return this;
        }

        public InfoBuilder online(boolean online) {
            info.online = online;
            return this;
        }

        public InfoBuilder signature(String signature) {
            info.signature = signature;
            return this;
        }

        public Info build() {
            return info;
        }
    }
}
