package com.dalmenia.betdroid_lib.wrapper_handler;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes the page's report of a failed biometric (fast) login on to the home screen.
 */
public class FastLoginHandler extends MessageHandler {

    private HomeActivityWrapper mHomeActivity;

    public FastLoginHandler(HomeActivityWrapper activity) {
        mHomeActivity = activity;
    }

    public boolean isValidCCB(String ccbName) {
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject json) {
        try {
            if (json.getString(CCBConstants.CCB_EVENT_NAME).equalsIgnoreCase(CCBConstants.touchIdAuthenticationFailed)) {
                mHomeActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHomeActivity.onFingerprintAuthenticationFail();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
