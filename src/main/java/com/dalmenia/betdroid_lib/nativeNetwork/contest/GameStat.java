/*
 * Names five game states, from Open through Final or Canceled.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

public enum GameStat {
    Open,
    Off,
    Started,
    Final,
    Canceled;
}
