/*
 * Filter row that points the given ContentDescMS2BetSearch at LiveContent, with the FilterLive
 * click type and the Live content type. On click, it opens the live page for that description's
 * sport id through the home fragment manager of the hosting HomeActivity. The icon is read from
 * the application's brand configuration each time getIconString is called.
 */
package com.dalmenia.betdroid_lib.listitem.filters;

import android.view.View;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.LiveContent;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

public class LiveFilterListItem extends FilterListItem {

    private ContentDescMS2BetSearch contentDescription;

    public LiveFilterListItem(ContentDescMS2BetSearch contentDescription, String label, int count) {
        // The description is set up in place and kept, so the click handler later reads the same
        // object.
        super(label, count, false);
        this.contentDescription = contentDescription;
        this.contentDescription.setAbstractContent(new LiveContent());
        this.contentDescription.setClickType(BetSearchTypeClick.FilterLive);
        this.contentDescription.setBetSearchContentType(BetSearchContentType.Live);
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
                // The sport id is read when the row is clicked, not when it is built, so later
                // changes to the description are picked up.
                ctx.getHomeFManager().openLivePage(getLiveContentDescription(LiveFilterListItem.this).getSportId());
            }
        };
    }

    /**
     * Static accessor through which the anonymous listener, or other code, reaches an item's
     * private description.
     */
    public static ContentDescMS2BetSearch getLiveContentDescription(LiveFilterListItem item) {
        return item.contentDescription;
    }

    @Override
    public String getIconString() {
        return BetdroidApplication.instance().getBrandConfig().getLiveIcon();
    }
}
