/*
 * Describes a favourite-events list screen built around one Favourite, and adds a market filter id
 * to the base description fields. Parcel writing and the parcel constructor handle fields in the
 * same order: the base fields, then the favourite, then the filter id. A change to one of them
 * must be matched in the other.
 */
package com.dalmenia.betdroid_lib.content_description;

import com.dalmenia.betdroid_lib.adapters.MarketFilter;
import com.dalmenia.betdroid_lib.favourites.Favourite;

public class ContentDescUserFavourite extends ContentDescription implements FilterableByMarkets {

    public final Favourite favourite;

    /**
     * Starts at the TOP_RESULTS id; the plain constructor keeps this default, while the parcel
     * constructor replaces it with the stored value.
     */
    private int marketFilterId = MarketFilter.TOP_RESULTS.getId();

    public ContentDescUserFavourite(final Favourite favourite) {
        super(ContentDescriptionType.favorites_events_list);
        this.favourite = favourite;
    }

    public ContentDescUserFavourite(final AbstractParcel parcel) {
        super(ContentDescriptionType.favorites_events_list, parcel);
        // The favourite's values sit right after the base fields in the stream, and the filter id
        // follows them.
        this.favourite = new Favourite(parcel);
        this.marketFilterId = parcel.readInt();
    }


    @Override
    public String getItemFontIcon() {
        // Returns a fixed glyph whatever the inherited itemFontIcon field holds.
        return "\ue96d";
    }

    @Override
    public String getItemName() {
        return favourite.getName();
    }

    @Override
    public int getMarketFilterId() {
        return marketFilterId;
    }

    @Override
    public void setMarketFilterId(final int marketFilterId) {
        this.marketFilterId = marketFilterId;
    }

    @Override
    public String getContentDescriptionStableId() {
        // Has the form type_name_location_live, joined with underscores; unlike the base id it
        // leaves out the carousel type.
        return type + "_" + favourite.getName() + "_" + favourite.getLocation() + "_" + favourite.isLive();
    }

    @Override
    public ContentDescUserFavourite clone() {
        // Copies the favourite through its copy constructor, plus the carousel type, filter id and
        // template map. The map is the same instance, so edits through either object show in both.
        // Item name, icon and list view state stay unset on the copy.
        final ContentDescUserFavourite newObj = new ContentDescUserFavourite(new Favourite(favourite));
        newObj.setCarouselType(getCarouselType());
        newObj.setMarketFilterId(getMarketFilterId());
        newObj.selectedMarketTemplates = getSelectedMarketTemplates();
        return newObj;
    }

    @Override
    public void writeToAbstractParcel(final AbstractParcel dest) {
        super.writeToAbstractParcel(dest);
        this.favourite.writeToAbstractParcel(dest);
        dest.writeInt(marketFilterId);
    }

}
