package com.dalmenia.betdroid_lib.tracking;

/**
 * Support tracker SDK.
 */
public enum TrackerType {

    /**
     * Its stored status uses the other_levels key, but the factory maps no tracker to it.
     */
    OTHER_LEVELS,

    /**
     * The only type the factory turns into a tracker; it is also the fallback when the backend
     * sends no tracker config.
     */
    BWIN_OTHER_LEVELS

}
