/*
 * Fixed placeholder AbstractContent with id -1, a name read from the string_empty resource, never
 * live or today, and a constant font icon glyph. Every setter ignores its argument, so all
 * instances report identical values.
 */
package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;

public class SoonContent implements AbstractContent {
    /**
     * Read once during class initialization, so BetdroidApplication.instance() must already be
     * available when SoonContent is first used.
     */
    private static String mName = BetdroidApplication.instance().getResources().getString(R.string.string_empty);
    private static Long mID = -1L;

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {

    }

    @Override
    public Long getId() {
        return mID;
    }

    @Override
    public void setId(Long id) {

    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public void setLive(boolean live) {

    }

    @Override
    public boolean isToday() {
        return false;
    }

    @Override
    public void setToday(boolean today) {

    }

    @Override
    public String getFontIcon() {
        return "\uea65";
    }
}
