/*
 * Holds one entry's result row in a pool: Gson fills the place, points, pick counts and tie data,
 * while constants mark places that are not real ranks. PoolResultsItem reads the place and tie
 * flag to build the text shown for the row.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PoolResultsEntry {
    /**
     * These sentinel places sit at the top of the int range, with 0x7fffffff equal to
     * Integer.MAX_VALUE. They never clash with ordinary ranks 1, 2, 3, and an ascending sort by
     * place puts them after every real rank.
     */
    public final static int PLACE_DQ_LOCATION = 0x7fffffff;
    public final static int PLACE_DQ_ENTRYDATE = 0x7ffffffe;
    /**
     * PoolResultsItem shows this value as Cut, the three PLACE_DQ values as DQ and
     * PLACE_NOTAWINNER as L. A new sentinel needs a matching case there, or it prints as a plain
     * number.
     */
    public final static int PLACE_CUT = 0x7fffffe0;
    public final static int PLACE_DQ_NUMPICKS = 0x7ffffff0;
    public final static int PLACE_NOTAWINNER = 0x7fffff00;
    /**
     * Unlike the others, this is an instance field, not static, so it is read through an object.
     */
    public final int PLACE_WINNER = 0x00000001;

    @SerializedName("CancelCount")
    @Expose
    private int cancelCount;
    @SerializedName("EntryDesc")
    @Expose
    private String entryDesc;
    @SerializedName("EntryId")
    @Expose
    private int entryId;
    @SerializedName("IdPlayer")
    @Expose
    private int idPlayer;
    @SerializedName("LossCount")
    @Expose
    private int lossCount;
    @SerializedName("MandCount")
    @Expose
    private int mandCount;
    /**
     * Either a real rank or one of the sentinels above, compared by exact equality in
     * PoolResultsItem.
     */
    @SerializedName("Place")
    @Expose
    private int place;
    @SerializedName("Points")
    @Expose
    private double points;
    @SerializedName("SelCount")
    @Expose
    private int selCount;
    /**
     * Typed Object, so Gson stores whatever JSON value arrives in its default form: for example, a
     * Double for a number, or null when the key is absent.
     */
    @SerializedName("TieBreakerScore")
    @Expose
    private Object tieBreakerScore;
    @SerializedName("TieCount")
    @Expose
    private int tieCount;
    /**
     * When true, PoolResultsItem appends T to the place, so 3 becomes 3T.
     */
    @SerializedName("TieFlag")
    @Expose
    private boolean tieFlag;
    @SerializedName("WinCount")
    @Expose
    private int winCount;

    public int getCancelCount() {
        return cancelCount;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public String getEntryDesc() {
        return entryDesc;
    }

    public void setEntryDesc(String entryDesc) {
        this.entryDesc = entryDesc;
    }

    public int getEntryId() {
        return entryId;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public int getIdPlayer() {
        return idPlayer;
    }

    public void setIdPlayer(int idPlayer) {
        this.idPlayer = idPlayer;
    }

    public int getLossCount() {
        return lossCount;
    }

    public void setLossCount(int lossCount) {
        this.lossCount = lossCount;
    }

    public int getMandCount() {
        return mandCount;
    }

    public void setMandCount(int mandCount) {
        this.mandCount = mandCount;
    }

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public int getSelCount() {
        return selCount;
    }

    public void setSelCount(int selCount) {
        this.selCount = selCount;
    }

    public Object getTieBreakerScore() {
        return tieBreakerScore;
    }

    public void setTieBreakerScore(Object tieBreakerScore) {
        this.tieBreakerScore = tieBreakerScore;
    }

    public int getTieCount() {
        return tieCount;
    }

    public void setTieCount(int tieCount) {
        this.tieCount = tieCount;
    }

    public boolean isTieFlag() {
        return tieFlag;
    }

    public void setTieFlag(boolean tieFlag) {
        this.tieFlag = tieFlag;
    }

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

}
