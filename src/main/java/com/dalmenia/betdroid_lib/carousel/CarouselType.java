package com.dalmenia.betdroid_lib.carousel;

import com.dalmenia.betdroid_lib.FontIcons;
import com.dalmenia.betdroid_lib.R;

/**
 * Kinds of carousel (navigation bar) entries. Stored by ordinal and by name, so new constants go
 * at the end.
 */
public enum CarouselType {
    LOBBY(R.string.string_empty, FontIcons.CAROUSEL_HOME, true, true),
    LIVE(R.string.string_empty, FontIcons.CAROUSEL_LIVE, true, true),
    TODAY(R.string.string_empty, FontIcons.CAROUSEL_TODAY, true, true),
    SPORTS(R.string.string_empty, FontIcons.CAROUSEL_SPORTS, true, true),
    TOP_SPORT(R.string.string_empty, FontIcons.CAROUSEL_SPORTS, false, true),
    TOURNAMENT(R.string.string_empty, FontIcons.CAROUSEL_TOURNAMENT, false, true),
    CASINO(R.string.string_empty, FontIcons.CAROUSEL_CASINO, false, true),
    LIVE_CASINO(R.string.string_empty, FontIcons.CASINO_CATEGORY_LIVE_CASINO, false, true),
    SLIDER_GAME(R.string.string_empty, FontIcons.CAROUSEL_CASINO, false, false),
    CUSTOM_CASINO_GAME(R.string.string_empty, FontIcons.CAROUSEL_CASINO, false, false),
    SEARCH(R.string.string_empty, FontIcons.CAROUSEL_FINDER, true, false),
    LOGIN(R.string.string_empty, "", false, false),
    BETSLIP(R.string.string_empty, "", false, false),
    PROMOTIONS(R.string.string_empty, "", false, false),
    FREEBET_OVERVIEW(R.string.string_empty, "", false, false),
    FAVOURITES(R.string.string_empty, FontIcons.CAROUSEL_FAVOURITES, true, true),
    EMPTY(R.string.string_empty, "", false, false),
    EDIT(R.string.string_empty, FontIcons.CAROUSEL_EDIT, false, false),
    ACCOUNT_INFO(R.string.string_empty, "", false, false),
    VIRTUAL_TENNIS(R.string.string_empty, "", false, false),
    TUTORIAL(R.string.string_empty, FontIcons.SMART_TUTORIAL, false, false),
    MY_ALERTS(R.string.string_empty, FontIcons.LIVE_ALERT, false, false),
    EVENT(R.string.string_empty, "", false, false),
    COUPONS(R.string.string_empty, FontIcons.CAROUSEL_TOP_BETS, false, true);

    public final int mNameID;
    private final String mIconCode;
    /**
     * Kept in the main bar whatever the server sends.
     */
    public final boolean mAlwaysAvailableInCarousel;
    /**
     * The page may be restored as the last shown content on the next start.
     */
    public final boolean mCanStoredAsLastContentDescription;

    CarouselType(int nameID, String iconCode, boolean alwaysAvailableInCarousel, boolean canStoredAsLastContentDescription) {
        mNameID = nameID;
        mIconCode = iconCode;
        mAlwaysAvailableInCarousel = alwaysAvailableInCarousel;
        mCanStoredAsLastContentDescription = canStoredAsLastContentDescription;
    }

    public String getIconCode() {
        return mIconCode;
    }
}
