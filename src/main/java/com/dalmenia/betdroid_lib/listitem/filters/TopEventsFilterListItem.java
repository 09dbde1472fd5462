/*
 * Filter row for top events. It configures the given ContentDescMS2BetSearch with
 * TopEventsContent, the FilterTopEvents click type and the TopEvents content type, turns sport
 * overview off, and turns smart navigation and the full breadcrumb on. The base class draws its
 * fixed glyph icon, label and count.
 */
package com.dalmenia.betdroid_lib.listitem.filters;

import android.view.View;

import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.TopEventsContent;

public class TopEventsFilterListItem extends FilterListItem {

    private ContentDescMS2BetSearch contentDescription;

    /**
     * The description is modified in place rather than copied, so other holders of it see the new
     * content and types.
     */
    public TopEventsFilterListItem(ContentDescMS2BetSearch contentDescription, String label, int count) {
        super(label, count, false);
        this.contentDescription = contentDescription;
        this.contentDescription.setAbstractContent(new TopEventsContent());
        this.contentDescription.setClickType(BetSearchTypeClick.FilterTopEvents);
        this.contentDescription.setBetSearchContentType(BetSearchContentType.TopEvents);
        this.contentDescription.setSportoverview(false);
        this.contentDescription.setUseSmartNavigation(true);
        this.contentDescription.setFullBreadcrumb(true);
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    @Override
    public String getIconString() {
        // Glyph text that the base class shows, because isToday is false here.
        return "\ue998";
    }
}
