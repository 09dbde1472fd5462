/*
 * Carries no data; receiving an instance of this class is the whole signal.
 */
package com.dalmenia.betdroid_lib.eventbus;

public class ListUpdateEvent {
}
