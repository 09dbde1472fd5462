/*
 * Holds one PosApiLoginResponse in a static field that any caller can read or replace through the
 * static accessors; the lazily created singleton instance carries no state of its own.
 */
package com.dalmenia.betdroid_lib.ui.navigation;

import posapi.PosApiLoginResponse;

public class AppUserDataModel {
    private static AppUserDataModel userDataModel;

    private static PosApiLoginResponse sUserDataModel;

    public static AppUserDataModel getInstance(){
        if(userDataModel == null) {
            userDataModel = new AppUserDataModel();
        }
        return userDataModel;
    }

    private AppUserDataModel(){
    }

    public static PosApiLoginResponse getsUserDataModel() {
        return sUserDataModel;
    }

    /**
     * Passing null clears the stored response.
     */
    public static void setsUserDataModel(PosApiLoginResponse sUserDataModel) {
        AppUserDataModel.sUserDataModel = sUserDataModel;
    }

}
