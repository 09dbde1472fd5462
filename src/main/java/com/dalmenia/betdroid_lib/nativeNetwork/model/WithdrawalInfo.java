/*
 * Minimum and maximum withdrawal amounts, read from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawalInfo implements Parcelable
{

	@Expose
	@SerializedName("MinAmount")
	private double minAmount;
	@Expose
	@SerializedName("MaxAmount")
	private double maxAmount;

	public double getMaxAmount() {
		return maxAmount;
	}

	public double getMinAmount() {
		return minAmount;
	}

	public void setMaxAmount(double maxAmount) {
		this.maxAmount = maxAmount;
	}

	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// minAmount is written before maxAmount, and the Parcel constructor reads them back in
		// that order; swapping either side would exchange the two limits.
		dest.writeDouble(minAmount);
		dest.writeDouble(maxAmount);
	}

	public static final Parcelable.Creator<WithdrawalInfo> CREATOR = new Parcelable.Creator<WithdrawalInfo>() {
		public WithdrawalInfo createFromParcel(Parcel in) {
			return new WithdrawalInfo(in);
		}

		public WithdrawalInfo[] newArray(int size) {
			return new WithdrawalInfo[size];
		}
	};

	public WithdrawalInfo(Parcel parcel){

		minAmount = parcel.readDouble();
		maxAmount = parcel.readDouble();
	}

	/**
	 * No-argument constructor, used when Gson builds an instance from JSON.
	 */
	public WithdrawalInfo() {
	}

}
