/*
 * Passes analytics events from the web page on to AppsFlyer, Firebase and TrackerHandler. The
 * eventName is upper-cased and matched against seven constants; an empty or unmatched name does
 * nothing. Parameters default to an empty JSONObject, so a message without them finds no keys and
 * keeps the zero defaults. Login and registration also cache the account id in the application.
 * Deposit details come from the query of a URL, and bet slip and confirmation payloads are mapped
 * to models with Gson.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.gcm.FirebaseEventHelper;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.tracking.TrackerHandler;
import com.dalmenia.betdroid_lib.tracking.WrapperAppsFlyerTracker;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

public class TrackingEventHandler extends MessageHandler
{
    /**
     * Application context taken in the constructor and passed to the AppsFlyer calls.
     */
    private Context mContext;

    private HomeActivity mHomeActivity;

    /**
     * Parameter keys; URL is the only upper-case one and is read only by the deposit case.
     */
    private static final String URL = "URL";

    private static final String ACCOUNT_ID = "accountId";

    private static final String ACCOUNT_CURRENCY = "accountCurrency";

    private static final String TIME_STAMP = "timeStamp";

    /**
     * Event names are compared after upper-casing, so a web value of "post_login" also matches.
     */
    private static final String TRACKING_LOGIN = "POST_LOGIN";

    private static final String TRACKING_LOGOUT = "LOGOUT";

    private static final String TRACKING_DEPOSIT = "DEPOSIT";

    private static final String TRACKING_REGISTRATION = "REGISTRATION";

    private static final String TRACKING_BET_SLIP = "BETSLIP";

    private static final String TRACKING_BET_PLACEMENT = "BETPLACEMENT";

    private static final String TRACKING_BET_CONFIRMATION = "BETCONFIRMATION";

    public TrackingEventHandler(HomeActivity activity) {
        mHomeActivity = activity;
        mContext = mHomeActivity.getApplicationContext();
    }


    public boolean isValidCCB(String ccbName) {
        return false;
    }

    @Override
    public void messageFromWeb(JSONObject ccbData) {
        String accountCurrency = "";
        String eventName = "";
        // Defaults used when a key is absent; for example, a login without accountId caches the
        // account id "0".
        int accountId = 0;
        long timeStamp = 0;
        JSONObject parameters = new JSONObject();
        double accountBalance = 0.0;

        try
        {
            // Keys holding JSON null are treated the same as missing keys.
            if(ccbData.has("eventName") && !ccbData.isNull("eventName")) eventName = ccbData.getString("eventName");
            if(ccbData.has("parameters") && !ccbData.isNull("parameters")) parameters = ccbData.getJSONObject("parameters");
        } catch(JSONException e)
        {
            e.printStackTrace();
        }catch(Exception e){
            AppLogger.logException(e);
            return;
        }

        // Used only by the bet slip and bet confirmation cases.
        Gson gson = new Gson();
        if(!TextUtils.isEmpty(eventName))
        {
            eventName = eventName.toUpperCase();
            switch(eventName)
            {
                case TRACKING_LOGIN:
                    try
                    {
                        if(parameters.has(ACCOUNT_ID) && !parameters.isNull(ACCOUNT_ID)) accountId = parameters.getInt(ACCOUNT_ID);
                        if(parameters.has(ACCOUNT_CURRENCY) && !parameters.isNull(ACCOUNT_CURRENCY)) accountCurrency = parameters.getString(ACCOUNT_CURRENCY);
                        if(parameters.has(TIME_STAMP) && !parameters.isNull(TIME_STAMP)) timeStamp = parameters.getLong(TIME_STAMP);

                        // Caching accountID to avoid overhead at later points
                        BetdroidApplication.instance().setAccountID(String.valueOf(accountId));

                        // AppsFlyer Login Event
                        WrapperAppsFlyerTracker.handleUserLogin(mContext, accountId, accountCurrency);

                        // Firebase Login Event
                        FirebaseEventHelper.sendLoginEvent(accountId, accountCurrency);

                        // Called only after the login event has been sent to both AppsFlyer and
                        // Firebase.
                        WrapperAppsFlyerTracker.handleMainActivityOnCreate(accountCurrency);

                        // Tracker Handler LoginEvent
                        TrackerHandler.getInstance().setTrackingId(Integer.toString(accountId));
                        // An exception anywhere earlier in this block skips these tag updates
                        // without a log.
                        TrackerHandler.getInstance().setHasLoggedInTag(true);
                        TrackerHandler.getInstance().setLastLoginDateTag(timeStamp);
                    } catch(Exception e)
                    {
                    }
                    break;
                case TRACKING_LOGOUT:
                    // The logged-in tag is cleared only outside a stadium state, but the closing
                    // balance below is recorded in either case.
                    if (!SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance()))
                        TrackerHandler.getInstance().setHasLoggedInTag(false);
                    try
                    {
                        if(parameters.has("accountBalance") && !parameters.isNull("accountBalance")) {
                            accountBalance = parameters.getDouble("accountBalance");
                            TrackerHandler.getInstance().setLastSessionCloseBalanceTag(accountBalance);
                        }
                    } catch(JSONException e)
                    {
                        e.printStackTrace();
                    }
                    break;

                case TRACKING_DEPOSIT:
                    // A deposit message without a URL sends nothing.
                    if(parameters.has(URL) && !parameters.isNull(URL)){
                        try
                        {
                            String url = parameters.getString(URL);
                            WrapperAppsFlyerTracker.handleSuccessfullDeposit(mContext, Uri.parse(url));
                            FirebaseEventHelper.sendSuccessfullDepositEvent(Uri.parse(url));

                            // For a query such as
                            // event=first_deposit&type=card&currency=EUR&amount=10.5, this sends
                            // amount 10.5, currency "EUR", type "card" and a first-deposit flag of
                            // true; any other event value gives false.
                            Uri depositUrl = Uri.parse(url);
                            String event = depositUrl.getQueryParameter("event");
                            String type = depositUrl.getQueryParameter("type");
                            String currency = depositUrl.getQueryParameter("currency");
                            double amount = StringHelper.safeConvertToDouble(depositUrl.getQueryParameter("amount"));
                            boolean b = "first_deposit".equalsIgnoreCase(event);

                            TrackerHandler.getInstance().sendSuccessfulDepositEvent(amount, currency, type, b);

                        } catch(JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    break;

                case TRACKING_REGISTRATION:
                    try {
                        // Reads the same three fields as login, in a different order, with the
                        // same defaults.
                        if(parameters.has(TIME_STAMP) && !parameters.isNull(TIME_STAMP)) timeStamp = parameters.getLong(TIME_STAMP);
                        if(parameters.has(ACCOUNT_CURRENCY) && !parameters.isNull(ACCOUNT_CURRENCY)) accountCurrency = parameters.getString(ACCOUNT_CURRENCY);
                        if(parameters.has(ACCOUNT_ID) && !parameters.isNull(ACCOUNT_ID)) accountId = parameters.getInt(ACCOUNT_ID);

                        BetdroidApplication.instance().setAccountID(String.valueOf(accountId));

                        WrapperAppsFlyerTracker.handleSuccessfullRegistration(mContext, accountCurrency, accountId);
                        FirebaseEventHelper.sendRegistrationEvent(accountCurrency,accountId);


                        // The registration date tag is set before the registration event is sent.
                        TrackerHandler.getInstance().setLastRegistrationDateTag(timeStamp);
                        TrackerHandler.getInstance().sendRegistrationEvent(accountId);

                    } catch (Exception e){
                    }
                    break;

                case TRACKING_BET_SLIP:
                    // The parameters are turned back into text so that Gson can map them onto
                    // BetSlipResult; Gson ignores keys the model does not declare.
                    BetSlipResult bs_result = gson.fromJson(parameters.toString(), BetSlipResult.class);
                    TrackerHandler.getInstance().sendAddBetToBetSlipEvent(bs_result);
                    break;

                case TRACKING_BET_PLACEMENT:
                    // Bet placement passes the raw parameters object instead of a model.
                    TrackerHandler.getInstance().trackSuccessBetPlacement(parameters);
                    break;

                case TRACKING_BET_CONFIRMATION:
                    BetPlacementInfoModel betPlacementModel = gson.fromJson(parameters.toString(), BetPlacementInfoModel.class);
                    TrackerHandler.getInstance().sendBetConfirmationEvent(betPlacementModel);
                    break;
            }
        }
    }
}
