/*
 * Wraps one Event as a loaded result, with a flag telling whether the event holds only partial
 * data; the one-argument constructor marks it as full.
 */
package com.dalmenia.betdroid_lib.data.info;

import com.dalmenia.betdroid_lib.search.Event;

public class EventInfo extends Info {
    private Event event;
    public final boolean isPartialData;

    public EventInfo(Event event, boolean isPartialData) {
        this.event = event;
        this.isPartialData = isPartialData;
    }

    public EventInfo(Event event) {
        this.event = event;
        this.isPartialData = false;
    }

    public Event getEvent() {
        return event;
    }

}
