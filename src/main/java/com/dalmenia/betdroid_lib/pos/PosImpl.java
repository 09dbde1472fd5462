package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.environments.PosUrls;
import com.dalmenia.betdroid_lib.exceptions.HttpConnectionError;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SiteCoreConfig;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionParams;
import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.login.ReadOnlyPosSession;
import com.dalmenia.betdroid_lib.pos.bonuses.MyBonuses;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutResponse;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutResponseError;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreFields;
import com.dalmenia.betdroid_lib.pos.tournament.CountdownData;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.Tuple;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the account and betting services. It builds batch request bodies and turns service JSON
 * into app objects such as Userdata, PosData and CashOutResponse.
 */
public class PosImpl implements Pos {
    private static final String TAG = PosImpl.class.getName();
    private static final String ANDROID_APP_STRINGS = "ANDROID_APP_STRINGS";
    private static final String QUICK_DEPOSIT_PATH = "Wallet.svc/QuickDeposit";
    private static final String BALANCE_PATH = "Wallet.svc/Balance";
    private static final String BATCH_ID_QUICKDEPOSIT = "QUICKDEPOSIT";
    private static final String BATCH_ID_BETPROTECTOR = "BETPROTECTOR";
    private static final String BATCH_ID_FREEBET = "FREEBET";
    private static final String BATCH_ID_TAC = "TAC";
    private static final String BATCH_ID_BALANCE = "BALANCE";
    private static final String BATCH_ID_MY_BONUSES = "MY_BONUSES";
    private static final String BATCH_ID_MY_FREESPINS = "MY_FREESPINS";
    private static final String BATCH_ID_USER_SETTINGS = "USER_SETTINGS";
    private static final String BATCH_ID_CONFIG_SETTING = "CONFIG_SETTING";
    private static final String BATCH_ID_EP_CONSTRAINT = "EP_CONSTRAINT";
    private static final String TOUCHID_FACEID_POPUP_KEY = "TOUCHID_FACEID_POPUP_CONTENT_PATH";
    private static final String POPUP_CONTENT_PATH = "POPUP_CONTENT_PATH";
    private static final String LOCALIZATION_STRINGS_RTA_PATH = "LOCALIZATION_STRINGS_FEEDBACK_PATH";
    private static final String BATCH_SITECORE_TUTORIAL = "TUTORIAL";
    private static final String OS_PRIMERS_POPUP_CONTENT = "OS_PRIMERS_POPUP_CONTENT";
    private static final String PLAY_STORE_POPUP_CONTENT = "PLAY_STORE_POPUP_CONTENT";
    private static final String BATCH_SITECORE_COUNTRY_REGULATIONS = "COUNTRY_REGULATIONS";
    private static final String TOUCH_ID_POPUP_QUICK_LINKS = "TOUCH_ID_QUICK_LINKS";
    private static final String BATCH_SITECORE_DEPOSIT_CTA_DETAILS = "DEPOSIT_CTA_DETAILS";
    private static final String BATCH_SITECORE_NO_POINTS_CONFIG = "NO_POINTS_CONFIG";
    private static final String BATCH_SITECORE_BOTTOM_NAVIGATION_ITEMS = "BOTTOM_NAVIGATION_ITEMS";
    private static final String BATCH_SITECORE_HOME_PAGE_QUICK_LINKS = "HOME_PAGE_QUICK_LINKS";
    private static final String BATCH_SITECORE_STRING_RESOURCES = "STRING_RESOURCES";
    private static final String BATCH_SITECORE_TOURNAMENT = "TOURNAMENT";
    private static final String PRE_PROMPT_DIALOG_CONTENT_PATH = "PRE_PROMPT_DIALOG_CONTENT_PATH";
    public static final String BATCH_PATH = "Batch.svc/";
    public static final String API_VERSION = "/V3/";
    public static final String AWS_BASE_URL = "https://s3-eu-west-1.amazonaws.com/game-clients/antiblocking";
    public static final String GEOLOCATION_PATH = "GeoLocation.svc/IP/";
    /**
     * These are evaluated when the class is initialised, so BetdroidApplication.instance() must
     * already be available before PosImpl is first touched.
     */
    public static final String DYNACON_CONFIG_PATH = "Common.svc/Configuration/" + BetdroidApplication.instance().getDynaconServiceArtifact();
    public static final String DYNACON_INIT_CONFIG_PATH = "Common.svc/Configuration/" + BetdroidApplication.instance().getIntitDynaconServiceArtifact();
    public static final String BATCH_DYNACON_CONFIG = "DYNACON_CONFIG";
    public static final String BATCH_GEOLOCATION_CONFIG = "GEOLOCATION_DATA";
    public String partnerID;
    public URI apiURIAccount;
    public URI bettingApiURI;
    public URI apiURIBets;
    public String userAgent;

