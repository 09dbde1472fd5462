/*
 * Carries bet search list items together with the breadcrumb, the list type, the search data and a
 * copy of the content description they were built for.
 */
package com.dalmenia.betdroid_lib.data.info;

import com.dalmenia.betdroid_lib.content_description.BetSearchListType;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.search.BetSearchData;

import java.util.List;

public class BetSearchItemsInfo extends ListItemsInfo<GeneralListItem> {

    private BetSearchListType betSearchListType;
    private BetSearchData betSearchData;
    private ContentDescription contentDescription;

    /**
     * Leaves the list type, search data and content description null, and the breadcrumb as the
     * base class's empty array.
     */
    public BetSearchItemsInfo(List<GeneralListItem> items) {
        super(items);
    }

    public BetSearchItemsInfo(List<GeneralListItem> items, ContentDescription[] breadcrumb, BetSearchListType betSearchListType, ContentDescription contentDescription, BetSearchData betSearchData) {
        super(items, breadcrumb);
        this.betSearchListType = betSearchListType;
        // Stores a clone rather than the caller's object; contentDescription must not be null,
        // since it is dereferenced here.
        this.contentDescription = contentDescription.clone();
        this.betSearchData = betSearchData;
    }

    public BetSearchData getBetSearchData() {
        return betSearchData;
    }

    public BetSearchListType getBetSearchListType() {
        return betSearchListType;
    }

    public ContentDescription getContentDescription() {
        return contentDescription;
    }
}
