/*
 * One contest game as Gson reads it, with teams, status, mandatory-market flags and a list of
 * betting lines. The init method must be called after the lines are set. It walks the lines two at
 * a time, wraps each in a SportsSelection and builds one SportsSelectionPair per two lines. It
 * then exposes the first two pairs directly. getPlaceTime builds a display string from the game
 * date and the two team names.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.model;

import com.dalmenia.betdroid_lib.nativeNetwork.contest.GamePlay;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.GameStat;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.SportsSelection;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.SportsSelectionPair;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.DateUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Game {

    @SerializedName("ContestId")
    @Expose
    private long contestId;
    /**
     * The raw date string is given to DateUtil.getFormattedTime by getPlaceTime.
     */
    @SerializedName("GameDt")
    @Expose
    private String gameDt;
    @SerializedName("GameId")
    @Expose
    private long gameId;
    @SerializedName("GameStat")
    @Expose
    private String gameStat;
    @SerializedName("HTeam")
    @Expose
    private String hTeam;
    @SerializedName("Heading")
    @Expose
    private String heading;
    @SerializedName("LeagueName")
    @Expose
    private String leagueName;
    @SerializedName("Leg")
    @Expose
    private long leg;
    /**
     * init reads this list in consecutive pairs, so it must be non-null and hold an even number of
     * lines.
     */
    @SerializedName("Lines")
    @Expose
    private List<Line> lines = null;
    /**
     * The three flags moneylineMandatory, spreadMandatory and totalMandatory decide in init
     * whether a pair is marked back of the pack. totalScoreMandatory is not used by init.
     */
    @SerializedName("MoneylineMandatory")
    @Expose
    private boolean moneylineMandatory;
    @SerializedName("SpreadMandatory")
    @Expose
    private boolean spreadMandatory;
    @SerializedName("Sport")
    @Expose
    private String sport;
    @SerializedName("TotalMandatory")
    @Expose
    private boolean totalMandatory;
    @SerializedName("VTeam")
    @Expose
    private String vTeam;
    @SerializedName("TotalScoreMandatory")
    @Expose
    private boolean totalScoreMandatory;

    /**
     * These fields have no JSON annotations and are filled by init from lines, not from the
     * response.
     */
    private SportsSelection selection1, selection2;
    /**
     * After init this holds the last pair built in the loop, which is also the last element of
     * pairs.
     */
    public SportsSelectionPair pair;
    private SportsSelectionPair selectionPair1, selectionPair2;
    private List<SportsSelectionPair> pairs;
    /**
     * Only changed through setTotalScore; nothing in this class computes it.
     */
    private int totalScore;

    /**
     * Replaces pairs with a new list and fills it from lines. With 4 lines it builds two pairs.
     * With an odd count the second read of an iteration throws IndexOutOfBoundsException.
     */
    public void init() {
        pairs = new ArrayList<SportsSelectionPair>();
        // index is a field, not a local, and each pass moves it forward by two.
        while (index < lines.size()) {
        selection1 = new SportsSelection(this, lines.get(index++));
        selection2 = new SportsSelection(this, lines.get(index++));
            // Computed on every pass, but gameStat does not change inside the loop, so every pair
            // gets the same open state.
            boolean startOpen = GameStat.Open.name().equals(gameStat);

            // Since && binds tighter than ||, this is true when selection1's play belongs to a
            // market whose mandatory flag is set. Example: spreadMandatory with play HSpread gives
            // true. Only selection1 is tested.
            boolean isBackOfThePack =
                    spreadMandatory && (selection1.getPlay() == GamePlay.VSpread || selection1.getPlay() == GamePlay.HSpread) ||
                    totalMandatory && (selection1.getPlay() == GamePlay.Over || selection1.getPlay() == GamePlay.Under) ||
                    moneylineMandatory && (selection1.getPlay() == GamePlay.VML || selection1.getPlay() == GamePlay.HML);

            // The selection with the lower game number goes first. When the numbers are equal,
            // selection2 goes first.
            if (selection1.getGameNumber() < selection2.getGameNumber()) {
                pair = new SportsSelectionPair(selection1, selection2, startOpen, isBackOfThePack);
            }
            else {
                pair = new SportsSelectionPair(selection2, selection1, startOpen, isBackOfThePack);
            }
            pairs.add(pair);
        }

        // Pairs after the second stay only in pairs. With no lines, both shortcuts are null.
        if (pairs.size() >= 2) {
            selectionPair1 = pairs.get(0);
            selectionPair2 = pairs.get(1);
        } else if (pairs.size() == 1) {
            selectionPair1 = pairs.get(0);
            selectionPair2 = null;
        } else {
            selectionPair1 = null;
            selectionPair2 = null;
        }
    }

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
     *     The gameDt
     */
    public String getGameDt() {
        return gameDt;
    }

    /**
     *
     * @param gameDt
     *     The GameDt
     */
    public void setGameDt(String gameDt) {
        this.gameDt = gameDt;
    }

    /**
     *
     * @return
     *     The gameId
     */
    public long getGameId() {
        return gameId;
    }

    /**
     *
     * @param gameId
     *     The GameId
     */
    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    /**
     *
     * @return
     *     The gameStat
     */
    public String getGameStat() {
        return gameStat;
    }

    /**
     *
     * @param gameStat
     *     The GameStat
     */
    public void setGameStat(String gameStat) {
        this.gameStat = gameStat;
    }

    /**
     *
     * @return
     *     The hTeam
     */
    public String getHTeam() {
        return hTeam;
    }

    /**
     *
     * @param hTeam
     *     The HTeam
     */
    public void setHTeam(String hTeam) {
        this.hTeam = hTeam;
    }

    /**
     *
     * @return
     *     The heading
     */
    public String getHeading() {
        return heading;
    }

    /**
     *
     * @param heading
     *     The Heading
     */
    public void setHeading(String heading) {
        this.heading = heading;
    }

    /**
     *
     * @return
     *     The leagueName
     */
    public String getLeagueName() {
        return leagueName;
    }

    /**
     *
     * @param leagueName
     *     The LeagueName
     */
    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    /**
     *
     * @return
     *     The leg
     */
    public long getLeg() {
        return leg;
    }

    /**
     *
     * @param leg
     *     The Leg
     */
    public void setLeg(long leg) {
        this.leg = leg;
    }

    /**
     *
     * @return
     *     The lines
     */
    public List<Line> getLines() {
        return lines;
    }

    /**
     *
     * @param lines
     *     The Lines
     */
    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    /**
     *
     * @return
     *     The moneylineMandatory
     */
    public boolean isMoneylineMandatory() {
        return moneylineMandatory;
    }

    /**
     *
     * @param moneylineMandatory
     *     The MoneylineMandatory
     */
    public void setMoneylineMandatory(boolean moneylineMandatory) {
        this.moneylineMandatory = moneylineMandatory;
    }

    /**
     *
     * @return
     *     The spreadMandatory
     */
    public boolean isSpreadMandatory() {
        return spreadMandatory;
    }

    /**
     *
     * @param spreadMandatory
     *     The SpreadMandatory
     */
    public void setSpreadMandatory(boolean spreadMandatory) {
        this.spreadMandatory = spreadMandatory;
    }

    /**
     *
     * @return
     *     The sport
     */
    public String getSport() {
        return sport;
    }

    /**
     *
     * @param sport
     *     The Sport
     */
    public void setSport(String sport) {
        this.sport = sport;
    }

    /**
     *
     * @return
     *     The totalMandatory
     */
    public boolean isTotalMandatory() {
        return totalMandatory;
    }

    /**
     *
     * @param totalMandatory
     *     The TotalMandatory
     */
    public void setTotalMandatory(boolean totalMandatory) {
        this.totalMandatory = totalMandatory;
    }

    /**
     *
     * @return
     *     The vTeam
     */
    public String getVTeam() {
        return vTeam;
    }

    /**
     *
     * @param vTeam
     *     The VTeam
     */
    public void setVTeam(String vTeam) {
        this.vTeam = vTeam;
    }

    /**
     *
     * @return
     *     The totalScoreMandatory
     */
    public boolean isTotalScoreMandatory() {
        return totalScoreMandatory;
    }

    /**
     *
     * @param totalScoreMandatory
     *     The TotalScoreMandatory
     */
    public void setTotalScoreMandatory(boolean totalScoreMandatory) {
        this.totalScoreMandatory = totalScoreMandatory;
    }

    /**
     * Joins the formatted time, vTeam, " at " and hTeam. A null team name appears as "null"
     * through string concatenation.
     */
    public String getPlaceTime() {
        return DateUtil.getFormattedTime(gameDt) + " " + vTeam + " at " + hTeam;
    }

    public SportsSelectionPair getPair() {
        return pair;
    }

    public void setPair(SportsSelectionPair pair) {
        this.pair = pair;
    }

    public SportsSelectionPair getSelectionPair1() {
        return selectionPair1;
    }

    public void setSelectionPair1(SportsSelectionPair selectionPair1) {
        this.selectionPair1 = selectionPair1;
    }

    public SportsSelectionPair getSelectionPair2() {
        return selectionPair2;
    }

    public void setSelectionPair2(SportsSelectionPair selectionPair2) {
        this.selectionPair2 = selectionPair2;
    }

    public List<SportsSelectionPair> getPairs() {
        return pairs;
    }

    public void setPairs(List<SportsSelectionPair> pairs) {
        this.pairs = pairs;
    }

    /**
     * Read cursor into lines for init. It starts at 0 when the object is built.
     */
    private int index = 0;

    /**
     * Returns whatever setTotalScore last stored, or 0 if it was never set.
     */
    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

}
