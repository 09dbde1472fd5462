/*
 * Two-value selection state for a free bet, default or selected, used by FreeBetWrapper.
 */
package com.dalmenia.betdroid_lib.freebet;

enum FreeBetState {
	DEFAULT,
	SELECTED,
}
