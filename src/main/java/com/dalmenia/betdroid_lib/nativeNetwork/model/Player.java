package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the logged-in player.
 */
public class Player {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("AcctNum")
    @Expose
    private String acctNum;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;

    public Integer getId() {
        return id;
    }

    public String getAcctNum() {
        return acctNum;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
