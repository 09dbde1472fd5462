package com.dalmenia.betdroid_lib.util;

/**
 * Button callbacks of an EpcotAlertDialog; the dialog is already dismissed when they run.
 */
public interface DialogButtonClickListener {

    void onPositiveButtonClick();

    default void onNegativeButtonClick() {
        DialogDismisser.onNegativeButtonClick(this);
    }
}
