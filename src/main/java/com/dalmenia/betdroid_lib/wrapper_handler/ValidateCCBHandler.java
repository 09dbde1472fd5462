/*
 * Checks that a JSON message from the web layer names a known event and carries non-blank values
 * for every key that event requires, and reports any gaps to crash reporting. messageFromWeb turns
 * the incoming object back into a string and passes it to isValidCCB. isValidCCB parses out
 * eventName and parameters, picks the required key set by event name, and hands both to
 * validateParams. validateParams gathers all missing keys into one message and logs it with a
 * masked copy of the parameters. messageFromWeb discards the boolean, so on that path only the
 * logging has an effect.
 */
package com.dalmenia.betdroid_lib.wrapper_handler;

import android.content.Context;
import android.text.TextUtils;

import webcontainer.MessageHandler;

import com.dalmenia.betdroid_lib.tracking.FabricLogger;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

public class ValidateCCBHandler extends MessageHandler {

    private Context mContext;
    private final HomeActivity mHomeActivity;

    public ValidateCCBHandler(HomeActivity homeActivity) {
        this.mHomeActivity = homeActivity;
        this.mContext = mHomeActivity.getApplicationContext();
    }

    /**
     * A field counts as missing when it is absent or its string form is blank after trimming. For
     * example, PRE_LOGIN with {"userName":"a","password":" "} yields a message ending "missing
     * keys : password" and returns false. A JSON null value turns into the text "null" and so
     * counts as present, and 0 or false pass too. Missing keys are listed in HashSet iteration
     * order, not in the order they were written.
     */
    private boolean validateParams(String eventName, JSONObject params, Set<String> fields) {
        String crashmessage = null;
        for (String field :
                fields) {
            try {
                // has runs first so that get is never called on an absent key, which would throw
                // JSONException.
                if (!params.has(field) || params.get(field) == null || String.valueOf(params.get(field)).trim().length() == 0) {
                    if (crashmessage == null) {
                        crashmessage = "CCB Event : " + eventName + " has  malformed with missing keys : " + field;
                    } else {
                        crashmessage = crashmessage + ", " + field;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (crashmessage == null) {
                    crashmessage = "CCB Event : " + eventName + " has malformed with missing keys : " + field;
                } else {
                    crashmessage = crashmessage + ", " + field;
                }
                FabricLogger.getInstance().logException(FabricLogger.LOGGER.CCB_CRASH, crashmessage);
            }
        }


        // All gaps go out as a single report, with the whole parameters object, secrets masked,
        // attached before false is returned.
        if (crashmessage != null) {
            FabricLogger.getInstance().setCcbJson(maskSecrets(params).toString());
            FabricLogger.getInstance().logException(FabricLogger.LOGGER.CCB_CRASH, crashmessage);
            return false;
        }
        return true;

    }

    // Hides credentials and session tokens before the payload goes to crash reporting
    private JSONObject maskSecrets(JSONObject params) {
        JSONObject masked;
        try {
            masked = new JSONObject(params.toString());
            for (String key : new String[]{"password", "sessionToken", "ssoToken", "userToken"}) {
                if (masked.has(key)) {
                    masked.put(key, "***");
                }
            }
        } catch (JSONException e) {
            return new JSONObject();
        }
        return masked;
    }


    /**
     * Returns false for unparsable JSON, a missing or blank eventName, or an unknown event. A
     * recognised event with no parameters object reaches validateParams with an empty object.
     */
    public boolean isValidCCB(String ccb) {
        JSONObject jsonObject;
        String eventname = null;
        // Starting from an empty object means an event without a parameters object still reaches
        // validateParams, which then reports every required key as missing.
        JSONObject parameters = new JSONObject();
        try {
            jsonObject = new JSONObject(ccb);
            // The isNull check keeps a JSON null eventName from being read, so eventname stays
            // null and fails the emptiness check below.
            if (jsonObject.has(WrapperHandlerConstants.EVENT_NAME) && !jsonObject.isNull(WrapperHandlerConstants.EVENT_NAME)) {
                eventname = jsonObject.getString(WrapperHandlerConstants.EVENT_NAME);
            }
            if (jsonObject.has(WrapperHandlerConstants.PARAMETERS) && !jsonObject.isNull(WrapperHandlerConstants.PARAMETERS)) {
                parameters = jsonObject.getJSONObject(WrapperHandlerConstants.PARAMETERS);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            AppLogger.log(AppLogger.ReportCategory.Exception, "messageFromWeb: " + e);
        }
        if (TextUtils.isEmpty(eventname)) {
            return false;
        }
        // Event names match case-sensitively. RegistrationEvent and REGISTRATION require the same
        // four keys, and any name not listed returns false without logging.
        switch (eventname) {
            case "RegistrationEvent":

                Set<String> registrationEventSet = new HashSet<>(Arrays.asList("accountCurrency", "accountId", "language", "timeStamp"));
                return validateParams(eventname, parameters, registrationEventSet);


            case "REGISTRATION":

                Set<String> registrationeventSet = new HashSet<>(Arrays.asList("accountId", "accountCurrency", "language", "timeStamp"));
                return validateParams(eventname, parameters, registrationeventSet);

            case "PRE_LOGIN":
                Set<String> preLoginSet = new HashSet<>(Arrays.asList("userName", "password"));
                return validateParams(eventname, parameters, preLoginSet);

            case "POST_LOGIN":
                Set<String> postLoginSet = new HashSet<>(Arrays.asList("accountBalance", "accountCurrency", "accountId", "countryCode", "language", "nameIdentifier", "screenName", "sessionToken", "ssoToken", "timeStamp", "userToken", "workflowType"));
                return validateParams(eventname, parameters, postLoginSet);

            case "BetPlaced":

                Set<String> betplaceSet = new HashSet<>(Arrays.asList("isSuccessful"));
                return validateParams(eventname, parameters, betplaceSet);

            case "BetConfirmation":
                Set<String> betConfirmationSet = new HashSet<>(Arrays.asList("betType", "bets", "stake"));
                return validateParams(eventname, parameters, betConfirmationSet);

            case "IS_LOGGED_IN":
                Set<String> isLoggedInSet = new HashSet<>(Arrays.asList("isLoggedIn"));
                return validateParams(eventname, parameters, isLoggedInSet);

            case "SensitivePage":
                Set<String> sensitivepage = new HashSet<>(Arrays.asList("action", "id", "isSensitiveForPushNotifications", "isSensitiveForSliderGames", "type"));
                return validateParams(eventname, parameters, sensitivepage);

            case "BetSlip":
                Set<String> betSlip = new HashSet<>(Arrays.asList("eventId", "eventName", "marketId", "marketName", "resultId", "resultName", "sportId"));
                return validateParams(eventname, parameters, betSlip);

            case "BetPlacement":
                Set<String> betplacement = new HashSet<>(Arrays.asList("betType", "bets", "currency", "isEachWaySelected", "isLive", "stake", "totalPickCount"));
                return validateParams(eventname, parameters, betplacement);

            default:
                return false;
        }
    }

    @Override
    public void messageFromWeb(JSONObject params) {
        isValidCCB(params.toString());
    }
}
