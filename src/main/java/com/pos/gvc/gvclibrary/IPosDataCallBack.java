package com.pos.gvc.gvclibrary;

import posdata.PosUserData;

/**
 * Receives the combined user data, which can be null, or a localized error message.
 */
public interface IPosDataCallBack {
    void successCallBack(PosUserData result);

    void failure(String error);

}
