/*
 * Receives the combined login and account response, or a readable error message.
 */
package com.pos.gvc.gvclibrary;

import posapi.PosApiLoginResponse;

public interface IPosDataCallBack {
    void successCallBack(PosApiLoginResponse result);

    void failure(String error);

}
