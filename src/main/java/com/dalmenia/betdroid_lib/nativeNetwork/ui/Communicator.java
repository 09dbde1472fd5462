/*
 * Callback contract that passes a single string of data to its receiver.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.ui;

public interface Communicator {
    public void respond(String data);
}
