/*
 * Builds alert categories from the events that ResponseParserEvents parsed, keeping only one event
 * for each positive event group id. getCategories must be called after parsing and builds a fresh
 * map from getEvents on each call.
 */
package com.dalmenia.betdroid_lib.search.jackson;

import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.MyAlertsData;

import java.util.HashMap;
import java.util.Map;

import android.util.LongSparseArray;

public class ResponseParserEventsCategories extends ResponseParserEvents
        implements IResponseParserCategories {

    /**
     * Records each positive group id the first time it is seen; a null, zero or negative id is
     * never treated as a duplicate. For example, group ids 7, 7 and null give true, false and
     * true.
     */
    private boolean isEventNotDuplicate(Event sport,
            LongSparseArray<Boolean> mGroupIdSaver) {
        if (sport.getEventGroupId() == null) {
            return true;
        } else if (sport.getEventGroupId() > 0) {
            if (mGroupIdSaver.indexOfKey(sport.getEventGroupId()) < 0) {
                mGroupIdSaver.put(sport.getEventGroupId(), true);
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
        LongSparseArray<Boolean> mGroupIdSaver = new LongSparseArray<Boolean>();

        Map<Long, MyAlertsData> map = new HashMap<Long, MyAlertsData>();
        for (Event event : getEvents()) {
            if (isEventNotDuplicate(event, mGroupIdSaver)) {
                // Keyed by event id, so if two kept events share an id, the later one replaces the
                // earlier.
                map.put(
                        event.getId(),
                        new MyAlertsData(event.getSportId(),
                                event.getId(),
                                event.getEventGroupId(),
                                event.getEventShortName()));

            }
        }

        return map;
    }

}
