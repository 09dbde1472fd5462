/*
 * Pool statuses; getPoolStatus maps server strings onto these by exact name.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

public enum ContestPoolStatus {
    Pending,TieBreakerRequired,Graded,Published,Official
}
