/*
 * Carries the minimum and maximum withdrawal and a nested info object; Gson reads it from JSON and
 * it is passed between Android components as a Parcelable. The parcel constructor reads the fields
 * back in the same order writeToParcel writes them.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalmenia.betdroid_lib.nativeNetwork.model.SightlineInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SightlineWithdrawalInfoResponse implements Parcelable {

    /**
     * Starts at 0.0, as does maxWithdrawal, so when Gson builds the object through the no-arg
     * constructor and the key is absent the limit stays 0.0 instead of null.
     */
    @Expose
    @SerializedName("MinWithdrawal")
    private Double minWithdrawal = 0.0;
    @Expose
    @SerializedName("MaxWithdrawal")
    private Double maxWithdrawal = 0.0;

    @Expose
    @SerializedName("SightlineInfo")
    private SightlineInfo sightlineInfo;

    public SightlineWithdrawalInfoResponse() {
    }

    public Double getMaxWithdrawal() {
        return maxWithdrawal;
    }

    public Double getMinWithdrawal() {
        return minWithdrawal;
    }

    public SightlineInfo getSightlineInfo() {
        return sightlineInfo;
    }

    public void setMaxWithdrawal(Double maxWithdrawal) {
        this.maxWithdrawal = maxWithdrawal;
    }

    public void setMinWithdrawal(Double minWithdrawal) {
        this.minWithdrawal = minWithdrawal;
    }

    public void setSightlineInfo(SightlineInfo sightlineInfo) {
        this.sightlineInfo = sightlineInfo;
    }

    // --------------- PARCELABLE METHODS
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order here must match the parcel constructor: info first, then minimum, then maximum;
        // writeValue keeps a null Double as null.
        out.writeParcelable(this.sightlineInfo, flags);
        out.writeValue(this.minWithdrawal);
        out.writeValue(this.maxWithdrawal);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<SightlineWithdrawalInfoResponse> CREATOR = new Parcelable.Creator<SightlineWithdrawalInfoResponse>() {
        @Override
        public SightlineWithdrawalInfoResponse createFromParcel(Parcel in) {
            return new SightlineWithdrawalInfoResponse(in);
        }

        @Override
        public SightlineWithdrawalInfoResponse[] newArray(int size) {
            return new SightlineWithdrawalInfoResponse[size];
        }
    };

    /**
     * Field initializers run first and readValue then overwrites them, so a null written to the
     * parcel comes back as null rather than 0.0.
     */
    public SightlineWithdrawalInfoResponse(Parcel in) {
        this.sightlineInfo = in.readParcelable(SightlineInfo.class.getClassLoader());
        this.minWithdrawal = (Double) in.readValue(Double.class.getClassLoader());
        this.maxWithdrawal = (Double) in.readValue(Double.class.getClassLoader());
    }
}
