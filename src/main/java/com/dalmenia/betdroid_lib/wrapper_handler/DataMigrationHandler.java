/*
 * Any message whose eventName is missing or not initiateMigrationFlow, ignoring case, returns
 * without effect.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.fragment.RateTheAppDialogFragment;

import org.json.JSONObject;

/**
 * Handles initiateMigrationFlow: closes an open rate-app dialog and raises a SENSITIVE_EVENT for
 * the handlers: the page is sensitive for slider games but not for push notifications.
 */
public class DataMigrationHandler extends MessageHandler {
    private HomeActivity mHomeActivity;

    public DataMigrationHandler(HomeActivity activity) {
        mHomeActivity = activity;
    }

    /**
     * Any exception, including a missing eventName or a null json, yields false.
     */
    public boolean isDataMigrationFlow (JSONObject json) {
        try {
            if(json.getString(CCBConstants.CCB_EVENT_NAME).equalsIgnoreCase(CCBConstants.INITIATE_MIGRATION_FLOW)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public boolean isValidCCB(String eventName) {
        return false;

    }

    @Override
    public void messageFromWeb(JSONObject json) {
        if(!isDataMigrationFlow(json))
            return;

        // Reads as: dismiss only when the dialog exists and is showing.
        if (!(RateTheAppDialogFragment.getInstance().getDialog() == null || !RateTheAppDialogFragment.getInstance().getDialog().isShowing())) {
            RateTheAppDialogFragment.getInstance().getDialog().dismiss();
        }
        // Without a callback, no SENSITIVE_EVENT is raised, although the dialog may already have
        // been dismissed.
        if (getWebContainerCallback() != null) {
            String json1 =
                    "{\"eventName\": \"SENSITIVE_EVENT\"," +
                            "\"parameters\": {" +
                            "\"isSensitiveForPushNotifications\": false," +
                            "\"isSensitiveForSliderGames\": true" +
                            "}" +
                            "}";
            getWebContainerCallback().onWebEvent(json1);
        }
    }
}
