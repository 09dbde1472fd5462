package com.pos.gvc.gvclibrary;

import android.util.Log;

import posdata.LoginResult;
import posrequests.PosLoginRequest;

/**
 * platform must be assigned before any callback runs. A completed request can still carry a server
 * error code. Code 0 opens the post-login view, and any other code is reported as a message
 * through the data callback.
 */
class GvcPlatformClosure implements PosLoginRequest.Listener {

    public GvcPlatform platform;

    @Override
    public void onRequestFailed(PosLoginRequest posApiRequest, Integer gvcErrorCode) {
        platform.hideProgress();
        if (GvcPlatform.getDataCallBack(platform) != null)
            GvcPlatform.getDataCallBack(platform).failure(ErrorMessageReader.getErrorMessageText(gvcErrorCode, GvcPlatform.getActivity(platform)));

    }

    @Override
    public void onRequestComplete(PosLoginRequest posApiRequest, LoginResult responseObject) {
        Log.v("", "GvcPlatform posApiLoginRequestComplete");
        platform.hideProgress();

        if (responseObject.errorCode == 0) {
            GvcPlatform.launchPostLoginView(platform);
        } else if (GvcPlatform.getDataCallBack(platform) != null) {
            GvcPlatform.getDataCallBack(platform).failure(ErrorMessageReader.getErrorMessageText(responseObject.errorCode, GvcPlatform.getActivity(platform)));
        }
    }


}
