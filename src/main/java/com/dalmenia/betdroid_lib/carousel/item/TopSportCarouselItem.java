/*
 * Carousel item for one sport, typed TOP_SPORT, built either from a Sport or from saved JSON. The
 * sport id is the extra field it persists and the only thing it is compared by. Its content
 * description opens the sport overview through bet search.
 */
package com.dalmenia.betdroid_lib.carousel.item;

import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.Sport;
import com.dalmenia.betdroid_lib.util.FontIconSelector;

import org.json.JSONException;
import org.json.JSONObject;

public class TopSportCarouselItem extends DefaultCarouselItem {
    private static final String JSON_SPORT_ID = "sport_id";

    private final long mSportId;

    public TopSportCarouselItem(Sport sport) {
        // Name and icon are copied from the sport when the item is created.
        super(CarouselType.TOP_SPORT, sport.getName(), sport.getFontIcon());
        mSportId = sport.getId();
    }

    public long getSportId() {
        return mSportId;
    }

    @Override
    public ContentDescMS2BetSearch getContentDescription() {
        ContentDescMS2BetSearch cd = new ContentDescMS2BetSearch();
        cd.setBetSearchContentType(BetSearchContentType.AZSports);
        cd.setClickType(BetSearchTypeClick.Sport);
        cd.setSportId(mSportId);
        cd.setCarouselType(CarouselType.TOP_SPORT);
        // The icon is looked up again from the sport id rather than taken from the stored icon;
        // the long id is narrowed to int for this lookup.
        cd.setItemFontIcon(FontIconSelector.getSportCharAsString((int) mSportId));
        cd.setItemName(getName());
        // Marks the description as a sport overview and turns smart navigation off, the same
        // navigation setting used for the SPORTS entry.
        cd.setSportoverview(true);
        cd.setUseSmartNavigation(false);
        return cd;
    }

    @Override
    public void fillJsonObject(JSONObject json) throws JSONException {
        super.fillJsonObject(json);
        json.put(JSON_SPORT_ID, mSportId);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another top sport item with the same sport id.
        return (o instanceof TopSportCarouselItem)
                && (((TopSportCarouselItem)o).getSportId() == mSportId);
    }

    public TopSportCarouselItem(String json) throws JSONException {
        super(json);
        JSONObject jsonObject = new JSONObject(json);
        // getLong throws JSONException when the sport id key is missing.
        mSportId = jsonObject.getLong(JSON_SPORT_ID);
    }
}
