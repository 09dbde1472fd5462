package com.dalmenia.betdroid_lib.wrapper_handler;

import webcontainer.MessageHandler;
import webcontainer.WebContainer;

import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * When the page reports a feature as loaded, answers with the device fingerprint for that feature.
 */
public class FeatureloadedHandler extends MessageHandler {

    private HomeActivityWrapper mHomeActivity;
    private WebContainer mWebContainer;

    public FeatureloadedHandler(HomeActivityWrapper activity, WebContainer webContainer) {
        mHomeActivity = activity;
        mWebContainer = webContainer;
    }

    public boolean isValidCCB(String ccbName) {
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject json) {
        try {
            if (!json.getString(CCBConstants.CCB_EVENT_NAME).equalsIgnoreCase(CCBConstants.CCB_FEATURE_LOADED)) {
                return;
            }
            JSONObject parameters = json.optJSONObject(CCBConstants.CCB_PARAMETERS);
            final String featureId = parameters != null ? parameters.optString(CCBConstants.Feature_ID, "") : "";
            // The fingerprint reads the WebView settings, which must happen on the UI thread.
            mHomeActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String fingerprint = CCBConstants.deviceFingerPrintInfo(CCBConstants.APP_FINGERPRINT, mWebContainer.getWebView(), featureId);
                    if (!fingerprint.isEmpty()) {
                        mWebContainer.sendToWeb(fingerprint);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
