/*
 * Outcome codes for a fix attempt; the listeners in this package produce only Success and
 * TimedOut.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

public enum FixAcquisitionResult {
    None,
    Success,
    Error,
    NoProvidersAvailable,
    ReducedAccuracy,
    NoPermission,
    TimedOut
}
