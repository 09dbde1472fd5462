/*
 * Builds a filter row whose constructor rewrites the given ContentDescMS2BetSearch in place. It
 * gives the description a CountriesContent, the FilterAZCountries click type and the AZSports
 * content type, turns sport overview off, and turns smart navigation and the full breadcrumb on.
 * The FilterListItem base class draws the row's label, count and glyph icon.
 */
package com.dalmenia.betdroid_lib.listitem.filters;

import android.view.View;

import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.CountriesContent;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

public class CountriesFilterListItem extends FilterListItem {

    private ContentDescMS2BetSearch contentDescription;

    /**
     * The description is modified, not copied, so every other holder of the same object sees these
     * settings. Setting the carousel type from its own getter writes back the value it already
     * holds.
     */
    public CountriesFilterListItem(ContentDescMS2BetSearch contentDescription, String label, int count) {
        super(label, count, false);
        this.contentDescription = contentDescription;
        this.contentDescription.setAbstractContent(new CountriesContent());
        this.contentDescription.setClickType(BetSearchTypeClick.FilterAZCountries);
        this.contentDescription.setCarouselType(contentDescription.getCarouselType());
        this.contentDescription.setBetSearchContentType(BetSearchContentType.AZSports);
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
        // The base class shows this glyph text because this constructor passes isToday as false.
        return "\ue950";
    }
}