    private SiteCoreConfig siteCoreConfig = AppConfig.instance().getSiteCoreConfig();

    public PosImpl(PosUrls urls, String userAgent) {
        try {
            apiURIAccount = new URI(urls.base_url_account + API_VERSION);
            partnerID = urls.partner_id;
            this.userAgent = userAgent;
        } catch (URISyntaxException e) {
            // A malformed account URL leaves the fields unset
        }
    }

    public static void addTokensToHeader(PosSession session, Map<String, String> headerParams){
        if(session != null) {
            ReadOnlyPosSession tokens = session.getPosTokens();

            // Both headers are added only for a valid token pair. A null session or invalid tokens
            // leave the map exactly as it was passed in.
            if(tokens.isValid()) {
                headerParams.put("x-bwin-session-token", tokens.getSessionToken());
                headerParams.put("x-bwin-user-token", tokens.getUserToken());
            }
        }
    }

    /**
     * Each pair is a batch id and a relative URI, in the form buildJsonRequestBody expects. The
     * FreeBets URI reads the language prefix on every call, so a language change shows up in the
     * next batch.
     */
    private Tuple.AB[] getBatchRequestEndPoints(){
        List<Tuple.AB> args = new ArrayList<>();
        args.add(Tuple.of(BATCH_ID_USER_SETTINGS, "Settings.svc/UserSettings"));
        args.add(Tuple.of(BATCH_ID_CONFIG_SETTING, "ConfigSettings.svc/Constraints"));
        args.add(Tuple.of(BATCH_ID_EP_CONSTRAINT, "EarlyPayout.svc/Constraint"));
        args.add(Tuple.of(BATCH_ID_FREEBET, "FreeBets.svc/?lang=" + BwinLanguage.getLanguagePrefix()));
        args.add(Tuple.of(BATCH_ID_BETPROTECTOR, "BetInsurance.svc/Configuration"));
        args.add(Tuple.of(BATCH_ID_TAC, "Community.svc/TaC"));
        return args.toArray(new Tuple.AB[0]);
    }

    /**
     * Balance is always requested. Bonuses and free spins depend on feature flags, so the response
     * parser has to cope with those entries being absent.
     */
    private Tuple.AB[] getPeriodicalPosBatchRequestEndPoints(){
        List<Tuple.AB> args = new ArrayList<>();
        if(AppConfig.instance().getFeaturesConfig().isEnableMyBonuses()) {
            args.add(Tuple.of(BATCH_ID_MY_BONUSES, MyBonuses.SVC_OFFERS));
        }
        if(AppConfig.instance().getFeaturesConfig().isEnableFreeSpins()) {
            args.add(Tuple.of(BATCH_ID_MY_FREESPINS, "Wallet.svc/FreeSpins/Count"));
        }
        args.add(Tuple.of(BATCH_ID_BALANCE, BALANCE_PATH));
        return args.toArray(new Tuple.AB[0]);
    }




