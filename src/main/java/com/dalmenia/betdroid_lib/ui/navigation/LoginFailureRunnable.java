/*
 * Runs on the UI thread to show a registration failure from RegistrationCallback as a toast
 * through the manager.
 */
package com.dalmenia.betdroid_lib.ui.navigation;

import android.text.TextUtils;

class LoginFailureRunnable implements Runnable {
    public final NJAccountsManager.RegistrationCallback callBack;
    public final String errorMessage;

    @Override
    public void run() {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(errorMessage)) {
            NJAccountsManager.showToastMessage(callBack.manager, errorMessage);
        }
    }

    public LoginFailureRunnable(NJAccountsManager.RegistrationCallback callBack, String errorMessage) {
        this.callBack = callBack;
        this.errorMessage = errorMessage;
    }
}
