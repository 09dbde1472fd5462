/*
 * Holds minimum and maximum deposit amounts, filled from JSON by Gson and passed between
 * components as a Parcelable.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepositInfo implements Parcelable {

    /**
     * Both limits are primitive doubles, so a missing JSON key leaves 0.0 and never null.
     */
    @SerializedName("MaxAmount")
    @Expose
    private double maxAmount;
    @SerializedName("MinAmount")
    @Expose
    private double minAmount;

    public DepositInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // maxAmount is written before minAmount, and the Parcel constructor reads them in that
        // same order. Swapping the order on one side only would exchange the two limits.
        dest.writeDouble(maxAmount);
        dest.writeDouble(minAmount);
    }

    public DepositInfo(Parcel in) {
        this.maxAmount = in.readDouble();
        this.minAmount = in.readDouble();
    }

    /**
     * Lets the framework rebuild instances through the Parcel constructor and size arrays through
     * newArray.
     */
    public static final Parcelable.Creator<DepositInfo> CREATOR = new Parcelable.Creator<DepositInfo>() {
        @Override
        public DepositInfo createFromParcel(Parcel source) {
            return new DepositInfo(source);
        }

        @Override
        public DepositInfo[] newArray(int size) {
            return new DepositInfo[size];
        }
    };

    /**
     * @return The maxAmount
     */
    public double getMaxAmount() {
        return maxAmount;
    }

    /**
     * @return The minAmount
     */
    public double getMinAmount() {
        return minAmount;
    }

    /**
     * @param maxAmount The MaxAmount
     */
    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    /**
     * @param minAmount The MinAmount
     */
    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }
}
