/*
 * Four ways to respond to an invalid position, from doing nothing to asking the user to enable
 * GPS.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

public enum InvalidPositionAction {
    None,
    Fail,
    RetryWithNewPosition,
    UserEnableGps

}
