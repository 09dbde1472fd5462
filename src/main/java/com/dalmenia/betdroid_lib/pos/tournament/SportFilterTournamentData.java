/*
 * Pairs a TournamentData with the id and name of a sport, as a plain mutable holder with no parcel
 * support; each field is set only through the constructor or its setter and is never checked for
 * null.
 */
package com.dalmenia.betdroid_lib.pos.tournament;

public class SportFilterTournamentData
{
    private Long sportId;
    private String sportName;
    private TournamentData data;

    public SportFilterTournamentData(TournamentData data, Long sportId, String sportName)
    {
        this.data = data;
        this.sportId = sportId;
        this.sportName = sportName;
    }

    public TournamentData getData() {
        return data;
    }

    public Long getSportId() {
        return sportId;
    }

    public String getSportName() {
        return sportName;
    }

    public void setData(TournamentData data) {
        this.data = data;
    }

    public void setSportId(Long sportId) {
        this.sportId = sportId;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }
}
