/*
 * Builds request URLs, headers and bodies for the account and bets services and turns their JSON
 * or XML replies into app models. Most session calls go through the eight-argument requestJSON. It
 * adds the getHeadersMap headers, retries once when no status comes back and reports each outcome
 * to the API event tracker. It turns a non-200 status into ResponseError or NotLoggedInException
 * and copies a refreshed session token from the response header into the PosSession. Batch calls
 * (batchRequest with an XML body, jsonBatchRequest with a JSON body) return a map from entry id to
 * entry, which batchEntry unpacks, so the ids sent and the ids read must match. Content requests
 * add getSiteCoreMandatoryParams, and every call shares the base URIs and partnerID set by the
 * constructor.
 */
package com.dalmenia.betdroid_lib.pos;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Base64;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.FontIcons;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.carousel.item.CasinoItem;
import com.dalmenia.betdroid_lib.carousel.item.SliderGameItem;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.environments.PosUrls;
import com.dalmenia.betdroid_lib.exceptions.DataRefreshException;
import com.dalmenia.betdroid_lib.exceptions.HttpConnectionError;
import com.dalmenia.betdroid_lib.exceptions.ParserException;
import com.dalmenia.betdroid_lib.exceptions.TechnicalError;
import com.dalmenia.betdroid_lib.favourites.UFSportsListMember;
import com.dalmenia.betdroid_lib.favourites.UserFavourites;
import com.dalmenia.betdroid_lib.freebet.FreeBet;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SiteCoreConfig;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionParams;
import com.dalmenia.betdroid_lib.login.LoginResponse;
import com.dalmenia.betdroid_lib.login.PortalKibanaLogInput;
import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.login.ReadOnlyPosSession;
import com.dalmenia.betdroid_lib.login.TaCContent;
import com.dalmenia.betdroid_lib.network.http.HttpHelper;
import com.dalmenia.betdroid_lib.network.http.HttpResponse;
import com.dalmenia.betdroid_lib.pos.bonuses.MyBonuses;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutParams;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutResponse;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutResponseError;
import com.dalmenia.betdroid_lib.pos.earlypayout.EarlyPayout;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreFields;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreItems;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreUtil;
import com.dalmenia.betdroid_lib.pos.sitecore_data.DepositCTADetailsPageData;
import com.dalmenia.betdroid_lib.pos.tournament.CountdownData;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentParticipant;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentSportType;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentsEvents;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentsLeague;
import com.dalmenia.betdroid_lib.regulations.CountryRegulationData;
import com.dalmenia.betdroid_lib.runningball.RunningBallConnectionData;
import com.dalmenia.betdroid_lib.search.ComboRestriction;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.Game;
import com.dalmenia.betdroid_lib.search.GameGroup;
import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.search.Participant;
import com.dalmenia.betdroid_lib.search.Result;
import com.dalmenia.betdroid_lib.search.Sport;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.search.jackson.ResponseParser;
import com.dalmenia.betdroid_lib.settings.BettingSettings;
import com.dalmenia.betdroid_lib.settings.NotificationOptions;
import com.dalmenia.betdroid_lib.settings.UserSettings;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.EmailData;
import com.dalmenia.betdroid_lib.util.JsonUtils;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.OddsFormatter;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.TimeHelper;
import com.dalmenia.betdroid_lib.util.Tuple;
import com.dalmenia.kibana.model.KibanaAPIDetailsEvent;
import com.dalmenia.kibana.model.KibanaEnumType;
import com.dalmenia.kibana.model.KibanaEventTracker;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import network.HttpMethod;
import params.UrlParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Talks to the account and betting services. It builds batch request bodies and turns service JSON
 * into app objects such as Userdata, PosData and CashOutResponse.
 *
 * Turns JSON responses into model objects. Most parsers catch their own JSON errors and return an
 * empty list, partial data or null, so callers have to handle each of these.
 *
 * Implements Pos by building request bodies, headers and URLs for the account, bets and betting
 * APIs, and turning each response into a result object, null, or an error result. The public URIs
 * and partnerID are expected to be set before any request is made.
 */
public class PosImpl implements Pos {
    private static final String TAG = PosImpl.class.getName();
    private static final String ANDROID_APP_STRINGS = "ANDROID_APP_STRINGS";
    private static final String QUICK_DEPOSIT_PATH = "Wallet.svc/QuickDeposit";
    private static final String BALANCE_PATH = "Wallet.svc/Balance";
    /**
     * Batch entry ids: each id sent in a batch body comes back as the id of its response entry,
     * and the parsers look entries up by that same string. Several call sites write these ids as
     * literals rather than using the constants, so a renamed id has to change in every place that
     * sends or reads it.
     */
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
    /**
     * Ids of the content batch built by getSiteCoreBatchRequestEndPoints and read back by
     * getSiteCoreData; both methods spell them as literals, so the strings in the two methods must
     * stay equal for an entry to be found.
     */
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
    /**
     * Relative path of the batch endpoint on whichever base URI is chosen; batchRequest and
     * jsonBatchRequest post to the same path written as a literal.
     */
    public static final String BATCH_PATH = "Batch.svc/";
    /**
     * Appended to the account and bets base URLs in the constructor, so every relative path passed
     * with apiURIAccount or apiURIBets resolves under this version segment.
     */
    public static final String API_VERSION = "/V3/";
    public static final String AWS_BASE_URL = "https://s3-eu-west-1.amazonaws.com/game-clients/antiblocking";
    public static final String GEOLOCATION_PATH = "GeoLocation.svc/IP/";
    /**
     * Both configuration paths are computed in the static initializer by calling
     * BetdroidApplication.instance(), so the application instance has to exist before this class
     * is first loaded.
     */
    public static final String DYNACON_CONFIG_PATH = "Common.svc/Configuration/" + BetdroidApplication.instance().getDynaconServiceArtifact();
    public static final String DYNACON_INIT_CONFIG_PATH = "Common.svc/Configuration/" + BetdroidApplication.instance().getIntitDynaconServiceArtifact();
    public static final String BATCH_DYNACON_CONFIG = "DYNACON_CONFIG";
    public static final String BATCH_GEOLOCATION_CONFIG = "GEOLOCATION_DATA";
    /**
     * Sent as the access id header by getHeadersMap, getHeadersMapPreLogin and
     * requestWithJSONData, and handed to PosImplLogin on login.
     */
    public String partnerID;
    /**
     * Account base URI including the version segment; account, wallet, authentication,
     * notification, upload and content-service requests are all built on it.
     */
    public URI apiURIAccount;
    /**
     * Bets base URI without the version segment; getCoupons is its only user here and puts /V3/
     * into its own relative path.
     */
    public URI bettingApiURI;
    /**
     * Bets base URI including the version segment, used for settings, free bets, early payout,
     * media and bet insurance calls.
     */
    public URI apiURIBets;
    /**
     * Sent as the User-Agent header by getHeadersMap, getHeadersMapGeneric and
     * requestWithJSONData; setUserAgent can replace it after construction.
     */
    public String userAgent;

    /**
     * Read once when the instance is built, so content paths taken through this field reflect the
     * config at construction time, not any later change.
     */
    private SiteCoreConfig siteCoreConfig = AppConfig.instance().getSiteCoreConfig();

    /**
     * Builds the base URIs in order: account with API_VERSION, then partner id and user agent,
     * then bets with API_VERSION and bettingApiURI from the bare bets URL. Because a
     * URISyntaxException stops the sequence, a bad bets URL still leaves apiURIAccount, partnerID
     * and userAgent set while both bets URIs stay null.
     */
    public PosImpl(PosUrls urls, String userAgent) {
        try {
            apiURIAccount = new URI(urls.base_url_account + API_VERSION);
            partnerID = urls.partner_id;
            this.userAgent = userAgent;
            apiURIBets = new URI(urls.base_url_bets + API_VERSION);
            bettingApiURI = new URI(urls.base_url_bets);
        } catch (URISyntaxException e) {
            // A malformed account URL leaves the fields unset
        }
    }

    /**
     * Adds the session and user token headers only when a session is given and its tokens report
     * valid; with a null session, as in autoLogin and getCoupons, the map is left as is and the
     * request goes out without tokens.
     */
    public static void addTokensToHeader(PosSession session, Map<String, String> headerParams){
        if(session != null) {
            ReadOnlyPosSession tokens = session.getPosTokens();

            if(tokens.isValid()) {
                headerParams.put("x-bwin-session-token", tokens.getSessionToken());
                headerParams.put("x-bwin-user-token", tokens.getUserToken());
            }
        }
    }

