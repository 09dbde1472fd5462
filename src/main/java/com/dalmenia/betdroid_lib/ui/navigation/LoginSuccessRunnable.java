package com.dalmenia.betdroid_lib.ui.navigation;

import posapi.PosApiLoginResponse;

/**
 * Stores the login response, then enters the lobby with the left menu flag set.
 */
class LoginSuccessRunnable implements Runnable {
    public final NJAccountsManagerClosure2 callBack;
    public final PosApiLoginResponse posApiLoginResponse;

    @Override
    public void run() {
        AppUserDataModel.getInstance().setsUserDataModel(posApiLoginResponse);
        NJAccountsManager.passToLobby(callBack.manager, true);
    }

    public LoginSuccessRunnable(NJAccountsManagerClosure2 callBack, PosApiLoginResponse posApiLoginResponse) {
        this.callBack = callBack;
        this.posApiLoginResponse = posApiLoginResponse;
    }
}
