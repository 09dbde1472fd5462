/*
 * Models a user favourite, either a league or a player/team, identified by sport id, league id
 * and, for players, name. A null type marks an empty slot, which isExist reports and UFArrayList
 * skips when counting. Instances travel through AbstractParcel in a fixed field order, compare by
 * value in equals and encode themselves as a comma-separated string. A League view is built from
 * the fields on first request and cached.
 */
package com.dalmenia.betdroid_lib.favourites;

import com.dalmenia.betdroid_lib.content_description.AbstractParcel;
import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.search.Participant;

public class Favourite implements UFSportsListMember {
    /**
     * Plain holder of summary fields; the boxed types let any of them be null.
     */
    public static class Overview {
        public Integer eventsCount;
        public String fullName;
        public Boolean isLive;
        public Long regionID;
        public String regionName;
        public String shortName;
        public Long sportID;
        public String sportName;
    }

    private String mKey;
    private int mLanguageID;
    private Type mType;
    private long mSportID;
    private int mLeagueID;
    private String mName;
    private String mLocation;
    private int mCounterEvents;
    private League mLeague;
    private String mSportName;
    private boolean isLive;


    /**
     * Each type carries the one-letter code used by getFavouriteString and accepted by
     * setType(String).
     */
    public enum Type {
        PLAYER_TEAM("P"),
        LEAGUE("L");
        public final String VALUE;

        private Type(String vaule) {
            VALUE = vaule;
        }
    }

    /**
     * Builds an empty slot: the null type makes isExist false, and the text fields get non-null
     * defaults.
     */
    public Favourite() {
        this.mType = null;
        this.mKey = "";
        this.mName = "";
        this.mLanguageID = 0;
        this.mCounterEvents = 0;
        this.mLeagueID = 0;
        this.mSportID = 0;
        this.mLeague = null;
        this.mLocation = "-";
        this.mSportName = "-";
        this.isLive = false;
    }

    /**
     * Leaves key, location and sport name null and the language id 0; getLocation and getSportName
     * turn null into "-" on first read.
     */
    private Favourite(Type type, int leagueID, long sportID, String name) {
        this.mLeagueID = leagueID;
        this.mSportID = sportID;
        this.mName = name;
        this.mType = type;
    }

    /**
     * Player/team favourites always get league id 0, so equals separates them by sport id and
     * name.
     */
    public Favourite(long sportId, Participant participant) {
     this(Type.PLAYER_TEAM, 0, sportId, participant.getName());
    }

    public Favourite(int leagueID, long sportID, String name) {
        this(Type.LEAGUE, leagueID, sportID, name);
    }

    /**
     * Copies every field except the cached League, which the copy rebuilds from its own fields
     * when first asked. setName turns a null name into an empty string.
     */
    public Favourite(Favourite l) {
        setType(l.getType());
        setKey(l.getKey());
        setName(l.getName());
        setLanguageID(l.getLanguageID());
        setLeagueID(l.getLeagueID());
        setSportID(l.getSportID());
        setLocation(l.getLocation());
        setSportName(l.getSportName());
        setNumEvents(l.getNumEvents());
        setLive(l.isLive());
    }

    public Favourite(AbstractParcel in) {
        Type[] types = Type.values();
        int i = in.readInt();
        // An ordinal outside the enum range, such as the -1 written for a null type, reads back as
        // an empty slot.
        if (i > -1 && i < types.length) {
            this.mType = types[i];
        } else {
            this.mType = null;
        }
        // The read order must match writeToAbstractParcel exactly; changing one side alone shifts
        // every later field.
        this.mKey = in.readString();
        this.mName = in.readString();
        this.mLanguageID = in.readInt();
        this.mCounterEvents = in.readInt();
        this.mLeagueID = in.readInt();
        this.mSportID = in.readLong();
        this.mLocation = in.readString();
        this.mSportName = in.readString();
        this.isLive = in.readBoolean();
    }

