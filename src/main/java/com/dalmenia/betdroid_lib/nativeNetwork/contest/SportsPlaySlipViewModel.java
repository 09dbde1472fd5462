/*
 * Builds the pick slip for one entry leg from a sports play-slip response and tracks whether the
 * picks form a valid submission. init splits the games into league-and-date groups and records the
 * required selection pairs and the tiebreaker game. As selections change, onPairSelect adjusts the
 * pick count and validate recomputes the mandatory, count and tiebreaker flags that isValid
 * combines. getSelections and mandatoryPickMsg turn the current selections into a game-number list
 * and warning text.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

import android.text.TextUtils;

import com.dalmenia.betdroid_lib.nativeNetwork.model.Game;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetSportsPlaySlip;

import java.util.ArrayList;
import java.util.List;

public class SportsPlaySlipViewModel {
    private int contestId;
    private String contestName;
    private String contestDesc;
    private String contestLegStatus;
    private List<GameGroupItem> gameGroupItemList;
    private List<SportsSelectionPair> mandatoryPicks;
    private Game totalScoreTiebreakerGame;
    /**
     * Starts true and turns false in init once a required pair is found; validate recomputes it.
     */
    private boolean mandatoryPicksMade = true;
    private boolean isRequiredNumPicksSelected;
    /**
     * Starts true; init sets it false when a game makes the total score mandatory.
     */
    private boolean isTieBreakerValid = true;
    private int entryId;
    private int legId;

    private int requiredNumPicks;
    private GetSportsPlaySlip getSportsPlaySlip;

    /**
     * Gathers game numbers of selected items in group and game order, checking the left and right
     * items of pair 1, then those of pair 2. They are joined with commas, e.g. "101,104", or give
     * an empty string when nothing is selected.
     */
    public String getSelections() {
        List<String> gameNums = new ArrayList<>();
        for (GameGroupItem group: gameGroupItemList) {
            for (Game game: group.getGameItemList()) {
                if (game.getSelectionPair1() != null && game.getSelectionPair1().getLeftItem() != null && game.getSelectionPair1().getLeftItem().isSelected()) {
                    gameNums.add(String.valueOf(game.getSelectionPair1().getLeftItem().getGameNumber()));
                }

                if (game.getSelectionPair1() != null && game.getSelectionPair1().getRightItem() != null && game.getSelectionPair1().getRightItem().isSelected()) {
                    gameNums.add(String.valueOf(game.getSelectionPair1().getRightItem().getGameNumber()));
                }

                if (game.getSelectionPair2() != null && game.getSelectionPair2().getLeftItem() != null && game.getSelectionPair2().getLeftItem().isSelected()) {
                    gameNums.add(String.valueOf(game.getSelectionPair2().getLeftItem().getGameNumber()));
                }

                if (game.getSelectionPair2() != null && game.getSelectionPair2().getRightItem() != null && game.getSelectionPair2().getRightItem().isSelected()) {
                    gameNums.add(String.valueOf(game.getSelectionPair2().getRightItem().getGameNumber()));
                }
            }
        }
        return TextUtils.join(",", gameNums);
    }

    public int getSelectedNumPicks() {
        return selectedNumPicks;
    }

    public void setSelectedNumPicks(int selectedNumPicks) {
        this.selectedNumPicks = selectedNumPicks;
    }

    public int getRequiredNumPicks() {
        return requiredNumPicks;
    }

    public void setRequiredNumPicks(int requiredNumPicks) {
        this.requiredNumPicks = requiredNumPicks;
    }

    private int selectedNumPicks;

    /**
     * Stores ids only. init reads the response, which only the other constructor sets, so init
     * must not be called on an object built here.
     */
    public SportsPlaySlipViewModel(int entryId, int legId) {
        this.entryId = entryId;
        this.legId = legId;
    }

    /**
     * Each call rebuilds the groups and the mandatory list but leaves selectedNumPicks unchanged.
     * isValid stays false until validate first runs.
     */
    public void init() {
        this.contestId = (int) getSportsPlaySlip.getLeg().getContestId();
        gameGroupItemList = new ArrayList<GameGroupItem>();
        mandatoryPicks = new ArrayList<>();
        requiredNumPicks = getSportsPlaySlip.getLeg().getNumPicks();
        GameGroupItem prevGroup = null;
        // Example: games NFL Sun, NFL Sun, NBA Sun, NFL Sun make three groups, because a league
        // that returns after another one starts a new group.
        for (Game game : getSportsPlaySlip.getGames()) {
            // consecutive games with the same league and date share one group
            if (prevGroup == null || !TextUtils.equals(prevGroup.getLeagueName(), game.getLeagueName()) || !TextUtils.equals(prevGroup.getGameDate(), game.getGameDt())) {
                GameGroupItem group = new GameGroupItem(game);
                gameGroupItemList.add(group);
                 prevGroup = group;
            }
            // Each game is initialised before its selection pairs and tiebreaker flag are read
            // below.
            game.init();

            // If several games make the total score mandatory, the last one becomes the
            // tiebreaker.
            if (game.isTotalScoreMandatory())
            {
                totalScoreTiebreakerGame = game;
                isTieBreakerValid = false;
            }

            if (game.getSelectionPair1() != null && game.getSelectionPair1().isRequired())
            {
                mandatoryPicksMade = false;
                mandatoryPicks.add(game.getSelectionPair1());
            }

            if (game.getSelectionPair2() != null && game.getSelectionPair2().isRequired())
            {
                mandatoryPicksMade = false;
                mandatoryPicks.add(game.getSelectionPair2());
            }

            // prevGroup cannot be null here, because the first game always opens a group.
            prevGroup.getGameItemList().add(game);

        }
    }

    public SportsPlaySlipViewModel(GetSportsPlaySlip getSportsPlaySlip) {
        // Entry id and leg number are narrowed with an int cast.
        this((int) getSportsPlaySlip.getEntry().getId(), (int) getSportsPlaySlip.getLeg().getLeg());
        this.getSportsPlaySlip = getSportsPlaySlip;
        // The response must be stored before init, which reads it.
        init();
    }

    public int getContestId() {
        return contestId;
    }

    public void setContestId(int contestId) {
        this.contestId = contestId;
    }

    public int getEntryId() {
        return entryId;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public Game getTotalScoreTiebreakerGame() {
        return totalScoreTiebreakerGame;
    }

    public void setTotalScoreTiebreakerGame(Game totalScoreTiebreaker) {
        this.totalScoreTiebreakerGame = totalScoreTiebreaker;
    }

    public List<GameGroupItem> getGameGroupItemList() {
        return gameGroupItemList;
    }

    public boolean isRequiredNumPicksSelected() {
        return isRequiredNumPicksSelected;
    }

    public void setRequiredNumPicksSelected(boolean requiredNumPicksSelected) {
        isRequiredNumPicksSelected = requiredNumPicksSelected;
    }

    public boolean isTieBreakerValid() {
        return isTieBreakerValid;
    }


    public void setTieBreakerValid(boolean tieBreakerValid) {
        isTieBreakerValid = tieBreakerValid;
    }

    /**
     * Adds one line for each required pair with neither side selected, e.g. "101 or 102 is
     * mandatory." followed by a newline; the result is empty when every required pair is met.
     */
    public String mandatoryPickMsg()
    {String msg="";
        for(SportsSelectionPair pair:mandatoryPicks)
        {
            if (!pair.isSelected())
        msg+= pair.getLeftItem().getGameNumber()+" or "+ pair.getRightItem().getGameNumber()+" is mandatory. \n";
        }
        return msg;
    }
     private boolean isValid;



    public void setGameGroupItemList(List<GameGroupItem> gameGroupItemList) {

        this.gameGroupItemList = gameGroupItemList;
    }

   /**
    * Adds or removes one pick per call, so it must be called exactly once for each change of a
    * selection; it then revalidates.
    */
   public void onPairSelect(boolean isSelected) {
       selectedNumPicks =  isSelected ? (selectedNumPicks + 1) : (selectedNumPicks - 1);
       validate();
    }

    /**
     * The loop stops at the first unselected required pair. With no required pairs,
     * mandatoryPicksMade keeps its value, which is true unless init found one.
     */
    public void validate() {
        for(SportsSelectionPair pair:mandatoryPicks)
        {
            if (!pair.isSelected())
            {mandatoryPicksMade = false;
             break;}
            mandatoryPicksMade= true;
        }

        // The count must match exactly; selecting more picks than required is invalid too.
        isRequiredNumPicksSelected = selectedNumPicks == requiredNumPicks;
        // Example: a tiebreaker total of 45 passes and 0 fails; a slip without a tiebreaker game
        // passes.
        isTieBreakerValid = totalScoreTiebreakerGame == null || totalScoreTiebreakerGame.getTotalScore() > 0;
        // A leg requiring 0 picks is never valid. Example: 4 required, 4 selected, every mandatory
        // pair chosen and a positive tiebreaker give true.
        isValid = requiredNumPicks > 0
                && isRequiredNumPicksSelected
                && mandatoryPicksMade
                && isTieBreakerValid;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
