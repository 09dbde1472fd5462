/*
 * Display states of one selection; Disabled takes precedence over Selected.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

public enum PickSelectionType
{
    Selected,
    Unselected,
    Disabled;
}
