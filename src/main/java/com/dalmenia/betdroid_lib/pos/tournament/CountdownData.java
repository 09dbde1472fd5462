/*
 * Holds the sport, region, league and event ids plus a left and right participant for a tournament
 * countdown, and copies them to and from an AbstractParcel. The parcel carries no field names, so
 * writeToAbstractParcel and the parcel constructor must keep the same field order; TournamentData
 * nests this record in its own parcel.
 */
package com.dalmenia.betdroid_lib.pos.tournament;

import com.dalmenia.betdroid_lib.content_description.AbstractParcel;

public class CountdownData
{

    private TournamentParticipant participantLeft;
    private TournamentParticipant participantRight;

    private Long sportId;
    private Long regionId;
    private Long leagueId;

    private Long eventId;

    /**
     * True only when both participants are set and each has a region id other than -1; a left
     * participant with region 5 and a null right one gives false.
     */
    public boolean isParticipantsCorrect()
    {
        if (participantLeft == null || !participantLeft.isRegionExist())
            return false;
        return participantRight != null && participantRight.isRegionExist();
    }

    public Long getEventId()
    { return eventId; }
    public Long getLeagueId()
    { return leagueId; }
    public TournamentParticipant getParticipantLeft()
    { return participantLeft; }
    public TournamentParticipant getParticipantRight()
    {  return participantRight; }
    public Long getRegionId()
    {  return regionId; }
    public Long getSportId()
    { return sportId; }
    /**
     * TournamentData.isShowCountdown depends on this check, so a countdown without an event id is
     * never shown.
     */
    public boolean isEventIdExist()
    { return eventId != null; }
    public void setEventId(Long eventId)
    { this.eventId = eventId; }
    public void setLeagueId(Long leagueId)
    { this.leagueId = leagueId; }
    public void setParticipantLeft(TournamentParticipant participantLeft)
    { this.participantLeft = participantLeft; }
    public void setParticipantRight(TournamentParticipant participantRight)
    { this.participantRight = participantRight; }
    public void setRegionId(Long regionId)
    { this.regionId = regionId; }
    public void setSportId(Long sportId)
    { this.sportId = sportId; }

    public void writeToAbstractParcel(AbstractParcel out)
    {
        // Ids go out as sport, region, event, league, which is not the field declaration order;
        // the constructor reads them back in this same order.
        out.writeLongObj(sportId);
        out.writeLongObj(regionId);
        out.writeLongObj(eventId);
        out.writeLongObj(leagueId);

        // An empty string marks a present participant, null marks an absent one
        if (participantLeft != null) {
            out.writeString("");
            participantLeft.writeToAbstractParcel(out);
        }
        else {
            out.writeString(null);
        }
        if (participantRight != null) {
            out.writeString("");
            participantRight.writeToAbstractParcel(out);
        }
        else {
            out.writeString(null);
        }
    }

    public CountdownData(AbstractParcel in)
    {
        sportId = in.readLongObj();
        regionId = in.readLongObj();
        eventId = in.readLongObj();
        leagueId = in.readLongObj();

        // Any non-null marker means a participant record follows, so these reads must mirror the
        // writes exactly.
        if (in.readString() != null)
            participantLeft = new TournamentParticipant(in);
        if (in.readString() != null)
            participantRight = new TournamentParticipant(in);
    }

    public CountdownData()
    {}



}
