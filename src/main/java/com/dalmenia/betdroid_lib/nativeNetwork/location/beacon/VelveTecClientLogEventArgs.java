/*
 * Carries one client log entry, level and message, to onVelveTecLogUpdating, which ignores it.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location.beacon;

import com.velvetec.client.VelveTecClientLogListener;

class VelveTecClientLogEventArgs {

    public VelveTecClientLogListener.LogLevel LogLevel;
    public String LogMessage;

    public VelveTecClientLogEventArgs(VelveTecClientLogListener.LogLevel logLevel, String logMessage)
    {
        LogLevel = logLevel;
        LogMessage = logMessage;
    }
}
