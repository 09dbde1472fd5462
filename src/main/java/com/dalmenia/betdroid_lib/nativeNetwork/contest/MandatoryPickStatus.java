/*
 * States a selection pair reports: optional, required and unpicked, or required and picked.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

public enum MandatoryPickStatus {

    Optional,
    Mandatory,
    MandatorySelected;
}
