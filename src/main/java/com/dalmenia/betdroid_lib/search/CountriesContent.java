package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.FontIcons;
import com.dalmenia.betdroid_lib.R;

public class CountriesContent implements AbstractContent {

    private final String mName = BetdroidApplication.instance().getResources().getString(R.string.string_empty);
    private final Long mId = -1L;

    public String getFontIcon() {
        return FontIcons.CAROUSEL_SPORTS;
    }

    public Long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public boolean isLive() {
        return false;
    }

    public boolean isToday() {
        return false;
    }

    /**
     * Setters are no-ops; the content is fixed.
     */
    public void setId(Long id) {
    }

    public void setLive(boolean live) {
    }

    public void setName(String name) {
    }

    public void setToday(boolean today) {
    }
}
