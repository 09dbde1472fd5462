/*
 * Generic result holding a list of items and a breadcrumb of content descriptions, readable
 * through public fields or getters.
 */
package com.dalmenia.betdroid_lib.data.info;

import com.dalmenia.betdroid_lib.content_description.ContentDescription;

import java.util.List;

public class ListItemsInfo<E> extends Info
{
    public ContentDescription[] breadCrumb;
    public List<E> items;

    public ListItemsInfo(List<E> items)
    {
        this.items = items;
        // An empty array rather than null, so callers can loop over the breadcrumb without a
        // check.
        this.breadCrumb = new ContentDescription[0];
    }


    /**
     * Stores the array as given, null included.
     */
    public ListItemsInfo(List<E> items, ContentDescription[] breadCrumb)
    {
        this.items = items;
        this.breadCrumb = breadCrumb;
    }

    public ContentDescription[] getBreadCrumb()
    {
        return breadCrumb;
    }

    public List<E> getItems()
    {
        return items;
    }
}
