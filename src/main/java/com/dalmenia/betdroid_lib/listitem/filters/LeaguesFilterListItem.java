/*
 * Filter row for leagues. It configures the given ContentDescMS2BetSearch with the
 * FilterAZCountries click type and the AZSports content type, turns sport overview off, and turns
 * smart navigation and the full breadcrumb on. Unlike the countries row, it sets no abstract
 * content and no carousel type. The icon glyph comes from the constructor.
 */
package com.dalmenia.betdroid_lib.listitem.filters;

import android.view.View;

import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;

public class LeaguesFilterListItem extends FilterListItem {

    private final ContentDescMS2BetSearch contentDescription;
    private final String iconString;

    /**
     * Delegates with a fixed default glyph, so both constructors share one configuration path.
     */
    public LeaguesFilterListItem(ContentDescMS2BetSearch contentDescription, String label, int count) {
        this(contentDescription, label, count, "\ue999");
    }

    /**
     * Modifies the passed description in place; anyone sharing that object sees the changed click
     * and content types.
     */
    public LeaguesFilterListItem(ContentDescMS2BetSearch contentDescription, String label, int count, String iconString) {
        super(label, count, false);
        this.contentDescription = contentDescription;
        this.contentDescription.setClickType(BetSearchTypeClick.FilterAZCountries);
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
        return iconString;
    }

}
