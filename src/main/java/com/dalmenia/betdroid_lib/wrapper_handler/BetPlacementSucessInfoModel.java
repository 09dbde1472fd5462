/*
 * Serializable holder shaped like BetPlacementInfoModel but with bets typed as a list of Object,
 * so entries of any type fit. Its fields are plain getter and setter pairs without validation.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import java.io.Serializable;
import java.util.List;

public class BetPlacementSucessInfoModel implements Serializable {

    private boolean isLive;
    private String betType;
    private List<Object> bets;

    public String getBetType() {
        return betType;
    }

    public List<Object> getBets() {
        return bets;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setBetType(String betType) {
        this.betType = betType;
    }

    public void setBets(List<Object> bets) {
        this.bets = bets;
    }

    public void setLive(boolean live) {
        isLive = live;
    }
}
