/*
 * Filter row for a sport's coupons. It always gives the base class the string_empty resource as
 * label and 0 as count, so the count text stays blank. The sport id and name are only stored.
 */
package com.dalmenia.betdroid_lib.listitem.filters;

import android.view.View;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;

public class CouponsFilterListItem extends FilterListItem {

    private int mSportId;
    private final String mSportName;

    public CouponsFilterListItem(int sportId, String sportName, int count) {
        super(BetdroidApplication.instance().getString(R.string.string_empty), 0, false);
        this.mSportId = sportId;
        this.mSportName = sportName;
    }

    @Override
    public String getIconString() {
        // Fixed glyph text that the base class puts in the icon TextView.
        return "\ue924";
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }
}
