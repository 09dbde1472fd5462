/*
 * Holds a validation rule that Gson reads from the MinLength and $type JSON keys. It travels
 * between Android components as a Parcelable, as ApiFaultException2 does for its Rule field.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.api_fault;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Rule implements Parcelable {

    /**
     * Kept as a String, so callers must parse it before comparing lengths. It is null if the key
     * is absent.
     */
    @SerializedName("MinLength")
    private String minLength;

    @SerializedName("$type")
    private String type;

    public static final Parcelable.Creator<Rule> CREATOR = new Parcelable.Creator<Rule>() {
        @Override
        public Rule createFromParcel(Parcel source) {
            return new Rule(source);
        }

        @Override
        public Rule[] newArray(int size) {
            return new Rule[size];
        }
    };

    public Rule() {
    }

    /**
     * Reads minLength and then type, the same order in which writeToParcel writes them.
     */
    public Rule(Parcel source) {
        minLength = source.readString();
        type = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(minLength);
        dest.writeString(type);
    }

    public String getMinLength() {
        return minLength;
    }

    public String getType() {
        return type;
    }

    public void setMinLength(String minLength) {
        this.minLength = minLength;
    }

    public void setType(String type) {
        this.type = type;
    }
}