    public void writeToAbstractParcel(AbstractParcel out) {
        // The cached League is not written; it is rebuilt after reading.
        out.writeInt(this.mType != null ? this.mType.ordinal() : -1);
        out.writeString(this.mKey);
        out.writeString(this.mName);
        out.writeInt(this.mLanguageID);
        out.writeInt(this.mCounterEvents);
        out.writeInt(this.mLeagueID);
        out.writeLong(this.mSportID);
        out.writeString(this.mLocation);
        out.writeString(this.mSportName);
        out.writeBoolean(this.isLive);
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = (o instanceof Favourite);

        if (isEqual) {
            Favourite f1 = ((Favourite) o);
            // Types must match first; two empty slots with null type pass this check.
            if (this.mType != f1.getType()) {
                return false;
            }

            // Example: two LEAGUE favourites with sport 1 and league 5 are equal even with
            // different names; for PLAYER_TEAM the names must match too.
            isEqual = ((f1.getSportID() == this.getSportID()) &&
                    (f1.getLeagueID() == this.getLeagueID()));

            if (isEqual && this.mType != Type.LEAGUE) {
                isEqual &= f1.getName().equals(this.mName);
            }

        }
        return isEqual;
    }

    @Override
    public boolean isExist() {
        return mType != null;
    }

    public League getLeague() {
        // Built once from the fields on the first call; later changes to name, league id, event
        // count or sport id do not reach the cached copy.
        if (this.mLeague != null) {
            return this.mLeague;
        }

        League l = new League();
        l.setName(mName);
        l.setId(mLeagueID);
        l.setTop(false);
        l.setNumberOfEvents(mCounterEvents);
        l.setSportId(mSportID);
        this.mLeague = l;
        return this.mLeague;
    }

    public Type getType() {
        return this.mType;
    }

    @Override
    public String getFavouriteString() {

        String result = "";
        // Example: LEAGUE, language 2, sport 1, league 5 and name X give "L,2,1,5,X"; an empty
        // slot gives an empty string.
        if (this.isExist()) {
            result = this.mType.VALUE + ","
                    + String.valueOf(this.getLanguageID()) + ","
                    + String.valueOf(this.getSportID()) + ","
                    + String.valueOf(this.getLeagueID()) + ","
                    + this.getName();
        }

        return result;
    }

    public String getKey() {
        return this.mKey;
    }

    public int getLanguageID() {
        return this.mLanguageID;
    }

    public int getLeagueID() {
        return this.mLeagueID;
    }

    public String getName() {
        return this.mName;
    }

    public Integer getNumEvents() {
        return this.mCounterEvents;
    }

    public long getSportID() {
        return this.mSportID;
    }

    public void setKey(String key) {
        this.mKey = key;
    }

    public void setLanguageID(int languageID) {
        this.mLanguageID = languageID;
    }

    public void setLeagueID(int leagueID) {
        this.mLeagueID = leagueID;
    }

    public void setName(String name) {
        // Null becomes empty, so equals can call equals on a name set here without a null check.
        this.mName = ((name == null) ? "" : name);
    }

    public void setNumEvents(int numEvents) {
        this.mCounterEvents = numEvents;
    }

    public void setSportID(long sportID) {
        this.mSportID = sportID;
    }

    public void setType(String typeString) {

        // Matching ignores case, so "l" and "L" both give LEAGUE; any other code clears the type
        // and turns this into an empty slot.
        if (typeString.equalsIgnoreCase(Type.LEAGUE.VALUE)) {
            this.mType = Type.LEAGUE;
        } else if (typeString.equalsIgnoreCase(Type.PLAYER_TEAM.VALUE)) {
            this.mType = Type.PLAYER_TEAM;
        } else {
            this.mType = null;
        }
    }

    public void setType(Type type) {
        this.mType = type;
    }

    public boolean isLive() {
        return this.isLive;
    }

    public void setLive(boolean isLive) {
        this.isLive = isLive;
    }

    public String getLocation() {
        // Null is replaced by "-" and stored, so this getter never returns null.
        if (this.mLocation == null) {
            this.mLocation = "-";
        }
        return this.mLocation;
    }

    public String getSportName() {
        if (this.mSportName == null) {
            this.mSportName = "-";
        }
        return this.mSportName;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    public void setSportName(String mSportName) {
        this.mSportName = mSportName;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
