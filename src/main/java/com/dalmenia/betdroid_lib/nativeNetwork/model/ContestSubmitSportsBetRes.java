/*
 * Gson model for the response to submitting a contest sports bet. It holds the wager, a sale date
 * string, an ETSN string and two position-validation objects. It is Parcelable, but writeToParcel
 * and the Parcel constructor carry only wager, ETSN and soldDt. An instance rebuilt from a parcel
 * therefore has velveTecPositionValidationResp and positionValidation set to null.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContestSubmitSportsBetRes implements Parcelable {

    @SerializedName("ETSN")
    @Expose
    private String ETSN;
    /**
     * Not written to a parcel, so this value survives only while the object stays in memory or is
     * rebuilt from JSON.
     */
    @SerializedName("VelveTecPositionValidationResp")
    @Expose
    private VelveTecPositionValidationResp velveTecPositionValidationResp;
    @SerializedName("PositionValidation")
    @Expose
    private PositionValidation positionValidation;
    @SerializedName("SoldDt")
    @Expose
    private String soldDt;
    @SerializedName("Wager")
    @Expose
    private Wager wager;

    /**
     * Lets the framework rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<ContestSubmitSportsBetRes> CREATOR = new Parcelable.Creator<ContestSubmitSportsBetRes>() {
        @Override
        public ContestSubmitSportsBetRes createFromParcel(Parcel source) {
            return new ContestSubmitSportsBetRes(source);
        }

        @Override
        public ContestSubmitSportsBetRes[] newArray(int size) {
            return new ContestSubmitSportsBetRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wager goes first, written as a nested Parcelable, which requires Wager to implement
        // Parcelable. The constructor must also read it first.
        dest.writeParcelable(this.wager, flags);
        dest.writeString(this.ETSN);
        dest.writeString(this.soldDt);
    }

    public ContestSubmitSportsBetRes(Parcel in) {
        // Passes Wager's class loader so the nested object's class can be found when
        // unmarshalling. The fields are then read in the written order: wager, ETSN, soldDt.
        this.wager = in.readParcelable(Wager.class.getClassLoader());
        this.ETSN = in.readString();
        this.soldDt = in.readString();
    }

    /**
     * @return The ETSN
     */
    public String getETSN() {
        return ETSN;
    }

    /**
     * @return The velveTecPositionValidationResp
     */
    public VelveTecPositionValidationResp getVelveTecPositionValidationResp() {
        return velveTecPositionValidationResp;
    }

    /**
     * @return The positionValidation
     */
    public PositionValidation getPositionValidation() {
        return positionValidation;
    }

    /**
     * @return The soldDt
     */
    public String getSoldDt() {
        return soldDt;
    }

    /**
     * @return The wager
     */
    public Wager getWager() {
        return wager;
    }

    /**
     * @param ETSN The ETSN
     */
    public void setETSN(String ETSN) {
        this.ETSN = ETSN;
    }

    /**
     * @param velveTecPositionValidationResp The VelveTecPositionValidationResp
     */
    public void setVelveTecPositionValidationResp(VelveTecPositionValidationResp velveTecPositionValidationResp) {
        this.velveTecPositionValidationResp = velveTecPositionValidationResp;
    }

    /**
     * @param positionValidation The PositionValidation
     */
    public void setPositionValidation(PositionValidation positionValidation) {
        this.positionValidation = positionValidation;
    }

    /**
     * @param soldDt The SoldDt
     */
    public void setSoldDt(String soldDt) {
        this.soldDt = soldDt;
    }

    /**
     * @param wager The Wager
     */
    public void setWager(Wager wager) {
        this.wager = wager;
    }

}
