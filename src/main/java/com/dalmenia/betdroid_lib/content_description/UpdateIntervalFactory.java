/*
 * Chooses how often, in milliseconds, a content description's data should be refreshed, based on
 * its type and on whether live events are involved. Live content gets short intervals: 5 s for a
 * live event detail, 10 s for most live lists and 60 s for some live sports lists. Other content
 * gets 5 or 10 minutes. getValidTime builds on the same choice.
 */
package com.dalmenia.betdroid_lib.content_description;

import com.dalmenia.betdroid_lib.favourites.UserFavourites;

public class UpdateIntervalFactory {

    public static final int EVENT_DETAIL_LIVE_UPDATE_INTERVAL_MS = 5 * 1000;
    public static final int EVENT_DETAIL_MAIN_UPDATE_INTERVAL_MS = 5 * 60 * 1000;
    public static final int LIVE_UPDATE_INTERVAL_MS = 10 * 1000;
    public static final int SPORTS_LIVE_UPDATE_INTERVAL_MS = 60 * 1000;
    public static final int MAIN_UPDATE_INTERVAL_MS = 10 * 60 * 1000;

    /**
     * Types not named in the switch, such as casino, az_sports or betslip, reach the final return
     * and get 10 minutes.
     */
    public static int getUpdateInterval(final ContentDescription description) {
        switch (description.type) {
            case lobby_page:
                return LIVE_UPDATE_INTERVAL_MS;
            case special_tournament_page:
                if(description.hasLiveEvent()) return LIVE_UPDATE_INTERVAL_MS;  // LIVE_TAG
                return MAIN_UPDATE_INTERVAL_MS;
            case search_page:
                if (description.hasLiveEvent()) return LIVE_UPDATE_INTERVAL_MS; // LIVE_TAG
                return MAIN_UPDATE_INTERVAL_MS;
            case favorites_list:
                // Checks the global UserFavourites state, not this description's own live flag.
                if (UserFavourites.hasLiveFavourite()) return LIVE_UPDATE_INTERVAL_MS; // LIVE_TAG
                return MAIN_UPDATE_INTERVAL_MS;
            case favorites_events_list:
                if (description.hasLiveEvent()) return LIVE_UPDATE_INTERVAL_MS; // LIVE_TAG
                return MAIN_UPDATE_INTERVAL_MS;
            case event_detail:
                // Assumes every event_detail description is a ContentDescEventDetail; any other
                // class throws ClassCastException here.
                if (((ContentDescEventDetail) description).isLive()) { return EVENT_DETAIL_LIVE_UPDATE_INTERVAL_MS; }
                return EVENT_DETAIL_MAIN_UPDATE_INTERVAL_MS;
            case empty_bet_slip:
                return LIVE_UPDATE_INTERVAL_MS;
            case bet_search_common:
                // Likewise, every bet_search_common description must be a ContentDescMS2BetSearch.
                final ContentDescMS2BetSearch ms2BetSearch = (ContentDescMS2BetSearch) description;
                switch (ms2BetSearch.getBetSearchContentType()) {
                    case Live:
                        // For live content, the Events, Regions and Leagues click types refresh
                        // every 10 s, and any other click type every 60 s.
                        switch (ms2BetSearch.getClickType()) {
                            case Events:
                            case Regions:
                            case Leagues:
                                return LIVE_UPDATE_INTERVAL_MS; // LIVE_TAG
                            default:
                                return SPORTS_LIVE_UPDATE_INTERVAL_MS; // LIVE_TAG
                        }
                    case LiveVideo:
                        return LIVE_UPDATE_INTERVAL_MS; // LIVE_TAG
                    case Today:
                    case Soon:
                    case TopEvents:
                    case AZSports:
                        // Only Leagues and Tournaments depend on the live flag here. The live
                        // click types always get 10 s, and the rest get 10 minutes.
                        switch (ms2BetSearch.getClickType()) {
                            case Leagues:
                            case Tournaments:
                                if(ms2BetSearch.hasLiveEvent()) return LIVE_UPDATE_INTERVAL_MS; // LIVE_TAG
                                return MAIN_UPDATE_INTERVAL_MS;
                            case Live:
                            case FilterLive:
                            case FilterLiveNow:
                            case LiveNowLeague:
                                return LIVE_UPDATE_INTERVAL_MS; // LIVE_TAG
                            default:
                                return MAIN_UPDATE_INTERVAL_MS;
                        }
                    default:
                        return MAIN_UPDATE_INTERVAL_MS;
                }
        }
        return MAIN_UPDATE_INTERVAL_MS;
    }

    public static int getUpdateDelay(final ContentDescription description) {
        // Returns 1 for every description.
        return 1;
    }

    /**
     * Twice the refresh interval: a lobby page's 10 000 ms gives 20 000 ms, and 600 000 ms gives 1
     * 200 000 ms.
     */
    public static int getValidTime(final ContentDescription description) { return 2*getUpdateInterval(description);}

}
