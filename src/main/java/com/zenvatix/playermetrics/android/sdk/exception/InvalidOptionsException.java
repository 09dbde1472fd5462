package com.zenvatix.playermetrics.android.sdk.exception;

/**
 * Generates an exception when there's something wrong with the options set
 */
public class InvalidOptionsException extends LibraryException {
    /**
     * Constructor for API the invalid options exception
     *
     * @param msg  message to show as exception
     */
    public InvalidOptionsException(String msg) {
        // Passes the message up so it is logged at construction like every library exception.
        super(msg);
    }
}
