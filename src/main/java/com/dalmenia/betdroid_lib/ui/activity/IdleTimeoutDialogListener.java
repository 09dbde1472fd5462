/*
 * Idle-timeout dialog handler bound to the home activity's timeout task. The positive button calls
 * the task's idle warning, and the negative button passes this handler to DialogDismisser.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import com.dalmenia.betdroid_lib.util.DialogButtonClickListener;
import com.dalmenia.betdroid_lib.util.DialogDismisser;

public final class IdleTimeoutDialogListener implements DialogButtonClickListener {
    public final HomeActivityWrapper.IdleTimeoutTask timeoutTask;

    public IdleTimeoutDialogListener(HomeActivityWrapper.IdleTimeoutTask idleTimeoutTask) {
        this.timeoutTask = idleTimeoutTask;
    }

    @Override
    public final void onPositiveButtonClick() {
        this.timeoutTask.warnOnIdle();
    }

    @Override
    public void onNegativeButtonClick() {
        DialogDismisser.dismiss(this);
    }
}
