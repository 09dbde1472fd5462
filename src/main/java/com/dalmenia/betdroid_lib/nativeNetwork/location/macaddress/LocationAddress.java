/*
 * Holds an address string paired with a ValidateLocationCheckType value, both set and read through
 * plain accessors and null until set.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location.macaddress;

public class LocationAddress {
    private String Address;
    private ValidateLocationCheckType CheckType;

    public String getAddress() {
        return Address;
    }

    public ValidateLocationCheckType getCheckType() {
        return CheckType;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCheckType(ValidateLocationCheckType checkType) {
        CheckType = checkType;
    }
}
