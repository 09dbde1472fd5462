/*
 * Plain mutable holder for a sport id, sport name and entity type string, which TournamentData
 * keeps as a list; it has no parcel methods, and sportId defaults to 0.
 */
package com.dalmenia.betdroid_lib.pos.tournament;

public class TournamentSportType
{
    private long sportId;
    private String entityType;
    private String sportName;

    public String getEntityType() {
        return entityType;
    }

    public long getSportId() {
        return sportId;
    }

    public String getSportName() {
        return sportName;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setSportId(long sportId) {
        this.sportId = sportId;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }
}
