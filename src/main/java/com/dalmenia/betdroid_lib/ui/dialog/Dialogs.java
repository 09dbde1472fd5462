package com.dalmenia.betdroid_lib.ui.dialog;

import com.dalmenia.betdroid_lib.R;

/**
 * Info dialogs with their texts and colours. InfoDialogFragment stores the ordinal, so new
 * constants go at the end.
 */
public enum Dialogs {
    REMINDER(R.string.dialog_reminder_title, R.string.dialog_reminder_message),
    FAVOURITES_LIMIT_REACHED(R.string.dialog_favourites_limit_title, R.string.dialog_favourites_limit_message),
    SESSION_LOST_WITH_AUTO_LOGIN(R.string.dialog_session_lost_title, R.string.dialog_session_lost_auto_login_message),
    SESSION_LOST_WITHOUT_AUTO_LOGIN(R.string.dialog_session_lost_title, R.string.dialog_session_lost_message);

    public final int titleID;
    public final int subtitleID;
    public final int messageID;
    public final int colorID;
    public final int buttonOkColorID;
    public final int buttonOkDrawableID;

    Dialogs(int titleID, int messageID) {
        this.titleID = titleID;
        this.subtitleID = R.string.string_empty;
        this.messageID = messageID;
        this.colorID = R.color.brand_color;
        this.buttonOkColorID = R.color.ms2_brand_button_text_color;
        this.buttonOkDrawableID = R.drawable.ms2_brand_button_background;
    }
}
