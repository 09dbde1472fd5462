/*
 * Names the two contest kinds: Race and Sports.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

public enum ContestType {
    Race, Sports
}
