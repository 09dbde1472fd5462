/*
 * Idle-timeout dialog handler that pairs the home activity's timeout task with the web container
 * captured at construction. The positive button asks the task to log out on idle timeout for that
 * container, and the negative button passes this handler to DialogDismisser.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import webcontainer.WebContainer;

import com.dalmenia.betdroid_lib.util.DialogButtonClickListener;
import com.dalmenia.betdroid_lib.util.DialogDismisser;

public final class IdleTimeoutConfirmListener implements DialogButtonClickListener {
    public final HomeActivityWrapper.IdleTimeoutTask timeoutTask;
    public final WebContainer container;

    public IdleTimeoutConfirmListener(HomeActivityWrapper.IdleTimeoutTask idleTimeoutTask, WebContainer webContainer) {
        this.timeoutTask = idleTimeoutTask;
        this.container = webContainer;
    }

    @Override
    public final void onPositiveButtonClick() {
        this.timeoutTask.logoutOnIdleTimeout(this.container);
    }

    @Override
    public void onNegativeButtonClick() {
        DialogDismisser.dismiss(this);
    }
}
