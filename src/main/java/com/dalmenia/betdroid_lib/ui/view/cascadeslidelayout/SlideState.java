package com.dalmenia.betdroid_lib.ui.view.cascadeslidelayout;

public enum SlideState {
    EXPANDED,
    COLLAPSED,
    SLIDING
}
