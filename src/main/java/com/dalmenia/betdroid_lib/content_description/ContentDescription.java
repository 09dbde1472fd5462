/*
 * Holds what one content screen shows: its type, carousel type, item name and icon, the market
 * templates chosen per key, and some view and live-state flags. An instance is saved by writing
 * its fields in a fixed order to an AbstractParcel, and the parcel constructor reads them back in
 * that order. The templates travel as one delimited string. Static helpers merge description
 * arrays by item name, join them into one bracketed string, and load a saved array from Prefs.
 */
package com.dalmenia.betdroid_lib.content_description;

import android.content.Context;
import android.os.Parcelable;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.carousel.CarouselType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

public class ContentDescription extends AbstractContentDescription {
    public boolean isFullBreadcrumb = false;
    /**
     * Kept in an AtomicBoolean, so a value set on one thread is seen by reads on another. Neither
     * clone, copyFieldsTo nor the parcel methods carry it over.
     */
    private AtomicBoolean hasLiveEvent = new AtomicBoolean(false);
    private String dubleStableId = null;
    /**
     * Not written to the parcel, and shared by reference when fields are copied.
     */
    public Parcelable listViewState = null;

    /**
     * Maps an integer key to a chosen template id. It starts empty, and clone and copyFieldsTo
     * pass on this same instance rather than a copy.
     */
    public Map<Integer, Integer> selectedMarketTemplates = new HashMap<>();

    public final ContentDescriptionType type;
    public CarouselType carouselType;
    public String itemName;
    public String itemFontIcon;

    /**
     * Used for a carousel-only entry: type is empty, the name is "" and the icon comes from
     * carouselType. A null carouselType throws NullPointerException here.
     */
    public ContentDescription(final CarouselType carouselType) {
        this.carouselType = carouselType;

        type = ContentDescriptionType.empty;
        itemName = "";
        itemFontIcon = carouselType.getIconCode();
    }

    /**
     * Leaves carouselType, itemName and itemFontIcon null until a caller or subclass sets them.
     */
    public ContentDescription(final ContentDescriptionType type) {
        this.type = type;
    }

    /**
     * Reads the base fields in the order writeToAbstractParcel writes them, but starts after the
     * leading type ordinal. That int must already have been read off the parcel before this
     * constructor is called with the type.
     */
    public ContentDescription(final ContentDescriptionType type, final AbstractParcel parcel) {
        this.type = type;
        this.carouselType = parcel.readCarouselType();
        this.itemName = parcel.readString();
        this.itemFontIcon = parcel.readString();
        this.selectedMarketTemplates = getTemplatesMap(parcel.readString());
    }

    /**
     * Keeps every element of array1 in order and appends the elements of array2 whose item name
     * matches none in array1. For example, names [A,B] and [B,C] give [A,B,C]. Entries of array2
     * are checked only against array1, so two equal names inside array2 are both added.
     */
    public static ContentDescription[] getConcatenatedArray(final ContentDescription[] array1, final ContentDescription[] array2) {
        final List<ContentDescription> list = new ArrayList<>();
        for (final ContentDescription desc : array2) {
            if (!hasItemInArray(array1, desc)) {
                list.add(desc);
            }
        }

        final ContentDescription[] result = new ContentDescription[array1.length + list.size()];
        System.arraycopy(array1, 0, result, 0, array1.length); // копируем array1 в результирующий result
        System.arraycopy(list.toArray(new ContentDescription[list.size()]), 0, result, array1.length, list.size());
        return result;
    }

    /**
     * Joins each element's toJsonStr output with commas inside brackets. The array needs at least
     * one element, because list[0] is read before the loop.
     */
    public static String getDescriptionsAsString(final ContentDescription[] list) {
        final StringBuilder result = new StringBuilder();

        result.append('[');
        result.append(list[0].toJsonStr());
        for (int i = 1; i < list.length; i++) {
            final ContentDescription desc = list[i];
            result.append(',');
            result.append(desc.toJsonStr());
        }
        result.append(']');

        return result.toString();
    }

