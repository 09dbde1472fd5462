/*
 * Holds a single password rule, the minimum length, which Gson fills from the JSON key MinLength.
 * The field stays 0 when that key is absent.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PwdRule {

    @SerializedName("MinLength")
    @Expose
    private long minLength;

    /**
     * 
     * @return
     *     The minLength
     */
    public long getMinLength() {
        return minLength;
    }

    /**
     * 
     * @param minLength
     *     The MinLength
     */
    public void setMinLength(long minLength) {
        this.minLength = minLength;
    }

}
