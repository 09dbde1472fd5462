/*
 * Forwards a password changed in the web page to AutoLoginHelper.updatePassword; only
 * PasswordUpdate events with a non-empty newPassword parameter have any effect.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.text.TextUtils;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.login.AutoLoginHelper;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

import org.json.JSONObject;

public class PasswordUpdateHandler extends MessageHandler {
	
	private static final String PASSWORD_UPDATE_EVENT = "PasswordUpdate";
	private static final String NEW_PASSWORD = "newPassword";
	
    private HomeActivity mActivity;


    public PasswordUpdateHandler(HomeActivity activity) {
        this.mActivity = activity;
    }


    public boolean isValidCCB(String s) {
        return false;
    }

    private boolean isPasswordUpdateEvent(JSONObject json) {
		try {
			if (json.getString("eventName").equalsIgnoreCase(PASSWORD_UPDATE_EVENT)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
    
    @Override
    public void messageFromWeb(JSONObject json) {
        // Other event names, or a message without eventName, are ignored.
        if (!isPasswordUpdateEvent(json)) {
            return;
        }

        // A missing parameters object throws JSONException, which is caught and printed, so
        // nothing is updated.
        try {
        	JSONObject jsonPar = json.getJSONObject("parameters");
            if (jsonPar.has(NEW_PASSWORD) && !TextUtils.isEmpty(jsonPar.getString(NEW_PASSWORD))) {
				AutoLoginHelper.getInstance().updatePassword(jsonPar.getString(NEW_PASSWORD));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
