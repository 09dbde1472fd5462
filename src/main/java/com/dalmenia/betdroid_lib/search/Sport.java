package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.util.FontIconSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * A sport of the offer with its regions and leagues.
 */
public class Sport implements AbstractContent {

    protected Long id;
    protected String name;
    protected int numEvents;
    private boolean top;
    private boolean live;
    private boolean today;
    private BetSearchContentType contentType;
    private List<Region> regions = new ArrayList<Region>();
    private List<League> leagues = new ArrayList<League>();

    public Sport(Long id, String name) {
        this(id, name, 0);
    }

    public Sport(Long id, String name, int numEvents) {
        this.id = id;
        this.name = name;
        this.numEvents = numEvents;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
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

    public int getNumEvents() {
        return numEvents;
    }

    public void setNumEvents(int numEvents) {
        this.numEvents = numEvents;
    }

    public boolean isTop() {
        return top;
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
        return FontIconSelector.getSportCharAsString(id == null ? 0 : id.intValue());
    }

    public BetSearchContentType getContentType() {
        return contentType;
    }

    public void setContentType(BetSearchContentType contentType) {
        this.contentType = contentType;
    }

    public List<Region> getRegions() {
        return regions;
    }

    public void setRegions(List<Region> regions) {
        this.regions = regions;
    }

    public List<League> getLeagues() {
        return leagues;
    }

    public void setLeagues(List<League> leagues) {
        this.leagues = leagues;
    }
}
