package com.velvetec.internal;

/**
 * Outcome of a background task; holds the exception it ended with, if any.
 */
public final class TaskResult {

    private Exception error;

    public final void setError(Exception error) {
        this.error = error;
    }
}
