package com.dalmenia.betdroid_lib.search;

/**
 * A scoreboard ticker message; team 0 marks a general message, 1 and 2 a participant's.
 */
public class Message {

    private String text;
    private int secondsSinceStart;
    private int messageType;
    private int team;
    private String participant;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSecondsSinceStart(int secondsSinceStart) {
        this.secondsSinceStart = secondsSinceStart;
    }

    /**
     * Match minute of the message, e.g. "23'"; empty when the feed gave no time.
     */
    public String getTimeText() {
        return secondsSinceStart > 0 ? (secondsSinceStart / 60) + "'" : "";
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(Integer team) {
        this.team = team;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }
}
