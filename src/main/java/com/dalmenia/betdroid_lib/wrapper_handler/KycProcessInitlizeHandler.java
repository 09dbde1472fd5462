/*
 * Reacts to the KYC_PROCESS_INITALIZED web message by asking for camera permission with request
 * code 501 when its parameters set needCameraAccess to true. All other events are ignored.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.app.Activity;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class KycProcessInitlizeHandler extends MessageHandler {

    private Activity mActivity;

    public KycProcessInitlizeHandler(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void messageFromWeb(JSONObject msg) {

        // A missing parameters object or needCameraAccess flag throws. The error is caught and
        // printed, and no permission is requested.
        if (isKycInitilized(msg)) {
            JSONObject parameters = null;
            try {
                parameters = msg.getJSONObject("parameters");

                boolean needCameraAccess = parameters.getBoolean("needCameraAccess");
                if (needCameraAccess) {
                    Utility.checkAndRequestCameraPermissions(mActivity, 501);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Event names match case-insensitively. A message without eventName yields false.
     */
    private boolean isKycInitilized(JSONObject msg) {
        try {
            String callbackEvent = msg.getString("eventName");
            if (callbackEvent.equalsIgnoreCase("KYC_PROCESS_INITALIZED")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false for every input.
     */
    public boolean isValidCCB(String ccb) {
        return false;
    }
}