    /**
     * Endpoints that getPostLoginData fetches in a single batch against the bets URI right after
     * login. Each id here must match the id that getPostLoginData passes to batchEntry; the
     * free-bet path carries the current language prefix as its lang parameter.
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
     * Endpoints polled by getPostLoginPosData against the account URI. Bonuses and free spins join
     * only when their feature flags are on, while the balance entry is added unconditionally, so
     * the array holds between one and three entries.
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
        // A ResponseError from the user data request is turned into an unchecked RuntimeException
        // and a connection error is rethrown as a new HttpConnectionError with a fixed message, so
        // callers such as getUserCountry and addAdditionalInfoToUserData get no checked error from
        // this step.
        try{
            userDataJSON = sendUserDataRequest(session);
            Logger.e(TAG, String.format("Userdata json: \n %s", userDataJSON));
        }
        catch(ResponseError e){
            throw new RuntimeException("could not connect to backend.");
        }catch (HttpConnectionError e){
            throw new HttpConnectionError("could not connect to backend.");
        }
        // A null body gives null. Every getString below throws when its key is missing, so one
        // absent field ends in the JSONException branch with a null result, while the fields
        // already copied stay on userData.
        if(userDataJSON != null){
            try{
                JSONObject obj = new JSONObject(userDataJSON);
                userData.setFirstName(obj.getString("firstname"));
                userData.setLastName(obj.getString("lastname"));
                userData.seteMailAdress(obj.getString("email"));
                // Mail notification is switched on whenever an email address is present and off
                // when it is empty.
                boolean hasEmail = checkUserDataParam(userData.getEmailAdress());
                userData.setMailNotificationEnabled(hasEmail);
                userData.setCountry(obj.getString("country"));
                userData.setPhoneCountryCode(obj.getString("mobileCountryCode"));
                Date dateOfBirth = parseOnDateData(obj.getString("dateOfBirth"));
                userData.setDateOfBirth(dateOfBirth);
                boolean hasCountryCode = checkUserDataParam(userData.getPhoneCountryCode());
                userData.setPhoneNumber(obj.getString("MobileNumber"));
                boolean hasMobileNumber = checkUserDataParam(userData.getPhoneNumber());
                // SMS needs both parts of the phone number: a country code together with an empty
                // mobile number, for example, leaves SMS notification disabled.
                if(hasMobileNumber && hasCountryCode){
                    userData.setSMSNotificationEnabled(true);
                }
                else{
                    userData.setSMSNotificationEnabled(false);
                }

                // The balance costs a separate Wallet request, so it is fetched only on refresh or
                // when no balance is cached yet; repeated non-refresh calls reuse the stored
                // balance.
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

    /**
     * Reads the countdownevent field, a JSON array nested as sport, regions, leagues, events, and
     * takes the first element at each level, so a field listing several events yields only the
     * first one's ids. Returns null when the field is missing, any array is empty or a key is
     * absent.
     */
    private CountdownData getCountdowndata(SitecoreFields sitecoreFields) {

        if (sitecoreFields.findField("countdownevent")) {

            CountdownData countdownData = new CountdownData();
            try {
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



    /**
     * Returns the Content of the first field whose Key is strings, or null when no field has that
     * key; a missing Item or Fields throws JSONException to the caller.
     */
    private String getContentFromSitecoreResponse(JSONObject sitecoreJSONObject) throws JSONException {
        JSONObject strItemObj = sitecoreJSONObject.getJSONObject("Item");
        JSONArray itemFieldsArr = strItemObj.getJSONArray("Fields");

        String content = null;
        for (int i = 0; i < itemFieldsArr.length(); i++) {
            JSONObject itemField = itemFieldsArr.getJSONObject(i);
            String fieldKey = itemField.getString("Key");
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
        // Only the first PayoutStatuses entry is read and its __type is matched ignoring case.
        // PayoutPending comes back carrying just its type; PayoutSucceeded adds the actual and
        // expected payout; PayoutFailed collects one error per Errors entry, with a null
        // translated message when that key is absent.
        try {
            JSONArray payoutStatuses = new JSONObject(response).getJSONArray("PayoutStatuses");
            JSONObject payoutStatus = payoutStatuses.getJSONObject(0);
            CashOutResponse cashOutResponse = new CashOutResponse(payoutStatus.getString("__type"));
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
                        error.setTranslatedErrorMessage(errorObject.optString("translatedErrorMessage", null));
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
        // Counting rule, traced: for offers with (isTncAccepted false, status ACTIVE), (true,
        // ACTIVE) and (false, ISSUED) the result is 2, since accepted offers are not counted. An
        // offer missing either key is skipped, and a JSONException ends the loop and returns the
        // count reached so far.
        if(offerArr == null){
            return null;
        }
        else{
            Integer count = 0;
            try{
                for(int i = 0; i < offerArr.length(); i++){
                    JSONObject object = (JSONObject)offerArr.get(i);
                    MyBonuses.Offer offer = new MyBonuses.Offer();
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

    /**
     * Returns null for a null object, 0 when count is missing or not an integer, and the count
     * value otherwise.
     */
    private Integer getFreeSpinsCount(JSONObject object){
        if(object == null){
            return null;
        }
        else{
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
        // Each of the three entries is optional. A missing bonuses or free-spins entry leaves the
        // count at 0, while a bonuses entry present without its offers array gives null through
        // getBonusOffersCount. The balance comes from the Balance object of the BALANCE entry.
        PosData posData = new PosData();

        // Parse the bonus data and save it to the PosData
        JSONObject myBonuses = batchEntry(resultBatch, BATCH_ID_MY_BONUSES, "Bonuses");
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

        posData.setBalance(parseBalanceData(balance));

        return posData;
    }

    /**
     * Looks up the response entry for batchId and returns the object nested under jsonId. Returns
     * null when the id is not in the response, when the entry lacks jsonId (as an entry carrying
     * only an Error does), or when the value is not a JSON object.
     */
    public static JSONObject batchEntry(final HashMap<String, JSONObject> map, final String batchId,
                                         final String jsonId) {
        JSONObject batchObject = map.get(batchId);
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
        // Traced for one entry (BALANCE, Wallet.svc/Balance), the body is
        // {"Entries":[{"id":"BALANCE","method":"GET","relativeUri":"Wallet.svc/Balance"}]} with
        // line breaks between parts. Ids and URIs are appended verbatim, so they must not contain
        // quotes or backslashes. An empty list gives an Entries array with no items.
        StringBuilder body = new StringBuilder();
        body.append("{\n\"Entries\": [\n");
        for (int i = 0; i < entries.size(); i++) {
            Tuple.AB entry = entries.get(i);
            body.append("{ \"id\":\"");
            body.append(entry.a);
            body.append("\",\n\"method\": \"GET\", \n\"relativeUri\":\"");
            body.append(entry.b);
            body.append("\"\n }");
            // A comma follows every entry except the last, which keeps the array valid JSON.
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

        // Relative to apiURIBets. A null body or a ResponseError gives null, and so does a body
        // that does not parse as a JSON object.
        String urlPath = "/Settings.svc/UserSettings/";

        String result;
        try {
            result = sendGetRequest(session, urlPath, null, apiURIBets);
            if(result == null)
                return null;
        } catch (ResponseError re) {
            return null;
        }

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
        // Builds one setting element, for example key betslipDefaultStake and value 5 give
        // <UserSetting key="betslipDefaultStake" value="5"/>; the value is inserted as given.
        return "<UserSetting key=\"" + key + "\" value=\"" + value + "\"/>";
    }

    /**
     * Fills in the ClaimValues with all the elements from the given JSONArray.
     * @param claimArray The JSONArray to be parsed.
     * @param claimValues The object containing the claim values.
     */
    public static void fillClaimValues(JSONArray claimArray, ClaimValues claimValues)
            throws JSONException {
        // Each array element must hold string Key and Value entries or JSONException is thrown;
        // pairs are passed to put in array order. Nothing happens when either argument is null.
        if(claimArray != null && claimValues != null) {

            // iterating over the JSONArray results
            for(int i=0; i< claimArray.length(); i++) {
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
        // Same Key and Value walk as fillClaimValues, filling the post-login values in array
        // order; null arguments make it a no-op.
        if(batchArray != null && postLoginData != null) {

            // iterating over the JSONArray results
            for(int i=0; i< batchArray.length(); i++) {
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

        // An empty map gives null rather than an empty AccountRequest. Answers follow the key
        // set's iteration order, for example {q1: blue} gives <AccountRequest> <Answers><Answer
        // id="q1" answer="blue"/></Answers> </AccountRequest>.
        if (answers.size() == 0) {
            return null;
        }

        StringBuilder result = new StringBuilder();
        result.append("<AccountRequest> <Answers>");

        Set<String> questionIDSet = answers.keySet();
        Iterator<String> iterator = questionIDSet.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            result.append(String.format("<Answer id=\"%s\" answer=\"%s\"/>", id, answers.get(id)));
        }

        result.append("</Answers> </AccountRequest>");

        return result.toString();
    }

    /**
     * Builds the body posted by liveAlertSubscription. One subscription traces like this: sport 4,
     * an action with ordinal 1, scores 2 and 3, a live event 10 in group 20 and a pre-match league
     * 30 with no group give
     * {"subscriptions":[{"sportId":4,"action":1,"scores":[2,3],"event":{"IdType":1,"Id":10,"GroupId":20},"league":{"IdType":0,"Id":30,"GroupId":0}}]},
     * key order aside. Returns null on a JSONException.
     */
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

                // A null or non-positive id is sent as 0, following the isIdAvailable rule.
                sub.put("sportId", isIdAvailable(currSub.getSportId()) ?
                        currSub.getSportId().longValue() : 0);

                // The action travels as its enum ordinal and
                // parseLiveAlertListSubscriptionsResponse maps the number back through
                // values()[n], so reordering SubscriptionAction changes what is sent and read.
                int action = currSub.getAction().ordinal();
                sub.put("action", action);

                sub.put("scores", subScoreIds);

                JSONObject eventObj = new JSONObject();

                // IdType 1 marks a live id and 0 a pre-match id, with a null flag counting as 0;
                // the parser reads it back as IdType equal to 1.
                int isEventLive = (currSub.isEventLive() != null && currSub.isEventLive().booleanValue() ) ? 1 : 0;
                eventObj.put("IdType", isEventLive);

                eventObj.put("Id", isIdAvailable(currSub.getEventId()) ?
                        currSub.getEventId().longValue() : 0 );

                eventObj.put("GroupId", isIdAvailable(currSub.getEventGroupId()) ?
                        currSub.getEventGroupId().longValue() : 0 );

                sub.put("event", eventObj);

                JSONObject leagueObj = new JSONObject();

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
            return null;
        }
        return main.toString();
    }

    /**
     * Collects the content paths fetched in one JSON batch by getSiteCoreData. Each configured,
     * non-empty path gets the mandatory parameters, most also a depth, and is paired with the id
     * that getSiteCoreData reads later; unset paths are left out, so the list can be empty. When
     * building the URI fails, the raw path is still added unchanged.
     */
    private List<Tuple.AB> getSiteCoreBatchRequestEndPoints()
    {
        List<Tuple.AB> batchRequestEndPoints = new ArrayList<Tuple.AB>();
        Tuple.AB batchRequestEndPoint;

        BetdroidApplication brandApp = BetdroidApplication.instance();

        // fetching update app message
        String updateAppMessage = siteCoreConfig.getUpdateAppMessage();
        // This entry carries only the mandatory parameters, without a depth value.
        if (!StringHelper.isEmptyString(updateAppMessage))
        {
            try
            {
                updateAppMessage = getURIWithParams(updateAppMessage, getSiteCoreMandatoryParams()).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }
            batchRequestEndPoint = Tuple.of("STRING_RESOURCES", updateAppMessage);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        // fetching startup tutorial details
        String startupTutorialPath = siteCoreConfig.getStartupTutorial();
        if (!StringHelper.isEmptyString(startupTutorialPath))
        {
            UrlParams urlParams = getSiteCoreMandatoryParams();
            // Depth 7 is the deepest requested in this batch; parseTutorialFolder reads folder
            // items and then the page items inside each folder.
            urlParams.add("depth", "7");

            try
            {
                startupTutorialPath = getURIWithParams(startupTutorialPath, urlParams).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }
            batchRequestEndPoint = Tuple.of("TUTORIAL", startupTutorialPath);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        // fetching special tournament
        String specialTournamentPath = siteCoreConfig.getSpecialTournament();
        if (!StringHelper.isEmptyString(specialTournamentPath))
        {
            UrlParams urlParams = getSiteCoreMandatoryParams();
            urlParams.add("depth", "3");

            try
            {
                specialTournamentPath = getURIWithParams(specialTournamentPath, urlParams).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }
            batchRequestEndPoint = Tuple.of("TOURNAMENT", specialTournamentPath);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        // fetching 'no points' config for tennis
        String noPointInTennisPath = siteCoreConfig.getNoPointInTennis();
        // Requested only when the brand enables the no-points config, the same flag
        // getSiteCoreData checks before reading the entry.
        if (brandApp.getBrandConfig().isNoPointsConfigEnabled() && !StringHelper.isEmptyString(noPointInTennisPath))
        {
            try
            {
                noPointInTennisPath = getURIWithParams(noPointInTennisPath, getSiteCoreMandatoryParams()).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }
            batchRequestEndPoint = Tuple.of("NO_POINTS_CONFIG", noPointInTennisPath);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        // fetching UK specific regulations
        String countryID = brandApp.getCountryID();
        String ukLicense = siteCoreConfig.getUKLicense();
        // Requested only for country id gb, matched in any case, and with depth 2; for other
        // countries the entry is absent and getSiteCoreData sets the regulations to null.
        if (!StringHelper.isEmptyString(ukLicense) && countryID != null && countryID.equalsIgnoreCase("gb"))
        {
            UrlParams urlParams = getSiteCoreMandatoryParams();
            urlParams.add("depth", "2");

            try
            {
                ukLicense = getURIWithParams(ukLicense, urlParams).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }
            batchRequestEndPoint = Tuple.of("COUNTRY_REGULATIONS", ukLicense);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        String bottomNavigationPath = siteCoreConfig.getBottomNavigationItems();
        if (!StringHelper.isEmptyString(bottomNavigationPath))
        {
            UrlParams urlParams = getSiteCoreMandatoryParams();
            urlParams.add("depth", "3");

            try
            {
                bottomNavigationPath = getURIWithParams(bottomNavigationPath, urlParams).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }
            batchRequestEndPoint = Tuple.of("BOTTOM_NAVIGATION_ITEMS", bottomNavigationPath);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        String depositCTAPath = siteCoreConfig.getDepositCTATutorial();
        // Gated on the deposit CTA feature flag in addition to a configured path.
        if (AppConfig.instance().getFeaturesConfig().isEnableDepositCTA() && !StringHelper.isEmptyString(depositCTAPath))
        {
            UrlParams urlParams = getSiteCoreMandatoryParams();
            urlParams.add("depth", "3");

            try
            {
                depositCTAPath = getURIWithParams(depositCTAPath, urlParams).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }

            batchRequestEndPoint = Tuple.of("DEPOSIT_CTA_DETAILS", depositCTAPath);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        String quickLinksPath = siteCoreConfig.getHomePageQuickLinks();
        if (!StringHelper.isEmptyString(quickLinksPath))
        {
            UrlParams urlParams = getSiteCoreMandatoryParams();
            urlParams.add("depth", "3");

            try
            {
                quickLinksPath = getURIWithParams(quickLinksPath, urlParams).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }

            batchRequestEndPoint = Tuple.of("HOME_PAGE_QUICK_LINKS", quickLinksPath);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        String touchIdPopUpPath = siteCoreConfig.getTouchIdPopUp();
        if (!StringHelper.isEmptyString(touchIdPopUpPath))
        {
            UrlParams urlParams = getSiteCoreMandatoryParams();
            urlParams.add("depth", "3");

            try
            {
                touchIdPopUpPath = getURIWithParams(touchIdPopUpPath, urlParams).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }

            batchRequestEndPoint = Tuple.of("TOUCH_ID_QUICK_LINKS", touchIdPopUpPath);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        String popUpPath = siteCoreConfig.getUpdatePopUpContentROW();
        if (!StringHelper.isEmptyString(popUpPath))
        {
            UrlParams urlParams = getSiteCoreMandatoryParams();
            urlParams.add("depth", "3");
            try
            {
                popUpPath = getURIWithParams(popUpPath, urlParams).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            batchRequestEndPoint = Tuple.of("POPUP_CONTENT_PATH", popUpPath);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        String popUpTouchId = siteCoreConfig.getTouchFaceIdUpdatePopUpContent();
        if (!StringHelper.isEmptyString(popUpTouchId))
        {
            UrlParams urlParams = getSiteCoreMandatoryParams();
            urlParams.add("depth", "3");

            try
            {
                popUpTouchId = getURIWithParams(popUpTouchId, urlParams).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }
            batchRequestEndPoint = Tuple.of("TOUCHID_FACEID_POPUP_CONTENT_PATH", popUpTouchId);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        String prePromptDialog = siteCoreConfig.getPrePromptDialogContentPath();
        if (!StringHelper.isEmptyString(prePromptDialog))
        {
            UrlParams urlParams = getSiteCoreMandatoryParams();
            urlParams.add("depth", "3");

            try
            {
                prePromptDialog = getURIWithParams(prePromptDialog, urlParams).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            batchRequestEndPoint = Tuple.of("PRE_PROMPT_DIALOG_CONTENT_PATH", prePromptDialog);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        String androidAppStrings = siteCoreConfig.getAndroidAppStrings();
        if (!StringHelper.isEmptyString(androidAppStrings))
        {
            UrlParams urlParams = getSiteCoreMandatoryParams();
            urlParams.add("depth", "3");

            try
            {
                androidAppStrings = getURIWithParams(androidAppStrings, urlParams).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            batchRequestEndPoint = Tuple.of("ANDROID_APP_STRINGS", androidAppStrings);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        String osPrimersPopup = siteCoreConfig.getOsPrimersPopupContent();
        if (!StringHelper.isEmptyString(osPrimersPopup))
        {
            UrlParams urlParams = getSiteCoreMandatoryParams();
            urlParams.add("depth", "3");

            try
            {
                osPrimersPopup = getURIWithParams(osPrimersPopup, urlParams).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            batchRequestEndPoint = Tuple.of("OS_PRIMERS_POPUP_CONTENT", osPrimersPopup);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        String playStorePopUp = siteCoreConfig.getPlayStorePopUpContent();
        if (!StringHelper.isEmptyString(playStorePopUp))
        {
            UrlParams urlParams = getSiteCoreMandatoryParams();
            urlParams.add("depth", "3");

            try
            {
                playStorePopUp = getURIWithParams(playStorePopUp, urlParams).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }
            batchRequestEndPoint = Tuple.of("PLAY_STORE_POPUP_CONTENT", playStorePopUp);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        String rateMyAppStrings = siteCoreConfig.getRateMyAppStringsPath();
        if (!StringHelper.isEmptyString(rateMyAppStrings))
        {
            UrlParams urlParams = getSiteCoreMandatoryParams();
            urlParams.add("depth", "3");
            try
            {
                rateMyAppStrings = getURIWithParams(rateMyAppStrings, urlParams).toString();
            }
            catch (URISyntaxException e)
            {
                e.printStackTrace();
            }
            batchRequestEndPoint = Tuple.of("LOCALIZATION_STRINGS_FEEDBACK_PATH", rateMyAppStrings);
            batchRequestEndPoints.add(batchRequestEndPoint);
        }

        // The list order only sets the order of batch entries; the reply is mapped by id, so
        // parsing does not depend on it.
        return batchRequestEndPoints;
    }

    /**
     * Joins the participant ids with commas, for example 3 and 8 give 3,8, appends them after the
     * event id under the statistics path and ends with the full-view query.
     */
    private String getStatisticUrl(String eventId, String[] participantIds)
    {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < participantIds.length; i++)
        {
            ids.append(participantIds[i]);
            if (i < participantIds.length - 1)
            {
                ids.append(",");
            }
        }

        String separator = "/";
        String ext = "/Statistics.svc" + separator;
        String view = "?view=full";
        String url = ext + eventId + ids + view;

        return url;
    }
    /**
     * Appends params as key=value pairs after a ?, joined by &, in the params' key iteration
     * order; path a/b with lang en and depth 3 gives a/b?lang=en&depth=3. Values are not
     * URL-encoded here, which is why checkScreenNameAvailability encodes its value first. Empty
     * params or an empty path return the path unchanged.
     */
    public static String getStringUrlWithParams(String relativePath, UrlParams params)
    {
        if (!params.isEmpty() && !relativePath.isEmpty())
        {
            StringBuilder sb = new StringBuilder(relativePath);
            sb.append("?");
            int i = 0;
            int totalNumberOfParams = params.size() - 1;
            for (String key : params.keySet())
            {
                String value = params.get(key);
                sb.append(key);
                sb.append("=");
                sb.append(value);
                // Comparing the counter with size minus one keeps a & from trailing the last pair.
                if (i < totalNumberOfParams)
                {
                    sb.append("&");
                }
                i++;
            }
            relativePath = sb.toString();
        }
        return relativePath;
    }

    /**
     * Copies tournament display fields, where a field value of 1 sets a flag true and any other
     * value false. The main and live event sections are attached only at the end, so a
     * JSONException from a malformed sportstype array skips every later field and leaves both
     * sections unset.
     */
    private void getTournamentInfo(TournamentData tournament, SitecoreFields sitecoreContent)
    {
        try
        {
            if (sitecoreContent.findField("tournamenttitle"))
            {
                tournament.setTournamentTitle(sitecoreContent.getFoundContent());
            }

            if (sitecoreContent.findField("breadcrumbtitle"))
            {
                tournament.setShortTournamentTitle(sitecoreContent.getFoundContent());
            }

            if (sitecoreContent.findField("ishiddencountdown"))
            {
                tournament.setHideCountdown("1".equals(sitecoreContent.getFoundContent()));
            }

            if (sitecoreContent.findField("ishiddenleagues"))
            {
                tournament.setHideLeague("1".equals(sitecoreContent.getFoundContent()));
            }

            if (sitecoreContent.findField("leaguetitle"))
            {
                tournament.setLeagueTitle(sitecoreContent.getFoundContent());
            }
            if (sitecoreContent.findField("sportstype"))
            {
                JSONArray sportTypes = new JSONArray(sitecoreContent.getFoundContent());
                List<TournamentSportType> tournamentSportTypes = new ArrayList<TournamentSportType>();
                for (int i = 0; i < sportTypes.length(); i++)
                {
                    TournamentSportType ts = new TournamentSportType();
                    JSONObject sportType = sportTypes.getJSONObject(i);
                    ts.setEntityType(sportType.has("entityType") ? sportType.getString("entityType") : null);
                    ts.setSportName(sportType.has("sport") ? sportType.getString("sport") : null);
                    // An absent sport id becomes 0 and absent entity type or sport name null.
                    ts.setSportId(sportType.has("sportId") ? sportType.getLong("sportId") : 0);
                    tournamentSportTypes.add(ts);
                }
                tournament.setTournamentTypes(tournamentSportTypes);
            }

            TournamentsEvents liveEvents = new TournamentsEvents();
            TournamentsEvents mainEvents = new TournamentsEvents();

            if (sitecoreContent.findField("titlemainbook"))
            {
                mainEvents.setTitle(sitecoreContent.getFoundContent());
            }

            if (sitecoreContent.findField("maxamountofmainevents"))
            {
                mainEvents.setCount(sitecoreContent.getFoundIntContent());
            }

            if (sitecoreContent.findField("ishiddenmainbook"))
            {
                mainEvents.setHidden("1".equals(sitecoreContent.getFoundContent()));
            }

            if (sitecoreContent.findField("liveeventstitle"))
            {
                liveEvents.setTitle(sitecoreContent.getFoundContent());
            }

            if (sitecoreContent.findField("maxamountofliveevents"))
            {
                liveEvents.setCount(sitecoreContent.getFoundIntContent());
            }

            if (sitecoreContent.findField("ishiddenlive"))
            {
                liveEvents.setHidden("1".equals(sitecoreContent.getFoundContent()));
            }
            if (sitecoreContent.findField("showinfiltersection"))
            {
                tournament.setShowInFilterSection("1".equals(sitecoreContent.getFoundContent()));
            }

            if (sitecoreContent.findField("showinbreadcrumb"))
            {
                tournament.setShowInBreadcrumb("1".equals(sitecoreContent.getFoundContent()));
            }

            tournament.setTournamentsEventsLive(liveEvents);
            tournament.setTournamentsEventsMain(mainEvents);
        }
        catch (JSONException e)
        {

        }
    }

    /**
     * Builds a participant from a content item's name, short name and region id; a region id that
     * is not an integer leaves the region unset.
     */
    private TournamentParticipant getTournamentParticipant(JSONObject item) throws JSONException
    {
        SitecoreFields sitecoreItem = new SitecoreFields(item);
        TournamentParticipant tournamentParticipant = new TournamentParticipant();

        if (sitecoreItem.findField("name"))
        {
            tournamentParticipant.setTitle(sitecoreItem.getFoundContent());
        }

        if (sitecoreItem.findField("shortname"))
        {
            tournamentParticipant.setShotTitle(sitecoreItem.getFoundContent());
        }

        if (sitecoreItem.findField("regionid"))
        {
            try
            {
                tournamentParticipant.setRegionId(Integer.parseInt(sitecoreItem.getFoundContent()));
            }
            catch (NumberFormatException nfe)
            {
            }
        }
        return tournamentParticipant;
    }

    /**
     * The pickteaser field holds an item path that is looked up among the tournament's own items.
     * A missing field or item gives null, and any parse failure is printed and also gives null.
     */
    private Teaser getTournamentTeaser(SitecoreFields tournament, SitecoreItems tournamentTeasers)
    {
        try
        {
            if (tournament.findField("pickteaser") && tournamentTeasers.findItemByPath(tournament.getFoundContent()))
            {
                return parseTournamentTeaser(new SitecoreFields(tournamentTeasers.getFoundItem()));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Wraps getStringUrlWithParams in a URI; with no params or an empty path the path is parsed as
     * is. Throws URISyntaxException for input java.net.URI rejects, such as an unencoded space in
     * a value.
     */
    public static URI getURIWithParams(String relativePath, UrlParams params) throws URISyntaxException
    {
        if (!params.isEmpty() && !relativePath.isEmpty())
        {
            return new URI(getStringUrlWithParams(relativePath, params));
        }
        return new URI(relativePath);
    }

    /**
     * A quick link is kept only when it has a title and a link and the link resolves to a
     * deep-link intent in this app's context.
     */
    private boolean isQuickLinkValid(QuickLink quickLink)
    {
        return !StringHelper.isEmptyString(quickLink.getTitle()) &&
                !StringHelper.isEmptyString(quickLink.getLink()) &&
                SystemHelper.getDeepLinkIntent(BetdroidApplication.instance().getApplicationContext(), quickLink.getLink()) != null;
    }

    /**
     * JSON-bodied counterpart of batchRequest, used for the content batch. A null endpoint list
     * gives null. Otherwise the reply's Entries are mapped by id, entries carrying an Error are
     * logged but still stored, and any request or parse failure gives null.
     */
    private HashMap<String, JSONObject> jsonBatchRequest(PosSession posSession, URI apiURI, List<Tuple.AB> endPoints)
    {
        if (endPoints == null)
        {
            return null;
        }

        try
        {
            String batchRequestBody = buildJsonRequestBody(endPoints);
            String batchResponse = sendPostRequest(posSession, "Batch.svc/", "application/json", batchRequestBody, apiURI);
            HashMap<String, JSONObject> jsonBatchRequestMap = new HashMap<String, JSONObject>(endPoints.size());

            JSONObject batchResponseJSON = new JSONObject(batchResponse);
            JSONArray entries = batchResponseJSON.getJSONArray("Entries");

            for (int i = 0; i < entries.length(); i++)
            {
                JSONObject entry = entries.getJSONObject(i);
                jsonBatchRequestMap.put(entry.getString("id"), entry);
                if (entry.has("Error"))
                {
                    Logger.e(TAG, "apiUri=" + apiURI +
                            " id=" + entry.getString("id") +
                            " Error=" + entry.getJSONObject("Error"));
                }
            }
            return jsonBatchRequestMap;
        }
        catch (ResponseError e)
        {
        }
        catch (JSONException jsonException)
        {
            Logger.e(TAG, String.format("Parse JSON error: %s", jsonException.getMessage()) + jsonException);
        }
        catch (Exception e)
        {
            Logger.e(TAG, e.getMessage() + e);
        }

        return null;
    }

    /**
     * Wraps an existing ResponseError in an otherwise empty LoginResponse, so login callers check
     * getResponseError instead of catching.
     */
    public static LoginResponse makeErrorLoginResponse(ResponseError responseError)
    {
        LoginResponse loginResponse = new LoginResponse();
        loginResponse.setResponseError(responseError);
        return loginResponse;
    }

    /**
     * Parses a login or finalize-workflow body. Balance, lastLoginUTC, lastLogoutUTC, userName,
     * accountId, the three tokens, language, screenName and workflowType are required and throw
     * JSONException when missing; ClaimValues, PostLoginValues and accountCategoryId are optional.
     * The real-player flag and name identifier are read from the claim values, so they rely on
     * ClaimValues being filled first.
     */
    public static LoginResponse makeLoginResponse(String jsonRequest) throws JSONException
    {
        LoginResponse loginResponse = new LoginResponse();
        JSONObject jsonResponse = new JSONObject(jsonRequest);

        Userdata ud = new Userdata();

        Balance balance = parseBalanceData((jsonResponse.getJSONObject("Balance")));
        ud.setBalance(balance);
        if (!jsonResponse.isNull("ClaimValues"))
        {
            fillClaimValues(jsonResponse.getJSONArray("ClaimValues"), loginResponse.getClaimValues());
        }
        if (!jsonResponse.isNull("PostLoginValues"))
        {
            fillPostLoginValues(jsonResponse.getJSONArray("PostLoginValues"), loginResponse.getPostLoginValues());
        }
        ud.setLastLogin(parseOnDateData((jsonResponse.getString("lastLoginUTC"))));
        ud.setLastLogout(parseOnDateData((jsonResponse.getString("lastLogoutUTC"))));
        // A logout time after the epoch marks a recorded logout; /Date(0)/ decodes to 0 and leaves
        // the flag unset.
        if (ud.getLastLogout().getTime() > 0)
        {
            ud.setLogoutManually(true);
        }
        ud.setUserName(jsonResponse.getString("userName"));
        if(jsonResponse.has("accountCategoryId"))
            ud.setAccountCategory(jsonResponse.getInt("accountCategoryId"));
        ud.setAccountId(jsonResponse.getInt("accountId"));
        loginResponse.setAccountId(jsonResponse.getInt("accountId"));
        loginResponse.setSessionToken(jsonResponse.getString("sessionToken"));
        loginResponse.setSsoToken(jsonResponse.getString("ssoToken"));
        loginResponse.setUserToken(jsonResponse.getString("userToken"));
        loginResponse.setLanguage(jsonResponse.getString("language"));
        String screenName = jsonResponse.getString("screenName");
        loginResponse.setScreenName(screenName);
        ud.setScreenName(screenName);
        // A claim value that is absent or anything but true parses as false here.
        ud.setRealPlayer(Boolean.parseBoolean(loginResponse.getClaimValues().getValue("http://api.ralvetro.com/v3/user/realplayer")));
        ud.setNameIdentifier(loginResponse.getClaimValues().getValue("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/nameidentifier"));
        loginResponse.setUserName((jsonResponse.getString("userName")));
        loginResponse.setWorkflowType(jsonResponse.getInt("workflowType"));

        loginResponse.setUserData(ud);
        return loginResponse;
    }

    /**
     * Builds the app strings from the Item of the response; invalid JSON or a missing Item gives
     * null.
     */
    private UpdatePopUpContent parseAndroidAppStrings(String response)
    {
        try
        {
            JSONObject androidStrings = new JSONObject(response).getJSONObject("Item");
            return new UpdatePopUpContent(androidStrings);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * accountBalance and accountCurrency are required, and when either is missing the result is
     * null. owedAmount is optional; if it is present but not a number the balance is still
     * returned without it, because newBalance is assigned before that call fails.
     */
    private static Balance parseBalanceData(JSONObject responseObj) {
        Balance newBalance = null;
        try {
            newBalance = new Balance(
                    responseObj.getDouble("accountBalance"),
                    responseObj.getString("accountCurrency"));

            if (responseObj.has("owedAmount")) {
                newBalance.setOwedAmount(responseObj.getDouble("owedAmount"));
            }
            return newBalance;
        } catch (JSONException e) {
            Logger.e(e);
            return newBalance;
        }
    }

    /**
     * Each item needs type, itemid, title and icon, or it is skipped. CasinoGame, CasinoCategory
     * and SliderGame, matched in any case, map to carousel types and other types are skipped. A
     * slider game's itemid must parse as an int; a NumberFormatException lands in the catch, which
     * returns the items parsed so far.
     */
    private List<CarouselItem> parseBottomBarItems(String responseString)
    {
        List<CarouselItem> carouselItems = new ArrayList<>();

        try
        {
            JSONObject reponseJson = new JSONObject(responseString);
            JSONObject itemJson = reponseJson.getJSONObject("Item");

            JSONArray itemsJson = itemJson.getJSONArray("Items");
            for (int i = 0; i < itemsJson.length(); i++)
            {
                JSONObject sitecoreItem = itemsJson.getJSONObject(i);
                SitecoreFields sitecoreFields = new SitecoreFields(sitecoreItem);
                String promoType = sitecoreFields.getFieldContent("type");
                String promoId = sitecoreFields.getFieldContent("itemid");
                String promoTitle = sitecoreFields.getFieldContent("title");
                String promoIcon = sitecoreFields.getFieldContent("icon");
                if (StringHelper.isEmptyString(promoType) ||
                        StringHelper.isEmptyString(promoId) ||
                        StringHelper.isEmptyString(promoTitle) ||
                        StringHelper.isEmptyString(promoIcon))
                {
                    continue;
                }
                CarouselType carouselType = null;
                if (promoType.equalsIgnoreCase("CasinoGame"))
                {
                    carouselType = CarouselType.CUSTOM_CASINO_GAME;
                }
                else if (promoType.equalsIgnoreCase("CasinoCategory"))
                {
                    carouselType = CarouselType.CASINO;
                }
                else if (promoType.equalsIgnoreCase("SliderGame"))
                {
                    carouselType = CarouselType.SLIDER_GAME;
                }
                if (carouselType != null)
                {
                    CarouselItem bottomPromoItem;
                    if (carouselType == CarouselType.SLIDER_GAME)
                    {
                        bottomPromoItem = new SliderGameItem(Integer.parseInt(promoId),
                                promoTitle, FontIcons.getSitecoreIcon(promoIcon));
                    }
                    else
                    {
                        BetdroidApplication application = BetdroidApplication.instance();
                        bottomPromoItem = new CasinoItem(carouselType, promoTitle,
                                application.getFontIcons().getCasinoIcon(promoIcon),
                                promoId);

                    }
                    carouselItems.add(bottomPromoItem);
                }
            }
            return carouselItems;
        }
        catch (Exception e)
        {
            Logger.e(Logger.Type.Exception, " during parsing Bottom Bar Items. Response: ".concat(e.getMessage()));
            return carouselItems;
        }

    }

    /**
     * Every element needs all five keys; one missing key throws and fails the whole array. The
     * date strings are decoded into Time objects by TimeHelper.
     */
    private ClosureData.ClosureDetails[] parseClosureDetailsArray(JSONArray jsonDataArray) throws JSONException {
        ClosureData.ClosureDetails[] productStates = new ClosureData.ClosureDetails[jsonDataArray.length()];
        for (int i = 0; i < jsonDataArray.length(); i++) {
            JSONObject productStateJson = jsonDataArray.getJSONObject(i);
            Time blockedOn = TimeHelper.decodeDotNetDateToTimeObject(productStateJson.getString("blockedOn"));
            Time blockedTill = TimeHelper.decodeDotNetDateToTimeObject(productStateJson.getString("blockedTill"));
            boolean isBlocked = productStateJson.getBoolean("isBlocked");
            boolean isBlockedIndefinitely = productStateJson.getBoolean("isBlockedIndefinitely");
            String productId = productStateJson.getString("productId");

            productStates[i] = new ClosureData.ClosureDetails(productId, isBlocked, isBlockedIndefinitely, blockedOn, blockedTill);
        }
        return productStates;
    }

    /**
     * Reads the article key, text, image URL and title link of one regulation item; a
     * JSONException from any of them, including from the URL helpers, gives null.
     */
    private CountryRegulationData parseCountryRegulation(JSONObject jsonDataObject){
        CountryRegulationData countryRegulationData = new CountryRegulationData();

        try {
            countryRegulationData.setArticleKey(jsonDataObject.getString("Key"));
            final SitecoreFields sitecoreFields = new SitecoreFields(jsonDataObject);

            if ( sitecoreFields.findField("text") ) {
                countryRegulationData.setText(sitecoreFields.getFoundContent());
            }
            if ( sitecoreFields.findField("image") ){
                String imgField = sitecoreFields.getFoundContent();
                String img = SitecoreUtil.getStringImgURL(imgField);
                countryRegulationData.setImageURL(img);
            }
            if ( sitecoreFields.findField("titlelink") ){
                String titleLink= sitecoreFields.getFoundContent();
                String title = SitecoreUtil.getTitleUrl(titleLink);
                countryRegulationData.setTitleLink(title);
            }

            return countryRegulationData;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns a list with at most one entry built from Item: a regulation without text gives an
     * empty list, and a missing or non-object Item gives null.
     */
    private java.util.List<CountryRegulationData> parseCountryRegulationsData(JSONObject responseJson)
    {
        try{
            JSONObject dataItemJson = responseJson.getJSONObject("Item");

            if (dataItemJson != null) {
            List<CountryRegulationData> countryRegulationsData = new ArrayList<>();
            final CountryRegulationData regulationData = parseCountryRegulation(dataItemJson);
            if (regulationData != null &&
                            !StringHelper.isEmptyString(regulationData.getText())) {
                countryRegulationsData.add(regulationData);
            }
            return countryRegulationsData;}

        } catch (JSONException e) {
            return null;
        }
         return null;

    }

    /**
     * Every event gets the passed sport id and a fixed partner id string; other fields are copied
     * only when their keys are present. Two participants are always added, with null names when
     * the player keys are missing. Markets, when present, become one game group whose odds follow
     * the format name passed as sportName.
     */
    private List<Event> parseCouponEvents(JSONArray jsonDataArray, String sportName, long sportId)
            throws JSONException {

        List<Event> couponEvents = new ArrayList<>();
        for (int i = 0; i < jsonDataArray.length(); i++) {
            JSONObject eventJson = jsonDataArray.getJSONObject(i);

            Event event = new Event();
            event.setSportId(sportId);
            event.setPartnerId("bwin");
            if (eventJson.has("date")) {
                event.setStartTime(TimeHelper.decodeDotNetDateToTimeObject(eventJson.getString("date")));
            }
            if (eventJson.has("id")) {
                event.setId(eventJson.getLong("id"));
            }
            if (eventJson.has("groupEventId")) {
                event.setEventGroupId(eventJson.getLong("groupEventId"));
            }
            if (eventJson.has("isLive")) {
                event.setLive(eventJson.getBoolean(("isLive")));
            }
            if (eventJson.has("leagueId")) {
                event.setLeagueId(eventJson.getLong("leagueId"));
            }
            if (eventJson.has("leagueGroupId")) {
                event.setLeagueGroupId(eventJson.getLong("leagueGroupId"));
                // An event counts as playable only when it carries a league group id; without one
                // it keeps the Event default.
                event.setPlayable(true);
            }
            if (eventJson.has("leagueName")) {
                event.setLeagueName(eventJson.getString("leagueName"));
            }
            if (eventJson.has("name")) {
                event.setName(eventJson.getString("name"));
            }
            if (eventJson.has("shortName")) {
                event.setEventShortName(eventJson.getString("shortName"));
            }
            List<Participant> participants = new ArrayList<>();
            participants.add(parseParticipant(eventJson, "player1Name", "player1ShortName"));
            participants.add(parseParticipant(eventJson, "player2Name", "player2ShortName"));
            event.setParticipants(participants);

            if (eventJson.has("markets")) {
                GameGroup gameGroup = parseMarkets(eventJson.getJSONArray("markets"),
                        event,
                        sportName);
                event.addGameGroup(gameGroup);
            }
            couponEvents.add(event);
        }
        return couponEvents;
    }

    /**
     * Copies id, name and option templates where present; a template lacking every key still joins
     * the list with default values.
     */
    private List<MarketTemplate> parseCouponMarketTemplates(JSONArray jsonArray) throws JSONException {
        List<MarketTemplate> marketTemplates = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            MarketTemplate mt = new MarketTemplate();
            JSONObject dataJSONObject = jsonArray.getJSONObject(i);

            if (dataJSONObject.has("id")) {
                mt.setId(dataJSONObject.getInt("id"));
            }
            if (dataJSONObject.has("name")) {
                mt.setName(dataJSONObject.getString("name"));
            }
            if (dataJSONObject.has("optionTemplates")) {
                JSONArray optionTemplatesJSON = dataJSONObject.getJSONArray("optionTemplates");
                List<OptionTemplate> optionTemplates = new ArrayList<>();
                for (int j = 0; j < optionTemplatesJSON.length(); ++j) {
                    JSONObject optionTemplatesObject = optionTemplatesJSON.getJSONObject(j);
                    OptionTemplate ot = new OptionTemplate();
                    if (optionTemplatesObject.has("id")) {
                        ot.setId(optionTemplatesObject.getInt("id"));
                    }
                    if (optionTemplatesObject.has("name")) {
                        ot.setName(optionTemplatesObject.getString("name"));
                    }
                    optionTemplates.add(ot);
                }
                mt.setOptionTemplates(optionTemplates);
            }
            marketTemplates.add(mt);
        }
        return marketTemplates;
    }

    /**
     * Walks the coupons array, skipping coupons with a missing or empty title. A JSONException at
     * any point stops the walk and returns the coupons kept so far. sportName carries the odds
     * format name that parseMarkets compares against.
     */
    private java.util.List<Coupon> parseCoupons(String responseString, String sportName, long sportId)
    {
        java.util.List<Coupon> coupons = new java.util.ArrayList<>();
        try {
            JSONObject responseJSONObj = new JSONObject(responseString);
            JSONArray couponsJSONArray = responseJSONObj.getJSONArray("coupons");
            for (int i = 0; i < couponsJSONArray.length(); i++)
            {
                String couponTitle = null;
                JSONObject couponJSONObject = couponsJSONArray.getJSONObject(i);
                if (couponJSONObject.has("title"))
                {
                    couponTitle = couponJSONObject.getString("title");
                }
                if ( StringHelper.isEmptyString(couponTitle) )
                {
                    continue;
                }
                Coupon coupon = new Coupon(couponTitle);
                if (couponJSONObject.has("couponType"))
                {
                    coupon.setType(couponJSONObject.getInt(("couponType")));
                }

                if (couponJSONObject.has("events"))
                {
                    List<Event> events = parseCouponEvents(couponJSONObject.getJSONArray("events"),
                            sportName, sportId);
                    coupon.setEvents(events);
                }

                if (couponJSONObject.has("icon")){
                    String tmpUrl = couponJSONObject.getString("icon");
                    String imgurl = SitecoreUtil.getStringImgURL(tmpUrl);
                    coupon.setIconUrl(imgurl);
                }
                if (couponJSONObject.has("id"))
                {
                    coupon.setId(couponJSONObject.getInt(("id")));
                }
                if (couponJSONObject.has("isTopCoupon"))
                {
                    coupon.setTop(couponJSONObject.getBoolean(("isTopCoupon")));
                }
                if (couponJSONObject.has("longDescription"))
                {
                    coupon.setLongDescription(couponJSONObject.getString("longDescription"));
                }
                if ( couponJSONObject.has( "marketTemplates" ))
                {
                    List<MarketTemplate> marketTemplates = parseCouponMarketTemplates(couponJSONObject.getJSONArray("marketTemplates"));
                    coupon.setMarketTemplates(marketTemplates);
                }
                if (couponJSONObject.has("maximumEvents"))
                {
                    coupon.setMaximumEvents(couponJSONObject.getInt(("maximumEvents")));
                }
                if (couponJSONObject.has("minimumEvents"))
                {
                    coupon.setMinimumEvents(couponJSONObject.getInt(("minimumEvents")));
                }
                if (couponJSONObject.has("name"))
                {
                    coupon.setName(couponJSONObject.getString(("name")));
                }
                if (couponJSONObject.has("order"))
                {
                    coupon.setOrder(couponJSONObject.getInt(("order")));
                }
               if (couponJSONObject.has("shortDescription"))
                {
                    coupon.setShortDescription(couponJSONObject.getString(("shortDescription")));
                }
                if (couponJSONObject.has("sportId"))
                {
                    coupon.setSportId(couponJSONObject.getInt(("sportId")));
                }
                if (couponJSONObject.has("sportName"))
                {
                    coupon.setSportName(couponJSONObject.getString(("sportName")));
                }
                if (couponJSONObject.has("validFromUtc"))
                {
                    coupon.setValidFrom(TimeHelper.decodeDotNetDateToTimeObject(couponJSONObject.getString("validFromUtc")));
                }
                if (couponJSONObject.has("validToUtc"))
                {
                    coupon.setValidTo(TimeHelper.decodeDotNetDateToTimeObject(couponJSONObject.getString("validToUtc")));
                }
                // only coupons of type 1 are kept
                if (coupon.getType() == 1)
                {
                    coupons.add(coupon);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return coupons;
    }

    /**
     * Scans Item.Fields for title, link and isnew, passing the link content through
     * SitecoreUtil.getTitleUrl. Data is returned only when both title and link were found,
     * otherwise null, also after any exception.
     */
    private CrossSaleOfferData parseCrossSaleOfferData(String responseString){
        JSONObject responseObject = null;
        JSONArray jsonDataArray = null;
        JSONObject data = null;
        String key = null;
        String title = null;
        String link = null;
        boolean isNew = false;
        try
        {
            responseObject = new JSONObject(responseString);
            responseObject = responseObject.getJSONObject("Item");
            jsonDataArray = responseObject.getJSONArray("Fields");
            for (int i = 0; i < jsonDataArray.length(); i++)
            {
                data = jsonDataArray.getJSONObject(i);
                key = data.getString("Key");
                if(key.equals("title"))
                    title = data.getString("Content");
                if(key.equals("link"))
                    link = SitecoreUtil.getTitleUrl(data.getString("Content"));

                if(key.equals("isnew"))
                    isNew = "1".equals(data.getString("Content"));
            }

            if (title != null && link != null) {
                return new CrossSaleOfferData(title, link, isNew);
            }
        }
        catch(Exception e){
            Logger.e(TAG, "ResponseError" + e);
        }
        return null;

    }

    /**
     * Returns null for a null input or a malformed structure. Each item becomes one page named by
     * its Name; title, image and text keys match in any case, and an image whose URL cannot be
     * extracted leaves the image unset without dropping the page.
     */
    private List<DepositCTADetailsPageData> parseDepositCTADetailsItems(JSONObject responseObject) {
        if (responseObject == null)
            return null;
        List<DepositCTADetailsPageData> depositCTAPages = new ArrayList<>();
        try{
            JSONObject itemJson = (responseObject.getJSONObject("Item"));
            JSONArray itemsJson = (itemJson.getJSONArray("Items"));
            for (int i = 0; i < itemsJson.length(); ++i)
            {
                JSONObject singlePageDataItem = itemsJson.getJSONObject(i);

                DepositCTADetailsPageData singlePageData = new DepositCTADetailsPageData();
                singlePageData.setName(singlePageDataItem.getString("Name"));
                JSONArray fields = singlePageDataItem.getJSONArray("Fields");
                for (int fi = 0; fi < fields.length(); ++fi)
                {
                    JSONObject field = fields.getJSONObject(fi);
                    if ("title".equalsIgnoreCase(field.getString("Key")))
                    {
                        singlePageData.setHeadline(field.getString("Content"));
                    }
                    else if ("image".equalsIgnoreCase(field.getString("Key")))
                    {
                        String imgField = field.getString("Content");
                        try
                        {
                            String imgUrl = SitecoreUtil.getStringImgURL(imgField);
                            singlePageData.setImageUrl(imgUrl);
                        }
                        catch(JSONException exception)
                        {
                        }
                    }
                    else if ("text".equalsIgnoreCase(field.getString("Key")))
                    {
                        singlePageData.setDescription(field.getString("Content"));
                    }
                }
                depositCTAPages.add(singlePageData);
            }
            return depositCTAPages;
        }
        catch(JSONException e){
            return null;
        }
    }


    /**
     * Fills freeBetsList from FreeBetsResponse, tagging each bet with its array index and the
     * server time passed in. Returns false on a JSON error or on an IllegalArgumentException from
     * date decoding; bets added before the failure stay in the list.
     */
    private boolean parseFreeBets ( JSONObject responseJSON, long responseReceiveTime, List<FreeBet> freeBetsList ) {

        try {
            JSONArray data = responseJSON.getJSONArray("FreeBetsResponse");
            for ( int i=0; i<data.length(); i++ ) {

                FreeBet freeBet = new FreeBet(i);
                freeBet.setServerTime( responseReceiveTime );

                JSONObject freeBetJSON = data.getJSONObject(i);
                boolean isIdFieldAvailable = false;
                boolean isNumberFieldAvailable = false;

                // a free bet is kept only when both Id and Code are present

                if ( isFieldAvailable(freeBetJSON, "Id" ) ) {
                    freeBet.setId( freeBetJSON.getLong("Id") );
                    isIdFieldAvailable = true;
                }
                if ( isFieldAvailable(freeBetJSON, "Code" ) ) {
                    freeBet.setCode( freeBetJSON.getLong("Code") );
                    isNumberFieldAvailable = true;
                }
                if ( isFieldAvailable(freeBetJSON, "Channel" ) ) {
                    freeBet.setChannel(FreeBet.ChannelType.getTypeById(
                            freeBetJSON.getInt("Channel")));
                }
                if ( isFieldAvailable(freeBetJSON, "Amount" ) ) {
                    freeBet.setAmount( freeBetJSON.getDouble("Amount") );
                }
                if ( isFieldAvailable(freeBetJSON, "CurrencyCode" ) ) {
                    freeBet.setCurrency( freeBetJSON.getString("CurrencyCode") );
                }
                if ( isFieldAvailable(freeBetJSON, "Target" ) ) {
                    freeBet.setLeaguesType(FreeBet.LeaguesType.getTypeById(
                            freeBetJSON.getInt("Target")));
                }
                if ( isFieldAvailable(freeBetJSON, "OpenDate" ) ) {
                    freeBet.setOpenDate( TimeHelper.decodeDotNetDateToUtcMiliseconds(
                            freeBetJSON.getString("OpenDate")) );
                }
                if ( isFieldAvailable(freeBetJSON, "ExpirationDate" ) ) {
                    freeBet.setExpirationDate( TimeHelper.decodeDotNetDateToUtcMiliseconds(
                            freeBetJSON.getString("ExpirationDate")) );
                }
                if ( isFieldAvailable(freeBetJSON, "Sport" ) ) {
                    JSONObject sportJSON = freeBetJSON.getJSONObject( "Sport" );
                    Sport sport = new Sport(
                            sportJSON.getLong("Id"),
                            sportJSON.getString("Name") );
                    freeBet.setSport(sport);
                }
                if ( isFieldAvailable(freeBetJSON, "Leagues" ) ) {

                    // Leagues
                    JSONObject leaguesJSON = freeBetJSON.getJSONObject("Leagues");
                    if ( isFieldAvailable(leaguesJSON, "Items") ) {

                        JSONArray leaguesItems = leaguesJSON.getJSONArray(
                                "Items");
                        List<League> leagues = new ArrayList<League>();

                        for ( int k=0; k<leaguesItems.length(); k++ ) {

                            JSONObject leagueJSON = leaguesItems.getJSONObject(k);
                            League league  = new League();
                            league.setId( leagueJSON.getLong("Id") );
                            league.setLive( leagueJSON.getBoolean("IsLive") );
                            league.setName( leagueJSON.getString("Name") );

                            if ( isFieldAvailable(leagueJSON, "Region") ) {
                                JSONObject regionJSON = leagueJSON.getJSONObject(
                                        "Region");
                                league.setRegionId( regionJSON.getLong("Id"));
                                league.setRegionName( regionJSON.getString("Name"));
                            }
                            if ( isFieldAvailable(leagueJSON, "Sport") ) {
                                JSONObject sportJSON = leagueJSON.getJSONObject( "Sport" );
                                league.setSportId( sportJSON.getLong("Id"));
                                league.setSportName( sportJSON.getString("Name") );
                            }

                            leagues.add(league);
                        }

                        // Mixed-sport check: leagues with sport ids 4, 4 and 5 compare each id
                        // against the first league's 4 and set the flag at the 5; equal ids
                        // throughout leave it unset.
                        if ( leagues.size()>0 ) {
                            League league0 = leagues.get(0);
                            for ( League league: leagues ) {
                                if ( league0.getSportId().intValue() != league.getSportId().intValue() ) {
                                    freeBet.setIsSportsInLeaguesMixed(true);
                                }
                            }
                        }
                        freeBet.setLeagues(leagues);
                    }
                }

                if ( isNumberFieldAvailable && isIdFieldAvailable ) {
                    freeBetsList.add(freeBet);
                }
            }

        } catch (JSONException e) {
            Logger.e(TAG, "Invalid JSON exception in parseFreeBets method" + e);
            return false;
        } catch (IllegalArgumentException e ) {
            Logger.e(TAG, "Ivalid date string in parseFreeBets() method" + e);
            return false;
        }
        return true;
    }

    /**
     * Each absent key becomes null, and an absent latitude or longitude becomes NaN; coordinates
     * are read as strings and parsed with Float.valueOf. A JSON error is logged and the partly
     * filled object is still returned.
     */
    public static GeoLocationData parseGeoLocationData(String response)
    {
        GeoLocationData result = new GeoLocationData();
        try
        {
            JSONObject jsonResponse = new JSONObject(response);

            result.setAreaCode(jsonResponse.has("areaCode") ? jsonResponse.getString("areaCode") : null);
            result.setCity(jsonResponse.has("city") ? jsonResponse.getString("city") : null);
            result.setCountryCode(jsonResponse.has("countryCode") ? jsonResponse.getString("countryCode") : null);
            result.setCountryName(jsonResponse.has("countryName") ? jsonResponse.getString("countryName") : null);
            result.setLatitude(jsonResponse.has("latitude") ? Float.valueOf(jsonResponse.getString("latitude")) : Float.NaN);
            result.setLongitude(jsonResponse.has("longitude") ? Float.valueOf(jsonResponse.getString("longitude")) : Float.NaN);
            result.setMetroCode(jsonResponse.has("metroCode") ? jsonResponse.getString("metroCode") : null);
            result.setRegion(jsonResponse.has("region") ? jsonResponse.getString("region") : null);
            result.setRegionCode(jsonResponse.has("regionCode") ? jsonResponse.getString("regionCode") : null);
            result.setResolvedIP(jsonResponse.has("resolvedIP") ? jsonResponse.getString("resolvedIP") : null);
            result.setZip(jsonResponse.has("zip") ? jsonResponse.getString("zip") : null);
            result.setDomain(jsonResponse.has("domain") ? jsonResponse.getString("domain") : null);
            result.setIsp(jsonResponse.has("isp") ? jsonResponse.getString("isp") : null);
        }
        catch (JSONException e)
        {
            Logger.e(TAG + " getGeoLocation", e.getLocalizedMessage() + e);
        }
        return result;
    }

    /**
     * The leagues field lists league-wide entries with sport and league ids, and the events field
     * lists single-event entries that also carry an event id; both go into one list. Any missing
     * key returns null for the whole config.
     */
    private List<NoPointsConfig> parseNoPointsConfig(JSONObject response)
    {
        try
        {
            List<NoPointsConfig> result = new ArrayList<NoPointsConfig>();

            JSONObject extraInfoObject = response.getJSONObject("Item");
            JSONArray fieldsObject = extraInfoObject.getJSONArray("Fields");

            for (int i = 0; i < fieldsObject.length(); i++)
            {
                JSONObject subObj = fieldsObject.getJSONObject(i);

                if (subObj.getString("Key").equals("leagues"))
                {
                    String content = subObj.getString("Content");
                    JSONArray contentObject = new JSONArray(content);

                    for (int j = 0; j < contentObject.length(); j++)
                    {
                        JSONObject item = contentObject.getJSONObject(j);
                        NoPointsConfig noPointsConfig = new NoPointsConfig();

                        noPointsConfig.setSportId(item.getLong("sportId"));
                        noPointsConfig.setLeagueId(item.getLong("leagueId"));
                        result.add(noPointsConfig);
                    }
                }
                else if (subObj.getString("Key").equals("events"))
                {
                    String content = subObj.getString("Content");
                    JSONArray contentObject = new JSONArray(content);

                    for (int j = 0; j < contentObject.length(); j++)
                    {
                        JSONObject item = contentObject.getJSONObject(j);
                        NoPointsConfig noPointsConfig = new NoPointsConfig();

                        noPointsConfig.setSportId(item.getLong("sportId"));
                        noPointsConfig.setLeagueId(item.getLong("leagueId"));
                        noPointsConfig.setEventId(item.getLong("eventId"));
                        result.add(noPointsConfig);
                    }
                }
            }

            return result;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Teasers without an image URL are dropped, and a teaser that fails to parse is skipped
     * without stopping the rest; only a malformed outer object or missing rotatingTeasers throws.
     */
    private List<Teaser> parseLobbyPageTeasers(String response) throws JSONException
    {
        JSONObject teasersObject = new JSONObject(response);
        JSONArray rotatingTeasers = teasersObject.getJSONArray("rotatingTeasers");
        List<Teaser> teaserList = new ArrayList<Teaser>();

        for (int i = 0; i < rotatingTeasers.length(); i++)
        {
            JSONObject teaserObject = rotatingTeasers.getJSONObject(i);

            try
            {
                Teaser teaser = parseTeaser(teaserObject);

                if (teaser.getImageUrl() != null)
                {
                    teaserList.add(teaser);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return teaserList;
    }

    /**
     * Decodes the service's date string: /Date(1500000000000)/ loses six leading and two trailing
     * characters, leaving 1500000000000 ms. With a + offset, as in /Date(1500000000000+0100)/,
     * seven trailing characters are cut, so the offset is dropped and the raw millisecond value is
     * used.
     */
    public static Date parseOnDateData(String dateStr)
    {
        String dateRaw = dateStr.indexOf('+') == -1 ? dateStr.substring(6, dateStr.length() - 2) : dateStr.substring(6, dateStr.length() - 7);

        return new Date(Long.valueOf(dateRaw));
    }

    /**
     * Missing name keys give null names rather than an error.
     */
    private Participant parseParticipant(JSONObject item, String fNameAttr, String sNameAttr) throws JSONException
    {
        String FirstName = item.has(fNameAttr) ? item.getString(fNameAttr) : null;
        String SecondName = item.has(sNameAttr) ? item.getString(sNameAttr) : null;

        return new Participant(FirstName, SecondName);
    }

    /**
     * Maps question id to question text. A JSON error and an empty Questions array both give null.
     */
    private SLLQuestions parseOnSLLQuestions(String answ)
    {
        int currentAttemps, maxAttemps;
        Map<String, String> questions = new HashMap<>();
        try
        {
            JSONObject slqquestions = new JSONObject(answ);
            currentAttemps = slqquestions.getInt("currentAttempts");
            maxAttemps = slqquestions.getInt("maxAttempts");
            JSONArray questionsArray = slqquestions.getJSONArray("Questions");
            int length = questionsArray.length();
            for (int i = 0; i < length; i++)
            {
                questions.put(questionsArray.getJSONObject(i).getString("id"), questionsArray.getJSONObject(i).getString("question"));
            }

        }
        catch (JSONException e)
        {
            Logger.e(TAG, "In parseOnSLLQuestions() method : " + "JSONException" + e);
            return null;
        }
        if (questions.size() == 0) return null;
        return new SLLQuestions(questions, currentAttemps, maxAttemps);
    }

    // Update App popUp start
    private UpdatePopUpContent parsePopUpContentList(String response)
    {
        // The UpdatePopUpContent constructor receives the Item object; invalid JSON or a missing
        // Item gives null. The rate-app, store, OS-primer and permission parsers below follow the
        // same pattern with their own content types.
        UpdatePopUpContent popUpContent = null;
        try
        {
            JSONObject jsonObj = new JSONObject(response);
            JSONObject extraInfoObject = jsonObj.getJSONObject("Item");
            popUpContent = new UpdatePopUpContent(extraInfoObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return popUpContent;
    }

    // Update App popUp end

    // Rate app popUp start
    private RateMyAppContent parseRateMyAppStringsContent(String response)
    {
        RateMyAppContent rateMyAppContent = null;
        try
        {
            JSONObject jsonObj = new JSONObject(response);
            JSONObject extraInfoObject = jsonObj.getJSONObject("Item");
            rateMyAppContent = new RateMyAppContent(extraInfoObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return rateMyAppContent;
    }

    // Rate app popUp end

    // PlayStore app popUp start
    private PlayStorePopUpContent parsePlayStoreContentList(String response)
    {
        PlayStorePopUpContent playStorePopUpContent = null;
        try
        {
            JSONObject jsonObj = new JSONObject(response);
            JSONObject extraInfoObject = jsonObj.getJSONObject("Item");
            playStorePopUpContent = new PlayStorePopUpContent(extraInfoObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return playStorePopUpContent;
    }

    // PlayStore app popUp end

    // OS Preprimers Text and Popup start
    private OSPrimersPopUpContent parseOSPrimersPopupContentList(String response)
    {
        OSPrimersPopUpContent osPrimersConent = null;
        JSONObject extraInfoObject;
        try
        {
            JSONObject jsonObj = new JSONObject(response);
            extraInfoObject = jsonObj.getJSONObject("Item");

            osPrimersConent = new OSPrimersPopUpContent(extraInfoObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return osPrimersConent;
    }

    private PrePromptDialogsContent parsePermissionPromptContentList(String response)
    {
        PrePromptDialogsContent PrePromptDialogsContent = null;
        JSONObject extraInfoObject;
        try
        {
            JSONObject jsonObj = new JSONObject(response);
            extraInfoObject = jsonObj.getJSONObject("Item");

            PrePromptDialogsContent = new PrePromptDialogsContent(extraInfoObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return PrePromptDialogsContent;
    }

    /**
     * verificationStatus and verificationDaysLeft are both required; a missing one discards the
     * partly filled object and gives null.
     */
    private KYCData parseKycDataResponse(String response)
    {
        if (response == null)
        {
            return null;
        }
        JSONObject jsonObj;
        KYCData kycData = null;
        try
        {
            jsonObj = new JSONObject(response);
            kycData = new KYCData();
            kycData.setVerificationStatus(jsonObj.getInt("verificationStatus"));
            kycData.setVerificationDaysLeft(jsonObj.getInt("verificationDaysLeft"));
        }
        catch (JSONException e)
        {
            kycData = null;
        }
        return kycData;
    }

    /**
     * A null response or any JSON error gives null, while an empty subscription array gives an
     * empty list. Fields are copied only when isValidField finds a non-empty string form, which
     * numeric values also have.
     */
    private List<LiveAlertSubscriptionParams> parseLiveAlertListSubscriptionsResponse(String response)
    {
        if (response == null)
        {
            return null;
        }

        List<LiveAlertSubscriptionParams> subscriptions = new ArrayList<>();

        try
        {
            JSONObject jSubscriptions = new JSONObject(response);
            JSONArray jSubscription = jSubscriptions.getJSONArray("subscription");
            for (int i = 0; i < jSubscription.length(); i++)
            {
                LiveAlertSubscriptionParams subscription = new LiveAlertSubscriptionParams();
                JSONObject jItem = jSubscription.getJSONObject(i);

                if (isValidField(jItem, "action"))
                {
                    // The number indexes SubscriptionAction.values(), the reverse of the ordinal
                    // written by getJsonSubscriptionRequestAsString.
                    subscription.setAction(LiveAlertSubscriptionParams.SubscriptionAction.values()[jItem.getInt("action")]);
                }

                if (isValidField(jItem, "sportId"))
                {
                    subscription.setSportId(jItem.getLong("sportId"));
                }

                if (isValidField(jItem, "event"))
                {
                    JSONObject jEvent = jItem.getJSONObject("event");

                    if (isValidField(jEvent, "Id"))
                    {
                        subscription.setEventId(jEvent.getLong("Id"));
                    }

                    if (isValidField(jEvent, "GroupId"))
                    {
                        subscription.setEventGroupId(jEvent.getLong("GroupId"));
                    }

                    if (isValidField(jEvent, "IdType"))
                    {
                        // IdType 1 means live, matching the value
                        // getJsonSubscriptionRequestAsString writes for a live flag.
                        subscription.setEventLive(jEvent.getInt("IdType") == 1);
                    }
                }

                if (isValidField(jItem, "league"))
                {
                    JSONObject jLeague = jItem.getJSONObject("league");
                    if (isValidField(jLeague, "Id"))
                    {
                        subscription.setLeagueId(jLeague.getLong("Id"));
                    }

                    if (isValidField(jLeague, "GroupId"))
                    {
                        subscription.setLeagueGroupId(jLeague.getLong("GroupId"));
                    }

                    if (isValidField(jLeague, "IdType"))
                    {
                        subscription.setLeagueLive(jLeague.getInt("IdType") == 1);
                    }
                }

                if (isValidField(jItem, "scores"))
                {
                    JSONArray jScores = jItem.getJSONArray("scores");
                    List<Integer> cnsScoreIds = new ArrayList<>();

                    for (int k = 0; k < jScores.length(); k++)
                    {
                        cnsScoreIds.add(jScores.getInt(k));
                    }

                    subscription.setCNSScoreIds(cnsScoreIds);
                }

                subscriptions.add(subscription);
            }
        }
        catch (JSONException e)
        {
            Logger.e(TAG, String.format("Parse JSON error: %s", e.getMessage()) + e);
            return null;
        }

        return subscriptions;
    }

    /**
     * Parses a market list into a game group.
     *
     * @param markets            markets array
     * @param event              Tournament(Event) object
     * @param marketPriceDisplay odds format the formatted odds are given in
     * @return group holding one game per market
     * @throws JSONException
     */
    private GameGroup parseMarkets(JSONArray markets, Event event, String marketPriceDisplay) throws JSONException
    {
        GameGroup gameGroup = new GameGroup();

        // One Game per market, each holding one Result per option; fields absent from the JSON
        // keep their defaults.
        for (int i = 0; i < markets.length(); i++)
        {
            Game game = new Game(event);
            JSONObject marketJsonObj = markets.getJSONObject(i);

            if (marketJsonObj.has("id"))
            {
                game.setId(marketJsonObj.getLong("id"));
            }

            if (marketJsonObj.has("name"))
            {
                game.setName(marketJsonObj.getString("name"));
            }

            if (marketJsonObj.has("marketTemplateId"))
            {
                game.setMarketTemplateId(marketJsonObj.getInt("marketTemplateId"));
            }

            if (marketJsonObj.has("marketType"))
            {
                String marketType = marketJsonObj.getString("marketType");
                // TwoWay and ThreeWay markets set the same flag; any other market type clears it.
                game.set23Way(marketType.equals("ThreeWay") || marketType.equals("TwoWay"));
            }

            // A combo restriction is set only when both prevention values are present.
            if (marketJsonObj.has("comboBetPrevention1") && marketJsonObj.has("comboBetPrevention2"))
            {
                ComboRestriction comboRestriction =
                        new ComboRestriction(
                                marketJsonObj.getInt("comboBetPrevention1"),
                                marketJsonObj.getInt("comboBetPrevention2")
                        );
                game.setComboRestriction(comboRestriction);
            }

            if (marketJsonObj.has("options"))
            {
                JSONArray optionsArray = marketJsonObj.getJSONArray("options");

                for (int j = 0; j < optionsArray.length(); j++)
                {
                    JSONObject optionJsonObj = optionsArray.getJSONObject(j);
                    Result.InfoBuilder resultBuilder = new Result.InfoBuilder();

                    if (optionJsonObj.has("id"))
                    {
                        resultBuilder.id(optionJsonObj.getLong("id"));
                    }

                    if (optionJsonObj.has("name"))
                    {
                        resultBuilder.name(optionJsonObj.getString("name"));
                    }

                    if (optionJsonObj.has("shortName"))
                    {
                        resultBuilder.shortName(optionJsonObj.getString("shortName"));
                    }

                    if (optionJsonObj.has("sign"))
                    {
                        resultBuilder.signature(optionJsonObj.getString("sign"));
                    }

                    if (optionJsonObj.has("visible"))
                    {
                        resultBuilder.online(optionJsonObj.getBoolean("visible"));
                    }

                    if (optionJsonObj.has("odds"))
                    {
                        // odds holds the decimal price; it is kept as the EU odds string and
                        // parsed to a number for the conversions.
                        String odds = optionJsonObj.getString("odds");
                        Double decimalValue = Double.valueOf(odds);
                        resultBuilder.euOdds(odds);

                        // use the provided "formattedOdds" for the display format, compute the other one
                        String rawAmericanOdds = optionJsonObj.optString("formattedOdds");
                        // With display US, a formattedOdds such as +150 is stored as the US odds
                        // and the UK odds are computed from the decimal value; with UK the roles
                        // swap. A display name other than EU, US or UK with formattedOdds present
                        // leaves both UK and US odds unset.
                        if (StringHelper.isEmptyString(rawAmericanOdds) || marketPriceDisplay.equals("EU"))
                        {
                            // no formatted odds given (or EU display): calculate both from the decimal value
                            resultBuilder.ukOdds(OddsFormatter.getFormattedOddsUK(decimalValue));
                            resultBuilder.usOdds(OddsFormatter.getUSOdds(decimalValue));
                        }
                        else if (marketPriceDisplay.equals("US"))
                        {
                            resultBuilder.usOdds(rawAmericanOdds);
                            resultBuilder.ukOdds(OddsFormatter.getFormattedOddsUK(decimalValue));
                        }
                        else if (marketPriceDisplay.equals("UK"))
                        {
                            resultBuilder.ukOdds(rawAmericanOdds);
                            resultBuilder.usOdds(OddsFormatter.getUSOdds(decimalValue));
                        }
                    }

                    Result result = new Result(resultBuilder.build(), game);
                    game.getResultsList().add(result);
                }
            }

            if (marketJsonObj.has("visible"))
            {
                game.setOnline(marketJsonObj.getBoolean("visible"));
            }

            gameGroup.addGame(game);
        }

        return gameGroup;
    }

    /**
     * Items under Item are split into the participants folder, found by Key, and tournament items,
     * found by Template sportstournament in any case. The folder's countries and clubs sub-items
     * are handed to getSpecialTournamentsData. Without a participants folder the result is null;
     * tournaments that fail or have no short title are dropped.
     */
    private List<TournamentData> parseSiteCoreSpecialTournamentsData(String response)
    {
        List<TournamentData> lst = new ArrayList<>();
        try
        {
            JSONObject jsonItem = new JSONObject(response).getJSONObject("Item");
            JSONArray itemsArray = null;
            JSONObject participantsJson = null;
            List<JSONObject> tournaments = new ArrayList<>();

            itemsArray = jsonItem.getJSONArray("Items");
            for (int i = 0; i < itemsArray.length(); i++)
            {
                JSONObject item = itemsArray.getJSONObject(i);
                if (item.getString("Key").equals("participants"))
                {
                    participantsJson = item;
                }
                else if (item.getString("Template").equalsIgnoreCase("sportstournament"))
                {
                    tournaments.add(item);
                }
            }
            if (participantsJson == null) return null;

            itemsArray = participantsJson.getJSONArray("Items");
            SitecoreItems countries = null;
            SitecoreItems clubs = null;
            for (int i = 0; i < itemsArray.length(); i++)
            {
                JSONObject item = itemsArray.getJSONObject(i);
                if (item.getString("Key").equals("countries"))
                {
                    countries = new SitecoreItems(item);
                }
                else if (item.getString("Key").equals("clubs"))
                {
                    clubs = new SitecoreItems(item);
                }
            }

            for (JSONObject tournamentJson : tournaments)
            {
                TournamentData tData = getSpecialTournamentsData(tournamentJson, countries, clubs);
                if (tData != null)
                {
                    String titlleTournament = tData.getShortTournamentTitle();
                    if (titlleTournament != null && !titlleTournament.isEmpty())
                        lst.add(tData);
                }
            }
        }
        catch (JSONException e)
        {
            return null;
        }
        return lst;
    }

    /**
     * Quick deposit stays disabled unless the QUICKDEPOSIT entry holds a boolean
     * isQuickDepositAllowed; the balance comes from the BALANCE entry.
     */
    private PosData parseQuickDeposit(HashMap<String, JSONObject> result) {
        PosData posData = new PosData();
        JSONObject jsonObj = batchEntry(result, "QUICKDEPOSIT", "QuickDepositInfo");

        if (jsonObj != null) {
            if (jsonObj.has("isQuickDepositAllowed")) {
                try {
                    posData.setQuickDepositEnabled(jsonObj.getBoolean("isQuickDepositAllowed"));
                }
                catch (JSONException e) {
                    // silence pass
                }
            }
        }

        Balance userBalance = parseBalanceData(batchEntry(result, "BALANCE", "Balance"));
        posData.setBalance(userBalance);

        return posData;
    }

    /**
     * Groups are coded by Key: fallback_bottom 1, fallback_top 2, sportslinkgroup_top 3,
     * sportslinkgroup_bottom 4, and other keys are skipped. Both top keys fill the TOP group and
     * both bottom keys the BOTTOM group, so the map holds at most two groups, ordered by first
     * appearance. Fallback keys write into the group's fallback section. Any JSON error gives
     * null.
     */
    private Map<QuickLinkGroup.Type, QuickLinkGroup> parseQuickLinks(String response)
    {
        if (response == null)
        {
            return null;
        }

        Map<QuickLinkGroup.Type, QuickLinkGroup> quickLinks = new LinkedHashMap<>();

        try
        {
            JSONObject jSitecoreResponse = new JSONObject(response);
            JSONObject jItem = jSitecoreResponse.getJSONObject("Item");
            JSONArray jQuickLinksGroups = jItem.getJSONArray("Items");

            for (int groupsItr = 0; groupsItr < jQuickLinksGroups.length(); groupsItr++)
            {
                JSONObject jQuickLinksGroup = jQuickLinksGroups.getJSONObject(groupsItr);

                String key = jQuickLinksGroup.getString("Key");
                if (StringHelper.isEmptyString(key))
                {
                    continue;
                }

                int keyField = 0;

                // check group category (includes priority)
                switch (key)
                {
                    case "fallback_bottom":
                        keyField = 1;
                        break;

                    case "fallback_top":
                        keyField = 2;
                        break;

                    case "sportslinkgroup_top":
                        keyField = 3;
                        break;

                    case "sportslinkgroup_bottom":
                        keyField = 4;
                        break;
                }

                if (keyField <= 0)
                {
                    continue;
                }

                QuickLinkGroup.Type groupType;

                // define group type
                if (keyField == 1 || keyField == 4)
                {
                    groupType = QuickLinkGroup.Type.BOTTOM;
                }
                else
                {
                    groupType = QuickLinkGroup.Type.TOP;
                }

                QuickLinkGroup quickLinkGroup;

                // new or existing group
                if (quickLinks.containsKey(groupType))
                {
                    quickLinkGroup = quickLinks.get(groupType);
                }
                else
                {
                    quickLinkGroup = new QuickLinkGroup(groupType);
                }

                // apply fields from Sitecore
                JSONArray jQuickLinksGroupFields = jQuickLinksGroup.getJSONArray("Fields");
                for (int groupFieldsItr = 0; groupFieldsItr < jQuickLinksGroupFields.length(); groupFieldsItr++)
                {
                    JSONObject jField = jQuickLinksGroupFields.getJSONObject(groupFieldsItr);

                    if ("sectiontitle".equalsIgnoreCase(jField.getString("Key")))
                    {
                        String groupTitle = jField.getString("Content");

                        // Codes 1 and 2 are the fallback keys, so fallback_top's section title
                        // goes to getFallback().setTitle while sportslinkgroup_top's goes to the
                        // group itself.
                        if (keyField == 1 || keyField == 2)
                        {
                            quickLinkGroup.getFallback().setTitle(groupTitle);
                        }
                        else
                        {
                            quickLinkGroup.setTitle(groupTitle);
                        }
                    }

                    if ("visibleonlobby".equalsIgnoreCase(jField.getString("Key")))
                    {
                        boolean isGroupVisible = "1".equals(jField.getString("Content"));

                        if (keyField == 1 || keyField == 2)
                        {
                            quickLinkGroup.getFallback().setVisible(isGroupVisible);
                        }
                        else
                        {
                            quickLinkGroup.setVisible(isGroupVisible);
                        }
                    }
                }

                // handle group items
                List<QuickLink> groupItems = new ArrayList<>();
                JSONArray jQuickLinksGroupItems = jQuickLinksGroup.getJSONArray("Items");
                for (int groupItemsItr = 0; groupItemsItr < jQuickLinksGroupItems.length(); groupItemsItr++)
                {
                    QuickLink groupItem = new QuickLink();

                    JSONObject jGroupItem = jQuickLinksGroupItems.getJSONObject(groupItemsItr);
                    JSONArray jGroupItemFields = jGroupItem.getJSONArray("Fields");

                    for (int groupItemFieldsItr = 0; groupItemFieldsItr < jGroupItemFields.length(); groupItemFieldsItr++)
                    {
                        JSONObject jField = jGroupItemFields.getJSONObject(groupItemFieldsItr);

                        if ("linktext".equalsIgnoreCase(jField.getString("Key")))
                        {
                            groupItem.setTitle(jField.getString("Content"));
                        }

                        if ("link".equalsIgnoreCase(jField.getString("Key")))
                        {
                            String raw = jField.getString("Content");
                            // A link whose content cannot be parsed leaves link and icon unset,
                            // and isQuickLinkValid then drops the item.
                            try
                            {
                                groupItem.setLink(SitecoreUtil.getTitleUrl(raw));
                                groupItem.setIcon(SitecoreUtil.getIconName(raw));
                            }
                            catch (JSONException ex)
                            {
                                // malformed link is ignored
                            }
                        }
                    }

                    if (isQuickLinkValid(groupItem))
                    {
                        groupItems.add(groupItem);
                    }
                }

                if (keyField == 1 || keyField == 2)
                {
                    quickLinkGroup.getFallback().setQuickLinks(groupItems);
                }
                else
                {
                    quickLinkGroup.setQuickLinks(groupItems);
                }

                quickLinks.put(quickLinkGroup.getType(), quickLinkGroup);
            }
        }
        catch (JSONException e)
        {
            return null;
        }

        return quickLinks;
    }

    // SiteCore translations parsing Data helpers

    /**
     * Parses a teaser from a translation JSON object.
     *
     * @param jsonObject - json from translation call
     * @return teaser built from the json
     * @throws JSONException
     */
    private Teaser parseTeaser(JSONObject jsonObject) throws JSONException {
        // Every key is optional and a JSON null counts as absent. teaserEvent is a JSON array
        // stored as a string, and only its first element becomes the event id; isPromotionalTeaser
        // true gives PROMOTIONAL, false gives EDITORIAL.
        Teaser teaser = new Teaser();

        if (jsonObject.has("additionalInfo")
                && !jsonObject.isNull("additionalInfo")) {
            teaser.setInfoMessage(jsonObject.getString("additionalInfo"));
        }

        if (jsonObject.has("displayCountryLeague")
                && !jsonObject.isNull("displayCountryLeague")) {
            teaser.setShowLeagueName(jsonObject.getBoolean("displayCountryLeague"));
        }

        if (jsonObject.has("teaserEvent")
                && !jsonObject.isNull("teaserEvent")) {
            JSONArray jsonArray = new JSONArray(jsonObject.getString("teaserEvent"));
            if (jsonArray.length() > 0) {
                teaser.setEventId(jsonArray.getLong(0));
            }
        }

        if (jsonObject.has("teaserImage")
                && !jsonObject.isNull("teaserImage")) {
            teaser.setImageUrl(SitecoreUtil.getStringImgURL(jsonObject.getString("teaserImage")));
        }

        if (jsonObject.has("teaserSubtitle")
                && !jsonObject.isNull("teaserSubtitle")) {
            teaser.setSubTitle(jsonObject.getString("teaserSubtitle"));
        }

        if (jsonObject.has("displayOdds")
                && !jsonObject.isNull("displayOdds")) {
            teaser.setShowOdds(jsonObject.getBoolean("displayOdds"));
        }

        if (jsonObject.has("isPromotionalTeaser")
                && !jsonObject.isNull("isPromotionalTeaser")) {
            teaser.setType(jsonObject.getBoolean("isPromotionalTeaser")
                    ? Teaser.Type.PROMOTIONAL : Teaser.Type.EDITORIAL);
        }

        if (jsonObject.has("teaserTitle")
                && !jsonObject.isNull("teaserTitle")) {
            teaser.setTitle(jsonObject.getString("teaserTitle"));
        }

        if (jsonObject.has("authenticatedUsersOnly")
                && !jsonObject.isNull("authenticatedUsersOnly")) {
            teaser.setForAuthenticatedUsersOnly(jsonObject.getBoolean("authenticatedUsersOnly"));
        }

        if (jsonObject.has("teaserNativeLink")
                && !jsonObject.isNull("teaserNativeLink")) {
            JSONObject jsonObjHref = jsonObject.getJSONObject("teaserNativeLink");
            if (jsonObjHref.has("href")
                    && !jsonObjHref.isNull("href")) {
                teaser.setDeepLink(jsonObjHref.getString("href"));
            }
            if (jsonObjHref.has("link")
                    && !jsonObjHref.isNull("link")) {
                teaser.setDeepLinkText(jsonObjHref.getString("link"));
            }
        }

        return teaser;
    }

    /**
     * Parses the terms and conditions help text and title from a translation response.
     *
     * @param responseString - json from translation call
     * @return return HelpData
     * @throws JSONException
     */
    private HelpData parseTermsAndConditionHelp(String responseString) throws JSONException {
        // A missing Item or Fields throws; fields other than text and title are ignored, and a
        // repeated key keeps its last content.
        HelpData helpData = new HelpData();
        JSONObject responseObject = new JSONObject(responseString);
        JSONObject itemObject = responseObject.getJSONObject("Item");
        JSONArray fieldsArr = itemObject.getJSONArray("Fields");
        for (int i = 0; i < fieldsArr.length(); i++) {
            JSONObject content = fieldsArr.getJSONObject(i);
            if (content.getString("Key").equals("text")) {
                helpData.setMessage(content.getString("Content"));
            }
            if (content.getString("Key").equals("title")) {
                helpData.setHeaderText(content.getString("Content"));
            }
        }
        return helpData;
    }

    /**
     * Parses terms and conditions entries and adds them to the given list.
     * Parsing stops silently at the first malformed entry.
     *
     * @param brandFeatureArr  - json array of terms and conditions
     * @param brandFeatureList list the parsed entries are added to
     *
     */
    private List<TermsAndConditionData> parseTermsAndConditionsArray(JSONArray brandFeatureArr, List<TermsAndConditionData> brandFeatureList) {
        // Each entry needs Accepted, LatestVersion, Mandatory and self, and the self value becomes
        // the type.
        try {
            for (int i = 0; i < brandFeatureArr.length(); i++) {
                JSONObject termAndCondition = brandFeatureArr.getJSONObject(i);

                TermsAndConditionData termsAndConditionData = new TermsAndConditionData();
                termsAndConditionData.setAccepted(termAndCondition.getBoolean("Accepted"));
                termsAndConditionData.setLatestVersion(termAndCondition.getInt("LatestVersion"));
                termsAndConditionData.setMandatory(termAndCondition.getBoolean("Mandatory"));
                termsAndConditionData.setType(termAndCondition.getString("self"));
                brandFeatureList.add(termsAndConditionData);
            }
        } catch (JSONException jsonEx) {
        }
        return brandFeatureList;
    }

    private UpdatePopUpContent parseTouchFaceIdPopUpContentList(String response) {
        UpdatePopUpContent data = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObjectItem = jsonObject.getJSONObject("Item");
            data = new UpdatePopUpContent(jsonObjectItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    private TouchIdPopUpData parseTouchIdContentList(String response) {
        TouchIdPopUpData data = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObjectItem = jsonObject.getJSONObject("Item");
            data = new TouchIdPopUpData(jsonObjectItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * The content-item variant of parseTeaser: flags are true for 1, and teaserevent holds a
     * sport, regions, leagues, events array from which only the first eventId is taken. An empty
     * ispromotionalteaser leaves the type unchanged. A missing level on the event path throws to
     * getTournamentTeaser, which then returns null.
     */
    private Teaser parseTournamentTeaser(SitecoreFields fields) throws JSONException {
        Teaser result = new Teaser();

        if (fields.findField("additional info")) {
            result.setInfoMessage(fields.getFoundContent());
        }

        if (fields.findField("displaycountryleague")) {
            result.setShowLeagueName("1".equals(fields.getFoundContent()));
        }

        if (fields.findField("teaserevent")) {
            JSONArray jsonArray = new JSONArray(fields.getFoundContent());
            result.setEventId(jsonArray
                    .getJSONObject(0)
                    .getJSONArray("regions")
                    .getJSONObject(0)
                    .getJSONArray("leagues")
                    .getJSONObject(0)
                    .getJSONArray("events")
                    .getJSONObject(0)
                    .getLong("eventId"));
        }

        if (fields.findField("teaserimage")) {
            result.setImageUrl(SitecoreUtil.getStringImgURL(fields.getFoundContent()));
        }

        if (fields.findField("teasersubtitle")) {
            result.setSubTitle(fields.getFoundContent());
        }

        if (fields.findField("displayodds")) {
            result.setShowOdds("1".equals(fields.getFoundContent()));
        }

        if (fields.findField("ispromotionalteaser") &&
                !StringHelper.isEmptyString(fields.getFoundContent())) {
            result.setType("1".equals(fields.getFoundContent()) ?
                    Teaser.Type.PROMOTIONAL : Teaser.Type.EDITORIAL);
        }

        if (fields.findField("teasertitle")) {
            result.setTitle(fields.getFoundContent());
        }

        if (fields.findField("authenticatedusersonly")) {
            result.setForAuthenticatedUsersOnly("1".equals(fields.getFoundContent()));
        }

        if (fields.findField("teasernativelink")) {
            result.setDeepLink(SitecoreUtil.getTitleUrl(fields.getFoundContent()));
        }

        return result;
    }

    /**
     * Builds one tutorial wrapper from a folder item; a page stops counting as empty once any of
     * its five fields is found. Any JSON error gives null.
     */
    private TutorialDataWrapper parseTutorialData(JSONObject data) {
        TutorialDataWrapper dataWrapper = null;
        try {
            ArrayList<TutorialData> listOfTutorialData = new ArrayList<>();

            String key = data.getString("Key");
            JSONArray classfieldsObject = data.getJSONArray("Items");

            for (int classfielId = 0; classfielId < classfieldsObject.length(); classfielId++) {
                JSONObject fieldObject = classfieldsObject.getJSONObject(classfielId);

                TutorialData tutorialData = new TutorialData();

                SitecoreFields fields = new SitecoreFields(fieldObject);

                if (fields.findField("text")) {
                    tutorialData.setMainText(fields.getFoundContent());
                    tutorialData.setTutorialPageEmpty(false);
                }

                if (fields.findField("image")) {
                    tutorialData.setImageUrl(SitecoreUtil.getStringImgURL(fields.getFoundContent()));
                    tutorialData.setTutorialPageEmpty(false);
                }

                if (fields.findField("title")) {
                    tutorialData.setTitle(fields.getFoundContent());
                    tutorialData.setTutorialPageEmpty(false);
                }

                if (fields.findField("relatedfeature")) {
                    tutorialData.setRelatedFeature(fields.getFoundContent());
                    tutorialData.setTutorialPageEmpty(false);
                }

                if (fields.findField("isminigame")) {
                    tutorialData.setSliderGame(fields.getFoundContent());
                    tutorialData.setTutorialPageEmpty(false);
                }

                // Slider-game pages are kept only when the app reports the slider page as
                // available, and pages tied to a related feature only for LiveAlerts with live
                // alerts enabled; pages with neither are always kept.
                if (tutorialData.isSliderGame()) {
                    if (BetdroidApplication.instance().isTutorialSliderGamePageAvailable()) {
                        listOfTutorialData.add(tutorialData);
                    }
                } else if (!StringHelper.isEmptyString(tutorialData.getRelatedFeature())) {
                    if (tutorialData.getRelatedFeature().equals("LiveAlerts")
                            && AppConfig.instance().getFeaturesConfig().isEnableLiveAlerts()) {
                        listOfTutorialData.add(tutorialData);
                    }
                } else {
                    listOfTutorialData.add(tutorialData);
                }

            }
            dataWrapper = new TutorialDataWrapper(key, listOfTutorialData);
        } catch (JSONException je) {
            return null;
        }

        return dataWrapper;
    }

    /**
     * Reads Error and the URL from the Uri object's backing field, strips the CDATA markers,
     * switches the stream host and the protocol parameter to the mobile variants and trims. A JSON
     * error is printed and the object comes back with whatever was set before it, so the URL may
     * be null.
     */
    private VideoData parseVideoResponse(String response) {
        VideoData videoData = new VideoData();
        JSONObject responseJson = null;
        try {
            responseJson = new JSONObject(response);
            videoData.setErrorType(responseJson.getString("Error"));

            String urlObject = responseJson.getJSONObject("Uri").getString("<Url>k__BackingField");

            urlObject = urlObject
                    .replace("<![CDATA[", "")
                    .replace("]]>", "")
                    .replace("streamaccess.unas.tv/flash/3a", "mobilestreamaccess.unas.tv/multistreaming/3")
                    .replace("protocol=hls", "protocol=android_mp4")
                    .trim();

            videoData.setVideoUrl(urlObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return videoData;
    }

    private String requestJSON(PosSession session, String path, String params, String postBody, HttpMethod method, URI uri)
            throws ResponseError {

        return this.requestJSON(session, path, params, postBody, method, uri, new UrlParams(), null);
    }

    /**
     * Single-path content GET with the mandatory parameters; any failure, including a non-200
     * status, gives null.
     */
    private String requestToSiteCore(PosSession session, String path) {
        String result = null;
        try {
            result = sendGetRequest(session, path, null, apiURIAccount, getSiteCoreMandatoryParams());
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Posts a JSON body to the absolute URL passed as requestType, which also sets the tracker's
     * request type. There is no retry, and a non-200 response is returned, not thrown; only a
     * missing response or zero status throws HttpConnectionError. On 200 a session-token header
     * updates the session. URI errors become HttpConnectionError and other failures
     * TechnicalError, each after the event is sent.
     */
    private HttpResponse requestWithJSONData(PosSession session, String requestType, String jsonPostBody) throws TechnicalError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("x-bwin-accessId", partnerID);
        headers.put("Accept-Language", BwinLanguage.getLanguagePrefix());
        addTokensToHeader(session, headers);
        headers.put("User-Agent", getUserAgent());
        headers.put("Content-Type", "application/json");
        headers.put("Accept-Encoding", "gzip");

        long startTime = System.currentTimeMillis();
        KibanaAPIDetailsEvent kibanaAPIDetailsEvent = new KibanaAPIDetailsEvent();
        if (requestType != null) {
            kibanaAPIDetailsEvent.setRequestType(getKibanaAPIRequestType(requestType));
        }
        try {
            URI uri = getURIWithParams(requestType, new UrlParams());
            if (uri != null) {
                kibanaAPIDetailsEvent.setRequestUrl(uri.toString());
            }
            HttpResponse response = HttpHelper.instance().performPost(uri.toString(),
                    "application/json", jsonPostBody.getBytes(), headers, null);
            if (response != null && response.getStatus() != 0) {
                Logger.e(TAG, String.format("Statuscode is: %s", response.getStatus()));
                if (response.getStatus() == 200) {

                    kibanaAPIDetailsEvent.setApiCallDuration(
                            getKibanaApiCallDuration(startTime, requestType, kibanaAPIDetailsEvent));
                    kibanaAPIDetailsEvent.setResponseStatus("true");
                    kibanaAPIDetailsEvent.setResponseCode(String.valueOf(response.getStatus()));

                    KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);

                    Map responseHeaders = response.getHeaders();
                    if (responseHeaders.containsKey("x-bwin-session-token")) {
                        // the header value is a list, so its string form is wrapped in brackets
                        String token = responseHeaders.get("x-bwin-session-token").toString();
                        token = token.substring(1, token.length() - 1);
                        session.updateSessionToken(token);
                    }

                } else {
                    kibanaAPIDetailsEvent.setApiCallDuration(
                            getKibanaApiCallDuration(startTime, requestType, kibanaAPIDetailsEvent));
                    kibanaAPIDetailsEvent.setResponseCode(response.getStatus() + "");
                    kibanaAPIDetailsEvent.setResponseStatus("false");

                    if (response.getBodyAsString() != null) {
                        kibanaAPIDetailsEvent.setErrorMsg(response.getBodyAsString());
                    }

                    KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);

                }
                return response;

            } else {
                kibanaAPIDetailsEvent.setApiCallDuration(
                        getKibanaApiCallDuration(startTime, requestType, kibanaAPIDetailsEvent));
                kibanaAPIDetailsEvent.setErrorMsg("Network error");
                kibanaAPIDetailsEvent.setResponseStatus("false");

                KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);

                throw new HttpConnectionError("Network error!");
            }
        } catch (HttpConnectionError ex) {
            Logger.e(TAG, ex.getMessage() + ex);

            kibanaAPIDetailsEvent.setApiCallDuration(
                    getKibanaApiCallDuration(startTime, requestType, kibanaAPIDetailsEvent));
            kibanaAPIDetailsEvent.setResponseStatus("false");
            kibanaAPIDetailsEvent.setErrorMsg(ex.getMessage());

            KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);

            throw new HttpConnectionError(ex);
        } catch (URISyntaxException ex) {
            Logger.e(TAG, ex.getMessage() + ex);

            kibanaAPIDetailsEvent.setApiCallDuration(
                    getKibanaApiCallDuration(startTime, requestType, kibanaAPIDetailsEvent));
            kibanaAPIDetailsEvent.setResponseStatus("false");
            kibanaAPIDetailsEvent.setErrorMsg(ex.getMessage());

            KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);

            throw new HttpConnectionError(ex);
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage() + ex);

            kibanaAPIDetailsEvent.setApiCallDuration(
                    getKibanaApiCallDuration(startTime, requestType, kibanaAPIDetailsEvent));
            kibanaAPIDetailsEvent.setResponseStatus("false");
            kibanaAPIDetailsEvent.setErrorMsg(ex.getMessage());

            KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);

            throw new TechnicalError(ex);
        }
    }

    /**
     * A second connection error from the retry propagates to the caller.
     */
    private String sendUserDataRequest(PosSession session) throws ResponseError {
        try {
            return sendGetRequest(session, "Account.svc/UserData", null, apiURIAccount);
        } catch (HttpConnectionError connectionError) {
            // retry once after a short pause
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            return sendGetRequest(session, "Account.svc/UserData", null, apiURIAccount);
        }
    }

    /**
     * This makes the performGet call to the video url and updates the video data
     * with the returned stream url or error.
     *
     * @param videoData
     */
    private void updateImgdgeVideolink(VideoData videoData) {
        // A 200 statusCode with hlsUrl replaces the URL; any other JSON reply records its
        // statusCode and a comment built from message and statusText, each set to empty when
        // missing. An empty body records the HTTP status instead.
        try {
            HttpResponse getVideoStreamLinkHttpResponse = HttpHelper.instance().performGet(videoData.getVideoUrl(),
                    null, null, null, true);
            String responseBodyAsString = getVideoStreamLinkHttpResponse.getBodyAsString();
            Logger.i(Logger.Type.other, String.format("The responseString string: %s", responseBodyAsString));

            if (!StringHelper.isEmptyString(responseBodyAsString)) {
                JSONObject jsonObject = new JSONObject(responseBodyAsString.trim());
                int statusCode = jsonObject.getInt("statusCode");
                if (statusCode == 200 && jsonObject.has("hlsUrl")) {
                    videoData.setVideoUrl(jsonObject.getString("hlsUrl").trim());
                } else {
                    videoData.setErrorCode(statusCode);
                    String msg = jsonObject.has("message") ? jsonObject.getString("message") : "empty";
                    String statustext = jsonObject.has("statusText") ? jsonObject.getString("statusText") : "empty";
                    videoData.setErrorComment("message: " + msg + ", statusText: " + statustext);
                }
            } else {
                videoData.setErrorCode(getVideoStreamLinkHttpResponse.getStatus());    // use http status
            }
        } catch (Exception e) {
            videoData.setErrorCode(401);    // unauthorized
            e.printStackTrace();
        }
    }

    /**
     * This makes the performGet call to the video url and reads the stream url,
     * status and comment from the returned token element.
     *
     * @param videoData
     */
    private void updateUNASVideolink(VideoData videoData) {
        // Each token element overwrites URL, status and comment, so the last one in the document
        // wins. The status attribute must parse as an integer; failures are only logged and keep
        // the earlier values.
        String responseString = null;
        try {
            HttpResponse response = HttpHelper.instance().performGet(videoData.getVideoUrl(),
                    null, null, null, true);
            responseString = response.getBodyAsString().trim();
            Logger.e(Logger.Type.className, String.format("The responseString string: %s", responseString));

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(responseString));
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("token")) {
                    videoData.setVideoUrl(xpp.getAttributeValue(null, "url"));
                    videoData.setErrorCode(Integer.valueOf(xpp.getAttributeValue(null, "status")));
                    videoData.setErrorComment(xpp.getAttributeValue(null, "comment"));
                }

                eventType = xpp.next();
            }
        } catch (XmlPullParserException xppe) {
            Logger.e(Logger.Type.className, String.format("The responseString string: %s", responseString));
        } catch (IOException e) {
            Logger.e(Logger.Type.className, String.format("The response string not valid: %s", responseString));
        } catch (Exception e) {
            Logger.e(Logger.Type.className, String.format("The response string not valid: %s", responseString));
        }
    }

    /**
     * This makes the performGet call to the video url and reads the stream launch code
     * for the iPhonewab player alias, or maps an html error response to an error code.
     *
     * @param videoData
     */
    private void updateVideoPerformlink(VideoData videoData) {
        // An HTML content type means the body is an error name before any HTML comment: geoblocked
        // maps to -1, invalidkey and invalidpartnerid to -4, and every other name to 1. The XML
        // scan then looks for the first playerAlias whose text is iPhonewab and takes the next
        // streamLaunchCode as the URL.
        String responseString = null;
        try {
            HttpResponse response = HttpHelper.instance().performGet(videoData.getVideoUrl(),
                    null, null, null, true);
            // The Content-Type header value is a list and only its first element is compared.
            String contentType = (String) ((List) response.getHeaders().get("Content-Type")).get(0);
            responseString = response.getBodyAsString().trim();

            if (contentType.equalsIgnoreCase("text/html")) {
                // this is an error
                String error = responseString.split("<!--")[0].trim();
                videoData.setErrorComment(error);
                if (error.equalsIgnoreCase("geoblocked")) {
                    videoData.setErrorCode(-1);
                } else if (error.equalsIgnoreCase("invalideventid")) {
                    videoData.setErrorCode(1);
                } else if (error.equalsIgnoreCase("eventover")) {
                    videoData.setErrorCode(1);
                } else if (error.equalsIgnoreCase("noencoder")) {
                    videoData.setErrorCode(1);
                } else if (error.equalsIgnoreCase("invalidkey")) {
                    videoData.setErrorCode(-4);
                } else if (error.equalsIgnoreCase("invalidpartnerid")) {
                    videoData.setErrorCode(-4);
                } else if (error.equalsIgnoreCase("eventnotstarted")) {
                    videoData.setErrorCode(1);
                } else if (error.equalsIgnoreCase("fairusebreach")) {
                    videoData.setErrorCode(1);
                } else {
                    videoData.setErrorCode(1);
                }
                Logger.e(Logger.Type.className, String.format("PosImpl.updateVideoPerformlink error: %s", error));
            }

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(responseString));
            boolean playerAliasFound = false;
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (!playerAliasFound) {
                        if (xpp.getName().equals("playerAlias")) {
                            eventType = xpp.next();
                            if (eventType == XmlPullParser.TEXT) {
                                if (xpp.getText().equals("iPhonewab")) {
                                    playerAliasFound = true;
                                }
                            }
                        }
                    } else {
                        if (xpp.getName().equals("streamLaunchCode")) {
                            eventType = xpp.next();
                            videoData.setVideoUrl(xpp.getText().trim());
                            break;
                        }
                    }
                }

                eventType = xpp.next();
            }
        } catch (XmlPullParserException xppe) {
            Logger.e(Logger.Type.className, String.format("The responseString string: \n %s", responseString));
        } catch (IOException e) {
            Logger.e(Logger.Type.className, String.format("The response string not valid: \n %s", responseString));
        } catch (Exception e) {
            Logger.e(Logger.Type.className, String.format("The response string not valid: \n %s", responseString));
        }
    }

    /**
     * Posts the version to the TaC accept path for the given id on the bets API, for example
     * reqServerVersion 3 sends { "version":3 }. Any failure gives false.
     */
    @Override
    public boolean acceptTermsAndConditions(PosSession session, String url, long reqServerVersion) {
        try {
            sendPostRequest(session,
                    String.format("Community.svc/Tac/%s/Accept", url),
                    "application/json",
                    String.format("{ \"version\":%s }", reqServerVersion),
                    apiURIBets);
            return true;
        } catch (ResponseError responseError) {
            Logger.e(Logger.Type.Request, "acceptTermsAndConditions ResponseError" + responseError.errorCode + " " + responseError.errorMessage);
            return false;
        } catch (Exception e) {
            Logger.e(e);
            return false;
        }
    }

    /**
     * Full session header set; requestJSON passes its accept argument here, so that value becomes
     * the Content-Type header. The client IP header comes from EnvironmentManager's override
     * value.
     */
    @Override
    public Map<String, String> getHeadersMap(PosSession posSession, String contentType) {
        Map<String, String> headersMap = new HashMap<>();

        headersMap.put("Accept", "application/json");
        headersMap.put("x-bwin-accessId", partnerID);
        headersMap.put("Accept-Language", BwinLanguage.getLanguagePrefix());

        addTokensToHeader(posSession, headersMap);
        headersMap.put("User-Agent", getUserAgent());
        headersMap.put("Content-Type", contentType);
        headersMap.put("Accept-Encoding", "gzip");
        headersMap.put("x-bwin-client-ip", EnvironmentManager.getOverrideGeoIpAddress());
        return headersMap;
    }

    /**
     * Pre-login headers carry the access id but no tokens, user agent or language.
     */
    public Map<String, String> getHeadersMapPreLogin(String contentType) {
        Map<String, String> headersMap = new HashMap<>();

        headersMap.put("Accept", "application/json");
        headersMap.put("x-bwin-accessId", partnerID);
        headersMap.put("Content-Type", contentType);
        headersMap.put("Accept-Encoding", "gzip");

        return headersMap;
    }

    /**
     * Minimal headers for requestJSONInit, without access id, tokens or user agent.
     */
    public Map<String, String> getHeadersMapInit(String contentType) {
        Map<String, String> headersMap = new HashMap<>();

        headersMap.put("Accept", "application/json");
        headersMap.put("Content-Type", contentType);
        headersMap.put("Accept-Encoding", "gzip");

        return headersMap;
    }

    /**
     * Headers for the session-less generic requestJSON: user agent, Origin set to the target URI,
     * and no access id or tokens.
     */
    public Map<String, String> getHeadersMapGeneric(String contentType, URI host) {
        Map<String, String> headersMap = new HashMap<>();

        headersMap.put("User-Agent", getUserAgent());
        headersMap.put("Content-Type", contentType);
        headersMap.put("Accept-Encoding", "gzip");
        headersMap.put("Accept", "*/*");
        headersMap.put("Origin", host.toString());
        return headersMap;
    }

    /**
     * Exchanges an SSO token for a full login without a session, sending the language prefix too.
     * Every failure becomes a LoginResponse carrying a ResponseError instead of an exception.
     */
    public LoginResponse autoLogin(String ssoToken) {
        String requestBody = String.format("{\"ssoToken\":\"%s\", \"language\":\"%s\"}", ssoToken, BwinLanguage.getLanguagePrefix());
        LoginResponse loginResponse;
        try {
            loginResponse = makeLoginResponse(requestJSON(null, "Authentication.svc/AutoLogin", "application/json", requestBody,
                    HttpMethod.POST, apiURIAccount));
        } catch (JSONException e) {
            loginResponse = makeErrorLoginResponse(e);
        } catch (ResponseError e) {
            loginResponse = makeErrorLoginResponse(e);
        } catch (Exception e) {
            Logger.e(TAG, "In autoLogin method" + e);
            loginResponse = makeErrorLoginResponse(e);
        }
        return loginResponse;
    }

    /**
     * XML-bodied batch: (BALANCE, Wallet.svc/Balance) gives <Batch><Entry id="BALANCE"
     * method="GET" relativeUri="Wallet.svc/Balance"/></Batch>. The JSON reply's Entries are mapped
     * by id, entries with an Error are logged but kept, and any failure gives null.
     */
    public HashMap<String, JSONObject> batchRequest(PosSession posSession, URI apiUri, Tuple.AB<String, String>... requests) {
        StringBuilder sb = new StringBuilder();
        sb.append("<Batch>");
        for (Tuple.AB<String, String> request : requests) {
            sb.append("<Entry id=\"");
            sb.append(request.a);
            sb.append("\" method=\"GET\" relativeUri=\"");
            sb.append(request.b);
            sb.append("\"/>");
        }
        sb.append("</Batch>");

        try {
            String jsonEntries = sendPostRequest(posSession, "Batch.svc/", "application/xml", sb.toString(), apiUri);
            HashMap<String, JSONObject> batchResult = new HashMap<String, JSONObject>(requests.length);
            JSONObject jsonObj = new JSONObject(jsonEntries);
            JSONArray entries = jsonObj.getJSONArray("Entries");

            for (int i = 0; i < entries.length(); i++) {
                JSONObject entryObj = entries.getJSONObject(i);
                batchResult.put(entryObj.getString("id"), entryObj);
                if (entryObj.has("Error")) {
                    Logger.e(TAG, "apiUri=" + apiUri + "" + " id=" + entryObj.getString("id") + " Error=" + entryObj.getJSONObject("Error"));
                }
            }

            return batchResult;
        } catch (ResponseError e) {
        } catch (JSONException e) {
            Logger.e(TAG, String.format("Parse JSON error: %s", e.getMessage()) + e);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage() + e);
        }

        return null;
    }

    /**
     * Posts an empty body; a ResponseError gives false.
     */
    public boolean cancelWorkFlow(PosSession posSession) {
        try {
            requestJSON(posSession, "Authentication.svc/CancelWorkflows", "", HttpMethod.POST, apiURIAccount);
            return true;
        } catch (ResponseError e) {
            Logger.e(TAG, "In cancelWorkFlow() method : ResponseError" + e);
            return false;
        }
    }

    /**
     * Builds the payout XML: bet 123, accept mode 2 and value 4.5 give <PayoutRequest
     * requestId=UUID><Bet
     * key="1"><BetNumber>123</BetNumber><AcceptanceMode>AcceptAnyChanges</AcceptanceMode><ExpectedPayout>4.5</ExpectedPayout></Bet></PayoutRequest>,
     * with the params' UUID as id. Any mode other than 2 asks for AcceptHigherPayoutAmount. Every
     * failure gives PayoutFailed with the generic error type.
     */
    public CashOutResponse cashOutNow(PosSession posSession, CashOutParams cashOutParams) {
        StringBuilder sb = new StringBuilder();
        sb.append("<PayoutRequest requestId=\"");
        sb.append(cashOutParams.getUUID());
        sb.append("\">");
        sb.append("<Bet key=\"1\">");
        sb.append("<BetNumber>");
        sb.append(cashOutParams.getBetNumber());
        sb.append("</BetNumber>");
        if (cashOutParams.isAcceptAnyChanges() == 2) {
            sb.append("<AcceptanceMode>AcceptAnyChanges</AcceptanceMode>");
        } else {
            sb.append("<AcceptanceMode>AcceptHigherPayoutAmount</AcceptanceMode>");
        }
        sb.append("<ExpectedPayout>").append(cashOutParams.getEarlyPayoutValue())
                .append("</ExpectedPayout>").append("</Bet>").append("</PayoutRequest>");
        try {
            return getCashOutResponse(sendPostRequest(posSession,
                    "EarlyPayout.svc/?lang=" + BwinLanguage.getLanguagePrefix() + "&includeErrorMessages=true",
                    "application/xml", sb.toString(), apiURIBets));
        } catch (ResponseError e) {
            CashOutResponseError cashOutError = new CashOutResponseError();
            cashOutError.setType("invalid_status_code_or_response_data_message");
            return new CashOutResponse("PayoutFailed", cashOutError);
        } catch (Exception e) {
            CashOutResponseError cashOutError = new CashOutResponseError();
            cashOutError.setType("invalid_status_code_or_response_data_message");
            return new CashOutResponse("PayoutFailed", cashOutError);
        }
    }

    /**
     * Blank and null bet numbers are dropped and the rest trimmed; with none left no request is
     * made and null is returned. Each EarlyPayouts entry needs all four keys, and any failure
     * gives null.
     */
    public List<EarlyPayout> checkPayoutByBetNumber(PosSession posSession, List<String> betNumbers) {
        StringBuilder betNumbersXml = new StringBuilder();
        for (String betNumber : betNumbers) {
            if (betNumber != null && !betNumber.trim().isEmpty()) {
                betNumbersXml.append("<BetNumber>");
                betNumbersXml.append(betNumber.trim());
                betNumbersXml.append("</BetNumber>");
            }
        }
        if (betNumbersXml.length() <= 0) {
            return null;
        }
        StringBuilder requestXml = new StringBuilder().append("<CheckPossibleEarlyPayoutByBetNumber>")
                .append(betNumbersXml.toString()).append("</CheckPossibleEarlyPayoutByBetNumber>");
        try {
            String jsonPayouts = sendPostRequest(posSession, "EarlyPayout.svc/CheckPayoutByBetNumber", "application/xml",
                    requestXml.toString(), apiURIBets);
            JSONArray payoutsArray = new JSONObject(jsonPayouts).getJSONArray("EarlyPayouts");
            List<EarlyPayout> earlyPayouts = new ArrayList<>();
            for (int i = 0; i < payoutsArray.length(); i++) {
                JSONObject payoutObj = payoutsArray.getJSONObject(i);
                EarlyPayout earlyPayout = new EarlyPayout();
                earlyPayout.setBetNumber(payoutObj.getString("betNumber"));
                earlyPayout.setEarlyPayoutPossible(payoutObj.getBoolean("earlyPayoutPossible"));
                earlyPayout.setEarlyPayoutValue(payoutObj.getDouble("earlyPayoutValue"));
                JSONArray errorsArray = payoutObj.getJSONArray("earlyPayoutErrors");
                // the last error in the list wins
                for (int j = 0; j < errorsArray.length(); j++) {
                    earlyPayout.setErrorType(errorsArray.getJSONObject(j).getString("__type"));
                }
                earlyPayouts.add(earlyPayout);
            }
            return earlyPayouts;
        } catch (ResponseError e) {
            Logger.e(TAG, "Exception in checkPayoutByBetNumber" + e);
        } catch (Exception e) {
            Logger.e(TAG, "Exception in checkPayoutByBetNumber" + e);
        }
        return null;
    }

    /**
     * Polls a pending payout by id and parses it like cashOutNow's reply; failures give
     * PayoutFailed with the generic error type.
     */
    public CashOutResponse checkPendingPayOut(PosSession posSession, String payoutId) {
        try {
            return getCashOutResponse(sendGetRequest(posSession,
                    "EarlyPayout.svc/" + payoutId + "?lang=" + BwinLanguage.getLanguagePrefix() + "&includeErrorMessages=true",
                    null, apiURIBets));
        } catch (ResponseError e) {
            CashOutResponseError cashOutError = new CashOutResponseError();
            cashOutError.setType("invalid_status_code_or_response_data_message");
            return new CashOutResponse("PayoutFailed", cashOutError);
        } catch (Exception e) {
            CashOutResponseError cashOutError = new CashOutResponseError();
            cashOutError.setType("invalid_status_code_or_response_data_message");
            return new CashOutResponse("PayoutFailed", cashOutError);
        }
    }

    /**
     * An empty body is treated as a failure, and all failures give an error LoginResponse.
     */
    public LoginResponse finalizeWorkflow(PosSession posSession) {
        LoginResponse loginResponse;
        try {
            String loginJSON = requestJSON(posSession, "Authentication.svc/FinalizeWorkflow", "", HttpMethod.POST, apiURIAccount);
            Logger.e(TAG, "PosImpl : finalizeWorkFlow() JSON length = " + loginJSON.length());
            if (loginJSON.isEmpty()) {
                throw new Exception("JSON responce is empty!");
            }
            loginResponse = makeLoginResponse(loginJSON);
        } catch (ResponseError e) {
            Logger.e(TAG, "In finalizeWorkFlow() method : ResponseError" + e);
            loginResponse = makeErrorLoginResponse(e);
        } catch (JSONException e) {
            Logger.e(TAG, "In finalizeWorkFlow() method : JSONException" + e);
            loginResponse = makeErrorLoginResponse(e);
        } catch (Exception e) {
            loginResponse = makeErrorLoginResponse(e);
        }
        return loginResponse;
    }

    /**
     * A null body or any JSON or response error gives null.
     */
    @Override
    public ConfigSettingsData getConfigSettings(PosSession posSession) {
        try {
            UrlParams params = new UrlParams();
            String configSettingsJSON = sendGetRequest(posSession, "/ConfigSettings.svc/Constraints/", null, apiURIBets, params);
            if (configSettingsJSON != null) {
                JSONObject configSettingsObject = new JSONObject(configSettingsJSON);
                return parseConfigSettings(configSettingsObject);
            }
        } catch (JSONException e) {
        } catch (ResponseError e) {
        }
        return null;
    }

    /**
     * Free bets are parsed only when the body is non-empty and the server time is positive; that
     * single server timestamp is stored on every bet. Returns true only when parsing ran and
     * succeeded.
     */
    public boolean getFreeBets(PosSession posSession, Context context, List<FreeBet> freeBetsList) {
        boolean resultFreeBet = false;
        try {
            UrlParams params = new UrlParams();
            params.add("lang", BwinLanguage.getLanguagePrefix());

            String freeBetsJSON = sendGetRequest(posSession, "FreeBets.svc/", null, apiURIBets, params);
            long serverTime = getServerTimeUtc(posSession);
            if (!StringHelper.isEmptyString(freeBetsJSON) && serverTime > 0L) {
                resultFreeBet = parseFreeBets(new JSONObject(freeBetsJSON), serverTime, freeBetsList);
            }
        } catch (HttpConnectionError e) {
            Logger.e(TAG, "In getFreeBets method" + e);
        } catch (DataRefreshException e) {
            Logger.e(TAG, "In getFreeBets method" + e);
        } catch (ResponseError e) {
            Logger.e(TAG, "In getFreeBets method" + e);
        } catch (JSONException e) {
            Logger.e(TAG, "In getFreeBets method" + e);
        }
        return resultFreeBet;
    }

    /**
     * Any failure, including a null body, gives null.
     */
    @Override
    public GeoLocationData getGeoLocation(PosSession posSession) {
        try {
            String geoLocationJSON = sendGetRequest(posSession, "GeoLocation.svc/IP/", null, apiURIAccount);
            if (geoLocationJSON == null) {
                Logger.e(TAG + " getGeoLocation", "geoLocation response == null");
                return null;
            }
            return parseGeoLocationData(geoLocationJSON);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Request failures are logged and leave kycJSON null, which parseKycDataResponse turns into
     * null.
     */
    @Override
    public KYCData getKYCData(PosSession posSession) {
        String kycJSON = null;
        try {
            kycJSON = sendGetRequest(posSession, "/KYC.svc/KycStatus", null, apiURIAccount);
        } catch (Exception e) {
            Logger.e(TAG, String.format("KYC Data error: %s", e.getMessage()) + e);
        }
        return parseKycDataResponse(kycJSON);
    }

    /**
     * Substrings are checked in a fixed order and the first match wins, so a URL containing both
     * Batch.svc/ and Wallet.svc/Balance is classed as siteCore.
     */
    public String getKibanaAPIRequestType(String methodUrl) {
        if (methodUrl.contains("Batch.svc/")) {
            return KibanaEnumType.KibanaAPIRequestType.siteCore.name();
        }
        if (methodUrl.contains("Wallet.svc/Balance")) {
            return KibanaEnumType.KibanaAPIRequestType.wallet.name();
        }
        if (methodUrl.contains("Notification.svc")) {
            return KibanaEnumType.KibanaAPIRequestType.cns.name();
        }
        if (methodUrl.contains("Mailing.svc")) {
            return KibanaEnumType.KibanaAPIRequestType.feedBack.name();
        }
        if (methodUrl.contains("Upload.svc")) {
            return KibanaEnumType.KibanaAPIRequestType.uploadDocument.name();
        }
        return KibanaEnumType.KibanaAPIRequestType.Other.name();
    }

    // Elapsed time since startTime, only when the request type matches the tracked event
    public String getKibanaApiCallDuration(long startTime, String methodUrl, KibanaAPIDetailsEvent detailsEvent) {
        // The request methods compute the event's type from the same path, so the types match and
        // a duration is returned. A null path leaves the event without a type and throws inside;
        // both cases give an empty string.
        try {
            if (getKibanaAPIRequestType(methodUrl).equals(detailsEvent.getRequestType())) {
                return String.valueOf(System.currentTimeMillis() - startTime);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Only brands whose metrics product name is SPORTS query subscriptions, and the rest get null.
     * A request failure also gives null.
     */
    @Override
    public List<LiveAlertSubscriptionParams> getLiveAlertListSubscriptions(PosSession posSession) {
        if (BetdroidApplication.instance().getBrandConfig().getPlayerMetricsProductName().equalsIgnoreCase("SPORTS")) {
            String subscriptionsJSON;
            try {
                subscriptionsJSON = sendGetRequest(posSession, "Notification.svc/Subscription/Livescore", null, apiURIAccount);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return parseLiveAlertListSubscriptionsResponse(subscriptionsJSON);
        }
        return null;
    }

    /**
     * The query carries the mandatory parameters plus a label, an optional country and the
     * configured teaser count. A null body gives null, while any exception gives an empty list.
     */
    @Override
    public List<Teaser> getLobbyPageTeasers(PosSession posSession) {
        try {
            BetdroidApplication application = BetdroidApplication.instance();
            String teasersUrl = application.getString(R.string.lobby_teasers_url);
            UrlParams params = getSiteCoreMandatoryParams();
            params.add("label", "m2." + BetdroidApplication.instance().getString(R.string.label_url));
            String countryID = application.getCountryID();
            if (countryID != null) {
                params.add("country", countryID);
            }
            params.add("count",
                    String.valueOf(AppConfig.instance().getFeaturesConfig().getCountTeasers()));
            String teasersJSON = sendGetRequest(posSession, teasersUrl, null, apiURIAccount, params);
            return teasersJSON != null ? parseLobbyPageTeasers(teasersJSON) : null;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /**
     * Returns maxSizePerDocument, or -1 when the request or parsing fails.
     */
    @Override
    public int getDocumentMaxSize(PosSession posSession) {
        try {
            String jsonMaxDocumentSize = sendGetRequest(posSession, "/Upload.svc/DocumentUploadMetadata", "", apiURIAccount);
            JSONObject jsonObject = new JSONObject(jsonMaxDocumentSize);
            return jsonObject.getInt("maxSizePerDocument");
        } catch (ResponseError e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * A JSON or response error gives null.
     */
    @Override
    public Balance getBalance(PosSession posSession) throws NotLoggedInException {
        try {
            String url = "Wallet.svc/Balance";
            String jsonBalance = sendGetRequest(posSession, url, null, apiURIAccount);
            JSONObject jsonObject = new JSONObject(jsonBalance);
            return parseBalanceData(jsonObject);
        } catch (JSONException e) {
            return null;
        } catch (ResponseError e) {
            return null;
        }
    }

    /**
     * An empty list when no path is configured or the request fails; otherwise the depth-3 reply
     * goes to parseBottomBarItems.
     */
    @Override
    public List<CarouselItem> getBottomBarItems(PosSession posSession) {
        String bottomNavigationItems = siteCoreConfig.getBottomNavigationItems();
        if (!StringHelper.isEmptyString(bottomNavigationItems)) {
            UrlParams params = new UrlParams();
            params.put("depth", "3");
            String bottomBarJSON = requestToSiteCore(posSession, bottomNavigationItems, params);
            return bottomBarJSON == null ? new ArrayList<>() : parseBottomBarItems(bottomBarJSON);
        }
        return new ArrayList<>();
    }

    /**
     * closureDetails, fixedMinClosureHours, minClosureDays and maxClosureDays are all required;
     * any failure gives null.
     */
    @Override
    public ClosureData getClosureData(PosSession posSession) {
        try {
            String closureJSON = sendGetRequest(posSession, "/Account.svc/ClosureDetails", null, apiURIAccount);
            JSONObject closureObject = new JSONObject(closureJSON);
            ClosureData.ClosureDetails[] closureDetails = parseClosureDetailsArray(closureObject.getJSONArray("closureDetails"));
            int fixedMinClosureHours = closureObject.getInt("fixedMinClosureHours");
            int maxClosureDays = closureObject.getInt("maxClosureDays");
            int minClosureDays = closureObject.getInt("minClosureDays");
            return new ClosureData(closureDetails, fixedMinClosureHours, minClosureDays, maxClosureDays);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sent without a session on the unversioned bets URI, so the path carries /V3/ itself. The
     * current odds format name goes both into the query and into parseCoupons, where it selects
     * which odds come from formattedOdds. Any failure gives null.
     */
    @Override
    public List<Coupon> getCoupons(int sportId) {
        try {
            UrlParams params = new UrlParams();
            params.put("sportId", String.valueOf(sportId));
            params.put("lang", BwinLanguage.getLanguagePrefix());
            String oddsFormatName = OddsFormatter.getCurrentOddsFormatName();
            params.put("oddsFormat", oddsFormatName);
            String countryID = BetdroidApplication.instance().getCountryID();
            if (!StringHelper.isEmptyString(countryID)) {
                params.put("countryCode", countryID);
            }
            return parseCoupons(sendGetRequest(null, "/V3/Coupon.svc/All/", null, bettingApiURI, params),
                    oddsFormatName, sportId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null when no path is configured, the request fails, or the offer lacks a title or link.
     */
    @Override
    public CrossSaleOfferData getCrossSaleOfferSiteCoreData(PosSession posSession) {
        String moreApps = siteCoreConfig.getMoreApps();
        boolean isEmpty = StringHelper.isEmptyString(moreApps);
        CrossSaleOfferData crossSaleOfferData = null;
        if (!isEmpty) {
            String crossSaleJSON = requestToSiteCore(posSession, moreApps);
            if (crossSaleJSON != null) {
                crossSaleOfferData = parseCrossSaleOfferData(crossSaleJSON);
            }
        }
        return crossSaleOfferData;
    }

    /**
     * Returns true whenever the request completes; any non-200 status surfaces as a ResponseError
     * instead. The name is UTF-8 URL-encoded first because getStringUrlWithParams does not encode
     * values.
     */
    public boolean checkScreenNameAvailability(PosSession posSession, String screenName) throws HttpConnectionError, ResponseError {
        String encodedUrl;
        try {
            encodedUrl = HttpHelper.getUTF8EncodedURL(screenName);
        } catch (UnsupportedEncodingException e) {
            throw new ResponseError(0, 0, e.getMessage(), "");
        }

        UrlParams params = new UrlParams();
        params.put("name", encodedUrl);
        sendGetRequest(posSession, "Account.svc/CheckScreenName", null, apiURIAccount, params);
        return true;
    }

    /**
     * Pre-login GET with up to four attempts. resolvedIP is preferred; otherwise the address is
     * extracted from message by StringHelper.getIpaddress. Any failure gives null.
     */
    @Override
    public String getPosPublicIp() {
        try {
            String response = sendGetRequestPreLogin("GeoLocation.svc/IP/", null, apiURIAccount);
            Logger.e("ipaddress-api", response + "raw-response");
            final JSONObject jsonObject = new JSONObject(response);
            if (response != null) {
                String message = null;
                if (jsonObject.has("resolvedIP")) {
                    Logger.e("ipAddress-api", jsonObject.getString("resolvedIP")+"-insideapi");

                    message = jsonObject.getString("resolvedIP");
                }

                else if (jsonObject.has("message")) {
                    message = StringHelper.getIpaddress(jsonObject.getString("message"));
                }
                return message;
            }

        } catch (Exception e) {
            Logger.e("ipaddress-api", e.toString()+"Exception");
            Logger.e(Logger.Type.Request, "Error while getUserRegistrationDate e=" + e.toString());
            Logger.e(e);
            return null;
        }
        return null;
    }


       /**
        * On batch failure a default PostLoginData is returned, with default settings, empty lists
        * and all flags false, and the failure is reported to Tracker. Each entry is then parsed
        * separately, so one bad entry does not affect the others. Missing user settings fall back
        * to defaults, while config settings may stay null.
        */
       @Override
    public PostLoginData getPostLoginData(PosSession posSession) {
        HashMap<String, JSONObject> batchResults = batchRequest(posSession,
                 apiURIBets, getBatchRequestEndPoints());

        if (batchResults == null) {
            Logger.e(TAG, "getPostLoginData: Error while get data from apiURIBets");
            Tracker.handleLoginBPOSException(new Exception("error while get data from apiURIBets"));
            return new PostLoginData(new UserSettings(BetdroidApplication.instance()), new ConfigSettingsData(), false, new ArrayList<FreeBet>(), false, false, new ArrayList<TermsAndConditionData>());
        }

        JSONObject jsonObj = batchEntry(batchResults, "USER_SETTINGS", "Settings");
        UserSettings userSettings = jsonObj != null ? parseUserSettings(jsonObj)  : null;

        if (userSettings == null) {
            userSettings = new UserSettings(BetdroidApplication.instance());
        }

        jsonObj = batchEntry(batchResults, "CONFIG_SETTING", "BettingDomainConstraints");
        ConfigSettingsData configSettingsData =  jsonObj != null? parseConfigSettings(jsonObj) : null;

        boolean earlypayoutContraintEnabled = false;
        jsonObj = batchEntry(batchResults, "EP_CONSTRAINT", "GetEarlyPayoutConstraintsResponse");

        // Early payout stays disabled unless the constraint entry carries EarlyPayoutIsAllowed.
        if (jsonObj != null && jsonObj.has("EarlyPayoutIsAllowed")) {
            try {
                earlypayoutContraintEnabled = jsonObj.getBoolean("EarlyPayoutIsAllowed");
            } catch (JSONException e) {
                Logger.e(TAG, String.format("Parse JSON error: %s", e.getMessage()) + e);
            }
        }
        boolean betProtectorVisible = false, betProtectorForFreebetsEnabled = false;

        jsonObj = batchEntry(batchResults, "BETPROTECTOR", "UserInsuranceConfigurationResponse");

        if (jsonObj != null) {
            try {
                // Each bet protector flag defaults to false when its key is absent.
                betProtectorVisible = jsonObj.has("IsEnabled") ? jsonObj.getBoolean("IsEnabled") : false;
                betProtectorForFreebetsEnabled = jsonObj.has("IsEnabledForFreebet") ? jsonObj.getBoolean("IsEnabledForFreebet") : false;
            } catch (JSONException e) {
                Logger.e(TAG, String.format("Parse JSON error: %s", e.getMessage()) + e);
            }
        }

        ArrayList<FreeBet> freeBets = new ArrayList<>();
        jsonObj = batchEntry(batchResults, "FREEBET", "FreeBetsResponse");

        if (jsonObj != null) {
            JSONArray jsonArray = null;
            try {
                jsonArray = jsonObj.getJSONArray("FreeBetsResponse");
            } catch (JSONException ex) {
                Logger.e(TAG, "Invalid JSON exception in parseFreeBets method" + ex);
            }
            // Free bets are parsed only for a non-empty array, and doing so costs one extra
            // request for the server time.
            if (jsonArray != null && jsonArray.length() > 0)
            {
                parseFreeBets(jsonObj, getServerTimeUtc(posSession), freeBets);
            }
        }

        List<TermsAndConditionData> termsAndConditionDataList = new ArrayList<>();
        jsonObj = batchEntry(batchResults, "TAC", "TaCs");

        if (jsonObj != null) {
            JSONArray jsonArray = null;

            try {
                jsonArray = jsonObj.getJSONArray("TaCs");
            } catch (JSONException e) {
                Logger.e(TAG, "Invalid JSON exception in parseFreeBets method" + e);
            }

            if (jsonArray != null && jsonArray.length() > 0) {
                parseTermsAndConditionsArray(jsonArray, termsAndConditionDataList);
            }
        }

        return new PostLoginData(userSettings, configSettingsData, earlypayoutContraintEnabled, freeBets, betProtectorVisible, betProtectorForFreebetsEnabled, termsAndConditionDataList);
    }

    /**
     * Polls the periodic endpoints on the account API; a failed batch gives null.
     */
    @Override
    public PosData getPostLoginPosData(PosSession posSession) {
        Tuple.AB[] requestEndPoints = getPeriodicalPosBatchRequestEndPoints();
        if (requestEndPoints.length > 0) {
            HashMap<String, JSONObject> batchResults = batchRequest(posSession, apiURIAccount, requestEndPoints);
            if (batchResults == null) {
                Logger.e(TAG, "getPostLoginPosData: Error while get data from apiURIAccount");
                return null;
            }
            return ParsePostLoginPosDataResponse(batchResults);
        }
        return null;
    }

/**
 * Posts the given JSON to the bet insurance fees path and returns the raw body; a ResponseError is
 * logged and rethrown.
 */
public String getProtectionInfo(PosSession pos_session, JSONObject obj)
            throws ResponseError {
        String url = "BetInsurance.svc/Fees";
        String protectionInfo = null;
        try {
            protectionInfo = sendPostRequest(pos_session, url, "application/json", obj.toString(), apiURIBets);
        } catch (ResponseError e) {
            Logger.e(TAG, "In getProtectionInfo() method : ResponseError" + e);
            throw e;
        }
        return protectionInfo;
    }

    /**
     * The url is used whole: requestJSONInit joins it to an empty base URI, so it must be
     * absolute. Any failure gives null.
     */
    @Override
    public String getPublicIp(String url) {
        try {
            return sendGetRequestInit(url, "", new URI(""));
        } catch (ResponseError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One batch fetches balance and quick-deposit info; null when the batch fails.
     */
    @Override
    public PosData getQuickDepositData(PosSession posSession) {
        List<Tuple.AB<String, String>> tuples = new ArrayList<>();
        tuples.add(Tuple.of("BALANCE", "Wallet.svc/Balance"));
        tuples.add(Tuple.of("QUICKDEPOSIT", "Wallet.svc/QuickDeposit"));
        HashMap<String, JSONObject> batchResults = batchRequest(posSession, apiURIAccount, tuples.toArray(new Tuple.AB[0]));
        if (batchResults == null) {
            Logger.e(TAG, "getQuickDepositData: Error while get data from apiURIAccount");
            return null;
        }

        return parseQuickDeposit(batchResults);
    }

    /**
     * Null when no path is configured or the request fails; otherwise the depth-3 reply goes to
     * parseQuickLinks.
     */
    @Override
    public Map<QuickLinkGroup.Type, QuickLinkGroup> getQuickLinks(PosSession posSession) {
        String url = siteCoreConfig.getHomePageQuickLinks();
        String quickLinksJson;

        if (StringHelper.isEmptyString(url)) {
            return null;
        }

        UrlParams params = new UrlParams();
        params.put("depth", "3");
        quickLinksJson = requestToSiteCore(posSession, url, params);

        return quickLinksJson != null ? parseQuickLinks(quickLinksJson) : null;
    }

    /**
     * Error, IpAddress and Token are all required; any failure, including a null eventID, gives
     * null.
     */
    @Override
    public RunningBallConnectionData getRunningBallData(PosSession posSession, Long eventID) {

        String url = "RunningBall.svc/GetConnectionInformation";
        RunningBallConnectionData responseData;

        try {
            UrlParams params = new UrlParams();
            params.put("eventid", eventID.toString());
            String jsonResponse = sendGetRequest(posSession, url, null, apiURIBets, params);
            JSONObject json = new JSONObject(jsonResponse);
            String error = json.getString("Error");
            String iPAddress = json.getString("IpAddress");
            String token = json.getString("Token");
            responseData = new RunningBallConnectionData(error, iPAddress, token);
        } catch (Exception e) {
            responseData = null;
        }
        return responseData;
    }

    /**
     * ResponseError and HttpConnectionError are logged and rethrown; a reply without questions
     * gives null.
     */
    public SLLQuestions getSLLQuestions(PosSession pos_session) throws ResponseError, HttpConnectionError {
        String url = "Account.svc/SllQuestions";
        SLLQuestions sllQuestions = null;
        String sllQuestionsJSON = null;
        try {
            sllQuestionsJSON = requestJSON(pos_session, url, null, HttpMethod.GET, apiURIAccount);
            sllQuestions = parseOnSLLQuestions(sllQuestionsJSON);
        } catch (ResponseError e) {
            Logger.e(TAG, "In getSLLQuestions() method : ResponseError" + e);
            throw e;
        } catch (HttpConnectionError e) {
            Logger.e(TAG, "In getSLLQuestions() method : HttpConnectionError" + e);
            throw e;
        }
        return sllQuestions;
    }

    /**
     * fee, smsCounter and smsCounterEnabled are required, and smsCounterEnabled is stored as the
     * status. A null body gives null.
     */
    @Override
    public SMSNotificationData getSMSNotificationInfo(PosSession posSession) {
        String SMSNotificationJSON;
        String url = "BetPlacement.svc/Notification";
        SMSNotificationData smsNotification = null;
        try {
            SMSNotificationJSON = sendGetRequest(posSession, url, null, apiURIBets);
            if (SMSNotificationJSON != null) {
                JSONObject json = new JSONObject(SMSNotificationJSON);
                smsNotification = new SMSNotificationData();
                smsNotification.setFee(json.getDouble("fee"));
                smsNotification.setSMSCounter(json.getInt("smsCounter"));
                smsNotification.setStatus(json.getInt("smsCounterEnabled"));
            }
        } catch (ResponseError e) {
            return null;
        } catch (JSONException e) {
            Logger.e(TAG, String.format("Parse JSON error: %s", e.getMessage()));
            return null;
        }
        return smsNotification;
    }

    /**
     * A reply without name throws ParserException, and a null body returns null.
     */
    public String getScreenName(PosSession pos_session) throws HttpConnectionError, ResponseError, ParserException {
        String screenName = null;
        final String url = "/Account.svc/ScreenName";

        String screenNameJSON;
        try {
            screenNameJSON = sendGetRequest(pos_session, url, null, apiURIAccount);
        } catch (HttpConnectionError e) {

            throw e;

        } catch (ResponseError e) {

            e.printStackTrace();

            throw e;
        }

        if (screenNameJSON != null) {

            try {
                final JSONObject jsonObject = new JSONObject(screenNameJSON);
                screenName = jsonObject.getString("name");
            } catch (JSONException e) {

                throw new ParserException(e);

            }

        }
        return screenName;
    }

    @Override
    public long getServerTimeUtc(PosSession posSession) {

        String url = "common.svc/ServerSettings";

        String serverTimeJson;

        try {

            serverTimeJson = sendGetRequest(posSession, url, null, apiURIAccount);

            JSONObject serverTimeObject = new JSONObject(serverTimeJson);
            String serverTimeString = serverTimeObject.getString("serverTimeUTC");
            // serverTimeUTC uses the service date string form, decoded to UTC milliseconds.
            return TimeHelper.decodeDotNetDateToUtcMiliseconds(serverTimeString);

        } catch (Exception e) {
            // Fall back to the device clock in UTC
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }
    }

    /**
     * Returns null only when the batch itself fails. Each entry's Items object goes to its own
     * parser. Most missing entries give null, bottom navigation gives an empty list and deposit
     * CTA gives null through parseDepositCTADetailsItems. Several parsers take the entry as a
     * string and read its Item again.
     */
    @Override
    public SiteCoreData getSiteCoreData(PosSession posSession) {
        JSONObject responseData;
        HashMap<String, JSONObject> dataMap = jsonBatchRequest(posSession, apiURIAccount, getSiteCoreBatchRequestEndPoints());

        if (dataMap == null) return null;

        SiteCoreData siteCoreData = new SiteCoreData();

        responseData = batchEntry(dataMap, "STRING_RESOURCES", "Items");

        responseData = batchEntry(dataMap, "TUTORIAL", "Items");
        siteCoreData.setTutorials(responseData == null ? null : parseTutorialFolder(responseData));

        responseData = batchEntry(dataMap, "TOURNAMENT", "Items");
        siteCoreData.setTournaments(responseData == null ? null : parseSiteCoreSpecialTournamentsData(responseData.toString()));

        // The no-points entry is read only under the same brand flag that put it in the batch.
        if (BetdroidApplication.instance().getBrandConfig().isNoPointsConfigEnabled()) {
            responseData = batchEntry(dataMap, "NO_POINTS_CONFIG", "Items");
            siteCoreData.setNoPointsConfig(responseData == null ? null : parseNoPointsConfig(responseData));
        }

        responseData = batchEntry(dataMap, "COUNTRY_REGULATIONS", "Items");
        siteCoreData.setCountryRegulations(responseData == null ? null : parseCountryRegulationsData(responseData));

        responseData = batchEntry(dataMap, "BOTTOM_NAVIGATION_ITEMS", "Items");
        siteCoreData.setBottomNavigationItems(responseData == null ? new ArrayList<CarouselItem>() : parseBottomBarItems(responseData.toString()));


        responseData = batchEntry(dataMap, "DEPOSIT_CTA_DETAILS", "Items");
        siteCoreData.setDepositCTADetails(parseDepositCTADetailsItems(responseData));


        responseData = batchEntry(dataMap, "HOME_PAGE_QUICK_LINKS", "Items");
        siteCoreData.setHomePageQuickLinks(responseData == null ? null : parseQuickLinks(responseData.toString()));

        responseData = batchEntry(dataMap, "TOUCH_ID_QUICK_LINKS", "Items");
        siteCoreData.setTouchIdPopUpData(responseData == null ? null : parseTouchIdContentList(responseData.toString()));


        responseData = batchEntry(dataMap, "POPUP_CONTENT_PATH", "Items");
        siteCoreData.setUpdatePopUpContent(responseData == null ? null : parsePopUpContentList(responseData.toString()));

        responseData = batchEntry(dataMap, "TOUCHID_FACEID_POPUP_CONTENT_PATH", "Items");
        siteCoreData.setTouchIdFaceIdPopUpContent(responseData == null ? null : parseTouchFaceIdPopUpContentList(responseData.toString()));

        responseData = batchEntry(dataMap, "PRE_PROMPT_DIALOG_CONTENT_PATH", "Items");
        siteCoreData.setPrePromptDialogsContent(responseData == null ? null : parsePermissionPromptContentList(responseData.toString()));

        responseData = batchEntry(dataMap, "ANDROID_APP_STRINGS", "Items");
        siteCoreData.setAndroidAppStrings(responseData == null ? null : parseAndroidAppStrings(responseData.toString()));

        responseData = batchEntry(dataMap, "PLAY_STORE_POPUP_CONTENT", "Items");
        siteCoreData.setPlayStorePopUpContent(responseData == null ? null : parsePlayStoreContentList(responseData.toString()));

        responseData = batchEntry(dataMap, "OS_PRIMERS_POPUP_CONTENT", "Items");
        siteCoreData.setOsPrimersPopUpContent(responseData == null ? null : parseOSPrimersPopupContentList(responseData.toString()));

        responseData = batchEntry(dataMap, "LOCALIZATION_STRINGS_FEEDBACK_PATH", "Items");
        siteCoreData.setLocalizationStringsContent(responseData == null ? null : parseRateMyAppStringsContent(responseData.toString()));

        return siteCoreData;
    }

    /**
     * Builds the parameters the content requests here carry: language prefix, a fixed en-US
     * culture, the configured environment, IsKnown (whether a last username is stored), the tablet
     * flag and the OS release. A new object is returned on each call, so callers may add depth or
     * other keys.
     */
    public UrlParams getSiteCoreMandatoryParams() {
        UrlParams params = new UrlParams();

        String lang = BwinLanguage.getLanguagePrefix();
        String culture = "en-US";
        String environment = AppConfig.instance().getSiteCoreConfig().getEnvironment();

        params.put("lang", lang);
        params.put("culture", culture);

        if(environment != null && !environment.isEmpty()){
            // The configured environment is sent both as environment and as source
            params.put("environment", environment);
            params.put("source", environment);
        }

        Context context = BetdroidApplication.instance();
        boolean tablet = context.getResources().getBoolean(R.bool.is_tablet);
        String username = Prefs.getLastUsername(context);
        boolean isKnown = !StringHelper.isEmptyString(username);
        params.put("IsKnown", String.valueOf(isKnown));
        params.put("IsTablet", String.valueOf(tablet));
        params.put("OSVersion", Build.VERSION.RELEASE);

        return params;
    }
    /**
     * Fetches the tournaments path with depth 3; null when the path is unset or the request fails.
     */
    @Override
    public List<TournamentData> getSpecialTournamentsData(PosSession posSession) {
        String url = siteCoreConfig.getSpecialTournament();
        String tournamentsJson;

        if(StringHelper.isEmptyString(url)){
            return null;
        }

        UrlParams params = new UrlParams();
        params.put("depth", "3");
        tournamentsJson = requestToSiteCore(posSession, url, params);

        return tournamentsJson != null ? parseSiteCoreSpecialTournamentsData(tournamentsJson) : null;
    }

    /**
     * Sent without a session; a missing path gives null, and request errors propagate to the
     * caller.
     */
    public TaCContent getTacContent() throws ResponseError, HttpConnectionError {
        final String tacUrl = siteCoreConfig.getTaC();
        TaCContent tac = null;
        String content;

        if (!StringHelper.isEmptyString(tacUrl)) {
            content = sendGetRequest(null, tacUrl, null, apiURIAccount, getSiteCoreMandatoryParams());
            tac = JsonUtils.TaCDataFromJson(content);
        }
    return tac;
    }

    /**
     * Reads the same TaC path as getTacContent but parses only text and title into HelpData.
     */
    @Override
    public HelpData getTermsAndConditionsHelpSiteCoreData(PosSession posSession) {
        String url = siteCoreConfig.getTaC();
        String tnCHelpJson;
        HelpData tnCHelpData = null;

        if (!StringHelper.isEmptyString(url)) {
            tnCHelpJson = requestToSiteCore(posSession, url);
            if (tnCHelpJson != null) {
                try {
                    tnCHelpData = parseTermsAndConditionHelp(tnCHelpJson);
                } catch (JSONException exception) {
                    return null;
                }
            }
        }
        return tnCHelpData;
    }

    /**
     * Returns the cached country when present; otherwise it fills the given or a new Userdata from
     * the service, which may also fetch a balance if none is cached.
     */
    @Override
    public String getUserCountry(PosSession posSession, Userdata _userData) {
        if (_userData != null && _userData.getCountry() != null) {
            return _userData.getCountry();
        }

        Userdata userData = _userData == null ? new Userdata() : _userData;
        fillUserData(posSession, userData, false);
        return userData.getCountry();
    }

    /**
     * Any failure gives null.
     */
    @Override
    public Date getUserRegistrationDate(PosSession posSession) {

        String url = "Account.svc/RegistrationDate";

        try {

            String res = sendGetRequest(posSession, url, null, apiURIAccount);
            JSONObject json = new JSONObject(res);
            return parseOnDateData(json.getString("registrationDate"));

        } catch (Exception e) {

            Logger.e(Logger.Type.Request, "Error while getUserRegistrationDate e=" + e.toString());
            Logger.e(e);
            return null;

        }
    }

    @Override
    public UserSettings getUserSettings(PosSession posSession) throws NotLoggedInException {
        JSONObject jsonObject = fetchUserSettings(posSession);
        return jsonObject != null ? parseUserSettings(jsonObject) : null;
    }

    /**
     * Picks the signing endpoint by provider, matched in any case: perform and imgdge send
     * streamId and unas also sends eventId. An unknown provider sends nothing and gives null. The
     * signed reply is parsed and then resolved to a playable link by the provider's update method.
     */
    @Override
    public VideoData getVideoData(PosSession pos_session,Long eventId, String videoStreamId, String videoProvider) {

        String jsonResponse = null, url = null;

        try {

            UrlParams params = new UrlParams();

            params.put("streamId", videoStreamId);

            if (videoProvider.equalsIgnoreCase(VideoData.providerPerform)) {

                url = "Media.svc/SignPerfomStreamCommand";
                jsonResponse = sendGetRequest(pos_session, url, null, apiURIBets, params);
            } else if (videoProvider.equalsIgnoreCase(VideoData.providerUnas)) {

                url = "Media.svc/SignAkamaiUriCommandV2";
                params.put("eventId", eventId.toString());
                jsonResponse = sendGetRequest(pos_session, url, null, apiURIBets, params);
            }

            else if (videoProvider.equalsIgnoreCase(VideoData.providerImgdge)) {

                url = "Media.svc/SignImgUriCommand";
                jsonResponse = sendGetRequest(pos_session, url, null, apiURIBets, params);
            }

            Logger.e(TAG, String.format("PosImpl.getVideoData videoProvider: %s", videoProvider));

            if (jsonResponse == null) {
                return null;
            }
        } catch ( ResponseError e) {
            Logger.e(TAG, String.format("ResponseError message is:  %s", e));
            return null;
        } catch ( HttpConnectionError e) {
            Logger.e(TAG, String.format("HttpConnectionError message is:  %s", e));
            return null;
        } catch (Exception e) {
            return null;
        }

        Logger.i(Logger.Type.Request, String.format("The Video Data string: %s", jsonResponse));
        VideoData videoData = parseVideoResponse(jsonResponse);
        videoData.setVideoProvider(videoProvider);

        if (videoProvider.equalsIgnoreCase(VideoData.providerPerform)) {
            updateVideoPerformlink(videoData);
        }

        else if (videoProvider.equalsIgnoreCase(VideoData.providerUnas)) {
            updateUNASVideolink(videoData);
        }

        else if (videoProvider.equalsIgnoreCase(VideoData.providerImgdge)) {
            updateImgdgeVideolink(videoData);
        }

        return videoData;
    }

	/**
	 * True only when the body's Status is ok in any case; null, invalid JSON or a missing key give
	 * false.
	 */
	public boolean isResponseStatusOk(String response) {
		if (response == null) {
			return false;
		}

		try {
			JSONObject jsonObject = new JSONObject(response);

			// Parse status
			String statusString = jsonObject.getString("Status"); // fetch the key value "Status".
			// Check the "Status" value is "Ok"
			if (statusString.equalsIgnoreCase("ok")) {
				Logger.e(Logger.Type.className,String.format("JSON response is: \n %s", response));
				return true;
			}
		} catch (Exception e) {
			Logger.e(Logger.Type.Exception, "Exception in isResponseStatusOk" + e);
		}

		return false;
	}


	/**
	 * The refresh body's sessionToken is stored after requestJSON has applied any header token, so
	 * the body value wins. Any failure, including a missing token, gives false.
	 */
	@Override
	public boolean isSessionTokensValid(PosSession sessionTokens) {
		try {
			String resp = sendGetRequest(sessionTokens, "Authentication.svc/Refresh", null, this.apiURIAccount);
			Logger.e(TAG, String.format("Validate sessionTokens: \n response= %s", resp));
			JSONObject jsonObject = new JSONObject(resp);
			sessionTokens.updateSessionToken(jsonObject.getString("sessionToken"));
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage() + e);
			return false;
		}
		return true;
	}

	/**
	 * Only SPORTS brands subscribe; a body that fails to build or a failed post gives false.
	 */
	@Override
	public boolean liveAlertSubscription(PosSession sessionTokens, List<LiveAlertSubscriptionParams> params){
		if(BetdroidApplication.instance().getBrandConfig().getPlayerMetricsProductName().equalsIgnoreCase("SPORTS")) {
			String subscriptionRequest = getJsonSubscriptionRequestAsString(params);

			if (StringHelper.isEmptyString(subscriptionRequest)) {
				return false;
			}
			try {
				sendPostRequest(sessionTokens, "Notification.svc/Subscription/Livescore", "application/json", subscriptionRequest, this.apiURIAccount);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * Delegates to PosImplLogin with no session date.
	 */
	@Override
	public LoginResponse login(String login, String password) {
		return PosImplLogin.login(login, password, this.apiURIAccount, this.partnerID, this.getUserAgent(), null);
	}

	/**
	 * Failures are only logged.
	 */
	@Override
	public void logout(PosSession sessionTokens) {
		try {
			requestJSON(sessionTokens, "Authentication.svc/Logout", "", HttpMethod.POST, this.apiURIAccount);
		} catch (Exception e) {
			Logger.e(TAG,"In logout() method : Exception" + e);
		}
	}



	/**
	 * Reads the first number of each setting's Value array for three names; other names are
	 * ignored and any JSON error gives null.
	 */
	public ConfigSettingsData parseConfigSettings(JSONObject response) {
		try {
			ConfigSettingsData configData = new ConfigSettingsData();

			JSONArray array = response.getJSONArray("Setting");

			for (int i = 0; i < array.length(); ++i) {

				JSONObject entry = array.getJSONObject(i);

				if (entry.getString("name").equals("winningsTaxRate")) {
					configData.setTaxRate(entry.getJSONArray("Value").getDouble(0));
				} else if (entry.getString("name").equals("winningsMinimumOdds")) {
					configData.setMinimumOdds(entry.getJSONArray("Value").getDouble(0));
				} else if (entry.getString("name").equals("minimumStake")) {
					configData.setMinimumStake(entry.getJSONArray("Value").getDouble(0));
				}
			}
			return configData;
		} catch (JSONException e) {
			Logger.e(TAG, String.format("Parse JSON error: %s", e.getMessage()) + e);
			return null;
		}
	}

	/**
	 * The wrapper list keeps only pages not marked empty and drops wrappers left without pages;
	 * any exception gives null.
	 */
	public List<TutorialDataWrapper> parseTutorialFolder(JSONObject response) {

		List<TutorialDataWrapper> wrappersList = new ArrayList<TutorialDataWrapper>();

		try {

			JSONObject item = response.getJSONObject("Item");

			List<JSONObject> itemsList = new ArrayList<JSONObject>();

			JSONArray itemsArray = item.getJSONArray("Items");

			for (int i = 0; i < itemsArray.length(); i++) {
				JSONObject detailJSONObject = itemsArray.getJSONObject(i);
				itemsList.add(detailJSONObject);
			}

			for (JSONObject listItem : itemsList) {

				TutorialDataWrapper tutorialDataWrapper = parseTutorialData(listItem);

				if (tutorialDataWrapper != null && tutorialDataWrapper.getTutorialDataList() != null
						&& tutorialDataWrapper.getTutorialDataList().size() > 0) {

					List<TutorialData> filteredList = new ArrayList<TutorialData>();

					List<TutorialData> unfilteredList = tutorialDataWrapper.getTutorialDataList();
					for (TutorialData tutorialData : unfilteredList) {
						if (!tutorialData.isTutorialPageEmpty()) {
							filteredList.add(tutorialData);
						}
					}

					if (!filteredList.isEmpty()) {
						wrappersList.add(new TutorialDataWrapper(tutorialDataWrapper.getKey(), filteredList));
					}
				}
			}

		} catch (Exception e) {
			return null;
		}

		return wrappersList;
	}

	/**
	 * Maps known keys onto the settings: flags use 1 for true, acceptEPValueChanges is parsed as
	 * an int, and additional stakes split on |, so 1|5|10 gives three stakes. Unknown keys are
	 * ignored; any exception, such as a non-numeric payout value, gives null.
	 */
	public UserSettings parseUserSettings(JSONObject response) {
		UserSettings userSettingsFromPOSResponse = new UserSettings();
		try {

			userSettingsFromPOSResponse.setUserFavouritesList(UserFavourites.parseFavouritesList(response));

			JSONArray userSettingsJSONArray = response.getJSONArray("UserSettings");

			for (int i = 0; i < userSettingsJSONArray.length(); i++) {
				JSONObject currentObject = userSettingsJSONArray.getJSONObject(i);

				String keyString = currentObject.getString("key");
				String valueString = currentObject.getString("value");

				if (keyString.equals("mobileBetSlipNextButtonSkipDisplay")) {
					userSettingsFromPOSResponse.setSkipBetPlacementConfirmation(valueString.equals("1"));
				}
				if (keyString.equals("betslipNotification.betslipNotificationSMS")) {
					userSettingsFromPOSResponse.getNotificationOptions().setSMSEnabled(valueString.equals("1"));
				}
				if (keyString.equals("betslipNotification.betslipNotificationEmail")) {
					userSettingsFromPOSResponse.getNotificationOptions().setEmailEnabled(valueString.equals("1"));
				}
				if (keyString.equals("acceptEPValueChanges")) {
					userSettingsFromPOSResponse.setAcceptAnyPayouts(Integer.valueOf(valueString));
				}
				if (keyString.equals("betslipAdditionalStakes")) {
					userSettingsFromPOSResponse.getUserStakes().setPredefinedStakesAsStrings(valueString.split("\\|"));
				}
				if (keyString.equals("betslipDefaultStake")) {
					userSettingsFromPOSResponse.getUserStakes().setDefaultStake(valueString);
				}
			}
		} catch (Exception e) {
			Logger.e(Logger.Type.Exception, "parseUserSettings() Exception");
			return null;
		}
		return userSettingsFromPOSResponse;
	}

	/**
	 * Builds a Settings XML with one UserSetting per favourite; the value is HTML-encoded and the
	 * key inserted as is.
	 */
	@Override
	public boolean postFavourites(PosSession sessionTokens, UFSportsListMember[] favouritesList) {
		StringBuilder request = new StringBuilder();

		request.append("<Settings>");

		for (UFSportsListMember favourite : favouritesList) {
			String favouriteString = TextUtils.htmlEncode(favourite.getFavouriteString());

			request.append("<UserSetting " + "key=\"" + favourite.getKey() + "\" value=\"" + favouriteString + "\"/>");
		}
		request.append("</Settings>");

		return postUserSettings(sessionTokens, request.toString());
	}


	/**
	 * Wraps the input's JSON in a one-element array and posts it to the logger URL from Prefs
	 * through the session-less requestJSON; success means a Status of ok in the reply.
	 */
	@Override
	public boolean postPortalKibanaLog(Context context, PortalKibanaLogInput input){
		String resp;
		try {
			JSONObject jsonObjectInput = new JSONObject(input.toString());
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(jsonObjectInput);
			resp = sendPostRequest("", "application/json", jsonArray.toString(), new URI(Prefs.getKibanaLoggerUrl(context)));
		} catch (Exception e) {
			Logger.e(TAG, "Exception in postUserSettings" + e);
			return false;
		}
		return isResponseStatusOk(resp);
	}


	/**
	 * Posts the XML to the bets settings path; true only when the reply's Status is ok.
	 */
	public boolean postUserSettings(PosSession sessionTokens, String userSettingsPostString) {
		String response;
		try {
			response = requestJSON(sessionTokens, "/Settings.svc/UserSettings/", userSettingsPostString, HttpMethod.POST, apiURIBets);
		} catch (Exception e) {
			Logger.e(TAG, "Exception in postUserSettings" + e);
			return false;
		}

		return isResponseStatusOk(response);
	}

	/**
	 * Same call as isSessionTokensValid, but failures are only logged.
	 */
	@Override
	public void refreshSessionToken(PosSession sessionTokens) {
		try {
			String resp = sendGetRequest(sessionTokens, "Authentication.svc/Refresh", null, this.apiURIAccount);
			Logger.e(TAG, String.format("Refresh sessionToken: \n response= %s", resp));
			JSONObject jsonObject = new JSONObject(resp);
			sessionTokens.updateSessionToken(jsonObject.getString("sessionToken"));
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage() + e);
		}
	}
	/**
	 * Registers the device token with device type 3 and the sub label from the features config,
	 * falling back to the app string. Only SPORTS brands register, and the result is true only for
	 * HTTP 200.
	 */
	public boolean registerForPushNotifications(PosSession sessionTokens, String deviceToken, String deviceId) {
		if(BetdroidApplication.instance().getBrandConfig().getPlayerMetricsProductName().equalsIgnoreCase("SPORTS")) {
			try {
				StringBuilder request = new StringBuilder();
				request.append("{");

				request.append("\"deviceToken\":\"" + deviceToken + "\",");
				String subLabel;
				if (!TextUtils.isEmpty(AppConfig.instance().getFeaturesConfig().getCnsSubLabel1()))
					subLabel = AppConfig.instance().getFeaturesConfig().getCnsSubLabel1();
				else
					subLabel = BetdroidApplication.instance().getString(R.string.label_sub_name);
				request.append("\"subLabel\":\"" + subLabel + "\",");
				request.append("\"deviceType\":3,");
				request.append("\"deviceId\":\"" + deviceId + "\",");
				request.append("\"appVersionCode\":\"" + Prefs.getVersionCode(BetdroidApplication.instance()) + "\"");
				request.append("}");

				HttpResponse httpResponse = requestWithJSONData(sessionTokens, apiURIAccount.toString() + "Notification.svc/Subscription",
						request.toString());
				if (httpResponse.getStatus() == HttpURLConnection.HTTP_OK) {
					return true;
				} else return false;

			} catch (HttpConnectionError e) {
				Logger.e(TAG, "In registerForPushNotifications method" + e);
			} catch (TechnicalError e) {
				Logger.e(TAG, "In registerForPushNotifications method" + e);
			}

			return false;
		}
		return false;
	}

	/**
	 * Session-less GET or POST with minimal headers and up to two attempts; a zero status counts
	 * as no answer and is retried. Unlike the prelogin variant, 404 is an error here. A bad URI
	 * becomes HttpConnectionError and other failures DataRefreshException.
	 */
	public String requestJSONInit(String requestUrl, String contentType,
							   String requestData, HttpMethod method, URI apiUri, UrlParams urlParams,
							   ResponseParser jsonResponseParser) throws ResponseError {

		HttpResponse response = null;

		Map<String, String> headers = getHeadersMapInit(contentType);

		int requestsCount = 2;
		try {
			URI uri = getURIWithParams(apiUri.toString() + requestUrl, urlParams);

			for (int retriesCount = requestsCount; retriesCount > 0; --retriesCount) {
				switch (method) {
					case GET:
						response = HttpHelper.instance().performGet(uri.toString(), headers, null,
								jsonResponseParser, null);
						break;
					case POST:
						response = HttpHelper.instance().performPost(uri.toString(),
								contentType, requestData.getBytes(), headers, jsonResponseParser);
						break;
					default:
						break;
				}

				// Status 0 means no answer from the server, so try again
				if (response != null && response.getStatus() != 0) {
					break;
				}
			}

			if (response == null || response.getStatus() == 0) {
				throw new HttpConnectionError("Network error!");
			}

			Logger.e(TAG, String.format("Statuscode is: %s", response.getStatus()));

			// If it`s a kind of problem let`s throw an Exception with description
			if (response.getStatus() == HttpURLConnection.HTTP_OK) {
				response.getHeaders();

				return response.getBodyAsString();
			} else {
				ResponseError error = new ResponseError(response);

				if (error.isCausedByInvalidSecurityToken()) {
					throw new NotLoggedInException(error.errorCode+" "+error.errorMessage);
				}

				throw error;
			}
		} catch (ResponseError exception) {
			throw exception;
		} catch (HttpConnectionError exception) {
			throw exception;
		} catch (URISyntaxException exception) {
			throw new HttpConnectionError(exception);
		} catch (Exception exception) {
			throw new DataRefreshException(exception);
		}
	}
	/**
	 * Pre-login request with up to four attempts, and a 404 body is returned as if successful.
	 * Retry counts traced: success on the first try records 0, success on the third records 2, and
	 * four zero statuses record 4.
	 */
	public String requestJSONPrelogin(String requestUrl, String contentType,
								  String requestData, HttpMethod method, URI apiUri, UrlParams urlParams,
								  ResponseParser jsonResponseParser) throws ResponseError {

		HttpResponse response = null;

		Map<String, String> headers = getHeadersMapPreLogin(contentType);

		long start = System.currentTimeMillis();
		KibanaAPIDetailsEvent kibanaAPIDetailsEvent=new KibanaAPIDetailsEvent();
		if(requestUrl != null) {
			String requestType = getKibanaAPIRequestType(requestUrl);
			kibanaAPIDetailsEvent.setRequestType(requestType);
		}
		int requestsCount = 4;
		try {
			URI uri = getURIWithParams(apiUri.toString() + requestUrl, urlParams);

			if(uri!=null) {
				kibanaAPIDetailsEvent.setRequestUrl(uri.toString());
			}
			for (int retriesCount = requestsCount; retriesCount > 0; --retriesCount) {
				switch (method) {
					case GET:
						response = HttpHelper.instance().performGet(uri.toString(), headers, null,
								jsonResponseParser, null);
						break;
					case POST:
						response = HttpHelper.instance().performPost(uri.toString(),
								contentType, requestData.getBytes(), headers, jsonResponseParser);
						break;
					default:
						break;
				}

				Logger.e("ipaddress-",response.toString()+"response-inside");
				if (response.getStatus() != 0) {
					kibanaAPIDetailsEvent.setRetriesCount(String.valueOf((requestsCount-retriesCount)));
					break;
				}
				kibanaAPIDetailsEvent.setRetriesCount(String.valueOf((requestsCount-(retriesCount-1))));
			}
			if (response == null || response.getStatus() == 0) {
				kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(start,requestUrl,kibanaAPIDetailsEvent));
				kibanaAPIDetailsEvent.setErrorMsg("Network error");
				kibanaAPIDetailsEvent.setResponseStatus("false");
				KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
				throw new HttpConnectionError("Network error!");
			}

			Logger.e(TAG, String.format("Statuscode is: %s", response.getStatus()));

			// If it`s a kind of problem let`s throw an Exception with description
			if (response.getStatus() == HttpURLConnection.HTTP_OK) {
				kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(start,requestUrl,kibanaAPIDetailsEvent));
				kibanaAPIDetailsEvent.setResponseStatus("true");
				kibanaAPIDetailsEvent.setResponseCode(String.valueOf(response.getStatus()));
				KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);

				return response.getBodyAsString();
			}
			else {
				if(response.getStatus() == HttpURLConnection.HTTP_NOT_FOUND)
				{
					return response.getBodyAsString();
				}
				ResponseError error = new ResponseError(response);

				if (error.isCausedByInvalidSecurityToken()) {
					throw new NotLoggedInException(error.errorCode+" "+error.errorMessage);
				}
				kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(start,requestUrl,kibanaAPIDetailsEvent));
				if(error.errorMessage != null)
				kibanaAPIDetailsEvent.setErrorMsg(error.errorMessage);
				kibanaAPIDetailsEvent.setResponseStatus("false");
				KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
				throw error;
			}
		} catch (ResponseError exception) {
			kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(start,requestUrl,kibanaAPIDetailsEvent));
			kibanaAPIDetailsEvent.setResponseStatus("false");
			kibanaAPIDetailsEvent.setErrorMsg(exception.getMessage());
			KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
			throw exception;
		} catch (HttpConnectionError exception) {
			kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(start,requestUrl,kibanaAPIDetailsEvent));
			kibanaAPIDetailsEvent.setResponseStatus("false");
			kibanaAPIDetailsEvent.setErrorMsg(exception.getMessage());
			KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
			throw exception;
		} catch (URISyntaxException exception) {
			kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(start,requestUrl,kibanaAPIDetailsEvent));
			kibanaAPIDetailsEvent.setResponseStatus("false");
			kibanaAPIDetailsEvent.setErrorMsg(exception.getMessage());
			KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
			throw new HttpConnectionError(exception);
		}  catch (Exception exception) {
			kibanaAPIDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(start,requestUrl,kibanaAPIDetailsEvent));
			kibanaAPIDetailsEvent.setResponseStatus("false");
			kibanaAPIDetailsEvent.setErrorMsg(exception.getMessage());
			KibanaEventTracker.getInstance().sendAPIEvent(kibanaAPIDetailsEvent);
			throw new DataRefreshException(exception);
		}
	}


	/**
	 * A null EmailData throws IllegalArgumentException; request failures give false.
	 */
	@Override
	public boolean sendEmail(PosSession sessionToken, EmailData emailData) {
		if (emailData == null) {
			throw new IllegalArgumentException("Email data must be no empty");
		}

		try {
			sendPostRequest(sessionToken, "/Mailing.svc/Send", "application/json", emailData.getJson(), this.apiURIAccount);
			return true;

		} catch (Exception e) {
			Logger.e(TAG, "Response error while sending email " + e);
		}

		return false;
	}

	/**
	 * dataString lands in requestJSON's fourth slot, named contentType, which is the body for POST
	 * and takes no part in a GET.
	 */
	public String sendGetRequest(PosSession sessionTokens, String requestEndPoint, String dataString, URI baseUrl) throws ResponseError {
		return requestJSON(sessionTokens, requestEndPoint, "application/xml", dataString, HttpMethod.GET, baseUrl, new UrlParams(), null);
	}

	/**
	 * mediaType becomes both the Content-Type header and the post content type, and dataString the
	 * body.
	 */
	public String sendPostRequest(PosSession sessionTokens, String requestEndPoint, String mediaType, String dataString, URI baseUrl) throws ResponseError {
		return requestJSON(sessionTokens, requestEndPoint, mediaType, dataString, HttpMethod.POST, baseUrl, new UrlParams(), null);
	}

	/**
	 * The answers XML from getSLLAnswerXML is posted to the bets API; a ResponseError is logged
	 * and rethrown.
	 */
	public String sendSLLAnswers(PosSession sessionTokens, Map<String, String> answers) throws ResponseError {
		String answersXML = getSLLAnswerXML(answers);
		try {
			return sendPostRequest(sessionTokens, "Account.svc/SllQuestions", "application/xml",
					answersXML, this.apiURIBets);
		} catch (ResponseError responseError) {
			Logger.e(TAG,"In sendSLLAnswers() method : ResponseError" + responseError);
			throw responseError;
		}
	}

	public boolean setScreenName(PosSession sessionTokens, String screenName) throws HttpConnectionError, ResponseError {
		// Escape the name so that it cannot break the XML body
		String postData = String.format("<ScreenName name=\"%s\"/>",
				screenName != null ? TextUtils.htmlEncode(screenName) : null);

		// True when the post returns a body; connection and response errors are rethrown and
		// others give false.
		try {
			String result = sendPostRequest(sessionTokens, "/Account.svc/ScreenName", "application/xml",
					postData, this.apiURIAccount);
			return result != null;
		} catch (HttpConnectionError e1) {
			throw e1;
		} catch (ResponseError e) {
			throw e;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Writes six settings in one XML body, flags as 1 or 0 and payout acceptance as its number,
	 * the same forms parseUserSettings reads back.
	 */
	@Override
	public boolean setUserSettings(PosSession sessionToken,  BettingSettings bettingSettings) {
		StringBuilder request = new StringBuilder();
		request.append("<Settings>");

		request.append(createSettingEntryXML("betslipDefaultStake", bettingSettings.getUserStakes().getDefaultStakeAsString()));
		request.append(createSettingEntryXML("betslipAdditionalStakes", bettingSettings.getUserStakes().getPredefinedStakesPosValue()));
		request.append(createSettingEntryXML("betslipNotification.betslipNotificationSMS", bettingSettings.getNotificationOptions().isSMSEnabled() ? "1" : "0"));
		request.append(createSettingEntryXML("betslipNotification.betslipNotificationEmail", bettingSettings.getNotificationOptions().isEmailEnabled() ? "1" : "0"));
		request.append(createSettingEntryXML("acceptEPValueChanges", String.valueOf(bettingSettings.isAcceptAnyPayouts())));
		request.append(createSettingEntryXML("mobileBetSlipNextButtonSkipDisplay", bettingSettings.skipBetPlacementOptions() ? "1" : "0"));

		request.append("</Settings>");
		return postUserSettings(sessionToken, request.toString());
	}

    @Override
    public String getPartnerId() {
        return partnerID;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Reads the whole file and replaces each character in the name other than letters, digits, dot
     * and hyphen with _, so my file (1).jpg becomes my_file__1_.jpg. It then posts the content
     * base64-encoded. Returns success, no_connection, the ResponseError code, file_not_found or
     * failed.
     */
    @Override
    public String uploadFile(PosSession ps, File f, String documentType, String source, String comments) {
        JSONObject jsonObj = new JSONObject();
        try {
            byte[] data = new byte[(int) f.length()];
            InputStream is = new FileInputStream(f);
            is.read(data);
            is.close();
            jsonObj.put("name", f.getName().replaceAll("[^a-zA-Z0-9.-]", "_"));
            jsonObj.put("documentTypeId", documentType);
            jsonObj.put("source", source);
            jsonObj.put("comments", comments);
            jsonObj.put("data", Base64.encodeToString(data, Base64.DEFAULT));

            sendPostRequest(ps, "/Upload.svc/Document", "application/json", jsonObj.toString(), apiURIAccount);
            return "success";
        } catch (HttpConnectionError e) {
            e.printStackTrace();
            return "no_connection";
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ResponseError e) {
            e.printStackTrace();
            return String.valueOf(e.errorCode);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "file_not_found";
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NotLoggedInException e) {
            e.printStackTrace();
        } catch (DataRefreshException e) {
            e.printStackTrace();
        }
        return "failed";
    }

    /**
     * 89 days is 7,689,600,000 ms taken off the given local time.
     */
    public Date getDefaultMyBetsFromDate(long myBetsFilterLocalTimeMs) {
        // Default range start: 89 days before the given time
        return new Date(myBetsFilterLocalTimeMs - TimeUnit.DAYS.toMillis(89));
    }

    /**
     * Session overload with application/xml as Content-Type and contentJSON as the body.
     */
    private String requestJSON(PosSession ps, String apiSuffix, String contentJSON, HttpMethod requestMethod,
                               URI apiURI) throws ResponseError {

        return requestJSON(ps, apiSuffix, "application/xml", contentJSON, requestMethod, apiURI, new UrlParams(), null);
    }

    /**
     * The mandatory content parameters come first and the caller's params are added over them with
     * putAll. Any failure gives null.
     */
    private String requestToSiteCore(PosSession ps, String apiSuffix, UrlParams params) {
        try {
            UrlParams requestParams = getSiteCoreMandatoryParams();
            if (!params.isEmpty()) {
                requestParams.putAll(params);
            }
            return sendGetRequest(ps, apiSuffix, null, apiURIAccount, requestParams);
        } catch (Exception e) {
            return null;
        }
    }

    private boolean checkUserDataParam(String paramValue) {
        return !StringHelper.isEmptyString(paramValue);
    }

    /**
     * Login variant that forwards a session date to PosImplLogin.
     */
    public LoginResponse login(String userName, String password, Date dtSession) {
        return PosImplLogin.login(userName, password, apiURIAccount, partnerID, getUserAgent(), dtSession);
    }

    public String sendGetRequest(PosSession ps, String apiSuffix, String acceptHeader, URI apiURI, UrlParams params) throws ResponseError {
        return requestJSON(ps, apiSuffix, "application/xml", acceptHeader, HttpMethod.GET, apiURI, params, null);
    }

    public String sendGetRequest(PosSession ps, String apiSuffix, String acceptHeader, URI apiURI, UrlParams params, ResponseParser rp)
            throws ResponseError {
        return requestJSON(ps, apiSuffix, "application/xml", acceptHeader, HttpMethod.GET, apiURI, params, rp);
    }

    public String sendPostRequest(PosSession ps, String apiSuffix, String acceptHeader, String contentJSON, URI apiURI, ResponseParser rp)
            throws ResponseError {
        return requestJSON(ps, apiSuffix, acceptHeader, contentJSON, HttpMethod.POST, apiURI, new UrlParams(), rp);
    }

    /**
     * Session-less POST through the generic requestJSON.
     */
    public String sendPostRequest(String apiSuffix, String acceptHeader, String contentJSON, URI apiURI) throws ResponseError {
        return requestJSON(apiSuffix, acceptHeader, contentJSON, HttpMethod.POST, apiURI, new UrlParams(), null);
    }

    public String sendGetRequestInit(String apiSuffix, String acceptHeader, URI apiURI) throws ResponseError {
        return requestJSONInit(apiSuffix, "application/xml", acceptHeader, HttpMethod.GET, apiURI, new UrlParams(), null);
    }

    public String sendGetRequestPreLogin(String apiSuffix, String acceptHeader, URI apiURI) throws ResponseError {
        return requestJSONPrelogin(apiSuffix, "application/json", acceptHeader, HttpMethod.GET, apiURI, new UrlParams(), null);
    }

    /**
     * Builds one tournament from its content item. teamleft and teamright hold a |-separated value
     * whose first part is looked up among countries, then clubs. pickleagues lists league item
     * paths. Each league takes its first sport, region and league ids from leaguemain and
     * leaguelive. Its regions field yields participants, with those found among clubs marked type
     * 1. Any exception gives null.
     */
    private TournamentData getSpecialTournamentsData(JSONObject tournamentItem, SitecoreItems myLeaguesSitecoreItems, SitecoreItems liveLeaguesList) {
        try {
            TournamentData tournamentData = new TournamentData();
            tournamentData.setTournamentName(tournamentItem.getString("Name"));
            tournamentData.setTournamentKey(tournamentItem.getString("Key"));
            SitecoreFields tournamentFields = new SitecoreFields(tournamentItem);
            SitecoreItems tournamentsLeagueSitecoreItems = new SitecoreItems(tournamentItem);
            //===saving participants info
            TournamentParticipant participantLeft = null, participantRight = null;

            if (tournamentFields.findField("teamleft")) {
                String startTeamId = tournamentFields.getFoundContent().split("\\|")[0].trim();
                if (myLeaguesSitecoreItems.findItemByPath(startTeamId)) {
                    JSONObject startTeam = myLeaguesSitecoreItems.getFoundItem();
                    participantLeft = getTournamentParticipant(startTeam);
                } else if (liveLeaguesList.findItemByPath(startTeamId)) {
                    JSONObject liveTeam = liveLeaguesList.getFoundItem();
                    participantLeft = getTournamentParticipant(liveTeam);
                }
            }

            if (tournamentFields.findField("teamright")) {
                String endTeamId = tournamentFields.getFoundContent().split("\\|")[0].trim();
                if (myLeaguesSitecoreItems.findItemByPath(endTeamId)) {

                    JSONObject endTeam = myLeaguesSitecoreItems.getFoundItem();
                    participantRight = getTournamentParticipant(endTeam);
                } else if (liveLeaguesList.findItemByPath(endTeamId)) {
                    JSONObject liveTeam = liveLeaguesList.getFoundItem();
                    participantRight = getTournamentParticipant(liveTeam);
                }
            }
            //=== saving teams info
            List<TournamentsLeague> tournamentsLeagueList = new ArrayList<>();
            //===saving list of teams
            if (tournamentFields.findFieldContent("pickleagues")) {
                String[] sourceIds = tournamentFields.getFoundContent().split("\\|");
                for (String id : sourceIds) {
                    if (tournamentsLeagueSitecoreItems.findItemByPath(id)) {
                        JSONObject item = tournamentsLeagueSitecoreItems.getFoundItem();
                        SitecoreFields leagueField = new SitecoreFields(item);
                        TournamentsLeague league = new TournamentsLeague();
                        tournamentsLeagueList.add(league);
                        //scan group name
                        league.setGroupName(item.getString("Name"));
                        //scan league name
                        if (leagueField.findField("leaguename")) {
                            league.setTitleString(leagueField.getFoundContent());
                        }

                        if (leagueField.findField("leaguemain")) {

                            JSONArray jsonArray = new JSONArray(leagueField.getFoundContent());
                            JSONObject sport = jsonArray.getJSONObject(0);
                            JSONArray regions = sport.getJSONArray("regions");
                            JSONObject region = regions.getJSONObject(0);
                            JSONArray leagues = region.getJSONArray("leagues");
                            JSONObject teamLeague = leagues.getJSONObject(0);

                            String sportId = sport.getString("sportId");
                            String regionId = region.getString("regionId");
                            String leagueId = teamLeague.getString("leagueId");
                            // Ids arrive as strings and go through Long.parseLong, so a
                            // non-numeric id fails the whole tournament.
                            league.setMainSportId(Long.parseLong(sportId));
                            league.setMainRegionId(Long.parseLong(regionId));
                            league.setMainLeagueId(Long.parseLong(leagueId));

                        }

                        if (leagueField.findField("leaguelive")) {

                            JSONArray jsonArray = new JSONArray(leagueField.getFoundContent());
                            JSONObject sport = jsonArray.getJSONObject(0);
                            JSONArray regions = sport.getJSONArray("regions");
                            JSONObject region = regions.getJSONObject(0);
                            JSONArray leagues = region.getJSONArray("leagues");
                            JSONObject teamLeague = leagues.getJSONObject(0);

                            String sportId = sport.getString("sportId");
                            String regionId = region.getString("regionId");
                            String leagueId = teamLeague.getString("leagueId");
                            league.setLiveSportId(Long.parseLong(sportId));
                            league.setLiveRegionId(Long.parseLong(regionId));
                            league.setLiveLeagueId(Long.parseLong(leagueId));

                        }

                        //parse subitems
                        List<TournamentParticipant> participantList = new ArrayList<>();
                        league.setParticipants(participantList);
                        if (leagueField.findFieldContent("regions")) {
                            String[] idsList = leagueField.getFoundContent().split("\\|");
                            for (String groupId : idsList) {
                                if (myLeaguesSitecoreItems.findItemByPath(groupId)) {
                                    TournamentParticipant participant = getTournamentParticipant(myLeaguesSitecoreItems.getFoundItem());
                                    participantList.add(participant);
                                }
                                if (liveLeaguesList != null && liveLeaguesList.findItemByPath(groupId)) {
                                    TournamentParticipant participant = getTournamentParticipant(liveLeaguesList.getFoundItem());
                                    participant.setType(1);
                                    participantList.add(participant);
                                }
                            }
                        }
                    }
                }
            }
            tournamentData.setTournamentsLeagueList(tournamentsLeagueList);
            //=====read  other data
            getTournamentInfo(tournamentData, tournamentFields);
            // The countdown gets the two participants only when a countdown event was found.
            tournamentData.setCountdown(getCountdowndata(tournamentFields));
            if (tournamentData.getCountdown() != null) {
                tournamentData.getCountdown().setParticipantLeft(participantLeft);
                tournamentData.getCountdown().setParticipantRight(participantRight);
            }
            //=====read teaser info
            if (AppConfig.instance().getFeaturesConfig().isEnableTeasers()) {
                Teaser tournamentTeaser = getTournamentTeaser(tournamentFields, tournamentsLeagueSitecoreItems);
                tournamentData.setTeaser(tournamentTeaser);
            }
            return tournamentData;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Parse failures get error code 600, sub-code -1 and the app's empty string as message.
     */
    public static LoginResponse makeErrorLoginResponse(JSONException e) {
        Context context = BetdroidApplication.instance();
        LoginResponse loginResponse = new LoginResponse();
        ResponseError error = new ResponseError(600, -1, context.getString(R.string.string_empty), "");
        loginResponse.setResponseError(error);
        return loginResponse;
    }

    /**
     * Other failures get error code 600, sub-code 2 and the exception's message.
     */
    public static LoginResponse makeErrorLoginResponse(Exception e) {
        LoginResponse loginResponse = new LoginResponse();
        ResponseError error = new ResponseError(600, 2, e.getMessage(), "");
        loginResponse.setResponseError(error);
        return loginResponse;
    }

    /**
     * True only for a key that is present and not JSON null.
     */
    private boolean isFieldAvailable(JSONObject jsonObject, String jsonField) {
        return jsonObject.has(jsonField) && !jsonObject.isNull(jsonField);
    }

    /**
     * Null, zero and negative ids count as absent.
     */
    private boolean isIdAvailable(Long id) {
        return id != null && id > 0;
    }

    private boolean isValidField(JSONObject jsonObject, String jsonField) throws JSONException {
        return jsonObject.has(jsonField) && !StringHelper.isEmptyString(jsonObject.getString(jsonField));
    }

    private String stripWhitespace(String str) {
        return str != null ? str.trim() : str;
    }

    /**
     * Core session request. Headers come from getHeadersMap with accept as Content-Type, and for
     * POST the contentType argument is the body. Up to two attempts are made while no status comes
     * back, recording retries as 0, 1, or 2 when both fail. A non-200 throws NotLoggedInException
     * for an invalid security token, else ResponseError; other failures become HttpConnectionError
     * or DataRefreshException.
     */
    public String requestJSON(PosSession ps, String apiSuffix, String accept, String contentType, HttpMethod requestMethod, URI apiURL,
                              UrlParams params, ResponseParser rp) throws ResponseError {
        Map<String, String> headers = getHeadersMap(ps, accept);
        long currentTimeMillis = System.currentTimeMillis();
        KibanaAPIDetailsEvent kibanaApiDetailsEvent = new KibanaAPIDetailsEvent();

        if (apiSuffix != null) {
            kibanaApiDetailsEvent.setRequestType(getKibanaAPIRequestType(apiSuffix));
        }

        try {
            URI uri = getURIWithParams(apiURL.toString() + apiSuffix, params);
            if (uri != null) {
                kibanaApiDetailsEvent.setRequestUrl(uri.toString());
            }
            HttpResponse response = null;
            int connectionAttemptsCount = 2;
            while (connectionAttemptsCount > 0) {
                if (requestMethod == HttpMethod.GET)
                    response = HttpHelper.instance().performGet(uri.toString(), headers, null, rp, null);
                else if (requestMethod == HttpMethod.POST)
                    response = HttpHelper.instance().performPost(uri.toString(), accept, contentType.getBytes(), headers, rp);

                if (response != null && response.getStatus() != 0) {
                    kibanaApiDetailsEvent.setRetriesCount(String.valueOf(2 - connectionAttemptsCount));
                    break;
                }
                connectionAttemptsCount--;
                kibanaApiDetailsEvent.setRetriesCount(String.valueOf(2 - connectionAttemptsCount));
            }

            if (response == null || response.getStatus() == 0) {
                kibanaApiDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(currentTimeMillis, apiSuffix, kibanaApiDetailsEvent));
                kibanaApiDetailsEvent.setErrorMsg("Network error");
                kibanaApiDetailsEvent.setResponseStatus("false");
                KibanaEventTracker.getInstance().sendAPIEvent(kibanaApiDetailsEvent);
                throw new HttpConnectionError("Network error!");
            }
            Logger.e(TAG, String.format("Statuscode is: %s", response.getStatus()));
            if (response.getStatus() != 200) {
                ResponseError rwfError = new ResponseError(response);
                kibanaApiDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(currentTimeMillis, apiSuffix, kibanaApiDetailsEvent));
                kibanaApiDetailsEvent.setResponseCode(response.getStatus() + "");
                kibanaApiDetailsEvent.setResponseStatus("false");
                if (response.getBodyAsString() != null) {
                    kibanaApiDetailsEvent.setErrorMsg(response.getBodyAsString());
                } else {
                    kibanaApiDetailsEvent.setErrorMsg("Error Code : " + rwfError.errorCode + " " + rwfError.errorMessage);
                }
                KibanaEventTracker.getInstance().sendAPIEvent(kibanaApiDetailsEvent);
                if (rwfError.isCausedByInvalidSecurityToken())
                    throw new NotLoggedInException(rwfError.errorCode + " " + rwfError.errorMessage);
                else throw rwfError;
            } else {
                kibanaApiDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(currentTimeMillis, apiSuffix, kibanaApiDetailsEvent));
                kibanaApiDetailsEvent.setResponseCode(response.getStatus() + "");
                kibanaApiDetailsEvent.setResponseStatus("true");
                KibanaEventTracker.getInstance().sendAPIEvent(kibanaApiDetailsEvent);
            }
            //set session token
            Map<String, ?> responseHeaders = response.getHeaders();
            // The header value arrives as a list whose string form is bracketed, so [abc] becomes
            // abc after dropping the first and last character; with a null session the token is
            // not stored.
            if (responseHeaders.containsKey("x-bwin-session-token")) {
                Object value = responseHeaders.get("x-bwin-session-token");
                String strSessionToken = value.toString();
                strSessionToken = strSessionToken.substring(1, strSessionToken.length() - 1);
                if (ps != null)
                    ps.updateSessionToken(strSessionToken);
            }
            return response.getBodyAsString();
        } catch (ResponseError rwfError) {
            kibanaApiDetailsEvent.setResponseStatus("false");
            if (rwfError.errorMessage != null) {
                kibanaApiDetailsEvent.setErrorMsg(rwfError.errorMessage);
            }
            kibanaApiDetailsEvent.setResponseCode(rwfError.errorCode + "");
            kibanaApiDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(currentTimeMillis, apiSuffix, kibanaApiDetailsEvent));
            KibanaEventTracker.getInstance().sendAPIEvent(kibanaApiDetailsEvent);
            throw rwfError;
        } catch (NotLoggedInException e) {
            throw e;
        } catch (HttpConnectionError e) {
            kibanaApiDetailsEvent.setResponseStatus("false");
            if (e.getMessage() != null) {
                kibanaApiDetailsEvent.setErrorMsg(e.getMessage());
            }
            kibanaApiDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(currentTimeMillis, apiSuffix, kibanaApiDetailsEvent));
            KibanaEventTracker.getInstance().sendAPIEvent(kibanaApiDetailsEvent);
            throw e;
        } catch (URISyntaxException e) {
            kibanaApiDetailsEvent.setResponseStatus("false");
            if (kibanaApiDetailsEvent.getRequestUrl() == null && apiSuffix != null) {
                kibanaApiDetailsEvent.setRequestUrl(apiSuffix);
            }
            if (e.getMessage() != null) {
                kibanaApiDetailsEvent.setErrorMsg(e.getMessage());
            }
            kibanaApiDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(currentTimeMillis, apiSuffix, kibanaApiDetailsEvent));
            KibanaEventTracker.getInstance().sendAPIEvent(kibanaApiDetailsEvent);
            throw new HttpConnectionError(e);
        } catch (Exception e) {
            kibanaApiDetailsEvent.setResponseStatus("false");
            if (kibanaApiDetailsEvent.getRequestUrl() == null && apiSuffix != null) {
                kibanaApiDetailsEvent.setRequestUrl(apiSuffix);
            }
            if (e.getMessage() != null) {
                kibanaApiDetailsEvent.setErrorMsg(e.getMessage());
            }
            kibanaApiDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(currentTimeMillis, apiSuffix, kibanaApiDetailsEvent));
            KibanaEventTracker.getInstance().sendAPIEvent(kibanaApiDetailsEvent);
            throw new DataRefreshException(e);
        }

    }

    /**
     * Session-less variant with generic headers and up to two attempts, used by
     * postPortalKibanaLog.
     */
    public String requestJSON(String apiSuffix, String accept, String contentJSON, HttpMethod requestMethod, URI apiURL,
                              UrlParams params, ResponseParser rp) throws ResponseError {
        Map<String, String> headers = getHeadersMapGeneric(accept, apiURL);
        try {
            URI uri = getURIWithParams(apiURL.toString(), params);
            HttpResponse response = null;
            for (int connectionAttemptsCount = 2; connectionAttemptsCount > 0; connectionAttemptsCount--) {
                if (requestMethod == HttpMethod.GET)
                    response = HttpHelper.instance().performGet(uri.toString(), headers, null, rp, null);
                else if (requestMethod == HttpMethod.POST)
                    response = HttpHelper.instance().performPost(uri.toString(), accept, contentJSON.getBytes(), headers, rp);

                if (response != null && response.getStatus() != 0) {
                    break;
                }
            }

            if (response == null || response.getStatus() == 0) {
                throw new HttpConnectionError("Network error!");
            }
            Logger.e(TAG, String.format("Statuscode is: %s", response.getStatus()));
            if (response.getStatus() != 200) {
                ResponseError rwfError = new ResponseError(response);
                if (rwfError.isCausedByInvalidSecurityToken())
                    throw new NotLoggedInException(rwfError.errorCode + " " + rwfError.errorMessage);
                else throw rwfError;
            }
            // no session here, so the token is read but not stored
            Map<String, ?> responseHeaders = response.getHeaders();
            if (responseHeaders.containsKey("x-bwin-session-token")) {
                String strSessionToken = responseHeaders.get("x-bwin-session-token").toString();
                strSessionToken.substring(1, strSessionToken.length() - 1);
            }
            return response.getBodyAsString();
        } catch (ResponseError rwfError) {
            throw rwfError;
        } catch (NotLoggedInException e) {
            throw e;
        } catch (HttpConnectionError e) {
            throw e;
        } catch (URISyntaxException e) {
            throw new HttpConnectionError(e);
        } catch (Exception e) {
            throw new DataRefreshException(e);
        }
    }

    /**
     * Fills the profile into the given object without forcing a balance refresh.
     */
    @Override
    public Userdata addAdditionalInfoToUserData(PosSession ps, Userdata userdata) {
        fillUserData(ps, userdata, false);
        return userdata;
    }

    /**
     * Builds the notification JSON by concatenation from several parts. Push per bet slip comes
     * from options and notify per result is fixed at false. The bet slip number, phone country
     * code and number come from userdata, plus the email and SMS flags. success true gives NoError
     * and false maps the type through getSetupResult. A missing response or any failure gives
     * UknownError.
     */
    @Override
    public SMSNotificationData.SetupResult setupNotification(PosSession ps, Userdata userdata, NotificationOptions options, String betslipNumber) {

        try {
            String jsonPayload =
                    "{\"Notification\":{\"PushNotification\":{\"notifyPerBetSlip\":" + options.isPushEnabled() + ",\"notifyPerResult\":" + "false" + "},"
                            + "\"betSlipNumber\":\"" + betslipNumber + "\"," + "\"countryPreDial\":\"" + userdata.getPhoneCountryCode() + "\"," + "\"operatorPreDial\":\"" + "\","
                            + "\"subscriberNumber\":\"" + userdata.getPhoneNumber() + "\"," + "\"notifyViaEmail\":" + options.isEmailEnabled() + ",\"notifyViaSms\":"
                            + options.isSMSEnabled() + "}}";

            String uri = apiURIBets.toString() + "BetPlacement.svc/Notification";
            HttpResponse response = requestWithJSONData(ps, uri, jsonPayload);
            if (response != null) {

                String reply = response.getBodyAsString();
                JSONObject json = new JSONObject(reply).getJSONObject("Notification");
                boolean success = json.getBoolean("success");
                String responseType = json.getString("type");
                if (success)
                    return SMSNotificationData.SetupResult.NoError;
                else
                    return SMSNotificationData.getSetupResult(responseType);
            }
        } catch (HttpConnectionError e) {
        } catch (JSONException e) {
        } catch (TechnicalError technicalError) {
        }

        return SMSNotificationData.SetupResult.UknownError;
    }

}
