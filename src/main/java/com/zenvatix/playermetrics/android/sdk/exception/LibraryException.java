package com.zenvatix.playermetrics.android.sdk.exception;

import com.zenvatix.playermetrics.android.sdk.log.Logger;

/**
 * Generic execption for library errors
 */
public class LibraryException extends RuntimeException {

    /**
     * Constructor for API exceptions
     *
     * @param msg message
     */
    public LibraryException(String msg) {
        super(msg);
        // Logging here means the error reaches the log even if the caller swallows the exception.
        Logger.e(msg, this);
    }
}
