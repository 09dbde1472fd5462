package com.dalmenia.betdroid_lib.util;

/**
 * Tracker of the app going to the background and coming back; the application holds one.
 */
public class AppMinimizeRestoreTracker {
}
