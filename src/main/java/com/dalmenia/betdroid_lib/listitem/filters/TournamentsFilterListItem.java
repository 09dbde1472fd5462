/*
 * Filter row listing tournaments. It configures the given ContentDescMS2BetSearch with
 * TournamentsContent, the FilterTournaments click type and the AZSports content type, turns sport
 * overview off, and turns smart navigation and the full breadcrumb on. The icon glyph is supplied
 * by the constructor.
 */
package com.dalmenia.betdroid_lib.listitem.filters;

import android.view.View;

import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.TournamentsContent;

public class TournamentsFilterListItem extends FilterListItem {

    private final ContentDescMS2BetSearch contentDescription;
    private final String iconString;

    public TournamentsFilterListItem(ContentDescMS2BetSearch contentDescription, String label, int count) {
        // Delegates with a fixed default glyph, so both constructors share one configuration path.
        this(contentDescription, label, count, "\ue999");

    }

    public TournamentsFilterListItem(ContentDescMS2BetSearch contentDescription, String label, int count, String iconString) {
        // Modifies the passed description in place; anyone sharing that object sees the
        // tournaments content and click type.
        super(label, count, false);
        this.contentDescription = contentDescription;
        this.contentDescription.setAbstractContent(new TournamentsContent());
        this.contentDescription.setClickType(BetSearchTypeClick.FilterTournaments);
        this.contentDescription.setBetSearchContentType(BetSearchContentType.AZSports);
        this.contentDescription.setSportoverview(false);
        this.contentDescription.setUseSmartNavigation(true);
        this.contentDescription.setFullBreadcrumb(true);
        this.iconString = iconString;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TODO: impl
            }
        };
    }

    @Override
    public String getIconString() {
        // Returns the glyph fixed at construction; the base class shows it because isToday is
        // false.
        return iconString;
    }
}
