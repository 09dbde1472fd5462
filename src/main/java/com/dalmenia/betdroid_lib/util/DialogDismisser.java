package com.dalmenia.betdroid_lib.util;

/**
 * Default negative-button handling for a DialogButtonClickListener.
 */
public final class DialogDismisser {

    private DialogDismisser() {
    }

    /**
     * The dialog closes itself before calling its listener, so nothing more is left to do.
     */
    public static void dismiss(DialogButtonClickListener listener) {
    }

    public static void onNegativeButtonClick(DialogButtonClickListener listener) {
        dismiss(listener);
    }
}
