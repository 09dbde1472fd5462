package com.dalmenia.betdroid_lib.initialize.loadtask.configs;

/**
 * Parameters loaded from dynacon
 * Used on Sport Home page to populate Offer screen for live and upcoming events
 */
public class OfferConfig {
    // Maximum number of live highlights events
    private volatile int homePageLiveHighlightsEventsPerSport;
    // Maximum number of live highlights sports
    private volatile int homePageLiveHighlightsSportCount;
    // Maximum number of upcoming highlights events
    private volatile int homePageUpcomingEventsPerSport;
    // Minimum number of upcoming highlights sports
    private volatile int homePageUpcomingSportCount;
    // Minimum number of events that every section in offer should have
    private volatile int homePageHighlightsEventCount;

    /**
     * Set with the other counts; nothing here keeps the counts consistent with one another.
     */
    public int getHomePageHighlightsEventCount() {
        return homePageHighlightsEventCount;
    }

    public int getHomePageLiveHighlightsEventsPerSport() {
        return homePageLiveHighlightsEventsPerSport;
    }

    public int getHomePageLiveHighlightsSportCount() {
        return homePageLiveHighlightsSportCount;
    }

    public int getHomePageUpcomingEventsPerSport() {
        return homePageUpcomingEventsPerSport;
    }

    public int getHomePageUpcomingSportCount() {
        return homePageUpcomingSportCount;
    }

    public void setHomePageHighlightsEventCount(int homePageHighlightsEventCount) {
        this.homePageHighlightsEventCount = homePageHighlightsEventCount;
    }

    public void setHomePageLiveHighlightsEventsPerSport(int homePageLiveHighlightsEventsPerSport) {
        this.homePageLiveHighlightsEventsPerSport = homePageLiveHighlightsEventsPerSport;
    }

    public void setHomePageLiveHighlightsSportCount(int homePageLiveHighlightsSportCount) {
        this.homePageLiveHighlightsSportCount = homePageLiveHighlightsSportCount;
    }

    public void setHomePageUpcomingEventsPerSport(int homePageUpcomingEventsPerSport) {
        this.homePageUpcomingEventsPerSport = homePageUpcomingEventsPerSport;
    }

    public void setHomePageUpcomingSportCount(int homePageUpcomingSportCount) {
        this.homePageUpcomingSportCount = homePageUpcomingSportCount;
    }
}
