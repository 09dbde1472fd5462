/*
 * Checked exception that carries only a message.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

public class InvalidOperationException extends Exception {

    public InvalidOperationException(String message) {
        super(message);
    }
}
