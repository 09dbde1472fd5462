/*
 * Filter row for today's events. It passes isToday as true to the base class, so the row shows a
 * TodayIconView instead of a glyph. It also sets up the given ContentDescMS2BetSearch with
 * TodayContent, the FilterToday click type and the Today content type.
 */
package com.dalmenia.betdroid_lib.listitem.filters;

import android.view.View;

import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.TodayContent;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

public class TodayFilterListItem extends FilterListItem {

    private ContentDescMS2BetSearch contentDescription;


    public TodayFilterListItem(ContentDescMS2BetSearch contentDescription, String label, int count) {
        // isToday true makes getView skip getIconString entirely, which is why getIconString can
        // return null here.
        super(label, count, true);
        this.contentDescription = contentDescription;
        this.contentDescription.setAbstractContent(new TodayContent());
        this.contentDescription.setClickType(BetSearchTypeClick.FilterToday);
        this.contentDescription.setBetSearchContentType(BetSearchContentType.Today);
        this.contentDescription.setSportoverview(false);
        this.contentDescription.setUseSmartNavigation(true);
        this.contentDescription.setFullBreadcrumb(true);
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the row to sit inside a HomeActivity, or it throws
                // ClassCastException.
                HomeActivity ctx = (HomeActivity) v.getContext();
            }
        };
    }

    @Override
    public String getIconString() {
        // getView reaches this only if the public isToday field is later set to false.
        return null;
    }
}
