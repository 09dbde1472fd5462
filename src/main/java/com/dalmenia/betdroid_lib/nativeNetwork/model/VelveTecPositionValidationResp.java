/*
 * Result of a position validation: a validity flag plus a list of ErrorMessages, read by Gson and
 * passed between components as a Parcelable. Only the flag goes into the parcel, so after a round
 * trip errorMessages is null. A valid result needs no messages, but an invalid one loses its
 * reasons.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velvetec.core.ErrorMessages;

import java.util.List;

public class VelveTecPositionValidationResp implements  Parcelable{

    @SerializedName("IsValid")
    @Expose
    private boolean isValid;
    /**
     * Gson fills this from JSON, but it is neither written to nor read from the parcel.
     */
    @SerializedName("ErrorMessages")
    @Expose
    private List<ErrorMessages> errorMessages;

    /**
     *
     * @return
     *     The isValid
     */
    public boolean isValid() {
        return isValid;
    }

    /**
     *
     * @param isValid
     *     The IsValid
     */
    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    /**
     *
     * @return
     *     The errorMessages
     */
    public List<ErrorMessages> getErrorMessages() {
        return errorMessages;
    }

    /**
     *
     * @param errorMessages
     *     The ErrorMessages
     */
    public void setErrorMessages(List<ErrorMessages> errorMessages) {
        this.errorMessages = errorMessages;
    }


    /**
     * Reads back the single flag byte; any nonzero value means valid.
     */
    public VelveTecPositionValidationResp (Parcel in){
        this.isValid = in.readByte()!= 0;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes isValid as byte 1 or 0, and nothing else.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isValid ? 1 : 0));
    }

    /**
     * The Android Parcelable mechanism uses this static CREATOR to rebuild instances through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<VelveTecPositionValidationResp> CREATOR = new Parcelable.Creator<VelveTecPositionValidationResp>() {
        public VelveTecPositionValidationResp createFromParcel(Parcel in) {
            return new VelveTecPositionValidationResp(in);
        }

        public VelveTecPositionValidationResp[] newArray(int size) {
            return new VelveTecPositionValidationResp[size];
        }
    };

}
