/*
 * Describes one league group in a tournament: a group name, a title, separate main and live ids
 * for sport, region and league, and an optional participant list. writeToAbstractParcel and the
 * parcel constructor handle the same sequence of two strings, six nullable longs, a list length
 * and that many TournamentParticipant records, so both must change together.
 */
package com.dalmenia.betdroid_lib.pos.tournament;

import com.dalmenia.betdroid_lib.content_description.AbstractParcel;

import java.util.ArrayList;
import java.util.List;

public class TournamentsLeague
{
    private String groupName;
    private String titleString;

    /**
     * Each id comes as a main and live pair; the two sides are stored independently and stay null
     * until set, passing through writeLongObj and readLongObj.
     */
    private Long mainSportId;
    private Long liveSportId;
    private Long mainRegionId;
    private Long liveRegionId;
    private Long mainLeagueId;
    private Long liveLeagueId;

    private List<TournamentParticipant> participants;

    public String getGroupName()
    { return groupName; }
    public Long getLiveLeagueId()
    { return liveLeagueId; }
    public Long getLiveRegionId()
    { return liveRegionId; }
    public Long getLiveSportId()
    { return liveSportId; }
    public Long getMainLeagueId()
    { return mainLeagueId; }
    public Long getMainRegionId()
    { return mainRegionId; }
    public Long getMainSportId()
    { return mainSportId; }
    public List<TournamentParticipant> getParticipants()
    { return participants; }
    public String getTitleString()
    {  return titleString; }
    public void setGroupName(String groupName)
    { this.groupName = groupName;  }
    public void setLiveLeagueId(Long liveLeagueId)
    { this.liveLeagueId = liveLeagueId;  }
    public void setLiveRegionId(Long liveRegionId)
    { this.liveRegionId = liveRegionId;    }
    public void setLiveSportId(Long liveSportId)
    { this.liveSportId = liveSportId; }
    public void setMainLeagueId(Long mainLeagueId)
    { this.mainLeagueId = mainLeagueId; }
    public void setMainRegionId(Long mainRegionId)
    { this.mainRegionId = mainRegionId;  }
    public void setMainSportId(Long mainSportId)
    { this.mainSportId = mainSportId; }
    public void setParticipants(List<TournamentParticipant> participants)
    { this.participants = participants;  }
    public void setTitleString(String titleString)
    {  this.titleString = titleString; }

    public void writeToAbstractParcel(AbstractParcel out)
    {
        out.writeString(groupName);
        out.writeString(titleString);
        // The six ids go out as main and live pairs for sport, region, then league, matching the
        // read order in the constructor.
        out.writeLongObj(mainSportId);
        out.writeLongObj(liveSportId);
        out.writeLongObj(mainRegionId);
        out.writeLongObj(liveRegionId);
        out.writeLongObj(mainLeagueId);
        out.writeLongObj(liveLeagueId);

        // -1 stands for a null list
        int len = participants != null ? participants.size() : -1;
        out.writeInt(len);
        for (int i=0; i<len; i++) {
            participants.get(i).writeToAbstractParcel(out);
        }

    }

    public TournamentsLeague(AbstractParcel in)
    {
        groupName = in.readString();
        titleString = in.readString();
        mainSportId = in.readLongObj();
        liveSportId = in.readLongObj();
        mainRegionId = in.readLongObj();
        liveRegionId = in.readLongObj();
        mainLeagueId = in.readLongObj();
        liveLeagueId = in.readLongObj();

        // A length of -1 restores a null list and 0 an empty one; with two participants the parcel
        // holds 2 followed by two records of title, short title, region and type.
        int len = in.readInt();
        if (len >= 0) {
            participants = new ArrayList<>(len);
            for (int i=0; i<len; i++) {
                participants.add(new TournamentParticipant(in));
            }
        }
        else {
            participants = null;
        }
    }

    /**
     * Leaves every field null, including participants.
     */
    public TournamentsLeague()
    {  }

}
