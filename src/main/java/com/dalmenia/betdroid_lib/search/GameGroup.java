package com.dalmenia.betdroid_lib.search;

import java.util.ArrayList;
import java.util.List;

/**
 * A market group of an event ("mglist" entry) and the markets listed in it.
 */
public class GameGroup {

    private Long groupID;
    private String groupName;
    private int gameGroupCount;
    private boolean isDefault;
    private boolean isMainGroup;
    private final List<Game> games = new ArrayList<Game>();

    public void addGame(Game game) {
        games.add(game);
    }

    public Long getGroupID() {
        return groupID;
    }

    public void setGroupID(Long groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGameGroupCount(int gameGroupCount) {
        this.gameGroupCount = gameGroupCount;
    }

    /**
     * A group the feed reports no markets for cannot be opened.
     */
    public boolean isLocked() {
        return gameGroupCount <= 0;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsMainGroup(boolean isMainGroup) {
        this.isMainGroup = isMainGroup;
    }
}
