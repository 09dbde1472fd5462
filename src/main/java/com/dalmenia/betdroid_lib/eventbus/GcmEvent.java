/*
 * Immutable event giving a registration step, whether it succeeded and an optional device token,
 * for handlers such as GcmEventListener.
 */
package com.dalmenia.betdroid_lib.eventbus;

public class GcmEvent {
    public enum EventType {REGISTRATION_STARTED, REGISTRATION_FINISHED}

    private EventType type;
    private boolean successfull;
    private String deviceToken;

    public GcmEvent(EventType type, boolean successfull) {
        this.type = type;
        this.successfull = successfull;
        // Events built without a token carry null, so receivers must check before using it.
        this.deviceToken = null;
    }

    public GcmEvent(EventType type, boolean successfull, String deviceToken) {
        this.type = type;
        this.successfull = successfull;
        this.deviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public EventType getType() {
        return type;
    }

    public boolean isSuccessfull() {
        return successfull;
    }
}
