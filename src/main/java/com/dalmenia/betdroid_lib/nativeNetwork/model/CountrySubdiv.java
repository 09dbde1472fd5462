package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a country subdivision; toString returns the name so it can be displayed directly
 * in a list.
 */
public class CountrySubdiv {
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("SubDivCode")
    @Expose
    private String subDivCode;

    /**
     * Equality depends only on subDivCode, and a null subDivCode on the compared object throws.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CountrySubdiv)) {
            return false;
        } else {
            CountrySubdiv objToCompare = ((CountrySubdiv) o);
            return objToCompare.subDivCode.equals(subDivCode);
        }
    }

    /**
     * Uses the 31-multiplier scheme over subDivCode only, the same field that equals compares; a
     * null subDivCode contributes 0.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (subDivCode == null ? 0 : subDivCode.hashCode());
        return result;
    }

    /**
     * @return The countryCode
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The subDivCode
     */
    public String getSubDivCode() {
        return subDivCode;
    }

    /**
     * @param countryCode The CountryCode
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * @param name The Name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param subDivCode The SubDivCode
     */
    public void setSubDivCode(String subDivCode) {
        this.subDivCode = subDivCode;
    }

    @Override
    public String toString() {
        return name;
    }
}
