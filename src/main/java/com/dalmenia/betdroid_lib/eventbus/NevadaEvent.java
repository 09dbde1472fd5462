/*
 * Event carrying only a type, one of five fixed actions, for NevadaEventListener handlers.
 */
package com.dalmenia.betdroid_lib.eventbus;

public class NevadaEvent {

    public enum EventType {POST_LOGIN, FORGOT_PIN, REGISTER, NEVADA_INIT, OPEN_RATE_MYAPP}

    private EventType type;

    public NevadaEvent(EventType type) {
        this.type = type;
    }

    public EventType getType() {
        return type;
    }
}
