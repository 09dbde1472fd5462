/*
 * Settings nested under the "POS" key of an environment entry: a partnerId and a baseUrlAccount
 * value, both kept as strings and bound to their JSON keys by @SerializedName.
 */
package com.dalmenia.betdroid_lib.environments.jsonConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pos {

    @SerializedName("partnerId")
    @Expose
    private String partnerId;

    @SerializedName("baseUrlAccount")
    @Expose
    private String baseUrlAccount;

    public String getBaseUrlAccount() {
        return baseUrlAccount;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setBaseUrlAccount(String baseUrlAccount) {
        this.baseUrlAccount = baseUrlAccount;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    @Override
    public String toString() {
        return "Pos{" +
                "baseUrlAccount='" + baseUrlAccount + '\'' +
                ", partnerId='" + partnerId + '\'' +
                '}';
    }
}
