package com.velvetec.interfaces;

/**
 * A logger the SDK writes its log lines to.
 */
public interface ILogger {

    enum Level {
        INFO,
        WARNING,
        ERROR,
        EXCEPTION,
        CRITICAL
    }
}
