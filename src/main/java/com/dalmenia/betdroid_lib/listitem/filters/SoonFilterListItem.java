/*
 * Filter row for upcoming events. It configures the given ContentDescMS2BetSearch with
 * SoonContent, the FilterSoon click type and the Soon content type, turns sport overview off, and
 * turns smart navigation and the full breadcrumb on. The base class draws its fixed glyph icon,
 * label and count because isToday is false.
 */
package com.dalmenia.betdroid_lib.listitem.filters;

import android.view.View;

import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.SoonContent;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

public class SoonFilterListItem extends FilterListItem {

    private ContentDescMS2BetSearch contentDescription;

    /**
     * The description passed in is modified, not copied, so other holders of it see these
     * settings.
     */
    public SoonFilterListItem(ContentDescMS2BetSearch contentDescription, String label, int count) {
        super(label, count, false);
        this.contentDescription = contentDescription;
         this.contentDescription.setAbstractContent(new SoonContent());
        this.contentDescription.setClickType(BetSearchTypeClick.FilterSoon);
        this.contentDescription.setBetSearchContentType(BetSearchContentType.Soon);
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
        // Glyph text that the base class writes into the icon TextView.
        return "\uea65";
    }
}
