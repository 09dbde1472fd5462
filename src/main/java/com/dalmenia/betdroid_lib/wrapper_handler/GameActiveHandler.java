/*
 * Restarts the idle timeout when the web container reports an active game. messageFromWeb checks
 * the event and, if the hosting activity has an idle-timeout task, calls scheduleIdleTimeoutTask
 * on it. Any parsing error is printed and the message is otherwise ignored.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;

import org.json.JSONObject;

public class GameActiveHandler extends MessageHandler {

    private HomeActivityWrapper homeActivityWrapper;

    public GameActiveHandler(HomeActivityWrapper idleTimeoutHomeActivityHelper) {
        this.homeActivityWrapper = idleTimeoutHomeActivityHelper;
    }

    public boolean isValidCCB(String ccb) {
        return false;
    }

    private boolean isGameActive(JSONObject json) throws Exception {
        String event = json.getString("eventName");
        // The eventName must match case-insensitively and GAME_STATUS must be true. A missing or
        // non-boolean GAME_STATUS throws.
        return event.equalsIgnoreCase("GAME_IS_ACTIVE") && json.getBoolean("GAME_STATUS");
    }

    @Override
    public void messageFromWeb(JSONObject json) {
        try {
            if (isGameActive(json)) {
                if (homeActivityWrapper.getIdleTimeoutTask() != null) {
                    homeActivityWrapper.getIdleTimeoutTask().scheduleIdleTimeoutTask();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
