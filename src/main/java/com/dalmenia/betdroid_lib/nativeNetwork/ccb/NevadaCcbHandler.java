/*
 * Bridges a web container and native screens for a sports-betting wrapper app. messageFromWeb
 * receives JSON events from the web page and, only while SingleInitConfig reports the stadium
 * state, dispatches on eventName to native actions: opening login, contest, location-settings or
 * map screens, saving values to Prefs, running logout, or starting a location check before a bet
 * is sold. Replies go back as JSON strings through getWebContainerCallback().sendToWeb, each
 * carrying its own eventName. Most reply builders read shared session state from SingleInitConfig,
 * so they depend on it being populated first.
 */
package com.dalmenia.betdroid_lib.nativeNetwork.ccb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import webcontainer.MessageHandler;

import com.appsflyer.AppsFlyerLib;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.ResponseHanlderService;
import com.dalmenia.betdroid_lib.nativeNetwork.StringResourcesService;
import com.dalmenia.betdroid_lib.nativeNetwork.location.NevadaLocationService;
import com.dalmenia.betdroid_lib.nativeNetwork.location.PositionOnFileRequiredResponse;
import com.dalmenia.betdroid_lib.nativeNetwork.location.beacon.BeaconServiceDroid;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ConfigSettings;
import com.dalmenia.betdroid_lib.nativeNetwork.response.PlayerLoginBaseResponse;
import com.dalmenia.betdroid_lib.tracking.TrackerHandler;
import com.dalmenia.betdroid_lib.tracking.WrapperAppsFlyerTracker;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivityWrapper;
import com.dalmenia.betdroid_lib.util.UiHelper;
import com.dalmenia.betdroid_lib.util.Utility;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.models.DefaultBetAmount;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.ContestActivity;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LoadingDialog;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LocationSettingsActivity;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.NevadaNativeLoginActvity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class NevadaCcbHandler extends MessageHandler {

    public static final boolean ConsentUpgradeRequred = false;
    public static final boolean IsPlayerRegisterdFromCRM = false;
    public static final boolean KYCVerified = false;
    public static final boolean PlayerKycWelcomeViewed = false;
    /**
     * Host activity, used as Context, for starting activities and for the web container that
     * postLogOut reloads.
     */
    private HomeActivityWrapper homeActivity;
    /**
     * The "Acquiring Location" dialog that belongs to the handler; the sell-bet flow shows and
     * hides it, while logout builds a dialog of its own.
     */
    private LoadingDialog loadingDialog;

    /**
     * Shows the location-timeout dialog when a broadcast arrives; it holds the activity only
     * weakly, so a registered receiver does not keep a finished activity in memory.
     */
    public static class LocationTimeoutRecever extends BroadcastReceiver {

        public WeakReference<HomeActivityWrapper> activity;

        public LocationTimeoutRecever(HomeActivityWrapper activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // onReceive may run off the UI thread, so the dialog is posted to the main looper; the
            // title and description text come from StringResourcesService keys.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    StringResourcesService stringResourcesService = StringResourcesService.getInstance();
                    UiHelper.showDialog(activity.get(), stringResourcesService.getString("GeoLocation.LocationTimeOut"), stringResourcesService.getString("GeoLocation.LocationTimeoutDescription"));
                }
            });

        }
    }

    public NevadaCcbHandler(HomeActivityWrapper activity) {
        this.homeActivity = activity;
        this.loadingDialog = new LoadingDialog(activity, "Acquiring Location");
        new LocationTimeoutRecever(activity);
    }

    /**
     * Logs out through NetWorkService and shows its own loading dialog meanwhile. A successful
     * HTTP response runs postLogOut, right away or after the user dismisses the optional
     * "PostLogoutMessage" dialog. An unsuccessful response is passed to callBacks.onSuccess
     * without any local cleanup, so callers must check isSuccessful themselves. A null callBacks
     * is allowed.
     */
    public void handlelogoutCCB(final NetWorkCallBacks callBacks, final boolean isPassWordLogout) {
        final LoadingDialog loadingDialog = new LoadingDialog(homeActivity);
        loadingDialog.showDialog();
        NetWorkService.getInstance(homeActivity).doLogOut(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                if (response.isSuccessful()) {
                    // When this string key exists, cleanup and the reply to the web wait until the
                    // user taps the dialog button.
                    if (StringResourcesService.getInstance().containsKey("PostLogoutMessage")) {
                        String message = StringResourcesService.getInstance().getString("PostLogoutMessage");

                        UiHelper.showDialog(homeActivity, "Logged Out", message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                postLogOut(callBacks, response, isPassWordLogout);
                            }
                        });
                    } else {
                        postLogOut(callBacks, response, isPassWordLogout);
                    }
                } else {
                    if (callBacks != null)
                        callBacks.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Object response) {
                loadingDialog.hideDialog();
                if (callBacks != null) {
                    callBacks.onFailure(response);
                }
            }
        });
    }

    /**
     * Geocodes a free-text address and returns the first match as a (latitude, longitude) pair. It
     * asks for at most five candidates and uses only index 0. It returns null when the geocoder
     * returns null or throws IOException, for example when the lookup service cannot be reached.
     */
    public Pair<Double, Double> getLocationFromAddress(Context context, String strAddress) {

        Geocoder coder = new Geocoder(context);
        List<Address> address;
        Pair<Double, Double> p1 = null;

        try {
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null) {
                return null;
            }
            Address location = address.get(0);
            p1 = new Pair<Double, Double>(location.getLatitude(), location.getLongitude());

        } catch (IOException ex) {

            ex.printStackTrace();
        }

        return p1;
    }

    /**
     * Entry point for web events. Names are compared without regard to case, so "logout" and
     * "LOGOUT" match the same branch. A message without eventName makes getString throw, and that
     * exception, like any other thrown by a branch, is caught and dropped silently at the bottom.
     */
    @Override
    public void messageFromWeb(JSONObject message) {

        try {
            // Outside the stadium state every event is ignored, including logout.
            if (!SingleInitConfig.instance().checkCurrentStateIsStadium(homeActivity)) {
                return;
            }

            if (message.getString("eventName").equalsIgnoreCase("ON_PAGE_LOAD")) {
                handlePageLoadCCB();
            } else if (message.getString("eventName").equalsIgnoreCase("OpenMenu")) {
                openLocationSettings();
            } else if (message.getString("eventName").equalsIgnoreCase("OpenLogin")) {
                openLogin(message);
            } else if (message.getString("eventName").equalsIgnoreCase("OpenContests")) {
                openContents();
            } else if (message.getString("eventName").equalsIgnoreCase("PAYPLUSDEPOSIT")) {
                openDepositOptions();
            } else if (message.getString("eventName").equalsIgnoreCase("PAYPLUSWITHDRAWL")) {
                openWithDrawalOptions();
            } else if (message.getString("eventName").equalsIgnoreCase("LOGOUT")) {
                // Logout is requested only while a player session exists; the two branches differ
                // only in the isPassWordLogout flag, which picks the reply event and whether the
                // login screen reopens.
                if (SingleInitConfig.instance().isLoggedIn()) {
                    handlelogoutCCB(null, false);
                }
            } else if (message.getString("eventName").equalsIgnoreCase("PASSWORDLOGOUT")) {
                if (SingleInitConfig.instance().isLoggedIn()) {
                    handlelogoutCCB(null, true);
                }
            } else if (message.getString("eventName").equalsIgnoreCase("OpenRateMyApp")) {
                HomeActivityWrapper.showNevadaRateApp(homeActivity);
            } else if (message.getString("eventName").equalsIgnoreCase("BEFORESELLBET")) {
                //Send sellbet details to web
                handlelBeforeSellBetCCB();
            } else if (message.getString("eventName").equalsIgnoreCase("SUCCESSREGISTRATION")) {
                //Send appsflyer analytics
                Map<String, Object> data = new HashMap<>();
                // The region is the last saved state code turned into text, sent as af_region with
                // the registration-complete analytics event.
                data.put("af_region", String.valueOf(Prefs.getLastStateCode(homeActivity)));
                AppsFlyerLib.getInstance().logEvent(homeActivity, "af_complete_registration", data);
            } else if (message.getString("eventName").equalsIgnoreCase("accountNumber")) {

                saveMLifeId(message);

            } else if (message.getString("eventName").equalsIgnoreCase("DefaultBetAmount")) {

                hanldeDefaultBetAmount(message);

            }
            //registration: store the email as the user id
            else if (message.getString("eventName").equalsIgnoreCase("REGISTRATION_SUCCESS")) {
                // The email is stored through the same Prefs call that saveMLifeId and openLogin
                // use for the account number, so the last of these writes wins.
                if (message.has("parameters")) {
                    JSONObject jsonobject = null;
                    try {
                        jsonobject = message.getJSONObject("parameters");
                        if (jsonobject.has("Email") && !jsonobject.isNull("Email")) {
                            String emailValue = jsonobject.getString("Email");
                            Prefs.saveUserIdORMlifeID(homeActivity, emailValue);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            } else if (message.getString("eventName").equalsIgnoreCase("GOOGLEMAP_ADDRESS")) {

                handleGoogleMapAddress(message);
            }else if (message.getString("eventName").equalsIgnoreCase("MLIFEDOCUPLOAD")) {
                Utility.checkAndRequestStoragePermissions(homeActivity);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Turns an address sent by the web page into coordinates and opens the Google Maps app on
     * them, using a geo: URI with a "(label)" suffix. Locale.US makes %f use a dot as the decimal
     * separator, for example 36.1,-115.2 rather than 36,1,-115,2.
     */
    private void handleGoogleMapAddress(JSONObject message) {

        JSONObject jsonobject = null;
        if (message.has("parameters") && !message.isNull("parameters")) {

            try {
                jsonobject = message.getJSONObject("parameters");
                if (jsonobject.has("Address") && !jsonobject.isNull("Address")) {
                    String locationAddress = jsonobject.getString("Address");
                    Pair<Double, Double> cordinates = getLocationFromAddress(homeActivity, locationAddress);

                    // If geocoding gave null, the format call throws and this inner catch returns
                    // without opening a map; the same happens if the Maps package cannot handle
                    // the intent.
                    try {
                        String urlString = String.format(Locale.US, "geo:0,0?q=%f,%f(label)", cordinates.first, cordinates.second);
                        Uri gmmIntentUri = Uri.parse(urlString);

                        // Create an Intent to open Google Maps
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");

                        homeActivity.startActivity(mapIntent);
                    } catch (Exception e) {
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the web page's default bet amount object as raw JSON text in Prefs; handlePageLoadCCB
     * later sends it back to the web as that string.
     */
    private void hanldeDefaultBetAmount(JSONObject message) {
        JSONObject jsonobject;
        if (message.has("parameters")) {
            try {
                jsonobject = message.getJSONObject("parameters");
                if (jsonobject.has("DefaultBetAmount") && !jsonobject.isNull("DefaultBetAmount")) {
                    JSONObject defaultBetJsonObj = jsonobject.getJSONObject("DefaultBetAmount");
                    String defaultBetStr = defaultBetJsonObj.toString();
                    Gson gson = new Gson();
                    // The Gson parse runs before the save, so an object that Gson cannot map onto
                    // DefaultBetAmount throws and nothing is stored.
                    DefaultBetAmount betAmount = gson.fromJson(defaultBetStr, DefaultBetAmount.class);
                    Prefs.saveUserDeafultBetAmount(homeActivity, defaultBetStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Handles the "accountNumber" event by saving the account-number value from parameters into
     * Prefs. A missing or null key leaves the stored value unchanged.
     */
    private void saveMLifeId(JSONObject message) {
        if (message.has("parameters") && !message.isNull("parameters")) {
            try {
                JSONObject jsonobject = message.getJSONObject("parameters");
                if (jsonobject.has("MLIFE_REWARDS") && !jsonobject.isNull("MLIFE_REWARDS")) {
                    String mlifeId = jsonobject.getString("MLIFE_REWARDS");
                    Prefs.saveUserIdORMlifeID(homeActivity, mlifeId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pre-bet location check. The shared "Acquiring Location" dialog is shown, and after 100 ms on
     * the main thread NevadaLocationService is asked whether a valid position is on file. Its
     * callback sends BEFORESELLBETCALLBACK to the web and then hides the dialog. If the callback
     * never fires, the dialog stays visible.
     */
    private void handlelBeforeSellBetCCB() {
        showLoading();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                NevadaLocationService.getInstance(homeActivity).onBeforeWebSellBet(new NevadaLocationService.PositionOnFileRequiredCallback() {
                    @Override
                    public void positionOnFileRequiredCallback(PositionOnFileRequiredResponse offile) {

                        sendSellBetEvent(offile);
                        loadingDialog.hideDialog();

                    }
                });
            }
        }, 100);
    }

    private void showLoading() {
        loadingDialog.showDialog();
    }

    private void openContents() {
        Intent intent = new Intent(homeActivity, ContestActivity.class);
        homeActivity.startActivity(intent);
    }

    /**
     * Withdrawal and deposit options are both fetched and handled by ResponseHanlderService; this
     * class only starts the request.
     */
    private void openWithDrawalOptions() {
        ResponseHanlderService.getInstance(homeActivity).getWithdrawalOptions();
    }

    private void openDepositOptions() {
        ResponseHanlderService.getInstance(homeActivity).getDepositOptions();
    }

    private void openLocationSettings() {
        Intent intent = new Intent(homeActivity, LocationSettingsActivity.class);
        homeActivity.startActivity(intent);
    }

    /**
     * Starts the native login screen. It copies the optional "reset" and account-number values
     * from parameters into intent extras and also saves the account number to Prefs. The activity
     * starts even when parameters is missing or malformed, just without those extras.
     */
    private void openLogin(JSONObject message) {
        Intent intent = new Intent(homeActivity, NevadaNativeLoginActvity.class);
        JSONObject jsonobject;
        if (message.has("parameters")) {
            try {
                jsonobject = message.getJSONObject("parameters");
                if (jsonobject.has("reset") && !jsonobject.isNull("reset")) {
                    String resetValue = jsonobject.getString("reset");
                    intent.putExtra("reset", resetValue);
                }
                //Receiving account number
                if (jsonobject.has("MLIFE_REWARDS") && !jsonobject.isNull("MLIFE_REWARDS")) {
                    String mlifeID = jsonobject.getString("MLIFE_REWARDS");
                    intent.putExtra("MLIFE_REWARDS",mlifeID);
                    Prefs.saveUserIdORMlifeID(homeActivity, mlifeID);

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        homeActivity.startActivity(intent);
    }

    /**
     * Clears the local session after a server-side logout. The order is: build the callback event,
     * drop the logged-in tracking tag and the stored login response, notify the web, reload the
     * landing URL, then reset location handling. The caller's callback runs before the beacon
     * logout and before any relaunch of the login screen.
     */
    private void postLogOut(NetWorkCallBacks callBacks, Response response, boolean isPassWordLogout) {
        JsonObject jsObj = new JsonObject();
        if (isPassWordLogout) {
            jsObj.addProperty("eventName", "PASSWORDLOGOUTCALLBACK");
        } else {
            jsObj.addProperty("eventName", "LOGOUTCALLBACK");
        }
        TrackerHandler.getInstance().setHasLoggedInTag(false);
        // From here on SingleInitConfig.isLoggedIn drives the page-load branch, which the reloaded
        // landing page will reach with the guest payload.
        SingleInitConfig.instance().setPlayerLoginResponse(null);

        getWebContainerCallback().sendToWeb(jsObj.toString());
        homeActivity.webContainer.loadUrl(SingleInitConfig.LANDING_URL);

        homeActivity.locationHandleAfterPlayerLout();
        if (callBacks != null)
            callBacks.onSuccess(response);

        if (SingleInitConfig.instance().getConfigSettings().isMobileServiceAppIsBeaconEnabled()) {
            BeaconServiceDroid.getInstance().playerLogout();
        }

        // After a password-driven logout the login screen opens with reset=ResetSuccess. CLEAR_TOP
        // with SINGLE_TOP reuses a login activity already in the task and removes the activities
        // above it, instead of stacking a second copy.
        if (isPassWordLogout) {
            Intent i = new Intent(homeActivity, NevadaNativeLoginActvity.class);
            i.putExtra("reset", "ResetSuccess");
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            homeActivity.startActivity(i);
        }
    }

    public boolean isValidCCB(String domain) {
        return false;
    }

    /**
     * Replies to ON_PAGE_LOAD. The event name is USERDETAILS for a logged-in player and
     * GETSERVICEADDRESSESCALLBACK for a guest. Service URLs, login settings and password limits
     * are sent only when the auth response and its config settings are present.
     * sendUnifiedStatesEvent runs in either case unless an exception is thrown first.
     */
    private void handlePageLoadCCB() {


        JSONObject object = new JSONObject();
        JSONObject parameters;

        try {
            if (SingleInitConfig.instance().isLoggedIn()) {
                object.put("eventName", "USERDETAILS");
            } else {
                object.put("eventName", "GETSERVICEADDRESSESCALLBACK");
            }

            parameters = new JSONObject();

            if (SingleInitConfig.instance().getAppAuthResponse() != null && SingleInitConfig.instance().getAppAuthResponse().getConfigSettings() != null) {

                ConfigSettings configSettings = SingleInitConfig.instance().getAppAuthResponse().getConfigSettings();

                parameters.put("LAUNCH_URL", SingleInitConfig.getInstance().getLocatorApiResponse().getMobileServiceUrl());
                parameters.put("SIGNALR_LIVE", configSettings.getMobileServiceAppInventoryServiceUrl());
                parameters.put("CONTENTSERVICE_URL", configSettings.getMobileServiceAppContentServiceUrl());
                parameters.put("LoginType", configSettings.getMobileServiceAppLoginType());
                parameters.put("KeypadType", configSettings.getMobileServiceAppLoginKeyPad());
                parameters.put("EnablePasswordRules", configSettings.isMobileServiceAppEnablePasswordrules());

                //Send Password min and max length
                long maxLength;
                long minLength;


                // The password length limits come from string resources as text. When new signup
                // is required, the NewPassword* keys are used; otherwise the LoginPassword* keys.
                // For example, resource values "6" and "20" are sent as 6 and 20. A non-numeric
                // value throws NumberFormatException, which the JSONException catch below does not
                // cover, so it ends in messageFromWeb's catch and no page-load reply is sent.
                if(SingleInitConfig.getInstance().getConfigSettings().isMobileserviceAppIsNewSignupRequired()) {
                    maxLength = Long.parseLong(StringResourcesService.getInstance().getString("NewPasswordMaxlimit"));
                    minLength = Long.parseLong(StringResourcesService.getInstance().getString("NewPasswordMinlimit"));
                }else {
                    maxLength = Long.parseLong(StringResourcesService.getInstance().getString("LoginPasswordMaxlimit"));
                    minLength = Long.parseLong(StringResourcesService.getInstance().getString("LoginPasswordMinlimit"));
                }
                parameters.put("PasswordMinLength",minLength);
                parameters.put("PasswordMaxLength",maxLength);

                // The attribution data is kept as a JSON string and parsed into an object here;
                // malformed text throws JSONException, which skips the rest of this reply, the
                // unified-states event included.
                if (!TextUtils.isEmpty(WrapperAppsFlyerTracker.appsFlyerConversoionData)) {
                    JSONObject appsflyerdata = new JSONObject(WrapperAppsFlyerTracker.appsFlyerConversoionData);
                    parameters.put("appsflyerdata", appsflyerdata);
                }
                parameters.put("ENABLECONTEST", true);
                // Player fields are read from the stored login response, so this branch relies on
                // a non-null response and player whenever isLoggedIn is true.
                if (SingleInitConfig.instance().isLoggedIn()) {
                    PlayerLoginBaseResponse playerLoginResponse = SingleInitConfig.instance().getPlayerLoginResponse();
                    parameters.put("ACCOUNTNUMBER", playerLoginResponse.getPlayer().getAcctNum());
                    parameters.put("PLAYERFNAME", playerLoginResponse.getPlayer().getFirstName());
                    parameters.put("PLAYERLNAME", playerLoginResponse.getPlayer().getLastName());
                    parameters.put("EMAILVERIFIED", playerLoginResponse.getEmailStatus());
                    parameters.put("DefaultBetAmount", Prefs.getUserDeafultBetAmountStr(homeActivity));
                    parameters.put("PlayerKycWelcomeViewed", playerLoginResponse.isPlayerKycWelcomeViewed());
                    parameters.put("KYCVerified", playerLoginResponse.getKycStatus());
                    parameters.put("ConsentUpgradeRequred", playerLoginResponse.isConsentUpgradeRequred());
                    parameters.put("IsExistingMlifeUser", playerLoginResponse.isPlayerRegisterdFromCRM());
                }
                object.put("parameters", parameters);
                getWebContainerCallback().sendToWeb(object.toString());
            }

            sendUnifiedStatesEvent();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends USERDETAILS right after login, using only the auth config and the login response.
     * Unlike the page-load reply, it takes the minimum password length from the auth response's
     * password rule and only the maximum from string resources, and it omits the KYC, consent and
     * bet-amount fields. Any failure, such as a null login response, is swallowed and nothing is
     * sent.
     */
    public void sendAfterLoginEvent() {
        JSONObject object = new JSONObject();
        JSONObject parameters;
        try {
            object.put("eventName", "USERDETAILS");
            parameters = new JSONObject();

            if (SingleInitConfig.instance().getAppAuthResponse() != null && SingleInitConfig.instance().getAppAuthResponse().getConfigSettings() != null) {

                ConfigSettings configSettings = SingleInitConfig.instance().getAppAuthResponse().getConfigSettings();

                parameters.put("LAUNCH_URL", SingleInitConfig.getInstance().getLocatorApiResponse().getMobileServiceUrl());
                parameters.put("SIGNALR_LIVE", configSettings.getMobileServiceAppInventoryServiceUrl());
                parameters.put("CONTENTSERVICE_URL", configSettings.getMobileServiceAppContentServiceUrl());
                parameters.put("LoginType", configSettings.getMobileServiceAppLoginType());
                parameters.put("KeypadType", configSettings.getMobileServiceAppLoginKeyPad());
                parameters.put("PasswordMinLength", SingleInitConfig.instance().getAppAuthResponse().getPwdRule().getMinLength());
                parameters.put("PasswordMaxLength", Long.parseLong(StringResourcesService.getInstance().getString(configSettings.isMobileserviceAppIsNewSignupRequired() ? "NewPasswordMaxlimit" : "LoginPasswordMaxlimit")));
                // org.json removes a key that is put with a null value, so the payload carries no
                // appsflyerdata entry at all.
                parameters.put("appsflyerdata", null);
                parameters.put("ENABLECONTEST", true);
                parameters.put("ACCOUNTNUMBER", SingleInitConfig.instance().getPlayerLoginResponse().getPlayer().getAcctNum());
                parameters.put("PLAYERFNAME", SingleInitConfig.instance().getPlayerLoginResponse().getPlayer().getFirstName());
                parameters.put("PLAYERLNAME", SingleInitConfig.instance().getPlayerLoginResponse().getPlayer().getLastName());
                parameters.put("EMAILVERIFIED", SingleInitConfig.instance().getPlayerLoginResponse().getEmailStatus());

                object.put("parameters", parameters);
                getWebContainerCallback().sendToWeb(object.toString());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends UNIFIEDAPP with one entry per region key in the unified data config. Each entry has
     * stateCode set to the key and, when the region-code map exists, stateName resolved through
     * Utility.getKeyFromValue using the upper-cased key; for "nj" the lookup uses "NJ". Nothing is
     * sent when the config or its region map is null.
     */
    private void sendUnifiedStatesEvent() {
        JSONObject object = new JSONObject();
        JSONObject parameters;
        try {
            object.put("eventName", "UNIFIEDAPP");
            parameters = new JSONObject();

            JSONArray statesArray = new JSONArray();

            if (SingleInitConfig.getInstance().getUnifiedDataConfig() != null && SingleInitConfig.getInstance().getUnifiedDataConfig().regionsMapData != null) {
                List<String> stateIds = new ArrayList<>();
                stateIds.addAll(SingleInitConfig.getInstance().getUnifiedDataConfig().regionsMapData.keySet());

                for (String stateId : stateIds) {
                    JSONObject stateObject = new JSONObject();
                    stateObject.put("stateCode", stateId);
                    if (SingleInitConfig.getInstance().getUnifiedDataConfig() != null && SingleInitConfig.getInstance().getUnifiedDataConfig().mapRegionCode != null)
                        stateObject.put("stateName", Utility.getKeyFromValue(SingleInitConfig.getInstance().getUnifiedDataConfig().mapRegionCode, stateId.toUpperCase()));
                    statesArray.put(stateObject);
                }

                parameters.put("list", statesArray);
                object.put("parameters", parameters);
                getWebContainerCallback().sendToWeb(object.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendForgotPinEvent() {
        JsonObject jsObj = new JsonObject();
        jsObj.addProperty("eventName", "FindMLife");
        getWebContainerCallback().sendToWeb(jsObj.toString());
    }

    public void sendRegisterEvent() {
        JsonObject jsObj = new JsonObject();
        jsObj.addProperty("eventName", "REGISTER");
        getWebContainerCallback().sendToWeb(jsObj.toString());
    }

    /**
     * Builds BEFORESELLBETCALLBACK from a location check result. VALIDLOCATION is always present.
     * Non-empty beacon package data is sent alone and takes precedence; otherwise position and
     * address details are added only for a valid position. A null response argument throws
     * NullPointerException, which the JSONException catch does not cover.
     */
    public void sendSellBetEvent(PositionOnFileRequiredResponse positionOnFileRequiredResponse) {
        JSONObject object = new JSONObject();
        JSONObject parameters;
        try {
            object.put("eventName", "BEFORESELLBETCALLBACK");
            parameters = new JSONObject();

            parameters.put("VALIDLOCATION", positionOnFileRequiredResponse.isValidPositionOnFile());
            if (!TextUtils.isEmpty(positionOnFileRequiredResponse.getBeaconPackageData())) {
                parameters.put("VelveTecEncryptedResponse", positionOnFileRequiredResponse.getBeaconPackageData());
            } else if (positionOnFileRequiredResponse.isValidPositionOnFile()) {
                if (positionOnFileRequiredResponse.getPositionInfo() != null) {
                    // The position object goes through Gson and then back into org.json, so its
                    // field names are whatever Gson writes for the position class.
                    JSONObject positionObject = new JSONObject(new Gson().toJson(positionOnFileRequiredResponse.getPositionInfo()));
                    parameters.put("Position", positionObject);
                }


                if (positionOnFileRequiredResponse.getAddressInfo() != null) {
                    JSONObject addressObject = new JSONObject();
                    addressObject.put("Address", positionOnFileRequiredResponse.getAddressInfo().getAddress());
                    // CheckType is sent as the enum constant's ordinal, its zero-based declaration
                    // index, so the first constant goes out as 0. Reordering the enum changes the
                    // numbers the web page receives.
                    addressObject.put("CheckType", positionOnFileRequiredResponse.getAddressInfo().getCheckType().ordinal());
                    parameters.put("LocationAddress", addressObject);
                }
            }

            object.put("parameters", parameters);
            getWebContainerCallback().sendToWeb(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