    /**
     * Returns null when the stored string is missing or unparsable or any entry fails to convert.
     */
    public static ContentDescription[] getSavedDescriptions(final Context context) {

        final String savedStr = Prefs.getContentDescriptionArray(context);
        try {

            // Expects an outer array holding one inner JSONArray per saved description; each inner
            // array goes to fromJsonArray.
            final JSONArray arrayJson = new JSONArray(savedStr);
            final ContentDescription[] savedResult = new ContentDescription[arrayJson.length()];
            for (int i = 0; i < arrayJson.length(); i++) {
                final JSONArray carouselJsonArray = arrayJson.getJSONArray(i);
                savedResult[i] = AbstractContentDescription.fromJsonArray(carouselJsonArray);
            }
            return savedResult;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses "3,7|5,2" into {3=7, 5=2}, and null or "" gives an empty map. A repeated key keeps
     * its last value. A pair without a comma, or with non-numeric parts, throws an exception that
     * is not caught here and so comes out of the parcel constructor.
     */
    private static Map<Integer, Integer> getTemplatesMap(final String selectedMarketTemplatesStr) {
        Map<Integer, Integer> selectedMarketTemplates = new HashMap<Integer, Integer>();
        if (selectedMarketTemplatesStr != null && !selectedMarketTemplatesStr.isEmpty()) {
            String[] pairsTemplates = selectedMarketTemplatesStr.split("\\|");
            for (final String pair : pairsTemplates) {
                String[] valuesTemplate = pair.split(",");
                selectedMarketTemplates.put(Integer.valueOf(valuesTemplate[0]), Integer.valueOf(valuesTemplate[1]));
            }
        }
        return selectedMarketTemplates;
    }

    private static String getTemplatesMapString(final Map<Integer, Integer> selectedMarketTemplates) {
        // deleteCharAt below would fail on an empty builder, and getTemplatesMap reads "" back as
        // an empty map.
        if (selectedMarketTemplates.isEmpty()) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        // формат key,value|key,value|key,value

        for (Map.Entry<Integer, Integer> entry : selectedMarketTemplates.entrySet()) {
            result.append(entry.getKey() + "," + entry.getValue() + "|");
        }
        // Drops the trailing '|', so {3=7, 5=2} becomes "3,7|5,2". The order of the pairs follows
        // HashMap iteration and is not fixed.
        result.deleteCharAt(result.length() - 1);
        return result.toString();
    }

    /**
     * Matches by item name only, calling equals on the stored element, so every element of array
     * must have a non-null name.
     */
    private static boolean hasItemInArray(final ContentDescription[] array, final ContentDescription item) {
        for (final ContentDescription desc : array) {
            if (desc.getItemName().equals((item.getItemName()))) // если находим хоть одно совпадение
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ContentDescription))
            return false;
        ContentDescription that = (ContentDescription) o;
        // Only type and carouselType are compared, so descriptions with different names, icons or
        // templates still count as equal.
        return this.type == that.type &&
                this.carouselType == that.carouselType;
    }

    public String getContentDescriptionStableId() {
        // For example "casino/null" when no carousel type is set, because string concatenation
        // prints null.
        return type + "/" + carouselType;
    }

    @Override
    public void writeToAbstractParcel(AbstractParcel dest) {
        // The parcel constructor does not read this value back, since it takes the type as an
        // argument. Reordering the ContentDescriptionType constants changes what a stored ordinal
        // means.
        dest.writeInt(this.type.ordinal());
        dest.writeEnum(this.carouselType);
        dest.writeString(this.itemName);
        dest.writeString(this.itemFontIcon);
        dest.writeString(getTemplatesMapString(this.selectedMarketTemplates));
    }

    public ContentDescription clone() {
        // Builds the copy from the type alone, and copyFieldsTo fills in the rest.
        // ContentDescUserFavourite overrides this method to copy its own fields.
        final ContentDescription clonedObj = new ContentDescription(this.type);
        copyFieldsTo(clonedObj);

        return clonedObj;
    }

    /**
     * Copies references only, so destObj shares the template map and the list view state object.
     * The live flag, dubleStableId and isFullBreadcrumb are not copied.
     */
    public void copyFieldsTo(ContentDescription destObj) {
        destObj.carouselType = this.carouselType;
        destObj.itemName = this.itemName;
        destObj.itemFontIcon = this.itemFontIcon;
        destObj.listViewState = this.listViewState;
        destObj.selectedMarketTemplates = this.selectedMarketTemplates;
    }

    public void disableSmartNavigation() {
        // super method do nothing
    }

    public CarouselType getCarouselType() {
        return this.carouselType;
    }

    public String getDubleStableId() {
        return dubleStableId;
    }

    public String getItemFontIcon() {
        return itemFontIcon;
    }

    public String getItemName() {
        return itemName;
    }

    public Parcelable getListViewState() {
        return listViewState;
    }

    public Map<Integer, Integer> getSelectedMarketTemplates() {
        return selectedMarketTemplates;
    }

    public boolean hasDubleStableId() {
        return dubleStableId != null;
    }

    public boolean hasLiveEvent() {
        return hasLiveEvent.get();
    }

    @Override
    public int hashCode() {
        throw new UnsupportedOperationException();
    }

    public boolean isAZSports() {
        return ContentDescriptionType.az_sports.equals(type);
    }

    public boolean isFavorites() {
        return ContentDescriptionType.favorites_list.equals(type);
    }

    public boolean isFullBreadcrumb() {
        return isFullBreadcrumb;
    }

    public void setCarouselType(CarouselType carouselType) {
        this.carouselType = carouselType;
    }

    public void setDubleStableId(final String dubleStableId) {
        this.dubleStableId = dubleStableId;
    }

    public void setFullBreadcrumb(boolean isFullBreadcrumb) {
        this.isFullBreadcrumb = isFullBreadcrumb;
    }

    public void setHasLiveEvent(final boolean hasLiveEvent) {
        this.hasLiveEvent.set(hasLiveEvent);
    }

    public void setItemFontIcon(String itemFontIcon) {
        this.itemFontIcon = itemFontIcon;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setListViewState(final Parcelable listViewState) {
        this.listViewState = listViewState;
    }

    @Override
    public String toString() {
        return getContentDescriptionStableId();
    }
}
