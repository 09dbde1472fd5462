/*
 * Describes one pool of a contest, filled by Gson: its id, owning contest id, description, status,
 * type and the span of legs from startLeg to endLeg.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pool {

    /**
     * Links the pool to a contest by id only; no object reference is held.
     */
    @SerializedName("ContestId")
    @Expose
    private long contestId;
    /**
     * startLeg and endLeg bound the legs the pool covers. Nothing here checks that startLeg is not
     * greater than endLeg.
     */
    @SerializedName("EndLeg")
    @Expose
    private long endLeg;
    @SerializedName("Id")
    @Expose
    private long id;
    @SerializedName("PoolDesc")
    @Expose
    private String poolDesc;
    /**
     * Status and type stay raw strings from the JSON with no enum mapping, so comparisons must
     * match the server's exact text.
     */
    @SerializedName("PoolStatus")
    @Expose
    private String poolStatus;
    @SerializedName("PoolType")
    @Expose
    private String poolType;
    @SerializedName("StartLeg")
    @Expose
    private long startLeg;

    public long getContestId() {
        return contestId;
    }

    public void setContestId(long contestId) {
        this.contestId = contestId;
    }

    public long getEndLeg() {
        return endLeg;
    }

    public void setEndLeg(long endLeg) {
        this.endLeg = endLeg;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPoolDesc() {
        return poolDesc;
    }

    public void setPoolDesc(String poolDesc) {
        this.poolDesc = poolDesc;
    }

    public String getPoolStatus() {
        return poolStatus;
    }

    public void setPoolStatus(String poolStatus) {
        this.poolStatus = poolStatus;
    }

    public String getPoolType() {
        return poolType;
    }

    public void setPoolType(String poolType) {
        this.poolType = poolType;
    }

    public long getStartLeg() {
        return startLeg;
    }

    public void setStartLeg(long startLeg) {
        this.startLeg = startLeg;
    }

}
