/*
 * Holds the UI state of one event pager row, kept by the list adapter between binds: the selected
 * tab id and a selected market template id for each tab.
 */
package com.dalmenia.betdroid_lib.listitem.eventpager;

import com.dalmenia.betdroid_lib.listitem.ListItemState;

import java.util.HashMap;
import java.util.Map;

/**
 * Class that holds current state of the UI.
 *
 */
public class EventPagerItemState implements ListItemState {
    private Map<Integer, Integer> mSelectedMarketTemplatesMap = new HashMap<>();
    private Long mSelectedTabId;

    /**
     * Returns null for a tab with no stored template, and callers then use the default filter.
     */
    public Integer getSelectedMarketTemplate(int tabId) {
        return mSelectedMarketTemplatesMap.get(tabId);
    }

    public Long getSelectedTabId() {
        return mSelectedTabId;
    }

    public void putSelectedMarketTemplate(int tabId, int marketTemplate) {
        mSelectedMarketTemplatesMap.put(tabId, marketTemplate);
    }

    public void setSelectedTabId(Long id) {
        mSelectedTabId = id;
    }
}
