/*
 * Contract for one favourite slot, implemented by Favourite. It covers the identity fields, the
 * isExist flag for empty slots, display fields and the encoded favourite string. getType returns a
 * plain Enum and getLeague an Object, while both setType forms work with Favourite.Type or its
 * code.
 */
package com.dalmenia.betdroid_lib.favourites;

public interface UFSportsListMember {
    boolean isExist();

    String getKey();

    Enum<?> getType();

    String getName();

    int getLanguageID();

    long getSportID();

    int getLeagueID();

    Integer getNumEvents();

    String getFavouriteString();

    Object getLeague();

    String getLocation();

    String getSportName();

    void setLanguageID(int languageID);

    void setType(Favourite.Type type);

    void setType(String typeString);

    void setName(String name);

    void setLeagueID(int leagueID);

    void setSportID(long sportID);

    void setNumEvents(int numEvents);

    void setKey(String key);

    boolean isLive();

    void setLive(boolean isLive);

    void setLocation(String location);

    void setSportName(String name);
}
