/*
 * Wraps one line of a game as a selectable pick, with its game number, its play and a display
 * label built from the line. The play name is parsed into GamePlay at construction, and a
 * purchased game marks the pick disabled. pickSelectionType turns the disabled and selected flags
 * into the display state.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

import com.dalmenia.betdroid_lib.nativeNetwork.model.Game;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Line;

public class SportsSelection {
    private boolean isSelected;

    private Line line;

    private int gameNumber;

    private GamePlay play;

    private boolean isBetSlipDisabled;

    private Game game;

    private String description;

    public SportsSelection(Game game, Line line) {
        this.game = game;
        this.line = line;
        this.gameNumber = (int) line.getGameNumber();
        // valueOf needs the exact constant name; an unknown or differently cased play throws
        // IllegalArgumentException.
        this.play = GamePlay.valueOf(line.getPlay());
        this.isBetSlipDisabled = line.isIsGamePurchased();
        this.description=getGameDescription();
    }



    /**
     * Also overwrites the description field. Spreads show the team and the points: a negative
     * value gets an explicit minus and its absolute value, and zero shows PK. The VSpread label
     * puts a space between team and points; HSpread does not. Over and Under use the home team
     * name, and any other play gives an empty string.
     */
    public String getGameDescription()
    {
        switch (GamePlay.valueOf(line.getPlay())) {
            case VSpread:
                description=line.getGameNumber()+"."+game.getVTeam()+" ";
                if(line.getPoints()>0)
                description+=line.getPoints()+"+0.0";
                else if (line.getPoints()<0)
                    description+="-"+(line.getPoints()*(-1));
                else
                    description+="PK";
                return description;
            case HSpread:
                description=line.getGameNumber()+"."+game.getHTeam();
                if(line.getPoints()>0)
                    description+=line.getPoints()+"+0.0";
                else if (line.getPoints()<0)
                    description+="-"+(line.getPoints()*(-1));
                else
                    description+="PK";
                return description;
            case Over:
                  description=line.getGameNumber()+" OVER "+game.getHTeam();
                return description;
            case Under:
                description=line.getGameNumber()+" UNDER "+game.getHTeam();
                return description;
            default:
                return "";
        }
    }

    public PickSelectionType pickSelectionType()
    {
        // Disabled outranks selection, so a purchased game shows Disabled even when it is
        // selected.
        return isBetSlipDisabled ? PickSelectionType.Disabled : (isSelected ? PickSelectionType.Selected : PickSelectionType.Unselected);
    }

    /**
     * Reads the line on each call, so setBetSlipDisabled changes only what pickSelectionType sees,
     * not this result.
     */
    public boolean isBetSlipDisabled() {
        return line.isIsGamePurchased();
    }

    public void setBetSlipDisabled(boolean betSlipDisabled) {
        isBetSlipDisabled = betSlipDisabled;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Line getLine() {
        return line;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public int getGameNumber() {
        return gameNumber;
    }

    public void setGameNumber(int gameNumber) {
        this.gameNumber = gameNumber;
    }

    public GamePlay getPlay() {
        return play;
    }

    public void setPlay(GamePlay play) {
        this.play = play;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


}
