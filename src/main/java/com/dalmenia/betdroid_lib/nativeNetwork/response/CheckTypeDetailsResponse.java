/*
 * Maps a three-value JSON reply onto string fields through Gson. The plain accessors neither check
 * nor convert the values, so an absent key reads back as null.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckTypeDetailsResponse {

    @SerializedName("CheckType")
    @Expose
    private String checkType;
    /**
     * The JSON key is spelled CurrentcheckOrder with a lowercase c, and the getter and setter
     * follow that spelling. Changing the key string would stop Gson from filling this field.
     */
    @SerializedName("CurrentcheckOrder")
    @Expose
    private String currentcheckOrder;
    @SerializedName("PlayerSessionID")
    @Expose
    private String playerSessionID;

    /**
     * 
     * @return The checkType
     */
    public String getCheckType() {
        return checkType;
    }

    /**
     * 
     * @param checkType
     *            The CheckType
     */
    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    /**
     * 
     * @return The currentcheckOrder
     */
    public String getCurrentcheckOrder() {
        return currentcheckOrder;
    }

    /**
     * 
     * @param currentcheckOrder
     *            The CurrentcheckOrder
     */
    public void setCurrentcheckOrder(String currentcheckOrder) {
        this.currentcheckOrder = currentcheckOrder;
    }

    /**
     * 
     * @return The playerSessionID
     */
    public String getPlayerSessionID() {
        return playerSessionID;
    }

    /**
     * 
     * @param playerSessionID
     *            The PlayerSessionID
     */
    public void setPlayerSessionID(String playerSessionID) {
        this.playerSessionID = playerSessionID;
    }

}
