/*
 * Holds one event's scoreboard: period-by-period scores grouped by context string, participants,
 * win points, clock and period texts, and sport-specific flags. It can compute a sparse difference
 * between two snapshots. getScoreboardDifference starts from a fresh Scoreboard and copies only
 * values that changed, so any unset field in the result keeps its default. Score sets go through
 * getScoresDifference, which narrows each context down to new periods and changed participant
 * scores. Several comparisons call methods on fields of both snapshots, so those fields must be
 * non-null.
 */
package com.dalmenia.betdroid_lib.search;

import android.content.Context;

import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.UiHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class Scoreboard {
    public static final String KEY_PREFIX = "score_board.";
    
    /**
     * Built by concatenation, so it evaluates to "score_board.scores.".
     */
    public static final String SCORES_KEYS_PREFIX = KEY_PREFIX + "scores.";
    
    public static final String WIN_POINTS = "win_points";
    public static final String PLAYER_1 = "player1";
    public static final String PLAYER_2 = "player2";
    
    /**
     * Inclusive bounds that setWinPoints clamps every stored value into.
     */
    public static final int WIN_POINTS_MAX = 100;
    public static final int WIN_POINTS_MIN = 0;
    
    public enum Type {
        GENERAL_PAIRGAME,
        GENERAL_TOURNAMENT,
        SPORT_SPECIFIC,
        UNKNOWN
    }

    // raw fields
    private boolean timerVisible;
    private Integer currentPeriod;
    private int secondsSinceStart;
    
    /**
     * Only its size is compared when diffing, so a history that changes values without changing
     * length is not reported.
     */
    private List<Integer> periodHistory;

    private Type type;
    
    private Event event;
    private List<Participant> participants;
    /**
     * Each context maps to a TreeSet, so its periods iterate in Period's natural order and Period
     * must be comparable.
     */
    private Map<String/* context*/, Set<Period>> scores;

    /**
     * Stays null until the first setWinPoints call, and getWinPoints reports -1 for every key
     * until then.
     */
    private Map<String, Integer> winPoints;

    // decoded fields
    private String timeString = "";
    private String servingIndicator = "";   // todo: need enumeration?
    private int matchType;
    private String periodString = "";       // todo: need enumeration?
    private String shortPeriodString = "";  // todo: need enumeration?
    private String bookiesMessage = "";

    // additional info
    private List<String> visibleFields = new ArrayList<String>();
    
    private int surfaceType;
    private boolean safetyCar;
    private boolean redFlag;
    private boolean yellowFlag;
    private String weather;
    private boolean isRunningBallAvailable;

    private List<Message> messages = new ArrayList<Message>();
    
    private String lapsLeft;
    private String lapsCount;
    
    private String stateType;
    private String stateCurrent;
    private String stateFinal;
    private boolean mPaused;
    
    /**
     * Empty periods array, returned when a context has no scores.
     */
    private static final Period[] EMPTY_PERIODS_ARRAY = new Period[]{};

    
    /**
     * Builds an initial scoreboard from the event alone: period 0, zero seconds, no scores, and
     * the event's participants.
     */
    public static Scoreboard createDefaultScoreboard(Context context, Event event) {
        Scoreboard scoreboard = new Scoreboard();

        scoreboard.setEvent(event);
        scoreboard.setCurrentPeriod(Integer.valueOf(0));
        scoreboard.setSecondsSinceStart(0);
        // A live event shows its start time through UiHelper.getEventStartTime, and any other
        // event shows its formatted start time; the result fills both the long and the short
        // period strings.
        final String periodString = event.isLive()
                ? UiHelper.getEventStartTime(context, event)
                : UiHelper.formatTime(context, event.getStartTime());
        scoreboard.setPeriodString(periodString);
        scoreboard.setShortPeriodString(periodString);

        // Appends to the list the constructor created, so the event's participant list must not be
        // null.
        scoreboard.addParticipant(event.getParticipants());

        return scoreboard;
    }

    /**
     * Linear scan that returns the first period whose index equals the given one, or null if there
     * is none.
     */
    private static Period findPeriod(Set<Period> scores, int index) {
        for(Period period : scores) {
            if(period.getIndex().equals(index)) {
                return period;
            }
        }

        return null;
    }

    /**
     * Returns a Scoreboard that carries only what differs from previous to updated. Fields that
     * did not change keep constructor defaults: zero ints, empty strings, null currentPeriod, type
     * and winPoints, and empty lists.
     */
    public static Scoreboard getScoreboardDifference(Scoreboard previous, Scoreboard updated) {
        Scoreboard diff = new Scoreboard();

        final int previousSecondsSinceStart = previous.secondsSinceStart;
        final int updatedSecondsSinceStart = updated.secondsSinceStart;
        if (previousSecondsSinceStart != updatedSecondsSinceStart) {
            diff.setSecondsSinceStart(updatedSecondsSinceStart);
        }
        
        // previous.currentPeriod must be non-null here, or equals throws.
        if (!previous.currentPeriod.equals(updated.currentPeriod)) {
            diff.setCurrentPeriod(updated.currentPeriod);
        }
        
        // Always assigned, so the diff's score map can hold empty sets for contexts where nothing
        // changed.
        diff.scores = getScoresDifference(previous.scores, updated.scores);

        // Win points are compared only when both snapshots have them; if either is null the diff
        // gets no win points at all. Any size or value mismatch copies the whole updated map, not
        // just the changed entries.
        if (previous.winPoints != null && updated.winPoints != null) {
            if (previous.winPoints.size() != updated.winPoints.size()) {
                diff.winPoints = updated.winPoints;
            } else {
                for (Map.Entry<String, Integer> entry : previous.winPoints.entrySet()) {
                    if (!entry.getValue().equals(updated.winPoints.get(entry.getKey()))) {
                        diff.winPoints = updated.winPoints;
                        break;
                    }
                }
            }
        }
        
        if (!previous.timeString.equals(updated.timeString)) {
            diff.setTimeString(updated.timeString);
        }

        // Timer visibility is copied unconditionally, as is the running-ball flag below, so the
        // diff always reflects the updated value.
        diff.setTimerVisible(updated.timerVisible);
        
        if (!previous.servingIndicator.equals(updated.servingIndicator)) {
            diff.setServingIndicator(updated.servingIndicator);
        }

        if (previous.matchType != updated.matchType) {
            diff.setMatchType(updated.matchType);
        }
        
        if (!previous.periodString.equals(updated.periodString)) {
            diff.setPeriodString(updated.periodString);
        }

        if (!previous.shortPeriodString.equals(updated.shortPeriodString)) {
            diff.setShortPeriodString(updated.shortPeriodString);
        }

        if (!previous.bookiesMessage.equals(updated.bookiesMessage)) {
            diff.setBookiesMessage(updated.bookiesMessage);
        }

        // Only a length change counts; the updated list itself is shared with the diff, not
        // copied.
        if (previous.periodHistory.size() != updated.periodHistory.size()) {
            diff.setPeriodHistory(updated.periodHistory);
        }
        
        if (previous.type != updated.type) {
            diff.setType(updated.type);
        }

        diff.setRunningBallAvailable(updated.isRunningBallAvailable);

        if (previous.surfaceType != updated.surfaceType) {
            diff.setSurfaceType(updated.surfaceType);
        }

        // Only growth is reported. With 3 old and 5 new messages, diffCount is 2 and entries 0 and
        // 1 of updated.messages go into the diff. A shrinking or same-size list leaves the diff's
        // empty message list.
        if (updated.messages.size() > previous.messages.size()) {
            final int diffCount = updated.messages.size() - previous.messages.size();
            List<Message> messages = new ArrayList<Message>();
            for (int i = 0; i < diffCount; i++) {
                messages.add(updated.messages.get(i));
            }
            diff.messages = messages;
        }

        return diff;
    }

    /**
     * Contexts present only in original are dropped. Every context in updated appears in the
     * result, either whole, as a new context, or filtered down to changed periods and scores.
     */
    private static Map<String, Set<Period>> getScoresDifference(Map<String, Set<Period>> original,
            Map<String, Set<Period>> updated) {

        Map<String, Set<Period>> diff = new HashMap<String, Set<Period>>();

        for (Map.Entry<String, Set<Period>> entry : updated.entrySet()) {

            final Set<Period> updatedScores = entry.getValue();
            final Set<Period> originalScores = original.get(entry.getKey());

            if (originalScores == null) {
                // there are no original scores for this context - all scores in diff map
                diff.put(entry.getKey(), updatedScores);
                continue;
            }

            // A fresh TreeSet per context, so the diff keeps the same period ordering as the
            // source sets.
            Set<Period> diffScores = new TreeSet<Period>();
            for (Period updatedPeriod : updatedScores) {

                Period originalPeriod = findPeriod(originalScores, updatedPeriod.getIndex());
                if (originalPeriod == null) {
                    // this period is new - all updated scores for this period go to diff
                    diffScores.add(updatedPeriod);
                    continue;
                }

                // Starts empty and receives only participants whose score is new or different. A
                // participant whose score is unchanged never appears in it.
                Period diffPeriod = new Period(updatedPeriod.getIndex());
                for (Map.Entry<String, String> periodEntry : updatedPeriod.getScoresMap().entrySet()) {

                    final String participant = periodEntry.getKey();
                    final String score = periodEntry.getValue();

                    final String originalScore = originalPeriod.getValue(participant);
                    // A participant new to this period is put in diffPeriod, and diffPeriod is
                    // added to diffScores.
                    if (originalScore == null) {
                        // this participant has no original score - add to diff period
                        diffPeriod.setValue(participant, score);
                        diffScores.add(diffPeriod);
                        continue;
                    }

                    if (!score.equals(originalScore)) {
                        // score for this participant is changed - add to diff period and add period to diff scores
                        diffPeriod.setValue(participant, score);
                        diffScores.add(diffPeriod);
                    }
                }
            }

            // Put even when diffScores is empty, so an unchanged context still shows up as a key
            // with no periods.
            diff.put(entry.getKey(), diffScores);
        }

        return diff;
    }

     /**
      * Creates the context's set on first use. A period that compares equal to one already present
      * is not added again.
      */
     public void addPeriod(String context, Period newPeriod) {
         if (!scores.containsKey(context)) {
            scores.put(context, new TreeSet<Period>());
         }
         scores.get(context).add(newPeriod);
    }

    /**
     * Matches on index with Integer.equals. A miss, including an unknown context, never returns
     * null.
     */
    public Period getPeriod(String context, Integer index) {

        final Set<Period> scoresSet = scores.get(context);
        if (scoresSet != null) {
            for(Period period : scoresSet) {
                if(period.getIndex().equals(index)) {
                    return period;
                }
            }
        }

        // this period is not found. return period with 0 values
        Period zeroPeriod = new Period(0);
        // The fallback is index 0 with "0" for the first two participants' names. With fewer than
        // two participants it has no values at all.
        if (participants != null && participants.size() >= 2) {
            zeroPeriod.setValue(participants.get(0).getName(), "0");
            zeroPeriod.setValue(participants.get(1).getName(), "0");
        }
        return zeroPeriod;
    }

    /**
     * Periods come back in the set's sort order. An absent context returns the shared empty array.
     */
    public Period[] getScores(final String context) {
        if (!scores.containsKey(context)) {
            return EMPTY_PERIODS_ARRAY;
        }
        // Passing the zero-length array makes toArray allocate a correctly sized Period[] when the
        // set is non-empty; an empty set returns the shared array itself.
        return scores.get(context).toArray(EMPTY_PERIODS_ARRAY);
    }
    
    /**
     * Falls back to the long period string when the short one is empty, per StringHelper.
     */
    public String getShortPeriodString() {
        if (StringHelper.isEmptyString(shortPeriodString)) {
            return getPeriodString();
        }
        return shortPeriodString;
    }

    public Map<String, Integer> getWinPoints() {
        return winPoints;
    }

    /**
     * A null or empty field list makes every field invisible.
     */
    public boolean hasVisibleField(String field) {
        return (visibleFields != null && !visibleFields.isEmpty()) ? visibleFields.contains(field) : false;
    }

    /**
     * Reads secondsSinceStart, so setSecondsSinceStart must run first. For example, "0'" with 0
     * seconds stores "", but "0'" after 30 seconds stays "0'".
     */
    public void setTimeString(String timeString) {
        // A time string of 0' with no seconds since start is shown as an empty string.
        this.timeString = ("0'".equals(timeString) && getSecondsSinceStart() == 0) ? "" : timeString;
    }

    /**
     * Only keys already in the map are stored, and an unknown key is ignored. Values are clamped,
     * so -5 stores 0 and 150 stores 100.
     */
    public void setWinPoints(String key, int points) {
        if (winPoints == null) {
            // IdentityHashMap compares keys by reference. PLAYER_1 and PLAYER_2, or the same
            // interned literals, match; an equal string built at runtime does not, and
            // setWinPoints ignores it.
            winPoints = new IdentityHashMap<String, Integer>(2);
            // Both players are seeded with 0 so that the containsKey check below accepts them.
            winPoints.put(PLAYER_1, 0);
            winPoints.put(PLAYER_2, 0);
        }

        if (winPoints.containsKey(key)) {
            if (points < WIN_POINTS_MIN) {
                points = WIN_POINTS_MIN;
            }

            if (points > WIN_POINTS_MAX) {
                points = WIN_POINTS_MAX;
            }

            winPoints.put(key, points);
        }
    }

    /**
     * Returns -1 when win points were never set or the key is not present under the identity
     * comparison.
     */
    public int getWinPoints(String key) {
        if (winPoints != null && winPoints.containsKey(key)) {
            return winPoints.get(key);
        }

        return -1;
    }

    /**
     * Appends without checking for duplicates; a null list throws.
     */
    public void addParticipant(List<Participant> newParticipants) {
        participants.addAll(newParticipants);
    }

    /**
     * The HashMap's live key set, in no defined order. Removing from it removes the context's
     * scores.
     */
    public Collection<String> contexts() {
        return scores.keySet();
    }
    
    public String getBookiesMessage() {
        return bookiesMessage;
    }

    public Integer getCurrentPeriod() {
        return currentPeriod;
    }

    public Event getEvent() {
        return event;
    }


    public String getLapsCount() {
        return lapsCount;
    }

    public String getLapsLeft() {
        return lapsLeft;
    }

    public int getMatchType() {
        return matchType;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public List<Integer> getPeriodHistory() {
        return periodHistory;
    }

    public String getPeriodString() {
        return periodString;
    }

    public int getSecondsSinceStart() {
        return secondsSinceStart;
    }

    public String getServingIndicator() {
        return servingIndicator;
    }
    
    public String getStateCurrent() {
        return stateCurrent;
    }

    public String getStateFinal() {
        return stateFinal;
    }

    public String getStateType() {
        return stateType;
    }

    public int getSurfaceType() {
        return surfaceType;
    }

    public String getTimeString() {
        return timeString;
    }

    public Type getType() {
        return type;
    }

    public List<String> getVisibleFields() {
        return visibleFields;
    }

    public String getWeather() {
        return weather;
    }

    /**
     * Reports whether the context has a set, even an empty one.
     */
    public Boolean hasScoreContext(String context) {
        return scores.containsKey(context);
    }

    public boolean isPaused() {
		return mPaused;
	}

    public boolean isRedFlag() {
        return redFlag;
    }
    
    public boolean isRunningBallAvailable() {
        return isRunningBallAvailable;
    }

	public boolean isSafetyCar() {
        return safetyCar;
    }
    
    public boolean isTimerVisible(){
        return timerVisible;
    }

    public boolean isYellowFlag() {
        return yellowFlag;
    }

    public void setBookiesMessage(String bookiesMessage) {
        this.bookiesMessage = bookiesMessage;
    }

    public void setCurrentPeriod(Integer currentPeriod) {
        this.currentPeriod = currentPeriod;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setLapsCount(String lapsCount) {
        this.lapsCount = lapsCount;
    }

    public void setLapsLeft(String lapsLeft) {
        this.lapsLeft = lapsLeft;
    }
    

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }
    
    public void setPaused(boolean paused) {
		this.mPaused = paused;
	}

    public void setPeriodHistory(List<Integer> periodHistory) {
        this.periodHistory = periodHistory;
    }

    public void setPeriodString(String periodString) {
        this.periodString = periodString;
    }

    public void setRedFlag(boolean redFlag) {
        this.redFlag = redFlag;
    }
    
    public void setRunningBallAvailable(boolean isRunningBallAvailable) {
        this.isRunningBallAvailable = isRunningBallAvailable;
    }
    
    public void setSafetyCar(boolean safetyCar) {
        this.safetyCar = safetyCar;
    }

    public void setSecondsSinceStart(int secondsSinceStart) {
        this.secondsSinceStart = secondsSinceStart;
    }

    public void setServingIndicator(String servingIndicator) {
        this.servingIndicator = servingIndicator;
    }

    public void setShortPeriodString(String shortPeriodString) {
        this.shortPeriodString = shortPeriodString;
    }
    
    public void setStateCurrent(String stateCurrent) {
        this.stateCurrent = stateCurrent;
    }

    public void setStateFinal(String stateFinal) {
        this.stateFinal = stateFinal;
    }

    public void setStateType(String stateType) {
        this.stateType = stateType;
    }
    
    public void setSurfaceType(int surfaceType) {
        this.surfaceType = surfaceType;
    }
    
    public void setTimerVisible(boolean visible) {
        this.timerVisible = visible;
    }
    
    public void setType(Type type) {
        this.type = type;
    }

    public void setVisibleFields(List<String> visibleFields) {
        this.visibleFields = visibleFields;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setYellowFlag(boolean yellowFlag) {
        this.yellowFlag = yellowFlag;
    }

    /**
     * Creates the participants, scores and period history containers that addParticipant,
     * addPeriod and getScoreboardDifference use without null checks. Win points, current period
     * and type start as null.
     */
    public Scoreboard() {
        participants = new ArrayList<Participant>();
        scores = new HashMap<String, Set<Period>>();
        periodHistory = new ArrayList<Integer>();
    }
    
}
