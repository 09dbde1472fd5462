/*
 * Holds one page of finder list items together with its paging numbers, the total event count and
 * whether any event is live.
 */
package com.dalmenia.betdroid_lib.data.info;

import com.dalmenia.betdroid_lib.listitem.GeneralListItem;

import java.util.List;

public class FinderListInfo extends ListItemsInfo<GeneralListItem> {

    private int pageSize;
    private int pageNumber;
    private int allEventsCount;
    private boolean hasLiveEvent;

    public FinderListInfo(List<GeneralListItem> items, int pageSize, int pageNumber, int allEventsCount, boolean hasLiveEvent) {
        super(items);
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.allEventsCount = allEventsCount;
        this.hasLiveEvent = hasLiveEvent;
    }

    public int getAllEventsCount() {
        return allEventsCount;
    }

    /**
     * Multiplies page size by page number without capping at the total: with size 20 on page 3 it
     * reports 60, even if only 45 events exist.
     */
    public int getLoadedEventsCount() {
        return pageSize * (pageNumber);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean hasLiveEvent() {
        return hasLiveEvent;
    }
}
