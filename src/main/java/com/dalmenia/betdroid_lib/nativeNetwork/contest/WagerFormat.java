/*
 * Names the two wager formats, single and multiple, as plain constants with no attached data.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

public enum WagerFormat {
    SingleWager,
    MultiWager
}
