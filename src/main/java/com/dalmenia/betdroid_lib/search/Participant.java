package com.dalmenia.betdroid_lib.search;

import com.dalmenia.betdroid_lib.search.jackson.ParticipantInfo;
import com.dalmenia.betdroid_lib.util.StringHelper;

/**
 * A team or player of an event.
 */
public class Participant {

    private final String name;
    private final String shortName;
    private ParticipantInfo participantInfo;

    public Participant(String name, String shortName) {
        this.name = name;
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }

    /**
     * Short name for event cards, falling back to the full name.
     */
    public String getShortNameForCard() {
        return StringHelper.isEmptyString(shortName) ? name : shortName;
    }

    public void setParticipantInfo(ParticipantInfo participantInfo) {
        this.participantInfo = participantInfo;
    }
}