    // Requests the user data and fills it into the given object.
    private Userdata fillUserData(PosSession session, Userdata userData, boolean refreshFlag) throws NotLoggedInException {

        // Send the request to the server
        String userDataJSON;
        try{
            userDataJSON = sendUserDataRequest(session);
            Logger.e(TAG, String.format("Userdata json: \n %s", userDataJSON));
        }
        catch(ResponseError e){
            // A ResponseError from the request turns into an unchecked RuntimeException, so
            // callers that catch only checked exceptions will not see it.
            throw new RuntimeException("could not connect to backend.");
        }catch (HttpConnectionError e){
            throw new HttpConnectionError("could not connect to backend.");
        }
        if(userDataJSON != null){
            try{
                JSONObject obj = new JSONObject(userDataJSON);
                // getString throws on any missing key, and the method then returns null. Fields
                // set before the failing key stay written on the passed userData.
                userData.setFirstName(obj.getString("firstname"));
                userData.setLastName(obj.getString("lastname"));
                userData.seteMailAdress(obj.getString("email"));
                boolean hasEmail = checkUserDataParam(userData.getEmailAdress());
                userData.setMailNotificationEnabled(hasEmail);
                userData.setCountry(obj.getString("country"));
                userData.setPhoneCountryCode(obj.getString("mobileCountryCode"));
                Date dateOfBirth = parseOnDateData(obj.getString("dateOfBirth"));
                userData.setDateOfBirth(dateOfBirth);
                boolean hasCountryCode = checkUserDataParam(userData.getPhoneCountryCode());
                userData.setPhoneNumber(obj.getString("MobileNumber"));
                boolean hasMobileNumber = checkUserDataParam(userData.getPhoneNumber());
                // SMS notifications are enabled only when both the country code and the number
                // pass checkUserDataParam.
                if(hasMobileNumber && hasCountryCode){
                    userData.setSMSNotificationEnabled(true);
                }
                else{
                    userData.setSMSNotificationEnabled(false);
                }

                // The balance costs an extra request. It is fetched only on an explicit refresh or
                // when none is cached yet.
                if(refreshFlag || userData.getBalance() == null){
                    Balance balance = getBalance(session);
                    userData.setBalance(balance);
                }

                return userData;
            }
            catch (JSONException e){
                Logger.e(TAG, "Error in JSON parsing for userdata" + e);
            }
            return null; // returns null if unsuccessful
        }
        else{
            return null;
        }
    }

