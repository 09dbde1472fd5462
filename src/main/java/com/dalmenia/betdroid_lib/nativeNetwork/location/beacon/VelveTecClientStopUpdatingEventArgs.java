/*
 * Carries a stop-updating event's client error and message to onStopUpdatingVelveTec.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location.beacon;

class VelveTecClientStopUpdatingEventArgs {
    public com.velvetec.client.Error ErrorCode;
    public String ErrorMessage;

    public VelveTecClientStopUpdatingEventArgs(com.velvetec.client.Error errorCode, String errorMessage)
    {
        ErrorCode = errorCode;
        ErrorMessage = errorMessage;
    }
}
