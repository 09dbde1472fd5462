/*
 * Carousel item that adds a string value, stored under its own JSON key, to the base type, name
 * and icon. Both constructors build a casino-typed content description once and keep it, filled
 * with the carousel type, name and icon. The JSON constructor lets the base class parse the shared
 * fields first, then reads them back through the getters to fill the description.
 */
package com.dalmenia.betdroid_lib.carousel.item;

import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.content_description.ContentDescriptionType;

import org.json.JSONException;
import org.json.JSONObject;

public class CasinoItem extends DefaultCarouselItem {

    private static final String JSON_ITEM_ID = "item_id_key";

    public final String mValue;

    private final ContentDescription mContentDescription;

    public CasinoItem(CarouselType carouselType, String name, String icon, String value) {
        super(carouselType, name, icon);
        mValue = value;
        mContentDescription = new ContentDescription(ContentDescriptionType.casino);
        mContentDescription.setCarouselType(carouselType);
        mContentDescription.setItemName(name);
        mContentDescription.setItemFontIcon(icon);
    }

    @Override
    public ContentDescription getContentDescription() {
        return mContentDescription;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a CasinoItem is never equal to a plain
        // DefaultCarouselItem or another subclass; super.equals then requires the same carousel
        // type.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        CasinoItem that = (CasinoItem) o;

        if (mValue != null ? !mValue.equals(that.mValue) : that.mValue != null) return false;
        if (mName != null ? !mName.equals(that.mName) : that.mName != null) return false;
        if (mIcon != null ? !mIcon.equals(that.mIcon) : that.mIcon != null) return false;

        // Beyond value, name and icon, the stored descriptions must also be equal.
        return mContentDescription.equals(that.mContentDescription);

    }

    @Override
    public void fillJsonObject(JSONObject json) throws JSONException {
        // Base fields are written first and the item id after them, which is the layout the JSON
        // constructor reads back.
        super.fillJsonObject(json);
        json.put(JSON_ITEM_ID, mValue);
    }

    @Override
    public int hashCode() {
        // The hash is built only from the value and the stored description.
        int result = mValue != null ? mValue.hashCode() : 0;
        result = 31 * result + mContentDescription.hashCode();
        return result;
    }

    public CasinoItem(String json) throws JSONException {
        super(json);
        JSONObject jsonObject = new JSONObject(json);
        // A missing item id gives an empty value rather than an exception, so JSON written without
        // that key still loads.
        mValue = jsonObject.has(JSON_ITEM_ID) ? jsonObject.getString(JSON_ITEM_ID) : "";
        mContentDescription = new ContentDescription(ContentDescriptionType.casino);
        mContentDescription.setCarouselType(getType());
        mContentDescription.setItemName(getName());
        mContentDescription.setItemFontIcon(getIcon());
    }
}
