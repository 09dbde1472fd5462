/*
 * Handles the web page's "Location" event, which carries a target stateCode, and reloads the app
 * for that state. If the code differs from the one saved in Prefs, it resets the container's home
 * URLs, may wipe cookies, clears and reloads the web view, and records the new code and switch
 * time in Prefs and StateSwitchStore. It also shows the splash and stops geolocation. For a state
 * that SingleInitConfig reports as valid, it registers a SplashDismissHandler to clear the loader
 * later, clears deep link hosts, and then either re-runs app initialisation or starts stadium
 * authentication. The same code as before only produces a toast.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.widget.Toast;

import webcontainer.MessageHandler;
import webcontainer.WebContainer;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.tracking.TrackerHandler;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.SystemHelper;

import stateswitch.StateSwitchStore;

import org.json.JSONObject;

public class StateSwitcherHandler extends MessageHandler {

    private static final String TAG = "StateSwitcherHandler";

    private HomeActivityWrapper mActivity;

    private WebContainer webContainer;

    /**
     * Holds the code from the most recent Location message, or "NA" when its parameters had none.
     */
    private String stateCode;

    public StateSwitcherHandler(HomeActivityWrapper activity, WebContainer container) {
        mActivity = activity;
        webContainer = container;
    }

    /**
     * A message without eventName is caught here and treated as not a Location event.
     */
    private boolean isStatSwitchClicked(JSONObject ccbData) {
        try {
            String eventName = ccbData.getString("eventName");
            if (eventName.equalsIgnoreCase("Location")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isValidCCB(String ccbName) {
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject data) {
        if (!isStatSwitchClicked(data))
            return;
        JSONObject jsonObj;
        try {
            // A message without parameters throws here, and the outer catch ends handling with
            // nothing changed.
            jsonObj = data.getJSONObject("parameters");
            if (jsonObj.has("stateCode"))
                stateCode = jsonObj.getString("stateCode");
            else
                stateCode = "NA";
            // The comparison ignores case, so a saved "NJ" and an incoming "nj" count as the same
            // state and only the toast is shown.
            if (!stateCode.equalsIgnoreCase(Prefs.getLastStateCode(BetdroidApplication.instance()))) {
                SystemHelper.clearNotifications(mActivity);

                //Set urls to clear the homepage url's.
                WebContainer.homeUrls.clear();
                // homeUrls is reached through the class and so shared; after this it holds only
                // the home URL for the new state.
                WebContainer.homeUrls.add(StateSwitchStore.homeUrl);

                if (AppConfig.instance().getPortalConfig().isWipeCookies()) {
                    webContainer.clearCookies(true);
                }

                webContainer.clearWebView();
                webContainer.getWebView().loadUrl(StateSwitchStore.homeUrl);

                webContainer.stateSwitchPending=true;
                // The new code is saved before initialisation starts, so a repeated Location
                // message for it falls into the toast branch.
                Prefs.setLastStateCode(BetdroidApplication.instance(), stateCode);
                BetdroidApplication.instance().isStateSwitch = true;
                StateSwitchStore.stateSwitchTime = System.currentTimeMillis();
                mActivity.setLobbyLoadedStateSwitch(false);
                mActivity.isSplashVisble(true);
                // Geolocation stays stopped until TriggertGeoLocationHandler clears the flag on a
                // later fetchLocation trigger.
                if(BetdroidApplication.instance().getGeoLocationManager()!=null){
                    BetdroidApplication.instance().getGeoLocationManager().setStopped(true);
                }
                StateSwitchStore.lobbyLoaded = false;
                StateSwitchStore.loadStartTime = System.currentTimeMillis();

                if (SingleInitConfig.instance().isValidState()) {

                    // The SplashDismissHandler removes itself once the configured loader-removal
                    // event arrives.
                    webContainer.addHandler(new SplashDismissHandler(mActivity, webContainer),false);

                    StateSwitchUtil.resetFlags(mActivity);

                    // Register receiver with filter
                    BetdroidApplication.instance().registerLoadLobbyReceiver(mActivity.loadLobbyUrlReceiver);
                    // This overload checks the incoming code: a non-stadium state re-runs
                    // application initialisation, and a stadium state adds the Nevada observers
                    // and starts authentication with null.
                    if (!SingleInitConfig.instance().checkCurrentStateIsStadium(stateCode)) {
                        Logger.i(Logger.Type.Nevada, "onActivtiyresult-isstadiumApp-if");
                        InitializeManager.getInstance().onCreateApplication(BetdroidApplication.instance());
                    } else {
                        mActivity.addObserversForNevada();
                        mActivity.startStadiumAuthentication(null);
                    }
                    Logger.i(Logger.Type.singleApp, "state_switch");
                    Logger.i(Logger.Type.state_switch, "State_switch_handler");
                }
                // This overload takes the application rather than the new code, and it runs
                // whether or not the state was valid.
                if (SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance())) {
                    TrackerHandler.getInstance().unRegister();
                }
            }  else {
                Toast.makeText(BetdroidApplication.instance(), "You are already in same state", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {


        }

    }

}
