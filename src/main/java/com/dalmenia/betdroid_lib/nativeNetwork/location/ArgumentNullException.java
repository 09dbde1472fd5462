/*
 * Checked exception that only passes its message up to Exception.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

public class ArgumentNullException extends Exception {

    public ArgumentNullException(String message) {
        super(message);
    }
}
