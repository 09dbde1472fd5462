package com.dalmenia.betdroid_lib.pos;

/**
 * Nullable event, league and sport ids; null means not set.
 */
public class NoPointsConfig
{
    private Long eventId;

    private Long leagueId;

    private Long sportId;

    public Long getEventId()
    {
        return eventId;
    }

    public Long getLeagueId()
    {
        return leagueId;
    }

    public Long getSportId()
    {
        return sportId;
    }

    public void setEventId( Long eventId )
    {
        this.eventId = eventId;
    }

    public void setLeagueId( Long leagueId )
    {
        this.leagueId = leagueId;
    }

    public void setSportId( Long sportId )
    {
        this.sportId = sportId;
    }
}
