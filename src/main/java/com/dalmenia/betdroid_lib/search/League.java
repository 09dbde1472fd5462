package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.Sports;
import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;

/**
 * A league of a sport within a region.
 */
public class League implements AbstractContent {

    private Long id;
    private String name;
    private boolean top;
    private boolean live;
    private boolean today;
    private int numberOfEvents;
    private int numberOfLiveEvents;
    private int videoCount;
    private int playableCount;
    private Long groupId;
    private Tournament tournament;
    private Long regionId;
    private String regionName;
    private Long sportId;
    private String sportName;
    private BetSearchContentType contentType;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    @Override
    public boolean isLive() {
        return live;
    }

    @Override
    public void setLive(boolean live) {
        this.live = live;
    }

    @Override
    public boolean isToday() {
        return today;
    }

    @Override
    public void setToday(boolean today) {
        this.today = today;
    }

    @Override
    public String getFontIcon() {
        return Sports.getSportByID(sportId).measures.getIconID();
    }

    public int getNumberOfEvents() {
        return numberOfEvents;
    }

    public void setNumberOfEvents(int numberOfEvents) {
        this.numberOfEvents = numberOfEvents;
    }

    public boolean isContainEvents() {
        return numberOfEvents > 0;
    }

    public void setNumberOfLiveEvents(int numberOfLiveEvents) {
        this.numberOfLiveEvents = numberOfLiveEvents;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getPlayableCount() {
        return playableCount;
    }

    public void setPlayableCount(int playableCount) {
        this.playableCount = playableCount;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setTournament(Tournament tournament) {
        this.tournament = tournament;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public Long getSportId() {
        return sportId;
    }

    public void setSportId(long sportId) {
        this.sportId = sportId;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public BetSearchContentType getContentType() {
        return contentType;
    }

    public void setContentType(BetSearchContentType contentType) {
        this.contentType = contentType;
    }
}
