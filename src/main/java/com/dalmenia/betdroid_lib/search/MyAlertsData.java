package com.dalmenia.betdroid_lib.search;

/**
 * Names resolved for a live alert subscription (sport, league or event).
 */
public class MyAlertsData {

    private Long sportId;
    private Long id;
    private Long groupId;
    private String name;
    private String sportName;
    private String regionName;

    public MyAlertsData() {
    }

    public MyAlertsData(Long sportId, Long id, Long groupId, String name) {
        this.sportId = sportId;
        this.id = id;
        this.groupId = groupId;
        this.name = name;
    }

    public Long getSportId() {
        return sportId;
    }

    public void setSportId(Long sportId) {
        this.sportId = sportId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
