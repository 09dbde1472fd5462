/*
 * Base carousel item holding a type, display name and icon, which it writes to and rebuilds from a
 * JSON object keyed by the interface constants. Subclasses extend fillJsonObject with their own
 * keys and read the same string in their JSON constructors, so getJsonString round-trips through
 * whichever override is active. getContentDescription maps the type to a fresh description on each
 * call and stamps it with the type, name and icon.
 */
package com.dalmenia.betdroid_lib.carousel.item;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.BetSearchContentType;
import com.dalmenia.betdroid_lib.content_description.BetSearchTypeClick;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.content_description.ContentDescriptionType;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultCarouselItem implements CarouselItem {

    /**
     * Shared edit entry; it is built during class initialisation, which calls
     * BetdroidApplication.instance() to resolve its name.
     */
    public static final DefaultCarouselItem EDIT = new DefaultCarouselItem(CarouselType.EDIT);

    public final CarouselType mType;
    public final String mName;
    public final String mIcon;

    public DefaultCarouselItem(CarouselType type) {
        // The name comes from the type's string resource id and the icon from the type's own icon
        // code.
        this(type, BetdroidApplication.instance().getString(type.mNameID), type.getIconCode());
    }

    public DefaultCarouselItem(CarouselType type, String name, String icon) {
        mType = type;
        mName = name;
        mIcon = icon;
    }

    public DefaultCarouselItem(String json) throws JSONException {
        JSONObject jsonItem = new JSONObject(json);
        // valueOf throws IllegalArgumentException for a type name not in CarouselType, and a
        // missing key throws JSONException.
        mType = CarouselType.valueOf(jsonItem.getString(TYPE));
        mName = jsonItem.getString(NAME);
        mIcon = jsonItem.getString(ICON);
    }

    public void fillJsonObject(JSONObject json) throws JSONException {
        json.put(TYPE, mType.name());
        json.put(NAME, mName);
        json.put(ICON, mIcon);
    }

    @Override
    public ContentDescription getContentDescription() {
        ContentDescription cd;
        // Types without a case fall to the default, which builds the description from the carousel
        // type itself; LIVE_CASINO and CASINO share the casino description.
        switch (mType) {
            case FAVOURITES: {
                cd = new ContentDescription(ContentDescriptionType.favorites_list);
                break;
            }
            case SPORTS: {
                // SPORTS uses a bet search description set to the A-Z sports list, with smart
                // navigation turned off.
                cd = new ContentDescMS2BetSearch(ContentDescriptionType.az_sports);
                ((ContentDescMS2BetSearch)cd).setBetSearchContentType(BetSearchContentType.AZSports);
                ((ContentDescMS2BetSearch)cd).setClickType(BetSearchTypeClick.AZSpotrs);
                ((ContentDescMS2BetSearch) cd).setUseSmartNavigation(false);
                break;
            }
            case LOBBY: {
                cd = new ContentDescription(ContentDescriptionType.lobby_page);
                break;
            }
            case LIVE_CASINO:
            case CASINO: {
                cd = new ContentDescription(ContentDescriptionType.casino);
                break;
            }
            case SEARCH: {
                cd = new ContentDescription(ContentDescriptionType.search_page);
                break;
            }
            case LIVE:{
                // LIVE and TODAY use the no-argument bet search description and differ only in
                // content and click type.
                cd = new ContentDescMS2BetSearch();
                ((ContentDescMS2BetSearch)cd).setBetSearchContentType(BetSearchContentType.Live);
                ((ContentDescMS2BetSearch)cd).setClickType(BetSearchTypeClick.Live);
                break;
            }
            case TODAY: {
                cd = new ContentDescMS2BetSearch();
                ((ContentDescMS2BetSearch)cd).setBetSearchContentType(BetSearchContentType.Today);
                ((ContentDescMS2BetSearch)cd).setClickType(BetSearchTypeClick.Today);
                break;
            }
            case PROMOTIONS: {
                cd = new ContentDescription(ContentDescriptionType.promotions);
                break;
            }
            case BETSLIP: {
                cd = new ContentDescription(ContentDescriptionType.betslip);
                break;
            }
            default: {
                cd = new ContentDescription(mType);
                break;
            }
        }
        // These setters run after every branch, so each description carries the item's type, name
        // and icon.
        cd.setCarouselType(mType);
        cd.setItemName(mName);
        cd.setItemFontIcon(mIcon);
        return cd;
    }

    @Override
    public String getIcon() {
        return mIcon;
    }

    @Override
    public String getJsonString() {
        JSONObject jsonItem = new JSONObject();
        try {
            // Runs the active fillJsonObject, so subclass keys are included; a JSONException makes
            // the method return null, which callers must handle.
            fillJsonObject(jsonItem);
            return jsonItem.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public CarouselType getType() {
        return mType;
    }

    @Override
    public boolean equals(Object o) {
        // Only the carousel type is compared, so two items of one type are equal whatever their
        // name or icon; the argument is cast to CarouselItem, so it must be one.
        return o != null && ((CarouselItem) o).getType() == mType;
    }
}
