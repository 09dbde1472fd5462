/*
 * Keeps one league's event list in a single shared instance. put overwrites both fields, and get
 * returns that same list only for an equal league id, otherwise null.
 */
package com.dalmenia.betdroid_lib.live_alerts;

import com.dalmenia.betdroid_lib.search.Event;

import java.util.List;

public class LiveAlertsCache {
    private Long mleagueId;
    private List<Event> mEvents;

    private static LiveAlertsCache instance = new LiveAlertsCache();

    public List<Event> get(Long leagueId){
        if (mleagueId != null && mleagueId.equals(leagueId)){
            return mEvents;
        }
        return null;
    }

    public void put(Long leagueId, List<Event> events){
        mleagueId = leagueId;
        mEvents = events;
    }


    private LiveAlertsCache() {
    }

    public static LiveAlertsCache instance() {
        return instance;
    }
}
