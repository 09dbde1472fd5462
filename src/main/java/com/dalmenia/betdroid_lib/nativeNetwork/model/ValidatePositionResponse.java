/*
 * Holds the result of a position validation read from JSON: a type tag, a Validation object, a
 * stored flag and an adjusted accuracy. It can be passed through a Parcel. The Parcel writer and
 * the Parcel constructor must handle the four fields in the same order.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidatePositionResponse implements Parcelable{

    /**
     * Read from the JSON key $type and carried through the Parcel, but no accessor exposes it.
     */
    @SerializedName("$type")
    @Expose
    private String type;
    @SerializedName("Validation")
    @Expose
    private Validation validation;
    @SerializedName("ValidationStored")
    @Expose
    private boolean validationStored;
    @SerializedName("AdjustedAccuracy")
    @Expose
    private double adjustedAccuracy;

    /**
     * 
     * @return
     *     The validation
     */
    public Validation getValidation() {
        return validation;
    }

    /**
     * 
     * @return
     *     The validationStored
     */
    public boolean isValidationStored() {
        return validationStored;
    }

    /**
     * 
     * @return
     *     The adjustedAccuracy
     */
    public double getAdjustedAccuracy() {
        return adjustedAccuracy;
    }

    /**
     * 
     * @param validation
     *     The Validation
     */
    public void setValidation(Validation validation) {
        this.validation = validation;
    }

    /**
     * 
     * @param validationStored
     *     The ValidationStored
     */
    public void setValidationStored(boolean validationStored) {
        this.validationStored = validationStored;
    }

    /**
     * 
     * @param adjustedAccuracy
     *     The AdjustedAccuracy
     */
    public void setAdjustedAccuracy(int adjustedAccuracy) {
        // Takes an int, which widens to double, so only whole accuracies can be set here. Gson
        // writes the field directly and keeps fractions such as 12.5.
        this.adjustedAccuracy = adjustedAccuracy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeParcelable(this.validation, flags);
        // The boolean is stored as one byte, 1 or 0, and the constructor reads it back with
        // readByte() != 0.
        dest.writeByte(validationStored ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.adjustedAccuracy);
    }

    public ValidatePositionResponse() {
    }

    public ValidatePositionResponse(Parcel in) {
        this.type = in.readString();
        // Validation must be Parcelable; a null validation written earlier reads back as null.
        this.validation = in.readParcelable(Validation.class.getClassLoader());
        this.validationStored = in.readByte() != 0;
        this.adjustedAccuracy = in.readDouble();
    }

    public static final Parcelable.Creator<ValidatePositionResponse> CREATOR = new Parcelable.Creator<ValidatePositionResponse>() {
        @Override
        public ValidatePositionResponse createFromParcel(Parcel source) {
            return new ValidatePositionResponse(source);
        }

        @Override
        public ValidatePositionResponse[] newArray(int size) {
            return new ValidatePositionResponse[size];
        }
    };
}
