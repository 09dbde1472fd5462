/*
 * Turns the sports that ResponseParserSports parsed into alert categories, one per league, keyed
 * by league id. A league is dropped when its positive group id was already seen. getCategories
 * must run after parsing, and it rebuilds the map on each call, walking sports and their leagues
 * in list order.
 */
package com.dalmenia.betdroid_lib.search.jackson;

import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.search.MyAlertsData;
import com.dalmenia.betdroid_lib.search.Sport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.util.LongSparseArray;

public class ResponseParserLeagueCategories extends ResponseParserSports
        implements IResponseParserCategories {

    /**
     * A league passes when its group id is null or not positive, or the first time a positive id
     * is seen; that id is then recorded so later leagues with it are rejected.
     */
    private boolean isLeagueNotDuplicate(League league,
            LongSparseArray<Boolean> mGroupIdSaver) {
        if (league.getGroupId() == null) {
            return true;
        } else if (league.getGroupId() > 0) {
            if (mGroupIdSaver.indexOfKey(league.getGroupId()) < 0) {
                mGroupIdSaver.put(league.getGroupId(), true);
                return true;
            } else {
                return false;
            }

        } else {
            return true;
        }
    }

    @Override
    public Map<Long, MyAlertsData> getCategories() {
        List<Sport> sports = getSports();
        LongSparseArray<Boolean> mGroupIdSaver = new LongSparseArray<Boolean>();

        Map<Long, MyAlertsData> map = new HashMap<Long, MyAlertsData>();
        for (Sport sport : sports) {
            for (League league : sport.getLeagues()) {
                if (isLeagueNotDuplicate(league, mGroupIdSaver)) {
                    // The sport id comes from the enclosing sport, while the region and sport
                    // names come from the league itself.
                    MyAlertsData myAlerts = new MyAlertsData(sport.getId(),
                            league.getId(),
                            league.getGroupId(),
                            league.getName());
                    myAlerts.setRegionName(league.getRegionName());
                    myAlerts.setSportName(league.getSportName());
                    // Keyed by league id, so a league id repeated across sports leaves the entry
                    // built last.
                    map.put(league.getId(), myAlerts);

                }
            }
        }

        return map;
    }
}
