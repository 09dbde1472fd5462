/*
 * Holds one free bet offer as a mutable bean filled through setters, along with the text its UI
 * shows for it. Time values are longs checked against a stored server time, so getExpirationTime,
 * isOpen and getExpirationDateString stay current only while setServerTime is refreshed. Equality
 * and hashing use the id alone, while natural ordering uses the list position given to the
 * constructor. ChannelType and LeaguesType map integer codes to constants and fall back to All or
 * Mixed when a code is unknown.
 */
package com.dalmenia.betdroid_lib.freebet;

import android.content.Context;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.search.Sport;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.text.DecimalFormat;
import java.util.List;

public class FreeBet implements Comparable<FreeBet> {

    /**
     * Channel codes 1, 2 and 4 are distinct bits and All's 7 is their sum; each constant carries a
     * string resource id for its display name.
     */
    public enum ChannelType {
        Desktop	(1, R.string.string_empty),
        Mobile	(2, R.string.string_empty),
        Native	(4, R.string.string_empty),
        All		(7, R.string.string_empty);

        private final int index;
        private final int nameLocalId;

        ChannelType(int index, int nameLocalId) {
            this.index = index;
            this.nameLocalId = nameLocalId;
        }

        /**
         * The code must match exactly, so a combined code such as 3 finds no constant and falls
         * back to All, as does any unknown id.
         */
        public static ChannelType getTypeById(int id) {
            for (ChannelType type : ChannelType.values()) {
                if (type.getValue() == id) {
                    return type;
                }
            }
            return All;
        }

        public String getLocalizedName(Context context) {
            return context.getString(nameLocalId);
        }

        public int getValue() {
            return index;
        }
    }

    public enum LeaguesType {
        Mixed	(0),
        Mainbook(1),
        Livebook(2);

        public final int index;

        LeaguesType(int index) {
            this.index = index;
        }

        /**
         * Unknown ids fall back to Mixed, which is also the default a new FreeBet gets.
         */
        public static LeaguesType getTypeById(int id) {
            for (LeaguesType type : LeaguesType.values()) {
                if (type.getValue() == id) {
                    return type;
                }
            }
            return Mixed;
        }

        public int getValue() {
            return index;
        }
    }

    /**
     * After setDefaultValues, the value -1 in amount, id and code means unset; currency, leagues
     * and sport start as null.
     */
    private double amount;
    private ChannelType channel;
    private long code;
    private String currency;
    private long expirationDate;
    private long id;
    private List<League> leagues;
    private LeaguesType leaguesType;
    private long openDate;
    private long serverTime;
    private Sport sport;
    private int orderInList;
    private boolean isSportsInLeaguesMixed;

    /**
     * Defaults are applied first because setDefaultValues also zeroes orderInList; assigning the
     * position afterwards keeps the caller's value.
     */
    public FreeBet(int orderInList) {
        setDefaultValues();
        this.orderInList = orderInList;
    }

    private void setDefaultValues() {
        id = -1;
        code = -1;
        leaguesType = LeaguesType.Mixed;
        amount = -1;
        channel = ChannelType.All;
        openDate = 0;
        serverTime = 0;
        expirationDate = 0;
        orderInList = 0;
        isSportsInLeaguesMixed = false;
    }

    /**
     * Two bets are equal when their ids match, so two bets still holding the default id -1 are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FreeBet)) {
            return false;
        }

        FreeBet freeBet = (FreeBet) o;
        return this.id == freeBet.id;
    }

    /**
     * Appends the currency and the formatted amount, then the most specific scope available: the
     * region and name of only the first league, else the sport name, else the channel's localized
     * name. Example: no leagues and no sport give the currency, the amount and the channel name.
     */
    public String getBetslipDetailsString(Context context) {
        StringBuilder detailsString = new StringBuilder();
        detailsString.append(getCurrency());
        detailsString.append(" ");
        detailsString.append(getFormattedAmount());

        if (leagues != null && !leagues.isEmpty()) {
            League league = leagues.get(0);
            detailsString.append(" ");
            detailsString.append(league.getRegionName());
            detailsString.append(", ");
            detailsString.append(league.getName());
        } else if (sport != null) {
            detailsString.append(" ");
            detailsString.append(sport.getName());
        } else {
            detailsString.append(" ");
            detailsString.append(channel.getLocalizedName(context));
        }

        return detailsString.toString();
    }

