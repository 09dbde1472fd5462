/*
 * Groups games that share a league and a date under one header, with an expanded flag for the list
 * that shows them. The constructor takes the header from a game but does not add that game; the
 * caller fills the list.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

import com.dalmenia.betdroid_lib.nativeNetwork.model.Game;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameGroupItem {
    private String gameDate;
    private String leagueName;
    private List<Game> gameItemList;

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    private boolean isExpanded;

    public GameGroupItem(Game game) {
        gameItemList = new ArrayList<Game>();
        gameDate=new Date().toString();
        isExpanded=true;
        // The header date is the game's own date string, which replaces the placeholder set above.
        this.gameDate=game.getGameDt();
        this.leagueName=game.getLeagueName();
    }

    public String getGameDate() {
        return gameDate;
    }

    public void setGameDate(String gameDate) {
        this.gameDate = gameDate;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public List<Game> getGameItemList() {
        return gameItemList;
    }

    public void setGameItemList(List<Game> gameItemList) {
        this.gameItemList = gameItemList;
    }
}
