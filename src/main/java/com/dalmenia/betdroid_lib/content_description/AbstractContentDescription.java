/*
 * Base for content descriptions that serialize through AbstractParcel, so one write method serves
 * both Android parcels via SimpleParcel and JSON arrays via JsonParcel. Reading goes through
 * fromAbstractParcel, which takes a type ordinal as the first int and picks the subclass whose
 * parcel constructor reads the rest; writers must emit that ordinal first and then fields in the
 * order the matching constructor reads them.
 */
package com.dalmenia.betdroid_lib.content_description;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;

public abstract class AbstractContentDescription implements Parcelable {

    /**
     * Wraps the Android Parcel and delegates to fromAbstractParcel, so an unknown type ordinal
     * unparcels as null.
     */
    public static final Parcelable.Creator<ContentDescription> CREATOR = new Parcelable.Creator<ContentDescription>() {

        @Override
        public ContentDescription createFromParcel(Parcel in) {
            return fromAbstractParcel(new SimpleParcel(in));
        }

        @Override
        public ContentDescription[] newArray(int size) {
            return new ContentDescription[size];
        }
    };

    @Override
    public abstract ContentDescription clone();

    public abstract void writeToAbstractParcel(AbstractParcel dest);

    public String toJsonStr() {
        JSONArray array = new JSONArray();
        writeToAbstractParcel(new JsonParcel(array));
        return array.toString();
    }

    public static ContentDescription fromJsonArray(JSONArray jArr) {
        return fromAbstractParcel(new JsonParcel(jArr));
    }

    public static ContentDescription fromAbstractParcel(AbstractParcel parcel) {
        final int ordinal = parcel.readInt();
        ContentDescription contentDescription = null;
        // An ordinal of -1 or at least the number of types leaves the result null; since the
        // ordinal indexes values(), reordering ContentDescriptionType changes how stored data is
        // read.
        if (ordinal >= 0 && ordinal < ContentDescriptionType.values().length) {
            final ContentDescriptionType type = ContentDescriptionType.values()[ordinal];

            switch (type) {
                case special_tournament_page:
                    contentDescription = new ContentDescTournament(parcel);
                    break;
                case event_detail:
                    contentDescription = new ContentDescEventDetail(parcel);
                    break;
                case favorites_events_list:
                    contentDescription = new ContentDescUserFavourite(parcel);
                    break;
                case bet_search_common:
                // Both types share one class; the type is passed in so the instance keeps the one
                // that was read.
                case az_sports:
                    contentDescription = new ContentDescMS2BetSearch(type, parcel);
                    break;
                default:
                    contentDescription = new ContentDescription(type, parcel);
                    break;
            }
        }
        return contentDescription;
    }

    // /////////////////////////////////////////////
    // Parcelable interface
    // /////////////////////////////////////////////
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        this.writeToAbstractParcel(new SimpleParcel(dest));
    }

}
