package com.dalmenia.betdroid_lib.freebet;

/**
 * The current state of the betplacement
 */
enum BetplacementState {
	/**
	 * Order of placement: STARTED, then PENDING, then COMPLETED.
	 */
	STARTED,
	PENDING,
	COMPLETED,
}
