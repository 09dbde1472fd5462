/*
 * Carries two enrollment form values, a driver's license number under JSON key "DL" and an ID
 * state. The object can be read by Gson or passed between Android components as a Parcelable. The
 * parcel holds the two strings in a fixed order.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnrollmentFormFields implements Parcelable {
    /**
     * The JSON key is "DL" even though the Java name is drivingLicense. Renaming the annotation
     * would stop the value from binding.
     */
    @SerializedName("DL")
    @Expose
    private String drivingLicense;

    @SerializedName("IDState")
    @Expose
    private String IDState;


    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getIDState() {
        return IDState;
    }

    public void setIDState(String IDState) {
        this.IDState = IDState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * drivingLicense is written first and IDState second, and the Parcel constructor reads them in
     * that order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.drivingLicense);
        out.writeString(this.IDState);
    }

    public static final Creator<EnrollmentFormFields> CREATOR = new Creator<EnrollmentFormFields>() {
        public EnrollmentFormFields createFromParcel(Parcel in) {
            return new EnrollmentFormFields(in);
        }

        public EnrollmentFormFields[] newArray(int size) {
            return new EnrollmentFormFields[size];
        }
    };

    /**
     * Reads the two strings back in write order; swapping them would exchange license and state.
     */
    public EnrollmentFormFields(Parcel in) {
        this.drivingLicense = in.readString();
        this.IDState = in.readString();
    }

    /**
     * No-argument constructor for Gson and for building the object by hand alongside the Parcel
     * one.
     */
    public EnrollmentFormFields(){}
}
