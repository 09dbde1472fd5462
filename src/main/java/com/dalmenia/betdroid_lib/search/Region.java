package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;

/**
 * A region (country) of a sport.
 */
public class Region implements AbstractContent {

    private final Sport sport;
    private Long id;
    private String name;
    private String codeName;
    private boolean top;
    private int eventsCount;
    private BetSearchContentType contentType;

    public Region(Sport sport) {
        this.sport = sport;
    }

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

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getEventsCount() {
        return eventsCount;
    }

    public void setEventsCount(int eventsCount) {
        this.eventsCount = eventsCount;
    }

    public Long getSportID() {
        return sport == null ? null : sport.getId();
    }

    @Override
    public boolean isLive() {
        return sport != null && sport.isLive();
    }

    @Override
    public void setLive(boolean live) {
    }

    @Override
    public boolean isToday() {
        return sport != null && sport.isToday();
    }

    @Override
    public void setToday(boolean today) {
    }

    @Override
    public String getFontIcon() {
        return sport == null ? null : sport.getFontIcon();
    }

    public BetSearchContentType getContentType() {
        return contentType;
    }

    public void setContentType(BetSearchContentType contentType) {
        this.contentType = contentType;
    }
}
