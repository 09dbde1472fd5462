/*
 * Models one line for a game: Gson maps the game number, purchase flag, odds, play and points from
 * the JSON, and plain accessors expose them.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Line {

    @SerializedName("GameNumber")
    @Expose
    private long gameNumber;
    @SerializedName("IsGamePurchased")
    @Expose
    private boolean isGamePurchased;
    /**
     * Odds and points arrive as JSON numbers and are held as double, so fractional values such as
     * a half point survive deserialization.
     */
    @SerializedName("Odds")
    @Expose
    private double odds;
    @SerializedName("Play")
    @Expose
    private String play;
    @SerializedName("Points")
    @Expose
    private double points;

    public long getGameNumber() {
        return gameNumber;
    }

    public void setGameNumber(long gameNumber) {
        this.gameNumber = gameNumber;
    }

    /**
     * The accessor keeps the doubled Is from the field name, so callers must use
     * isIsGamePurchased.
     */
    public boolean isIsGamePurchased() {
        return isGamePurchased;
    }

    public void setIsGamePurchased(boolean isGamePurchased) {
        this.isGamePurchased = isGamePurchased;
    }

    public double getOdds() {
        return odds;
    }

    public void setOdds(double odds) {
        this.odds = odds;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

}
