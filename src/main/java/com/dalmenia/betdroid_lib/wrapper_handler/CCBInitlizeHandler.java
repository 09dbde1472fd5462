/*
 * Reacts to web messages only when their eventName is CCB_INITIALIZED, ignoring case, and runs the
 * app's startup work for the web page in a fixed order. If the activity flags a closed game, it
 * sends LOGOUT and clears that flag. It then marks the app as initialised, broadcasts
 * "url_loaded_callback" locally, runs any pending state switch and flags the lobby as loaded.
 * After that it may remove the loader, resend the stored location JSON, and send a username
 * prefill for a remembered visitor. State is shared with the activity, the WebContainer's flags,
 * the application singleton and Prefs.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.content.Intent;
import android.text.TextUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import webcontainer.MessageHandler;
import webcontainer.WebContainer;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.crypt.CryptUtil;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class CCBInitlizeHandler extends MessageHandler {

    private HomeActivityWrapper mHomeActivity;
    /**
     * The container that receives outgoing messages and holds the stateSwitchPending and loader
     * flags changed below.
     */
    private WebContainer webContainer;

    public CCBInitlizeHandler(HomeActivityWrapper activity, WebContainer webContainer) {
        mHomeActivity = activity;
        this.webContainer = webContainer;
    }

    public boolean isValidCCB(String eventName) {
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject json) {
        // Only the CCB_INITIALIZED event is handled here
        if(!isCCBinitlized (json))
            return;

        // Clearing the flag after sending means LOGOUT goes out once per game closure, not on
        // every later CCB_INITIALIZED.
        if (mHomeActivity.isGameClosed()) {
            webContainer.sendToWeb("{\"eventName\":\"LOGOUT\"}");
            mHomeActivity.setGameClosed(false);
        }

        // The application-wide flag is set before the broadcast goes out, so receivers that read
        // it see true.
        BetdroidApplication.instance().setCCBInitilized(true);
        LocalBroadcastManager.getInstance(mHomeActivity).sendBroadcast(new Intent("url_loaded_callback"));
        if (webContainer.stateSwitchPending) {
            StateSwitchUtil.initiateCCB(webContainer);
            // Cleared after initiateCCB runs, so a repeated CCB_INITIALIZED does not start the
            // state switch again.
            webContainer.stateSwitchPending = false;
        }
        mHomeActivity.setLobbyLoadedStateSwitch(true);

        // The loader is removed here only when splash dismissal on CCB is disabled in Prefs.
        // Otherwise this handler leaves it in place.
        if(!Prefs.isSplashDismissCCBEnabled(BetdroidApplication.instance())){
            webContainer.setLoaderRemoved(true);
        }
        if(mHomeActivity.getLocationHelper() != null && mHomeActivity.getLocationHelper().getMainJson() != null) {
            Logger.i(Logger.Type.showm,mHomeActivity.getLocationHelper().getMainJson().toString());
            int interval = AppConfig.instance().getFeaturesConfig().getLocationPollingUpdateInterval();
            // With an interval of 0 or below, the location JSON is only logged and not sent to the
            // web.
            if (interval > 0){
                webContainer.sendToWeb(mHomeActivity.getLocationHelper().getMainJson().toString());
            }
        }

        checkRememberMe();
    }
    /**
     * Sends LOGIN_USERNAME_PREFILL only when prefill is enabled and a last visitor is stored. The
     * stored value is encrypted and is decrypted before sending, giving for example
     * {"eventName":"LOGIN_USERNAME_PREFILL","parameters":{"rememberMe":true,"lastVisitor":"<decrypted>"}}.
     * Any exception, including a failed decrypt, is swallowed, so no message is sent.
     */
    private void checkRememberMe()
    {
        try {
            Logger.e("showm","RememberMe-dyanconValue"+ Prefs.isEnableUsernamePrefill(mHomeActivity));
            if(!Prefs.isEnableUsernamePrefill(mHomeActivity)){
                return;
            }

            String lastVisitorValue = Prefs.getLastVisitor(mHomeActivity);
            if(!TextUtils.isEmpty(lastVisitorValue)){
                JsonObject root = new JsonObject();
                root.addProperty(com.dalmenia.betdroid_lib.wrapper_handler.CCBConstants.CCB_EVENT_NAME,
                        com.dalmenia.betdroid_lib.wrapper_handler.CCBConstants.LOGIN_USERNAME_PREFILL);
                JsonObject parameters = new JsonObject();
                parameters.addProperty(com.dalmenia.betdroid_lib.wrapper_handler.CCBConstants.rememberMe, true);
                parameters.addProperty(com.dalmenia.betdroid_lib.wrapper_handler.CCBConstants.lastVisitor,CryptUtil.decrypt(lastVisitorValue));
                root.add(com.dalmenia.betdroid_lib.wrapper_handler.CCBConstants.CCB_PARAMETERS,parameters);
                mHomeActivity.webContainer.sendToWeb(root.toString());
            }
        }
        catch (Exception ex){}

    }
    /**
     * A missing eventName makes getString throw JSONException, which is printed before the method
     * returns false. Any other exception, such as a null json, also returns false.
     */
    private boolean isCCBinitlized (JSONObject json) {
        try {
            if(json.getString(CCBConstants.CCB_EVENT_NAME).equalsIgnoreCase(CCBConstants.CCB_INITIALIZED)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception ex){
            return false;
        }
        return false;
    }

}
