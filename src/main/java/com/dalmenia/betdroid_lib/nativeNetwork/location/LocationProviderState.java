/*
 * States a location provider can be in: stopped, paused, tracking, several kinds of fix, and
 * failure modes.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

public enum LocationProviderState {
    Stopped,
    InitialFix,
    Disabled,
    TimedOut,
    Error,
    NotTracking,
    Tracking,
    RequiredFix,
    PreemptiveFix,
    Paused
}
