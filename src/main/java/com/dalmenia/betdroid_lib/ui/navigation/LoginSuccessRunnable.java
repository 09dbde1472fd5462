/*
 * Runs on the UI thread after a successful registration: it stores the response and moves the
 * manager on to the lobby.
 */
package com.dalmenia.betdroid_lib.ui.navigation;

import posapi.PosApiLoginResponse;

class LoginSuccessRunnable implements Runnable {
    public final NJAccountsManager.RegistrationCallback callBack;
    public final PosApiLoginResponse posApiLoginResponse;

    @Override
    public void run() {
        // Must come before passToLobby, which reads the user name and last login time back from
        // AppUserDataModel.
        AppUserDataModel.getInstance().setsUserDataModel(posApiLoginResponse);
        NJAccountsManager.passToLobby(callBack.manager, true);
    }

    public LoginSuccessRunnable(NJAccountsManager.RegistrationCallback callBack, PosApiLoginResponse posApiLoginResponse) {
        this.callBack = callBack;
        this.posApiLoginResponse = posApiLoginResponse;
    }
}
