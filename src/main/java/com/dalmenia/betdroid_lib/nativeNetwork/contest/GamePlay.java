/*
 * Kinds of play a line can carry, each with a numeric code; CorrectTotalScore marks the
 * total-score tiebreaker.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

public enum GamePlay {
    VSpread (0),
    HSpread (1),
    Over (2),
    Under (3),
    VML (4),
    HML (5),
    Draw (6),
    CorrectTotalScore (12),
    None (255);

    private int gamePlayType;

    GamePlay(int gamePlayType) {
        this.gamePlayType = gamePlayType;
    }
}
