/*
 * Handles one message from the web layer: when its eventName equals APP_INITIALIZED, ignoring
 * case, it sets the application-wide initialized flag. Every other event is ignored, and a message
 * with no eventName only prints a stack trace.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import webcontainer.MessageHandler;
import webcontainer.WebContainer;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInitilizedHandler extends MessageHandler {

    private HomeActivity mHomeActivity;
    public WebContainer webContainer;

    public AppInitilizedHandler(HomeActivity activity, WebContainer webContainer) {
        mHomeActivity = activity;
        this.webContainer = webContainer;
    }

    /**
     * Returns false for every name.
     */
    public boolean isValidCCB(String ccbName) {
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject baseModelMSG) {
        try {
            String eventName = baseModelMSG.getString("eventName");
            if (eventName.equalsIgnoreCase("APP_INITIALIZED")) {
                BetdroidApplication.instance().setAppInitlized(true);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
