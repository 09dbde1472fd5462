package com.dalmenia.betdroid_lib.ui.navigation;

import com.pos.gvc.gvclibrary.IPosDataCallBack;
import posapi.PosApiLoginResponse;

/**
 * Login callback that runs results on the UI thread; unlike the inline callback, failures show a
 * toast and success opens the left menu.
 */
class NJAccountsManagerClosure2 implements IPosDataCallBack {
    public final NJAccountsManager manager;

    public NJAccountsManagerClosure2(NJAccountsManager manager) {
        this.manager = manager;
    }

    @Override
    public void failure(String errorMessage) {
        NJAccountsManager.getHomeActivity(manager).runOnUiThread(
                new LoginFailureRunnable(this, errorMessage)
        );
    }

    @Override
    public void successCallBack(PosApiLoginResponse posApiLoginResponse) {
        NJAccountsManager.getHomeActivity(manager).runOnUiThread(
                new LoginSuccessRunnable(this, posApiLoginResponse)
        );
    }
}
