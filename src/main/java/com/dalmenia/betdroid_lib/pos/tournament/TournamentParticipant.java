/*
 * Describes one side of a tournament matchup by title, short title, region id and a
 * country-or-club type, and copies these four fields to and from an AbstractParcel in a fixed
 * order.
 */
package com.dalmenia.betdroid_lib.pos.tournament;

import com.dalmenia.betdroid_lib.content_description.AbstractParcel;

public class TournamentParticipant
{
    public final static int COUNTRY = 0;
    public final static int CLUB = 1;

    private String title = "";
    private String shotTitle = "";
    /**
     * -1 means no region; isRegionExist and CountdownData.isParticipantsCorrect test against it.
     */
    private int regionId = -1;
    /**
     * Holds COUNTRY or CLUB, defaulting to COUNTRY; setType accepts any int, and isTypeCountry is
     * false for every value but 0.
     */
    private int type = COUNTRY;

    public int getRegionId()
    { return regionId; }
    public String getShotTitle()
    { return shotTitle; }
    public String getTitle()
    { return title; }
    public int getType()
    { return type; }
    public boolean isRegionExist()
    { return regionId != -1; }
    public boolean isTypeCountry()
    { return type == COUNTRY; }
    public void setRegionId(int regionId)
    { this.regionId = regionId; }
    public void setShotTitle(String shotTitle)
    { this.shotTitle = shotTitle; }

    public void setTitle(String title)
    { this.title = title; }

    public void setType(int type)
    {  this.type = type; }

    public void writeToAbstractParcel(AbstractParcel out)
    {
        out.writeString(title);
        out.writeString(shotTitle);
        out.writeInt(regionId);
        out.writeInt(type);
    }

    public TournamentParticipant(AbstractParcel in)
    {
        title = in.readString();
        shotTitle = in.readString();
        regionId = in.readInt();
        type = in.readInt();
    }

    public TournamentParticipant()
    {  }



}
