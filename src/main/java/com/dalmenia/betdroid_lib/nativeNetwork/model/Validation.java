/*
 * Holds a validation result read from JSON by Gson. It covers the overall, age, fence and accuracy
 * checks, plus a validity period written as an "hh:mm:ss" string. numberOfSecondsValidFor turns
 * that string into seconds, and calulateValidUntil adds those seconds to the current time.
 * calulateValidUntil only returns its result, so a caller must pass it to setValidUntil to keep
 * it. The class is Parcelable. writeToParcel and the Parcel constructor must walk the fields in
 * the same order, because a Parcel carries no field names.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class Validation implements Parcelable
{
	@Expose
	@SerializedName("IsValid")
	private boolean isValid;

	@Expose
	@SerializedName("IsAgeValid")
	private boolean isAgeValid;

	@Expose
	@SerializedName("MaxAge")
	private String maxAge;

	@Expose
	@SerializedName("FenceName")
	private String fenceName;

	@Expose
	@SerializedName("IsInFence")
	private boolean isInFence;

	/**
	 * Boxed Double rather than double, so a missing JSON value stays null; the Parcel code uses
	 * writeValue and readValue so that null survives the round trip, as it does for reqAccuracy.
	 */
	@Expose
	@SerializedName("PointToBoundary")
	private Double pointToBoundary;

	@Expose
	@SerializedName("IsAccuracyValid")
	private boolean isAccuracyValid;

	@Expose
	@SerializedName("ValidFor")
	private String validFor;

	@Expose
	@SerializedName("ReqAccuracy")
	private Double reqAccuracy;

	private long validUntil;
	private long validForInSecond;

	/**
	 * 
	 * @return
	 *     The isValid
	 */
	public boolean isIsValid() {
	return isValid;
	}

	/**
	 * 
	 * @param isValid
	 *     The IsValid
	 */
	public void setIsValid(boolean isValid) {
	this.isValid = isValid;
	}

	/**
	 * 
	 * @return
	 *     The isAgeValid
	 */
	public boolean isIsAgeValid() {
	return isAgeValid;
	}

	/**
	 * 
	 * @param isAgeValid
	 *     The IsAgeValid
	 */
	public void setIsAgeValid(boolean isAgeValid) {
	this.isAgeValid = isAgeValid;
	}

	/**
	 * 
	 * @return
	 *     The maxAge
	 */
	public String getMaxAge() {
	return maxAge;
	}

	/**
	 * 
	 * @param maxAge
	 *     The MaxAge
	 */
	public void setMaxAge(String maxAge) {
	this.maxAge = maxAge;
	}

	/**
	 * 
	 * @return
	 *     The fenceName
	 */
	public String getFenceName() {
	return fenceName;
	}

	/**
	 * 
	 * @param fenceName
	 *     The FenceName
	 */
	public void setFenceName(String fenceName) {
	this.fenceName = fenceName;
	}

	/**
	 * 
	 * @return
	 *     The isInFence
	 */
	public boolean isIsInFence() {
	return isInFence;
	}

	/**
	 * 
	 * @param isInFence
	 *     The IsInFence
	 */
	public void setIsInFence(boolean isInFence) {
	this.isInFence = isInFence;
	}

	/**
	 * 
	 * @return
	 *     The pointToBoundary
	 */
	public Double getPointToBoundary() {
	return pointToBoundary;
	}

	/**
	 * 
	 * @param pointToBoundary
	 *     The PointToBoundary
	 */
	public void setPointToBoundary(Double pointToBoundary) {
	this.pointToBoundary = pointToBoundary;
	}

	/**
	 * 
	 * @return
	 *     The isAccuracyValid
	 */
	public boolean isIsAccuracyValid() {
	return isAccuracyValid;
	}

	/**
	 * 
	 * @param isAccuracyValid
	 *     The IsAccuracyValid
	 */
	public void setIsAccuracyValid(boolean isAccuracyValid) {
	this.isAccuracyValid = isAccuracyValid;
	}

	/**
	 * 
	 * @return
	 *     The validFor
	 */
	public String getValidFor() {
	return validFor;
	}

	/**
	 * 
	 * @param validFor
	 *     The ValidFor
	 */
	public void setValidFor(String validFor) {
	this.validFor = validFor;
	}

	/**
	 * 
	 * @return
	 *     The reqAccuracy
	 */
	public Double getReqAccuracy() {
	    return reqAccuracy;
	}

	/**
	 * 
	 * @param reqAccuracy
	 *     The ReqAccuracy
	 */
	public void setReqAccuracy(Double reqAccuracy) {
	    this.reqAccuracy = reqAccuracy;
	}

	public long getValidUntil() {
	    return validUntil;
	}

	public void setValidUntil(long validUntil) {
	    this.validUntil = validUntil;
	}

	/**
	 * Returns epoch milliseconds for now plus the validFor period, taken from the device clock.
	 * The seconds are cast to int, so any fraction is dropped: 90.9 seconds adds 90.
	 */
	public long calulateValidUntil()
	{
	    Calendar calendar = Calendar.getInstance();
	    calendar.add(Calendar.SECOND, (int) numberOfSecondsValidFor());

	    return calendar.getTimeInMillis();
	}

	/**
	 * Parses validFor in the form "hh:mm:ss" into a number of seconds.
	 */
	public double numberOfSecondsValidFor()
	{
	    double hh = 0;
	    double mm = 0;
	    double ss = 0;

	    // A null or empty validFor gives 0. Each part goes through Double.parseDouble, so a
	    // decimal such as "0.5" is accepted and non-numeric text throws NumberFormatException. An
	    // empty part stays 0: ":05:00" splits into "", "05", "00" and gives 300.
	    if (validFor != null && validFor.length() > 0)
	    {
			String[] parts = validFor.split(":");

			if (parts[0] != null && parts[0].length() > 0)
				hh = Double.parseDouble(parts[0]);

			if (parts[1] != null && parts[1].length() > 0)
				mm = Double.parseDouble(parts[1]);

			if (parts[2] != null && parts[2].length() > 0)
				ss = Double.parseDouble(parts[2]);
					
	    }

		// Example: "01:30:15" gives 1*3600 + 30*60 + 15 = 5415 seconds.
		return hh * 3600 + mm * 60 + ss;
	}
	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		// Each boolean goes out as one byte, 1 or 0, and the Parcel constructor reads it back as
		// != 0. Any field added here must be read at the same position in that constructor.
		dest.writeByte((byte) (isValid ? 1 : 0));
		dest.writeByte((byte) (isAgeValid ? 1 : 0));
		dest.writeString(maxAge);
		dest.writeString(fenceName);
		dest.writeByte((byte) (isInFence ? 1 : 0));
		dest.writeValue(pointToBoundary);
		dest.writeByte((byte) (isAccuracyValid ? 1 : 0));
		dest.writeString(validFor);
		dest.writeValue(reqAccuracy);
		dest.writeLong(validUntil);
		dest.writeLong(validForInSecond);
	}

	/**
	 * Android looks up this static field by the name CREATOR to rebuild Validation objects and
	 * arrays from a Parcel.
	 */
	public static final Parcelable.Creator<Validation> CREATOR = new Parcelable.Creator<Validation>() {
		public Validation createFromParcel(Parcel in) {
			return new Validation(in);
		}

		public Validation[] newArray(int size) {
			return new Validation[size];
		}
	};

	public Validation(Parcel parcel){
		isValid = parcel.readByte() != 0;
		isAgeValid  = parcel.readByte() != 0;
		maxAge = parcel.readString();
		fenceName = parcel.readString();
		isInFence = parcel.readByte() != 0;
		pointToBoundary = (Double)parcel.readValue(Double.class.getClassLoader());
		isAccuracyValid = parcel.readByte() != 0;
		validFor = parcel.readString();
		reqAccuracy =(Double) parcel.readValue(Double.class.getClassLoader());
		validUntil = parcel.readLong();
		validForInSecond = parcel.readLong();
	}

	/**
	 * No-argument constructor, which Gson uses when it builds an instance from JSON.
	 */
	public Validation() {
	}

}
