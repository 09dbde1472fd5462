/*
 * Carries a location validation result that Gson fills from JSON and that can travel between
 * Android components as a Parcel. writeToParcel and the Parcel constructor handle validationStored
 * and adjustedAccuracy in the same order. The nested Validation object is not parcelled.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PositionValidation implements Parcelable{

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<PositionValidation> CREATOR = new Creator<PositionValidation>() {
        @Override
        public PositionValidation createFromParcel(Parcel in) {
            return new PositionValidation(in);
        }

        @Override
        public PositionValidation[] newArray(int size) {
            return new PositionValidation[size];
        }
    };

    /**
     * Reads must mirror writeToParcel: first one byte for the flag, with nonzero meaning true,
     * then the double. Reordering either side corrupts both values.
     */
    public PositionValidation(Parcel in) {
        validationStored = in.readByte() != 0;
        adjustedAccuracy = in.readDouble();
    }

    @SerializedName("ValidationStored")
    @Expose
    private boolean validationStored;
    @SerializedName("AdjustedAccuracy")
    @Expose
    private double adjustedAccuracy;
    /**
     * This field is not written to the parcel, so an instance rebuilt from one has validation
     * null.
     */
    @SerializedName("Validation")
    @Expose
    private Validation validation;

    public boolean isValidationStored() {
        return validationStored;
    }

    public void setValidationStored(boolean validationStored) {
        this.validationStored = validationStored;
    }

    public double getAdjustedAccuracy() {
        return adjustedAccuracy;
    }

    public void setAdjustedAccuracy(double adjustedAccuracy) {
        this.adjustedAccuracy = adjustedAccuracy;
    }

    public Validation getValidation() {
        return validation;
    }

    public void setValidation(Validation validation) {
        this.validation = validation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (validationStored ? 1 : 0));
        dest.writeDouble(adjustedAccuracy);
    }
}
