/*
 * Names the states of a contest leg, from New through Published.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

public enum ContestLegStatus {
    New, Active, ActiveClosed, Graded, Published
}
