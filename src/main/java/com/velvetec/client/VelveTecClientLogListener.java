package com.velvetec.client;

public interface VelveTecClientLogListener {

    void onLogUpdated(LogLevel logLevel, String logMessage);

    enum LogLevel {
        INFO,
        WARNING,
        ERROR,
        EXCEPTION,
        CRITICAL
    }
}
