/*
 * Holds the result of a location address check as Gson reads it, storing the check type as a raw
 * integer and turning it into an enum only when it is read.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.dalmenia.betdroid_lib.nativeNetwork.location.macaddress.ValidateLocationCheckType;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Position;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateLocationAddressResponse {

    @Expose
    @SerializedName("Address")
    private String address;
    @Expose
    @SerializedName("CheckType")
    private Integer checkType;
    @Expose
    @SerializedName("IsValid")
    private Boolean isValid;
    @Expose
    @SerializedName("Position")
    private Position position;

    public String getAddress() {
        return address;
    }

    /**
     * Uses the number as an ordinal, so the enum's constant order must match the server's codes;
     * e.g. 0 maps to the first constant, and a null or out-of-range value throws.
     */
    public ValidateLocationCheckType getCheckType() {
        return ValidateLocationCheckType.values()[checkType];
    }

    public Boolean getIsValid() {
        return isValid;
    }

    public Position getPosition() {
        return position;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCheckType(Integer checkType) {
        this.checkType = checkType;
    }

    public void setIsValid(Boolean isValid) {
        this.isValid = isValid;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

}
