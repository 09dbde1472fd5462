/*
 * Keeps the app's live-alert subscriptions as one in-memory list of subscription rows inside a
 * single eagerly created instance, and answers queries over it by sport, league, league group,
 * event and event group. A row with a positive event id describes one event; any other row
 * describes a whole league. addLiveAlertParams and updateLiveAlerts write the list, and the lookup
 * methods scan it in insertion order, returning the first match or all matches. The embedded
 * provider builds id maps keyed by object type and sends unsubscriptions through
 * LiveAlertSubscriptionTask after removing the rows locally. Registered listeners hear of changes
 * only when a notify method runs.
 */
package com.dalmenia.betdroid_lib.live_alerts;

import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionParams.SubscriptionAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LiveAlertsManager {

    /**
     * The Interface OnLiveAlertsChangedListener provides an interface to implement the listener which is interested in any changes inserted to the LiveAlerts.
     *
     */
    public interface OnLiveAlertsChangedListener {

        /**
         * Called when {@link LiveAlertsManager#updateLiveAlerts(List)} called
         */
        void onLiveAlertsChanged();
    }

    /**
     * The Interface OnSubscriptionListener
     */
    public interface OnSubscriptionListener {

        /**
         * Called when the subscription process is finished
         *
         * @param result indicate the result of subscription
         */
        void onFinishSubscription(boolean result);

        /**
         * Called when the subscription process is started
         */
        void onStartSubscription();
    }

    /**
     * Created when the class loads; the private constructor keeps this the only instance, so
     * instance() and this are the same object in the methods below.
     */
    private static LiveAlertsManager instance = new LiveAlertsManager();
    /**
     * Provider that reads and changes this manager's list directly; the map keys it produces
     * ("groupid", "eventid", "leaguegroupid", "leagueid", "sportid") are the keys
     * unsubscribe(String, ...) accepts, so an entry of a returned map can be passed straight back
     * to unsubscribe it.
     */
    private LiveAlertsProvider mAlertsProvider = new LiveAlertsProvider() {

        @Override
        public LinkedHashMap<String, List<Long>> getEventsForLeague(Long objectId, boolean inSportWall) {
            LinkedHashMap<String, List<Long>> result = new LinkedHashMap<String, List<Long>>();
            List<Long> groupIDs = new ArrayList<Long>();
            List<Long> eventIDs = new ArrayList<Long>();
            // inSportWall selects whether objectId is matched as a league group id (true) or as a
            // league id (false).
            List<LiveAlertSubscriptionParams> subscriptions = inSportWall ? getLeagueSubscriptionsByLeagueGroupId(objectId) : getLeagueSubscriptionsByLeagueId(objectId);
            for (LiveAlertSubscriptionParams param : subscriptions) {
                Long eventGroupID = param.getEventGroupId();
                Long eventID = param.getEventId();
                // League-level rows (no positive event id) are skipped, so only event rows are
                // collected.
                if (eventID == null || eventID <= 0)
                    continue;
                // An event row with a positive event group id is reported by that group id,
                // otherwise by its event id; only rows whose action is subscription count, so
                // exclude rows never appear, and contains() keeps each id once.
                if (eventGroupID != null && eventGroupID > 0) {
                    if (!groupIDs.contains(eventGroupID) && param.getAction().equals(LiveAlertSubscriptionParams.SubscriptionAction.subscription))
                        groupIDs.add(eventGroupID);
                } else {
                    if (!eventIDs.contains(eventID) && param.getAction().equals(LiveAlertSubscriptionParams.SubscriptionAction.subscription))
                        eventIDs.add(eventID);
                }
            }
            // Empty lists are left out, so a league with no subscribed events yields an empty map;
            // when both lists are present, "groupid" comes first in iteration order.
            if (!groupIDs.isEmpty()) {
                result.put("groupid", groupIDs);
            }
            if (!eventIDs.isEmpty()) {
                result.put("eventid", eventIDs);
            }
            return result;
        }

        @Override
        public LinkedHashMap<String, List<Long>> getLeaguesForSport(Long objectId) {
            LinkedHashMap<String, List<Long>> result = new LinkedHashMap<String, List<Long>>();
            List<Long> leagueGroupIDs = new ArrayList<Long>();
            List<Long> leagueIDs = new ArrayList<Long>();
            // Every row of the sport is counted, event rows and exclude rows included, so a league
            // appears even when only single events in it are subscribed.
            List<LiveAlertSubscriptionParams> subscriptions = getSportSubscriptions(objectId);
            for (LiveAlertSubscriptionParams param : subscriptions) {
                Long leagueGroupID = param.getLeagueGroupId();
                Long leagueID = param.getLeagueId();
                // A row with a positive league group id is listed under that group, any other row
                // under its league id; e.g. rows (group 5), (group 5), (league 9) give
                // leaguegroupid [5] and leagueid [9].
                if (leagueGroupID != null && leagueGroupID > 0) {
                    if (!leagueGroupIDs.contains(leagueGroupID))
                        leagueGroupIDs.add(leagueGroupID);
                } else {
                    if (!leagueIDs.contains(leagueID))
                        leagueIDs.add(leagueID);
                }
            }
            if (!leagueGroupIDs.isEmpty()) {
                result.put("leaguegroupid", leagueGroupIDs);
            }
            if (!leagueIDs.isEmpty()) {
                result.put("leagueid", leagueIDs);
            }
            return result;
        }

        @Override
        public LinkedHashMap<String, List<Long>> getMyAlerts() {
            LinkedHashMap<String, List<Long>> result = new LinkedHashMap<String, List<Long>>();
            List<Long> sportIDs = getSportsIDs();
            List<Long> leagueIDs = new ArrayList<Long>();
            List<Long> leagueGroupIDs = new ArrayList<Long>();
            // Per-sport lists are already distinct, but they are concatenated across sports
            // without further de-duplication.
            for (Long id : sportIDs) {
                LinkedHashMap<String, List<Long>> indicators = getLeaguesForSport(id);
                List<Long> ids;
                ids = indicators.get("leagueid");
                if (ids != null) {
                    leagueIDs.addAll(ids);
                }
                ids = indicators.get("leaguegroupid");
                if (ids != null) {
                    leagueGroupIDs.addAll(ids);
                }
            }
            // With many leagues spread over several sports, report the sports instead
            if ((leagueIDs.size() + leagueGroupIDs.size()) > 10 && sportIDs.size() > 1) {
                // E.g. 3 sports with 4, 4 and 3 leagues give 11 entries, above 10, so the map
                // holds only sportid with the 3 ids; 20 leagues in a single sport fail the second
                // test and are listed individually.
                result = new LinkedHashMap<String, List<Long>>(1);
                result.put("sportid", sportIDs);
            } else {
                // Here leagueid is put before leaguegroupid, the reverse of the order
                // getLeaguesForSport uses.
                if (!leagueIDs.isEmpty()) {
                    result.put("leagueid", leagueIDs);
                }
                if (!leagueGroupIDs.isEmpty()) {
                    result.put("leaguegroupid", leagueGroupIDs);
                }
            }
            return result;
        }

        @Override
        public List<Long> getSportsIDs() {
            List<Long> sportIDs = new ArrayList<Long>();
            // Distinct sport ids in order of first appearance; the list field is read when the
            // method runs, so it sees the current rows even though it is declared after this
            // provider.
            for (LiveAlertSubscriptionParams param : mLiveAlertParams) {
                Long sportID = param.getSportId();
                if (!sportIDs.contains(sportID))
                    sportIDs.add(sportID);
            }
            return sportIDs;
        }

        @Override
        public boolean isSubscribedOnLeague(Long objectId, boolean inSportWall) {
            // True when any row of the league has neither an event id nor an event group id (null
            // or 0), that is, when a league-level row exists; the locals hold the row's event
            // group id and event id, and the row's action is not checked.
            List<LiveAlertSubscriptionParams> subscriptions = inSportWall ? getLeagueSubscriptionsByLeagueGroupId(objectId) : getLeagueSubscriptionsByLeagueId(objectId);
            for (LiveAlertSubscriptionParams param : subscriptions) {
                Long leagueGroupID = param.getEventGroupId();
                Long leagueID = param.getEventId();
                if ((leagueID == null || leagueID == 0 ) && (leagueGroupID == null || leagueGroupID == 0))
                    return true;
            }
            return false;
        }

        @Override
        public void unsubscribe(String key, List<Long> ids, OnSubscriptionListener listener) {
            // Dispatches by map key through this same provider; a key outside the five handled
            // ones does nothing, and the listener is never called.
            switch (key) {
                case "groupid":
                    getAlertsProviderOf(LiveAlertsManager.this).unsubscribeEvents(ids, true, listener);
                    break;
                case "eventid":
                    getAlertsProviderOf(LiveAlertsManager.this).unsubscribeEvents(ids, false, listener);
                    break;
                case "leaguegroupid":
                    getAlertsProviderOf(LiveAlertsManager.this).unsubscribeLeagues(ids, true, listener);
                    break;
                case "leagueid":
                    getAlertsProviderOf(LiveAlertsManager.this).unsubscribeLeagues(ids, false, listener);
                    break;
                case "sportid":
                    getAlertsProviderOf(LiveAlertsManager.this).unsubscribeSports(ids, listener);
                    break;
            }
        }

        @Override
        public void unsubscribeEvents(List<Long> ids, boolean inSportWall, OnSubscriptionListener listener) {
            List<LiveAlertSubscriptionParams> subscriptionsToRemove = new ArrayList<LiveAlertSubscriptionParams>();
            for (Long id : ids) {
                // With inSportWall each id is looked up as an event group id, otherwise as an
                // event id; at most one row is taken per id, and ids with no row are skipped.
                Long eventID = inSportWall ? null : id;
                Long eventGroupID = inSportWall ? id : null;
                LiveAlertSubscriptionParams param = getEventSubscription(eventID, eventGroupID);
                if (param != null)
                    subscriptionsToRemove.add(param);
            }
            unsubscribe(subscriptionsToRemove, listener);
        }

        @Override
        public void unsubscribeLeagues(List<Long> ids, boolean inSportWall, OnSubscriptionListener listener) {
            List<LiveAlertSubscriptionParams> subscriptionsToRemove = new ArrayList<LiveAlertSubscriptionParams>();
            for (Long id : ids) {
                // Takes every row of the league or league group, league-level and event rows
                // alike, so the league's exclusions and single-event subscriptions go with it.
                List<LiveAlertSubscriptionParams> subscriptions = inSportWall ? getLeagueSubscriptionsByLeagueGroupId(id) : getLeagueSubscriptionsByLeagueId(id);
                if (subscriptions != null)
                    subscriptionsToRemove.addAll(subscriptions);
            }
            unsubscribe(subscriptionsToRemove, listener);

        }

        @Override
        public void unsubscribeSports(List<Long> ids, OnSubscriptionListener listener) {
            List<LiveAlertSubscriptionParams> subscriptionsToRemove = new ArrayList<LiveAlertSubscriptionParams>();
            for (Long id : ids) {
                // All rows of each sport are taken, whatever their league or action.
                List<LiveAlertSubscriptionParams> subscriptions = getSportSubscriptions(id);
                if (subscriptions != null)
                    subscriptionsToRemove.addAll(subscriptions);
            }
            unsubscribe(subscriptionsToRemove, listener);
        }

        private void unsubscribe(List<LiveAlertSubscriptionParams> params, OnSubscriptionListener subscriptionListener) {
            // Empty input returns before any task is created, so neither listener callback fires.
            if (params.isEmpty())
                return;
            // The rows are marked unsubscription before they are handed to the task; these are the
            // same objects the list holds, so anyone still holding them sees the change.
            for (LiveAlertSubscriptionParams param : params)
                param.setAction(LiveAlertSubscriptionParams.SubscriptionAction.unsubscription);
            LiveAlertSubscriptionTask task = new LiveAlertSubscriptionTask();
            // Bridges the task's pre and post callbacks to the caller's listener, which may be
            // null; the registered mSubscriptionListeners are not called from here.
            task.setSubscriptionListener(new LiveAlertSubscriptionTask.OnSubscriptionListener() {

                @Override
                public void onPostSubscription(Boolean result) {
                    if (subscriptionListener != null)
                        subscriptionListener.onFinishSubscription(result);
                }

                @Override
                public void onPreSubscription() {
                    if (subscriptionListener != null)
                        subscriptionListener.onStartSubscription();
                }
            });

            // Rows leave the local list before the task is executed, whatever result it later
            // reports; change listeners are not notified on this path.
            for (LiveAlertSubscriptionParams param : params) {
                removeLiveAlertParams(param);
            }

            task.execute(params);
        }

        /**
         * Unsubscribe from all
         */
        @Override
        public void unsubscribeAll(OnSubscriptionListener listener) {
            // Copied because unsubscribe removes each row from the live list while it iterates
            // params; iterating the list itself would make ArrayList's fail-fast iterator throw
            // ConcurrentModificationException.
            List<LiveAlertSubscriptionParams> paramsCopy = new ArrayList<LiveAlertSubscriptionParams>(getLiveAlertParamsOf(LiveAlertsManager.this));
            unsubscribe(paramsCopy, listener);
        }

    };
    /**
     * Subscription rows in insertion order, and lookups return the first match; the capacity of
     * 100 only presizes the list.
     */
    private List<LiveAlertSubscriptionParams> mLiveAlertParams = new ArrayList<LiveAlertSubscriptionParams>(100);
    /**
     * Listener lists allow duplicates, so a listener registered twice is notified twice.
     */
    private List<OnLiveAlertsChangedListener> mAlertsChangedListeners = new ArrayList<OnLiveAlertsChangedListener>();
    private List<OnSubscriptionListener> mSubscriptionListeners = new ArrayList<OnSubscriptionListener>();

    private LiveAlertsManager() {

    }

    /**
     * Adds the new live alert params.
     *
     * @param liveAlertsParams the live alerts params
     */
    public void addLiveAlertParams(LiveAlertSubscriptionParams liveAlertsParams) {
        // A league-level row first drops the existing league row for the same league id; passing
        // null as the group restricts that lookup to the league id.
        if (liveAlertsParams.getEventId() == null || liveAlertsParams.getEventId().longValue() <= 0) {
            LiveAlertSubscriptionParams subscription = getLeagueSubscription(liveAlertsParams.getLeagueId(), null);
            if (subscription != null) {
                mLiveAlertParams.remove(subscription);
            }
        }
        // Next, any stored row for the same event (matched by positive event group id, else by
        // event id) is removed; for a league-level row with no event group id this finds nothing.
        LiveAlertSubscriptionParams subscription = getEventSubscription(liveAlertsParams.getEventId(), liveAlertsParams.getEventGroupId());
        if (subscription != null) {
            mLiveAlertParams.remove(subscription);
        }

        Long eventID = liveAlertsParams.getEventId();
        // Unsubscribing one event inside a league whose league row is subscribed is stored as an
        // exclude row; e.g. with league 7 subscribed, unsubscribing event 42 leaves an exclude row
        // for 42, while without a subscribed league the event row simply disappears.
        if (eventID != null && eventID > 0 && liveAlertsParams.getAction().equals(SubscriptionAction.unsubscription)) {
            LiveAlertSubscriptionParams params = instance().getLeagueSubscription(liveAlertsParams.getLeagueId(), liveAlertsParams.getLeagueGroupId());
            if (params != null && params.getAction().equals(SubscriptionAction.subscription)) {
                liveAlertsParams.setAction(SubscriptionAction.exclude);
            }
        }

        // Unsubscription rows are never stored; they only removed the earlier row. Subscription
        // and exclude rows are appended. getAction() must be non-null, since equals is called on
        // it, and no listener is notified.
        if (!liveAlertsParams.getAction().equals(SubscriptionAction.unsubscription)) {
            mLiveAlertParams.add(liveAlertsParams);
        }
    }

    /**
     * Check if the event is already subscribed or not
     *
     * @param leagueID
     * @param leagueGroupID
     * @param eventID
     * @param eventGroupID
     * @return
     */
    public boolean isEventSubscribed(Long leagueID, Long leagueGroupID, Long eventID, Long eventGroupID) {
        // An event row decides alone, so an exclude row returns false even when the league is
        // subscribed; the league row is consulted only when no event row exists.
        LiveAlertSubscriptionParams subscription = LiveAlertsManager.instance().getEventSubscription(eventID, eventGroupID);
        if (subscription != null) {
            if (subscription.getAction().equals(LiveAlertSubscriptionParams.SubscriptionAction.subscription))
                return true;
        } else {
            subscription = LiveAlertsManager.instance().getLeagueSubscription(leagueID, leagueGroupID);
            if (subscription != null && subscription.getAction().equals(LiveAlertSubscriptionParams.SubscriptionAction.subscription)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inform the listeners about subscription result.
     *
     * @param result the result of subscription
     */
    public void notifyAboutFinishSubscription(boolean result) {
        // Listeners are called in registration order; registering or unregistering from inside a
        // callback changes the list during the for-each, and ArrayList then throws
        // ConcurrentModificationException.
        for (OnSubscriptionListener subscriptionListener : mSubscriptionListeners) {
            subscriptionListener.onFinishSubscription(result);
        }
    }

    /**
     * Inform the listeners about subscription is starting.
     */
    public void notifyAboutStartSubscription() {
        for (OnSubscriptionListener subscriptionListener : mSubscriptionListeners) {
            subscriptionListener.onStartSubscription();
        }
    }

    /**
     * Notifies all listeners when any changes inserted to my alerts, this call from {@link #updateLiveAlerts(List)}.
     */
    public void notifyListenersForUpdateLiveAlerts() {
        for (OnLiveAlertsChangedListener alertsChangedListener : mAlertsChangedListeners) {
            alertsChangedListener.onLiveAlertsChanged();
        }
    }

    /**
     * Update live alerts.
     *
     * @param liveAlerts the live alerts
     */
    public void updateLiveAlerts(List<LiveAlertSubscriptionParams> liveAlerts) {
        // The list is cleared first, so null input leaves no subscriptions and sends no
        // notification; otherwise the given rows replace the old ones as they are, without the
        // merging that addLiveAlertParams does.
        clear();
        if (liveAlerts == null)
            return;
        mLiveAlertParams.addAll(liveAlerts);
        notifyListenersForUpdateLiveAlerts();
    }

    public static LiveAlertsProvider getAlertsProviderOf(LiveAlertsManager obj) {
        return obj.mAlertsProvider;
    }

    /**
     * Returns the manager's own list, not a copy, so a caller that modifies it modifies the
     * manager's state.
     */
    public static List<LiveAlertSubscriptionParams> getLiveAlertParamsOf(LiveAlertsManager obj) {
        return obj.mLiveAlertParams;
    }

    public static LiveAlertsManager instance() {
        return instance;
    }

    public void clear() {
        // No listener is notified.
        mLiveAlertParams.clear();
    }

    /**
     * Clear the subscription parameters associated with the specified league's id
     *
     * @param leagueID
     * @param leagueGroupID
     */
    public void clearLeagueSubscriptionParams(Long leagueID, Long leagueGroupID) {
        // Removes every row under the league group and then every row under the league id,
        // league-level and event rows alike; a null group id skips the first pass.
        List<LiveAlertSubscriptionParams> leagueGroupSubscriptions = getLeagueSubscriptionsByLeagueGroupId(leagueGroupID);
        if (leagueGroupSubscriptions != null && !leagueGroupSubscriptions.isEmpty()) {
            for (LiveAlertSubscriptionParams param : leagueGroupSubscriptions) {
                mLiveAlertParams.remove(param);
            }
        }

        List<LiveAlertSubscriptionParams> leagueSubscriptions = getLeagueSubscriptionsByLeagueId(leagueID);
        if (leagueSubscriptions != null && !leagueSubscriptions.isEmpty()) {
            for (LiveAlertSubscriptionParams param : leagueSubscriptions) {
                mLiveAlertParams.remove(param);
            }
        }
    }

    /**
     * Gets the customized subcription params which created for events under specified league
     *
     * @param leagueID
     * @param leagueGroupID
     * @return
     */
    public List<LiveAlertSubscriptionParams> getCustomizedEventSubcriptions(Long leagueID, Long leagueGroupID) {
        List<LiveAlertSubscriptionParams> params = new ArrayList<LiveAlertSubscriptionParams>();
        // The league group's rows take precedence; the league id is used only when the group id is
        // null or has no rows.
        List<LiveAlertSubscriptionParams> leagueSubscriptions = getLeagueSubscriptionsByLeagueGroupId(leagueGroupID);
        if (leagueSubscriptions == null || leagueSubscriptions.isEmpty()) {
            leagueSubscriptions = getLeagueSubscriptionsByLeagueId(leagueID);
        }

        for (LiveAlertSubscriptionParams param : leagueSubscriptions) {
            Long eventID = param.getEventId();
            // Keeps only event rows whose action is subscription, that is, events subscribed
            // individually.
            if (eventID != null && eventID > 0 && param.getAction().equals(SubscriptionAction.subscription)) {
                params.add(param);
            }
        }
        return params;
    }

    /**
     * Gets the event subscription parameters associated to eventID
     *
     * @param eventID
     * @param eventGroupID
     * @return
     */
    public LiveAlertSubscriptionParams getEventSubscription(Long eventID, Long eventGroupID) {
        // A positive event group id is matched first; otherwise the first event row (positive
        // event id) with an equal event id is returned, or null when eventID is null.
        LiveAlertSubscriptionParams params = getEventSubscriptionByGroupId(eventGroupID);
        if (params != null)
            return params;
        for (LiveAlertSubscriptionParams param : mLiveAlertParams) {
            if (param.getEventId() != null && param.getEventId() > 0 && param.getEventId().equals(eventID)) {
                return param;
            }
        }
        return null;
    }

    private LiveAlertSubscriptionParams getEventSubscriptionByGroupId(Long eventGroupID) {
        // A null or non-positive id matches nothing; otherwise the first row with an equal event
        // group id is returned, whether it is a league row or an event row.
        if (eventGroupID == null || eventGroupID <= 0)
            return null;
        for (LiveAlertSubscriptionParams param : mLiveAlertParams) {
            if (eventGroupID.equals(param.getEventGroupId())) {
                return param;
            }
        }
        return null;
    }

    private LiveAlertSubscriptionParams getLeagueSubscriptionByGroupId(Long leagueGroupID) {
        if (leagueGroupID == null || leagueGroupID <= 0)
            return null;
        for (LiveAlertSubscriptionParams param : mLiveAlertParams) {
            // Only league-level rows with a positive league group id qualify, and the first equal
            // one is returned.
            if (param.getEventId() != null && param.getEventId() > 0) {
                continue;
            }
            Long subscriptionID = param.getLeagueGroupId();

            if (subscriptionID == null || subscriptionID <= 0) {
                continue;
            }

            if (subscriptionID.equals(leagueGroupID))
                return param;
        }
        return null;
    }

    /**
     * Uses the same league lookup as getCustomizedEventSubcriptions, but keeps event rows whose
     * action is exclude.
     */
    public List<LiveAlertSubscriptionParams> getExcludedEventSubcriptions(Long leagueID, Long leagueGroupID) {
        List<LiveAlertSubscriptionParams> params = new ArrayList<LiveAlertSubscriptionParams>();
        List<LiveAlertSubscriptionParams> leagueSubscriptions = getLeagueSubscriptionsByLeagueGroupId(leagueGroupID);
        if (leagueSubscriptions == null || leagueSubscriptions.isEmpty()) {
            leagueSubscriptions = getLeagueSubscriptionsByLeagueId(leagueID);
        }

        for (LiveAlertSubscriptionParams param : leagueSubscriptions) {
            Long eventID = param.getEventId();
            if (eventID != null && eventID > 0 && param.getAction().equals(SubscriptionAction.exclude)) {
                params.add(param);
            }
        }
        return params;
    }

    /**
     * Gets the league subscription parameters associated with the specified league group id, or else with the league's id
     *
     * @param leagueID
     * @param leagueGroupID
     * @return
     */
    public LiveAlertSubscriptionParams getLeagueSubscription(Long leagueID, Long leagueGroupID) {
        LiveAlertSubscriptionParams params = getLeagueSubscriptionByGroupId(leagueGroupID);
        if (params != null) {
            return params;
        }

        for (LiveAlertSubscriptionParams param : mLiveAlertParams) {

            // Falls back to the first league-level row with an equal league id; every stored row
            // must have a non-null league id, since equals is called on it.
            if (param.getLeagueId().equals(leagueID) && (param.getEventId() == null || param.getEventId() <= 0)) {
                return param;
            }

        }
        return null;
    }

    public List<LiveAlertSubscriptionParams> getLeagueSubscriptionsByLeagueGroupId(Long leagueGroupID) {
        // Returns null only for a null id; a zero or negative id gives an empty list, since only
        // positive group ids match. Both league and event rows are returned.
        if (leagueGroupID == null)
            return null;
        List<LiveAlertSubscriptionParams> result = new ArrayList<LiveAlertSubscriptionParams>();

        for (LiveAlertSubscriptionParams param : mLiveAlertParams) {
            Long paramLeagueGroupId = param.getLeagueGroupId();
            if (paramLeagueGroupId != null && paramLeagueGroupId > 0 && paramLeagueGroupId.equals(leagueGroupID)) {
                result.add(param);
            }
        }
        return result;
    }

    public List<LiveAlertSubscriptionParams> getLeagueSubscriptionsByLeagueId(Long leagueID) {
        List<LiveAlertSubscriptionParams> result = new ArrayList<LiveAlertSubscriptionParams>();

        for (LiveAlertSubscriptionParams param : mLiveAlertParams) {

            // Matches on league id alone, so rows that also carry a league group id are included.
            if (param.getLeagueId().equals(leagueID)) {
                result.add(param);
            }
        }
        return result;
    }

    public List<LiveAlertSubscriptionParams> getSportSubscriptions(Long sportID) {
        List<LiveAlertSubscriptionParams> sportSubscriptions = new ArrayList<LiveAlertSubscriptionParams>();
        for (LiveAlertSubscriptionParams param : mLiveAlertParams) {
            // Every stored row must have a non-null sport id, since equals is called on it.
            if (param.getSportId().equals(sportID)) {
                sportSubscriptions.add(param);
            }
        }
        return sportSubscriptions;
    }

    /**
     * Gets the live alert provider.
     *
     * @return the live alert provider
     */
    public LiveAlertsProvider getAlertsProvider() {
        return mAlertsProvider;
    }

    /**
     * Register alerts changed listener which will be notified when any changes occur in my alerts
     *
     * @param listener the listener
     */
    public void registerAlertsChangedListener(OnLiveAlertsChangedListener listener) {
        mAlertsChangedListeners.add(listener);
    }

    /**
     * Register subscription listener.
     *
     * @param listener
     */
    public void registerSubscriptionListener(OnSubscriptionListener listener) {
        mSubscriptionListeners.add(listener);
    }

    /**
     * Removes the first equal row and notifies no listener; the provider's unsubscribe calls this
     * for each row.
     */
    public void removeLiveAlertParams(LiveAlertSubscriptionParams param) {
        mLiveAlertParams.remove(param);
    }

    /**
     * Unregister alerts changed listener
     *
     * @param listener
     */
    public void unregisterAlertsChangedListener(OnLiveAlertsChangedListener listener) {
        // ArrayList.remove drops only the first occurrence, so a listener registered twice stays
        // registered once.
        mAlertsChangedListeners.remove(listener);
    }

    /**
     * Unregister subscription listener.
     *
     * @param listener
     */
    public void unregisterSubscriptionListener(OnSubscriptionListener listener) {
        mSubscriptionListeners.remove(listener);
    }

}
