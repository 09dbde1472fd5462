/*
 * One entry within a contest as Gson reads it from JSON: identifiers, a sequence number, three
 * existing-wager counts for the current leg and a wager format string. Entry holds data only, with
 * no logic. EntryGroup collects these objects under a contest.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Entry {


    /**
     * Ties the entry to its contest, which has the same id as the enclosing EntryGroup's ContestId
     * when both come from one response.
     */
    @SerializedName("ContestId")
    @Expose
    private long contestId;
    @SerializedName("EntrySeq")
    @Expose
    private long entrySeq;
    /**
     * The three ExistingCurrentLegWagers counts are separate JSON keys, each read as a long; a key
     * missing from the JSON leaves its count at 0.
     */
    @SerializedName("ExistingCurrentLegWagers")
    @Expose
    private long existingCurrentLegWagers;
    @SerializedName("ExistingCurrentLegWagers1XMand")
    @Expose
    private long existingCurrentLegWagers1XMand;
    @SerializedName("ExistingCurrentLegWagers2X")
    @Expose
    private long existingCurrentLegWagers2X;
    /**
     * The entry's own id, separate from contestId and entrySeq.
     */
    @SerializedName("Id")
    @Expose
    private long id;
    /**
     * Kept as the raw string from the JSON; this class does not check or convert it.
     */
    @SerializedName("WagerFormat")
    @Expose
    private String wagerFormat;

    /**
     *
     * @return
     *     The contestId
     */
    public long getContestId() {
        return contestId;
    }

    /**
     *
     * @param contestId
     *     The ContestId
     */
    public void setContestId(long contestId) {
        this.contestId = contestId;
    }

    /**
     *
     * @return
     *     The entrySeq
     */
    public long getEntrySeq() {
        return entrySeq;
    }

    /**
     *
     * @param entrySeq
     *     The EntrySeq
     */
    public void setEntrySeq(long entrySeq) {
        this.entrySeq = entrySeq;
    }

    /**
     *
     * @return
     *     The existingCurrentLegWagers
     */
    public long getExistingCurrentLegWagers() {
        return existingCurrentLegWagers;
    }

    /**
     *
     * @param existingCurrentLegWagers
     *     The ExistingCurrentLegWagers
     */
    public void setExistingCurrentLegWagers(long existingCurrentLegWagers) {
        this.existingCurrentLegWagers = existingCurrentLegWagers;
    }

    /**
     *
     * @return
     *     The existingCurrentLegWagers1XMand
     */
    public long getExistingCurrentLegWagers1XMand() {
        return existingCurrentLegWagers1XMand;
    }

    /**
     *
     * @param existingCurrentLegWagers1XMand
     *     The ExistingCurrentLegWagers1XMand
     */
    public void setExistingCurrentLegWagers1XMand(long existingCurrentLegWagers1XMand) {
        this.existingCurrentLegWagers1XMand = existingCurrentLegWagers1XMand;
    }

    /**
     *
     * @return
     *     The existingCurrentLegWagers2X
     */
    public long getExistingCurrentLegWagers2X() {
        return existingCurrentLegWagers2X;
    }

    /**
     *
     * @param existingCurrentLegWagers2X
     *     The ExistingCurrentLegWagers2X
     */
    public void setExistingCurrentLegWagers2X(long existingCurrentLegWagers2X) {
        this.existingCurrentLegWagers2X = existingCurrentLegWagers2X;
    }

    /**
     *
     * @return
     *     The id
     */
    public long getId() {
        return id;
    }

    /**
     *
     * @param id
     *     The Id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     *
     * @return
     *     The wagerFormat
     */
    public String getWagerFormat() {
        return wagerFormat;
    }

    /**
     *
     * @param wagerFormat
     *     The WagerFormat
     */
    public void setWagerFormat(String wagerFormat) {
        this.wagerFormat = wagerFormat;
    }

}