    private CountdownData getCountdowndata(SitecoreFields sitecoreFields) {

        if (sitecoreFields.findField("countdownevent")) {

            CountdownData countdownData = new CountdownData();
            try {
                // Only the first element of each nested array is read: sport, region, league and
                // event. An empty array at any level throws JSONException, and the method returns
                // null.
                JSONArray countdownEventDataArray = new JSONArray(sitecoreFields.getFoundContent());
                JSONObject countdownEventDataObject = countdownEventDataArray.getJSONObject(0);
                countdownData.setSportId(countdownEventDataObject.getLong("sportId"));

                JSONArray regionsArray = countdownEventDataObject.getJSONArray("regions");
                JSONObject regionsObject = regionsArray.getJSONObject(0);
                countdownData.setRegionId(regionsObject.getLong("regionId"));

                JSONArray leaguesArray = regionsObject.getJSONArray("leagues");
                JSONObject leaguesObject = leaguesArray.getJSONObject(0);
                countdownData.setLeagueId(leaguesObject.getLong("leagueId"));
                JSONArray eventsArray = leaguesObject.getJSONArray("events");
                JSONObject eventsObject = eventsArray.getJSONObject(0);
                countdownData.setEventId(eventsObject.getLong("eventId"));
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            return countdownData;
        }
        return null;
    }



    private String getContentFromSitecoreResponse(JSONObject sitecoreJSONObject) throws JSONException {
        JSONObject strItemObj = sitecoreJSONObject.getJSONObject("Item");
        JSONArray itemFieldsArr = strItemObj.getJSONArray("Fields");

        String content = null;
        for (int i = 0; i < itemFieldsArr.length(); i++) {
            JSONObject itemField = itemFieldsArr.getJSONObject(i);
            String fieldKey = itemField.getString("Key");
            // The first field whose key is "strings" wins. If there is none, the method returns
            // null instead of throwing.
            if (fieldKey.equals("strings")) {
                content = itemField.getString("Content");
                break;
            }
        }
        return content;
    }

    /**
     * Parses the cash out response into a {@code CashOutResponse}; unknown statuses and
     * unparsable data give a failed response.
     */
    private CashOutResponse getCashOutResponse(String response) {
        try {
            JSONArray payoutStatuses = new JSONObject(response).getJSONArray("PayoutStatuses");
            JSONObject payoutStatus = payoutStatuses.getJSONObject(0);
            CashOutResponse cashOutResponse = new CashOutResponse(payoutStatus.getString("__type"));
            // A pending payout returns with only its type set, so neither payout amount nor any
            // errors are filled in.
            if (!"PayoutPending".equalsIgnoreCase(cashOutResponse.getType())) {
                if ("PayoutSucceeded".equalsIgnoreCase(cashOutResponse.getType())) {
                    cashOutResponse.setActualPayout(payoutStatus.getDouble("ActualPayout"));
                    cashOutResponse.setExpectedPayout(payoutStatus.getDouble("ExpectedPayout"));
                } else if ("PayoutFailed".equalsIgnoreCase(cashOutResponse.getType())) {
                    JSONArray errorsArray = payoutStatus.getJSONArray("Errors");
                    List<CashOutResponseError> errors = new ArrayList<>();
                    for (int i = 0; i < errorsArray.length(); i++) {
                        JSONObject errorObject = errorsArray.getJSONObject(i);
                        CashOutResponseError error = new CashOutResponseError();
                        error.setType(errorObject.getString("__type"));
                        errors.add(error);
                    }
                    cashOutResponse.setErrors(errors);
                } else {
                    CashOutResponseError error = new CashOutResponseError();
                    error.setType("invalid_status_code_or_response_data_message");
                    return new CashOutResponse("PayoutFailed", error);
                }
            }
            return cashOutResponse;
        } catch (JSONException e) {
            CashOutResponseError error = new CashOutResponseError();
            error.setType("invalid_status_code_or_response_data_message");
            return new CashOutResponse("PayoutFailed", error);
        }
    }

    /**
     * Get all bonus offer's count that are "not accepted" and "active / issued"
     * @param offerArr json array of offers
     * @return the count, or null if the array is null
     */
    private Integer getBonusOffersCount(JSONArray offerArr){
        // A null array gives null, not 0. A JSONException partway through the loop still returns
        // the count gathered so far.
        if(offerArr == null){
            return null;
        }
        else{
            Integer count = 0;
            try{
                for(int i = 0; i < offerArr.length(); i++){
                    JSONObject object = (JSONObject)offerArr.get(i);
                    MyBonuses.Offer offer = new MyBonuses.Offer();
                    // An offer missing either "isTncAccepted" or "offerStatus" is skipped. An
                    // offer counts only when its terms are not accepted and its status is ACTIVE
                    // or ISSUED.
                    if(object.has("isTncAccepted")){
                        offer.setTncAccepted(object.getBoolean("isTncAccepted"));
                        if(object.has("offerStatus")){
                            offer.setStatus(object.getString("offerStatus"));
                            if(!offer.isTncAccepted()){
                                switch (offer.getStatus()) {
                                    case ACTIVE:
                                    case ISSUED:
                                        count++;
                                        break;
                                }
                            }
                        }
                    }
                }

            }catch(JSONException e){
                Logger.e(Logger.Type.Request, e.toString());
            }
            return count;
        }
    }

    private Integer getFreeSpinsCount(JSONObject object){
        if(object == null){
            return null;
        }
        else{
            // A missing or non-integer "count" gives 0, while a null object gives null.
            Integer count = 0;
            try{
                count = object.getInt("count");
            }catch(JSONException e){
                Logger.e(Logger.Type.Request, e.toString());
            }
            return count;
        }
    }

    /**
     * Parses the post-login batch response into the my bonuses count, the my freespins
     * count and the balance.
     */
    private PosData ParsePostLoginPosDataResponse(final HashMap<String, JSONObject> resultBatch) {
        PosData posData = new PosData();

        // Parse the bonus data and save it to the PosData
        JSONObject myBonuses = batchEntry(resultBatch, BATCH_ID_MY_BONUSES, "Bonuses");
        // A missing batch entry gives 0. When the entry exists but has no offers array,
        // optJSONArray returns null and the stored count becomes null.
        Integer myBonusesCount = 0;
        if (myBonuses != null) {
            myBonusesCount = getBonusOffersCount(myBonuses.optJSONArray(MyBonuses.OFFERS));
        }
        posData.setMyBonusesCount(myBonusesCount);

        // Parse the free spin data and save it to the PosData
        JSONObject myFreeSpins = batchEntry(resultBatch, BATCH_ID_MY_FREESPINS, "FreeSpinCount");
        Integer myFreeSpinsCount = 0;
        if (myFreeSpins != null) {
            myFreeSpinsCount = getFreeSpinsCount(myFreeSpins);
        }
        posData.setMyFreeSpinsCount(myFreeSpinsCount);

        // Parse the balance data and save it to the PosData
        JSONObject balance = batchEntry(resultBatch,BATCH_ID_BALANCE, "Balance");

        // When the balance entry is missing, parseBalanceData receives null.
        posData.setBalance(parseBalanceData(balance));

        return posData;
    }

    public static JSONObject batchEntry(final HashMap<String, JSONObject> map, final String batchId,
                                         final String jsonId) {
        JSONObject batchObject = map.get(batchId);
        // This returns null in three cases: the batch id is absent, the key is absent, or the
        // value is not a JSON object.
        if (batchObject != null && batchObject.has(jsonId)) {
            try {
                return batchObject.getJSONObject(jsonId);
            } catch (JSONException e) {
                Logger.i(Logger.Type.Exception, String.format("Parse JSON error: %s", e.getMessage()) + e);
                return null;
            }
        }
        return null;
    }

    /**
     * Builds the JSON body of a batch request with one GET entry per id and relative URI.
     *
     * @param entries pairs of batch id and relative URI.
     * @return the request body.
     */
    public static String buildJsonRequestBody(List<Tuple.AB> entries) {
        StringBuilder body = new StringBuilder();
        body.append("{\n\"Entries\": [\n");
        // Values are inserted verbatim without JSON escaping, so ids and URIs must not contain
        // quotes or backslashes. Every entry except the last gets a trailing comma; two entries
        // produce exactly one comma. An empty list yields an empty "Entries" array.
        for (int i = 0; i < entries.size(); i++) {
            Tuple.AB entry = entries.get(i);
            body.append("{ \"id\":\"");
            body.append(entry.a);
            body.append("\",\n\"method\": \"GET\", \n\"relativeUri\":\"");
            body.append(entry.b);
            body.append("\"\n }");
            body.append(i == entries.size() - 1 ? "" : ",");
            body.append("\n");
        }
        body.append("]\n}");
        return body.toString();
    }

    /**
     * This function sends a request to the server which fetches all user settings,
     * and returns them inside a {@code JSONObject}.
     *
     * @param session holding user information.
     * @return {@code JSONObject} containg the user settings, or null on failure.
     */
    private JSONObject fetchUserSettings(PosSession session) throws NotLoggedInException {

        String urlPath = "/Settings.svc/UserSettings/";

        String result;
        try {
            // The leading slash means this path is resolved against apiURIBets, not apiURIAccount.
            result = sendGetRequest(session, urlPath, null, apiURIBets);
            if(result == null)
                return null;
        } catch (ResponseError re) {
            return null;
        }

        // The raw settings JSON is written to the log at error level.
        Logger.e(TAG, String.format("The user settings string: \n %s", result));

        try {
            return new JSONObject(result);
        } catch (JSONException e) {
            Logger.e(TAG, "Invalid JSON response" + e);
            return null;
        }
    }


    /**
     * This function creates a {@code String} which represents a user setting entry.
     *
     * @param key   name of the setting.
     * @param value value of the setting.
     * @return setting entry.
     */
    private String createSettingEntryXML(String key, String value) {
        // The key and value go in unescaped, so they must not contain quotes, ampersands or angle
        // brackets.
        return "<UserSetting key=\"" + key + "\" value=\"" + value + "\"/>";
    }

    /**
     * Fills in the ClaimValues with all the elements from the given JSONArray.
     * @param claimArray The JSONArray to be parsed.
     * @param claimValues The object containing the claim values.
     */
    public static void fillClaimValues(JSONArray claimArray, ClaimValues claimValues)
            throws JSONException {
        if(claimArray != null && claimValues != null) {

            // iterating over the JSONArray results
            for(int i=0; i< claimArray.length(); i++) {
                // An element missing "Key" or "Value" throws out of the method. Pairs already put
                // before it stay in claimValues.
                String id = claimArray.getJSONObject(i).getString("Key");
                String content = claimArray.getJSONObject(i).getString("Value");

                claimValues.put(id, content);
            }
        }
    }

    /**
     * Fills in the PostLoginValues with all the elements from the given JSONArray.
     * @param batchArray The JSONArray to be parsed.
     * @param postLoginData The object containing the post-Login-values.
     */
    public static void fillPostLoginValues(JSONArray batchArray, PostLoginValues postLoginData)
            throws JSONException {
        if(batchArray != null && postLoginData != null) {

            // iterating over the JSONArray results
            for(int i=0; i< batchArray.length(); i++) {
                // As with claim values, a malformed element aborts the loop and leaves the earlier
                // pairs in place.
                String id = batchArray.getJSONObject(i).getString("Key");
                String content = batchArray.getJSONObject(i).getString("Value");

                postLoginData.put(id, content);
            }
        }
    }

    /**
     * Convert the answers from input map to an XML string in order to be send to the server.
     *
     * @param answers The map that store question id and its answer
     * @return The xml string represents the answers of user.
     */
    private String getSLLAnswerXML(Map<String, String> answers) {

        // An empty map yields null rather than an empty Answers element, so callers must handle
        // null.
        if (answers.size() == 0) {
            return null;
        }

        StringBuilder result = new StringBuilder();
        result.append("<AccountRequest> <Answers>");

        Set<String> questionIDSet = answers.keySet();
        Iterator<String> iterator = questionIDSet.iterator();
        // Answers are written in the map's key iteration order. Ids and answers are inserted
        // unescaped.
        while (iterator.hasNext()) {
            String id = iterator.next();
            result.append(String.format("<Answer id=\"%s\" answer=\"%s\"/>", id, answers.get(id)));
        }

        result.append("</Answers> </AccountRequest>");

        return result.toString();
    }

    private String getJsonSubscriptionRequestAsString(List<LiveAlertSubscriptionParams> subscribtions) {
        JSONObject main = new JSONObject();
        JSONArray array = new JSONArray();

        JSONObject sub;
        try {
            for(LiveAlertSubscriptionParams currSub : subscribtions) {

                sub = new JSONObject();

                List<Integer> scoreIDs = currSub.getCNSScoreIds();
                JSONArray subScoreIds = new JSONArray();

                for(Integer id : scoreIDs){
                    subScoreIds.put(id);
                }

                // A missing id is sent as 0, both here and for the event and league ids below.
                sub.put("sportId", isIdAvailable(currSub.getSportId()) ?
                        currSub.getSportId().longValue() : 0);

                // The action is sent as its enum ordinal, so reordering the enum constants changes
                // what the server receives.
                int action = currSub.getAction().ordinal();
                sub.put("action", action);

                sub.put("scores", subScoreIds);

                JSONObject eventObj = new JSONObject();

                // A null live flag counts as not live and is sent as IdType 0.
                int isEventLive = (currSub.isEventLive() != null && currSub.isEventLive().booleanValue() ) ? 1 : 0;
                eventObj.put("IdType", isEventLive);

                eventObj.put("Id", isIdAvailable(currSub.getEventId()) ?
                        currSub.getEventId().longValue() : 0 );

                eventObj.put("GroupId", isIdAvailable(currSub.getEventGroupId()) ?
                        currSub.getEventGroupId().longValue() : 0 );

                sub.put("event", eventObj);

                JSONObject leagueObj = new JSONObject();

                // The league IdType follows the same rule: 1 only when the flag is non-null and
                // true.
                int isLeagueLive = (currSub.isLeagueLive() != null && currSub.isLeagueLive().booleanValue() ) ? 1 : 0;

                leagueObj.put("IdType", isLeagueLive);
                leagueObj.put("Id", isIdAvailable(currSub.getLeagueId()) ?
                        currSub.getLeagueId().longValue() : 0 );

                leagueObj.put("GroupId", isIdAvailable(currSub.getLeagueGroupId()) ?
                        currSub.getLeagueGroupId().longValue() : 0 );
                sub.put("league", leagueObj);

                array.put(sub);
            }
            main.put("subscriptions", array);
        } catch (JSONException e) {
            e.printStackTrace();
            // A single JSON failure drops the whole request. The method then returns null, not a
            // partial subscription list.
            return null;
        }
        return main.toString();
    }

}
