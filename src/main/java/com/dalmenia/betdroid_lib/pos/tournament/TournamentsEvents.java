/*
 * Holds a title, an event count and a hidden flag for one group of tournament events, and copies
 * them to and from an AbstractParcel.
 */
package com.dalmenia.betdroid_lib.pos.tournament;

import com.dalmenia.betdroid_lib.content_description.AbstractParcel;

public class TournamentsEvents
{
    private String title;
    private int count;
    private boolean hidden;

    public int getCount()
    { return count; }
    public String getTitle()
    {  return title; }
    public boolean isHidden()
    { return hidden; }
    public void setCount(int count)
    { this.count = count; }
    public void setHidden(boolean hidden)
    { this.hidden = hidden; }
    public void setTitle(String title)
    { this.title = title; }

    public void writeToAbstractParcel(AbstractParcel out)
    {
        // Written as title, count, hidden, and the parcel constructor reads them in the same
        // order; TournamentData treats a count of 0 as empty.
        out.writeString(title);
        out.writeInt(count);
        out.writeBoolean(hidden);
    }

    public TournamentsEvents(AbstractParcel in)
    {
        title = in.readString();
        count = in.readInt();
        hidden = in.readBoolean();
    }

    public TournamentsEvents()
    {  }
}
