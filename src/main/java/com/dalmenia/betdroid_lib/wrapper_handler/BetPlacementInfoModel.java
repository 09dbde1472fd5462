/*
 * Serializable holder for one bet placement: a bet type string, a live flag and a list of
 * BetInfoModel entries. The setter stores the given list reference, and the getter returns that
 * same list.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import java.io.Serializable;
import java.util.List;

public class BetPlacementInfoModel implements Serializable {

    private boolean isLive;
    private String betType;
    private List<BetInfoModel> bets;

    public String getBetType() {
        return betType;
    }

    public List<BetInfoModel> getBets() {
        return bets;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setBetType(String betType) {
        this.betType = betType;
    }

    public void setBets(List<BetInfoModel> bets) {
        this.bets = bets;
    }

    public void setLive(boolean live) {
        isLive = live;
    }
}
