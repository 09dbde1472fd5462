/*
 * Holds what getScoreBoard parses before fillScoreboard resolves it against an event: the partly
 * filled scoreboard, raw per-participant scores by key, and participant info in array order.
 */
package com.dalmenia.betdroid_lib.search.jackson;

import com.dalmenia.betdroid_lib.search.Scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScoreboardData {

    /**
     * Stays -1 when the JSON has no eventid field.
     */
    public long eventId = -1;
    public final Scoreboard scoreboard;
    public final HashMap<String, List<List<Period>>> rawScores;
    public final List<ParticipantInfo> participantInfo;

    public ScoreboardData() {
        scoreboard = new Scoreboard();
        rawScores = new HashMap<>();
        participantInfo = new ArrayList<>();
    }

    /**
     * One raw score entry; without matching fields, period stays 0 and value stays null.
     */
    public static class Period {
        public String value;
        public int period;
    }
}
