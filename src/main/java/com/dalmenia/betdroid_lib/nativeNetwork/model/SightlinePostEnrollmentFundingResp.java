/*
 * Bundles the deposit info and withdrawal info objects read from the JSON keys DepositInfo and
 * WithdrawalInfo, and lets the pair be passed through a Parcel. Each nested object is written with
 * writeParcelable and read back with readParcelable. Both nested types must therefore be
 * Parcelable themselves, and either may be null.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalmenia.betdroid_lib.nativeNetwork.response.SightlineDepositInfoResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.response.SightlineWithdrawalInfoResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SightlinePostEnrollmentFundingResp implements Parcelable{

    @SerializedName("DepositInfo")
    @Expose
    private SightlineDepositInfoResponse depositInfo;
    @SerializedName("WithdrawalInfo")
    @Expose
    private SightlineWithdrawalInfoResponse withdrawalInfo;

    /**
     * 
     * @return
     *     The depositInfo
     */
    public SightlineDepositInfoResponse getDepositInfo() {
        return depositInfo;
    }

    /**
     * 
     * @return
     *     The withdrawalInfo
     */
    public SightlineWithdrawalInfoResponse getWithdrawalInfo() {
        return withdrawalInfo;
    }

    /**
     * 
     * @param depositInfo
     *     The DepositInfo
     */
    public void setDepositInfo(SightlineDepositInfoResponse depositInfo) {
        this.depositInfo = depositInfo;
    }
    
    
    /**
     * 
     * @param withdrawalInfo
     *     The WithdrawalInfo
     */
    public void setWithdrawalInfo(SightlineWithdrawalInfoResponse withdrawalInfo) {
        this.withdrawalInfo = withdrawalInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Deposit info goes first and withdrawal info second. The Parcel constructor reads in that
        // same order, and changing the order on only one side would give each field the wrong
        // object.
        dest.writeParcelable(this.depositInfo, flags);
        dest.writeParcelable(this.withdrawalInfo, flags);
    }

    public SightlinePostEnrollmentFundingResp() {
    }

    public SightlinePostEnrollmentFundingResp(Parcel in) {
        // The class loader passed in is used to find the class whose name writeParcelable
        // recorded. A null written earlier reads back as null.
        this.depositInfo = in.readParcelable(SightlineDepositInfoResponse.class.getClassLoader());
        this.withdrawalInfo = in.readParcelable(SightlineWithdrawalInfoResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<SightlinePostEnrollmentFundingResp> CREATOR = new Parcelable.Creator<SightlinePostEnrollmentFundingResp>() {
        @Override
        public SightlinePostEnrollmentFundingResp createFromParcel(Parcel source) {
            return new SightlinePostEnrollmentFundingResp(source);
        }

        @Override
        public SightlinePostEnrollmentFundingResp[] newArray(int size) {
            return new SightlinePostEnrollmentFundingResp[size];
        }
    };
}
