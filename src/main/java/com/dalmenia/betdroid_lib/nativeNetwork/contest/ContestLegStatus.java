/*
 * Leg statuses; ContestEntryGroupItem.isActive matches Active against strings by name.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

public enum ContestLegStatus {
    New,Active,ActiveClosed,Graded,Published
}
