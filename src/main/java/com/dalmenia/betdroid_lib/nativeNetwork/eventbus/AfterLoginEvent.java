/*
 * Event object holding one message string that is fixed when the event is constructed.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.eventbus;

public class AfterLoginEvent {

    public final String message;

    public AfterLoginEvent(String message) {
        this.message = message;
    }
}
