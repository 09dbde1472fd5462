/*
 * Checked exception that passes its detail message to Exception.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

public class LocationException extends Exception {

    public LocationException(String detailMessage) {
        super(detailMessage);
    }
}
