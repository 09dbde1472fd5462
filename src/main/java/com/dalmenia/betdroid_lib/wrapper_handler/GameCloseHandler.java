/*
 * Records that a game was closed: on a CASINO_IDLE_GAME_CLOSED event, matched case-insensitively,
 * it sets the hosting activity's game-closed flag to true.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;

import org.json.JSONObject;

public class GameCloseHandler extends MessageHandler {

    private HomeActivityWrapper homeActivityWrapper;

    public GameCloseHandler(HomeActivityWrapper homeActivityWrapper) {
        this.homeActivityWrapper = homeActivityWrapper;
    }

    public boolean isValidCCB(String ccb) {
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject json) {
        try {
            if (isGameClosed(json)) {
                // This handler only ever sets the flag to true and never clears it.
                this.homeActivityWrapper.setGameClosed(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isGameClosed(JSONObject json) throws Exception {
        // A missing eventName throws, and messageFromWeb catches and prints the exception.
        String event = json.getString("eventName");
        return event.equalsIgnoreCase("CASINO_IDLE_GAME_CLOSED");
    }
}
