/*
 * Handles TRIGGER_GEO_LOCATION messages whose action is fetchLocation by asking the app's
 * GeoLocationManager client for a location. It acts only while InterceptorLoginHandler reports a
 * login and the app is not in the background. Any exception is printed and dropped.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

import geolocation.GeoLocationManager;

import org.json.JSONObject;

public class TriggertGeoLocationHandler extends MessageHandler {

    private HomeActivity mHomeActivity;
    /**
     * Action from the most recent trigger, or null when its parameters had none.
     */
    private String action;

    public TriggertGeoLocationHandler(HomeActivity activity) {
        mHomeActivity = activity;
    }

    public boolean isValidCCB(String ccbName) {
        return false;
    }

    /**
     * Matches eventName case-insensitively against the given type; a message without eventName
     * gives false.
     */
    private boolean isGeoPoolReq(JSONObject ccbData, String type) {
        try {
            String eventName =  ccbData.getString("eventName");
            if(eventName.equalsIgnoreCase(type)) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject data) {
        try {

            if(!isGeoPoolReq(data,"TRIGGER_GEO_LOCATION")){
               return;
            }
            JSONObject jObj = data.getJSONObject("parameters");
            if(jObj.has("action"))
                action = jObj.getString("action");
            else
                action = null;
            // With no action, this call throws and the catch below ends handling without a
            // request.
            if(action.equalsIgnoreCase("fetchLocation")){
                if(InterceptorLoginHandler.isLoggedIn && !BetdroidApplication.instance().isAppisInBackground()) {
                    GeoLocationManager geoLocationManager = BetdroidApplication.instance().getGeoLocationManager();
                    // Clears the stopped flag (set on a state switch) so the result of this fetch
                    // reaches the server.
                    geoLocationManager.setStopped(false);
                    if (geoLocationManager.getVelveTecClient() != null) {
                        // The reason is set before either request, so it goes with both the
                        // one-off and the continuous path.
                        geoLocationManager.getVelveTecClient().setGeolocationReason("Trigger_CCB_Geo_Pool");
                        // A one-off request is made when beacons are off; otherwise
                        // continuous updating is started instead.
                        if (!geoLocationManager.isBeaconsEnabled() && !BetdroidApplication.instance().isAppisInBackground()) {
                            geoLocationManager.getVelveTecClient().requestGeolocation();
                        } else {
                            geoLocationManager.getVelveTecClient().startUpdating();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
