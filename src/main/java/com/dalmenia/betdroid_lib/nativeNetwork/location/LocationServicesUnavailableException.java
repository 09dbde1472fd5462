/*
 * Checked exception that carries only a message.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

public class LocationServicesUnavailableException extends Exception {

    public LocationServicesUnavailableException(String message) {
        super(message);
    }
}
