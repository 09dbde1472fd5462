package com.dalmenia.betdroid_lib.search;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Scores of one period, keyed by participant name. Periods order by index.
 */
public class Period implements Comparable<Period> {

    private final Integer index;
    private final Map<String, String> scores = new LinkedHashMap<String, String>();

    public Period(int index) {
        this.index = index;
    }

    public Integer getIndex() {
        return index;
    }

    public Map<String, String> getScoresMap() {
        return scores;
    }

    public String getValue(String participant) {
        return scores.get(participant);
    }

    public void setValue(String participant, String score) {
        scores.put(participant, score);
    }

    @Override
    public int compareTo(Period other) {
        return index.compareTo(other.index);
    }
}
