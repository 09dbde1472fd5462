/*
 * Opens the system share chooser when the web page sends ShareMyBet, sharing the text and url
 * parameters joined by a newline. One static instance is kept, and each getInstance call replaces
 * the static activity used to start the chooser.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.content.Intent;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;

import org.json.JSONObject;

import logging.AppLogger;

public class ShareIntentHandler extends MessageHandler {
    private static final String TAG = "ShareIntentHandler";
    private static ShareIntentHandler instance;
    private static HomeActivityWrapper mHomeActivity;

    public static ShareIntentHandler getInstance(HomeActivityWrapper mActivity) {

        if (instance == null) {
            instance = new ShareIntentHandler();

        }
        mHomeActivity = mActivity;
        return instance;
    }


    public boolean isValidCCB(String s) {
        return false;
    }

    /**
     * Returns null when parameters or the key is missing and logs the exception; string
     * concatenation then puts "null" into the shared message.
     */
    private String getValueByKey(JSONObject json, String key) {
        String passedKeyValue = null;
        try {
            JSONObject jsonObject = json.getJSONObject("parameters");
            passedKeyValue = jsonObject.getString(key);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return passedKeyValue;
    }

    private boolean isInterceptorEvent(JSONObject json, String key) {
        try {
            if (json.getString("eventName").equalsIgnoreCase(key)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void messageFromWeb(JSONObject json) {

        if (isInterceptorEvent(json, "ShareMyBet")) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String text = getValueByKey(json, "text");
            String url = getValueByKey(json, "url");
            share.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
            Intent intent = Intent.createChooser(share, "My Bets");
            // Started for result with request code 7, which is the code the activity's result
            // handling receives.
            mHomeActivity.startActivityForResult(intent, 7);
        }
    }

}