    public String getDetailsString(Context context) {
        return context.getString(R.string.string_empty);
    }

    /**
     * Picks the format from the time left. At 48 hours or more it shows whole days; from 24 to 48
     * hours, one day plus the hours beyond it; from 1 to 24 hours, hours and minutes; below that,
     * minutes. Counts are floored at 1, so 26.5 hours gives one day and 2 hours, 24 h 10 min gives
     * one day and 1 hour, and 30 seconds or an already negative time gives 1 minute.
     */
    public String getExpirationDateString(Context context) {
        long expirationTime = getExpirationTime();
        if (expirationTime >= 172800000L) {
            return formatDaysCountDate(context, expirationTime / 86400000L);
        } else if (expirationTime >= 86400000L) {
            long deltaMillis = expirationTime - 86400000L;
            long hours = Math.max(deltaMillis / 3600000L, 1);
            return formatDayAndHoursCountDate(context, hours);
        } else if (expirationTime >= 3600000L) {
            // Example: 3 h 10 min left gives hours 3 and minutes 10, while exactly 2 h gives 2
            // hours and 1 minute because of the floor.
            long hours = expirationTime / 3600000L;
            long deltaMillis = expirationTime - hours * 3600000L;
            long minutes = Math.max(deltaMillis / 60000L, 1);
            return formatHoursAndMinutesDate(context, hours, minutes);
        } else {
            long minutes = Math.max(expirationTime / 60000L, 1);
            return formatMinutesDate(context, minutes);
        }
    }

    /**
     * A minimum of zero fraction digits lets whole amounts print without trailing decimal zeros;
     * the unset default -1 formats as a negative number.
     */
    public String getFormattedAmount() {
        DecimalFormat formatter = UiHelper.doubleToStringFormatter();
        formatter.setMinimumFractionDigits(0);
        return formatter.format(amount);
    }

    /**
     * Orders by the constructor's list position only, separately from the id-based equality.
     */
    @Override
    public int compareTo(FreeBet another) {
        return SystemHelper.compareLong(this.orderInList, another.orderInList);
    }

    private String formatDayAndHoursCountDate(Context context, long hours) {
        return context.getString(R.string.string_empty);
    }

    private String formatDaysCountDate(Context context, long days) {
        return context.getString(R.string.string_empty);
    }

    private String formatHoursAndMinutesDate(Context context, long hours, long minutes) {
        return context.getString(R.string.string_empty);
    }

    private String formatMinutesDate(Context context, long minutes) {
        return context.getString(R.string.string_empty);
    }

    public double getAmount() {
        return amount;
    }

    public ChannelType getChannel() {
        return channel;
    }

    public long getCode() {
        return code;
    }

    public String getCurrency() {
        return currency;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    /**
     * Milliseconds left, measured against the stored server time rather than the device clock; the
     * value is negative once the bet has expired.
     */
    public long getExpirationTime() {
        return expirationDate - serverTime;
    }

    public long getId() {
        return id;
    }

    public List<League> getLeagues() {
        return leagues;
    }

    public LeaguesType getLeaguesType() {
        return leaguesType;
    }

    public long getOpenDate() {
        return openDate;
    }

    public long getServerTime() {
        return serverTime;
    }

    public Sport getSport() {
        return sport;
    }

    /**
     * Folds the 64-bit id into an int by XOR-ing its two halves, which matches equals because
     * equals compares ids only.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    /**
     * The comparison is strict, so a bet whose open date equals the server time is not open yet.
     */
    public boolean isOpen() {
        return this.openDate < this.serverTime;
    }

    public boolean isSportsInLeaguesMixed() {
        return isSportsInLeaguesMixed;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setChannel(ChannelType channel) {
        this.channel = channel;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsSportsInLeaguesMixed(boolean isSportsInLeaguesMixed) {
        this.isSportsInLeaguesMixed = isSportsInLeaguesMixed;
    }

    public void setLeagues(List<League> leagues) {
        this.leagues = leagues;
    }

    public void setLeaguesType(LeaguesType leaguesType) {
        this.leaguesType = leaguesType;
    }

    public void setOpenDate(long openDate) {
        this.openDate = openDate;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setSport(Sport sport) {
        this.sport = sport;
    }

}
