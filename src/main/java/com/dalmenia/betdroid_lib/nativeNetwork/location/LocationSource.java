/*
 * The two providers a fix can come from; both listeners pick one from the Android provider name.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.location;

public enum LocationSource {
    Network,Gps
}
