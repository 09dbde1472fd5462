package com.dalmenia.betdroid_lib.ui.navigation;

import android.text.TextUtils;

/**
 * A null or empty message shows no toast.
 */
class LoginFailureRunnable implements Runnable {
    public final NJAccountsManagerClosure2 callBack;
    public final String errorMessage;

    @Override
    public void run() {
        if (!TextUtils.isEmpty(errorMessage)) {
            NJAccountsManager.showToastMessage(callBack.manager, errorMessage);
        }
    }

    public LoginFailureRunnable(NJAccountsManagerClosure2 callBack, String errorMessage) {
        this.callBack = callBack;
        this.errorMessage = errorMessage;
    }
}
