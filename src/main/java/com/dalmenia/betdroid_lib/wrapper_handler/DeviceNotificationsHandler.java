package com.dalmenia.betdroid_lib.wrapper_handler;

import androidx.core.app.NotificationManagerCompat;

import webcontainer.MessageHandler;
import webcontainer.WebContainer;

import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the page whether the device lets the app show notifications, when it asks and the feature
 * is switched on.
 */
public class DeviceNotificationsHandler extends MessageHandler {

    private HomeActivityWrapper mHomeActivity;
    private WebContainer mWebContainer;

    public DeviceNotificationsHandler(HomeActivityWrapper activity, WebContainer webContainer) {
        mHomeActivity = activity;
        mWebContainer = webContainer;
    }

    public boolean isValidCCB(String ccbName) {
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject json) {
        if (!AppConfig.instance().getFeaturesConfig().isEnablePushNotificationCCB()) {
            return;
        }
        try {
            if (json.getString(CCBConstants.CCB_EVENT_NAME).equalsIgnoreCase(CCBConstants.ENABLE_NOTIFICATION)) {
                JSONObject parameters = new JSONObject();
                parameters.put(CCBConstants.ENABLE_NOTIFICATION, NotificationManagerCompat.from(mHomeActivity).areNotificationsEnabled());
                JSONObject reply = new JSONObject();
                reply.put(CCBConstants.CCB_EVENT_NAME, CCBConstants.ENABLE_NOTIFICATION);
                reply.put(CCBConstants.CCB_PARAMETERS, parameters);
                mWebContainer.sendToWeb(reply.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
