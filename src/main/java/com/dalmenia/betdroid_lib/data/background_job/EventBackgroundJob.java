/*
 * Fetches one event by its global id, filtered to one market group and to live or non-live, and
 * wraps it in EventInfo.
 */
package com.dalmenia.betdroid_lib.data.background_job;

import com.dalmenia.betdroid_lib.data.info.EventInfo;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.SearchManager;

import logging.AppLogger;

public class EventBackgroundJob extends BackgroundJob<EventInfo> {

    private final long marketGroupId;
    private final String eventGlobalId;
    private final boolean isLive;

    public EventBackgroundJob(String eventId, long marketGroupID, boolean isLive) {
        this.eventGlobalId = eventId;
        marketGroupId = marketGroupID;
        this.isLive=isLive;
    }

    @Override
    public EventInfo requestData() {
        // Runs on the calling thread. Whatever the search manager returns is wrapped as is.
        Event event = SearchManager.instance().getEventByIdWithMarketGroupFilter(eventGlobalId, marketGroupId,isLive);
        AppLogger.log(AppLogger.ReportCategory.BCA, "EventDataAdapter.requestData " + eventGlobalId  +" marketID: " +marketGroupId);
        return new EventInfo(event);
    }

    /**
     * Fixed at construction, so a different market group needs a new job.
     */
    public long getMarketGroupId() {
        return marketGroupId;
    }

}
