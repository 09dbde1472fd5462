package com.dalmenia.betdroid_lib.live_alerts;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Read access to the subscription store and the unsubscribe operations. The map keys are
 * "groupid", "eventid", "leaguegroupid", "leagueid" and "sportid", and unsubscribe(String, ...)
 * accepts the same keys.
 */
public interface LiveAlertsProvider extends Constants {

    /**
     * Gets the events for specified league.
     *
     * @param leagueId   the Id for the league object
     * @param inSportWall indicate the leagueId is a league id (false) or a league group id (true)
     * @return events' ids mapped with key "eventid" and events' group ids mapped with key "groupid".
     */
    LinkedHashMap<String, List<Long>> getEventsForLeague(Long leagueId, boolean inSportWall);

    /**
     * Gets the leagues for specified sport.
     *
     * @param objectId the id of the sport object
     * @return leagues' ids mapped with key "leagueid" and leagues' group ids mapped with key "leaguegroupid".
     */
    LinkedHashMap<String, List<Long>> getLeaguesForSport(Long objectId);

    /**
     * Gets alerts container which represents all live alerts which are subscribed by
     * the user.
     * @return a map which contains ids of all objects which represented passed as values and
     * its types indicated as keys.
     */
    LinkedHashMap<String, List<Long>> getMyAlerts();

    /**
     * Gets the ids of sports.
     *
     * @return the sports ids
     */
    List<Long> getSportsIDs();

    /**
     * Check if specified league was subscribed or not
     *
     * @param objectId the object's id
     * @param inSportWall indicate the objectId is a league id (false) or a league group id (true)
     * @return true, if is subscribed on league
     */
    boolean isSubscribedOnLeague(Long objectId, boolean inSportWall);

    /**
     * Unsubscribe from alert
     *
     * @param key
     * @param ids
     */
    void unsubscribe(String key, List<Long> ids, LiveAlertsManager.OnSubscriptionListener listener);

    /**
     * Unsubscribe from all my alerts
     */
    void unsubscribeAll(LiveAlertsManager.OnSubscriptionListener listener);

    /**
     * Unsubscribe from selected events
     *
     * @param ids
     * @param inSportWall
     */
    void unsubscribeEvents(List<Long> ids, boolean inSportWall, LiveAlertsManager.OnSubscriptionListener listener);

    /**
     * Unsubscribe from selected leagues
     *
     * @param ids
     * @param inSportWall
     */
    void unsubscribeLeagues(List<Long> ids, boolean inSportWall, LiveAlertsManager.OnSubscriptionListener listener);

    /**
     * Unsubscribe from selected sports
     *
     * @param ids
     */
    void unsubscribeSports(List<Long> ids, LiveAlertsManager.OnSubscriptionListener listener);
}
