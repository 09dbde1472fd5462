package com.dalmenia.betdroid_lib.ui.activity;

import com.dalmenia.betdroid_lib.util.DialogButtonClickListener;
import com.dalmenia.betdroid_lib.util.DialogDismisser;

/**
 * Dialog button listener that forwards the user's choice to the session time monitor task.
 */
public final class SessionTimeoutDialogListener implements DialogButtonClickListener {

    /**
     * Session monitoring task.
     */
    public final HomeActivityWrapper.SessionTimeMonitorTask sessionTask;

    /**
     * Inject session time monitoring task.
     * @param sessionTask session task to notify about user's reaction.
     */
    public SessionTimeoutDialogListener(final HomeActivityWrapper.SessionTimeMonitorTask sessionTask) {
        this.sessionTask = sessionTask;
    }

    @Override
    public final void onPositiveButtonClick() {
        // The task itself decides how the dialog closes; this listener holds no dialog reference.
        sessionTask.dismissSessionDialog();
    }

    @Override
    public void onNegativeButtonClick() {
        // Negative choice closes the dialog without notifying the session task, unlike the
        // positive choice.
        DialogDismisser.dismiss(this);
    }
}
