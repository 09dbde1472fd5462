package com.dalmenia.betdroid_lib.pos;

import android.content.Context;
import android.os.Build;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.exceptions.HttpConnectionError;
import com.dalmenia.betdroid_lib.exceptions.ParserException;
import com.dalmenia.betdroid_lib.freebet.FreeBet;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SiteCoreConfig;
import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.login.TaCContent;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;
import com.dalmenia.betdroid_lib.runningball.RunningBallConnectionData;
import com.dalmenia.betdroid_lib.settings.UserSettings;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.JsonUtils;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.TimeHelper;
import com.dalmenia.betdroid_lib.util.Tuple;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import http.RequestMethod;
import http.UrlParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosImpl implements Pos
{

    private static final String TAG;

	private SiteCoreConfig siteCoreConfig = AppConfig.instance().getSiteCoreConfig();

	public URI apiURIBets, apiURIAccount;

    @Override
    public String getPosPublicIp() {
        try {
            String response = sendGetRequestPreLogin("GeoLocation.svc/IP/", null, apiURIAccount);
            Logger.e("ipaddress-api", response + "raw-response");
            final JSONObject jsonObject = new JSONObject(response);
            // Only a non-null response is parsed; resolvedIP takes precedence, and the message
            // field is used only when resolvedIP is absent.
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


       @Override
    public PostLoginData getPostLoginData(PosSession posSession) {
        HashMap<String, JSONObject> batchResults = batchRequest(posSession,
                 apiURIBets, getBatchRequestEndPoints());

        // A failed batch still yields a complete PostLoginData: default user settings, empty
        // config, all flags false and empty lists, so callers need no null check.
        if (batchResults == null) {
            Logger.e(TAG, "getPostLoginData: Error while get data from apiURIBets");
            Tracker.handleLoginBPOSException(new Exception("error while get data from apiURIBets"));
            return new PostLoginData(new UserSettings(BetdroidApplication.instance()), new ConfigSettingsData(), false, new ArrayList<FreeBet>(), false, false, new ArrayList<TermsAndConditionData>());
        }

        JSONObject jsonObj = batchEntry(batchResults, "USER_SETTINGS", "Settings");
        UserSettings userSettings = jsonObj != null ? parseUserSettings(jsonObj)  : null;

        // Missing or unparsable settings fall back to defaults built from the application context
        // rather than null.
        if (userSettings == null) {
            userSettings = new UserSettings(BetdroidApplication.instance());
        }

        jsonObj = batchEntry(batchResults, "CONFIG_SETTING", "BettingDomainConstraints");
        // Unlike the other entries, config settings stay null when absent; only the batch-failure
        // path substitutes an empty ConfigSettingsData.
        ConfigSettingsData configSettingsData =  jsonObj != null? parseConfigSettings(jsonObj) : null;

        boolean earlypayoutContraintEnabled = false;
        jsonObj = batchEntry(batchResults, "EP_CONSTRAINT", "GetEarlyPayoutConstraintsResponse");

        // The flag stays false unless the key is present and readable as a boolean; a parse error
        // is logged and keeps false.
        if (jsonObj != null && jsonObj.has("EarlyPayoutIsAllowed")) {
            try {
                earlypayoutContraintEnabled = jsonObj.getBoolean("EarlyPayoutIsAllowed");
            } catch (JSONException e) {
                Logger.e(TAG, String.format("Parse JSON error: %s", e.getMessage()) + e);
            }
        }
        boolean betProtectorVisible = false, betProtectorForFreebetsEnabled = false;

        jsonObj = batchEntry(batchResults, "BETPROTECTOR", "UserInsuranceConfigurationResponse");

        // Each key defaults to false when absent; a JSONException on the first key leaves the
        // second at false too.
        if (jsonObj != null) {
            try {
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
            // An empty or unreadable free bet array leaves freeBets as an empty list, so
            // PostLoginData never receives null here.
            if (jsonArray != null && jsonArray.length() > 0)
            {
                // Expiry checks on free bets are made against server time rather than the device
                // clock; this costs one extra request, and only when the free bet list is
                // non-empty.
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

    @Override
    public PosData getPostLoginPosData(PosSession posSession) {
        Tuple.AB[] requestEndPoints = getPeriodicalPosBatchRequestEndPoints();
        // With no periodic endpoints configured no request is made and null is returned, the same
        // as a failed batch.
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

public String getProtectionInfo(PosSession pos_session, JSONObject obj)
            throws ResponseError {
        String url = "BetInsurance.svc/Fees";
        String protectionInfo = null;
        try {
            // Errors from the fee request are logged and rethrown, so callers must handle
            // ResponseError.
            protectionInfo = sendPostRequest(pos_session, url, "application/json", obj.toString(), apiURIBets);
        } catch (ResponseError e) {
            Logger.e(TAG, "In getProtectionInfo() method : ResponseError" + e);
            throw e;
        }
        return protectionInfo;
    }

    @Override
    public String getPublicIp(String url) {
        try {
            String response = sendGetRequestInit(url, "", new URI(""));
            return response;
        } catch (ResponseError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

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

    @Override
    public Map<QuickLinkGroup.Type, QuickLinkGroup> getQuickLinks(PosSession posSession) {
        String url = siteCoreConfig.getHomePageQuickLinks();
        String quickLinksJson;

        // No site-core path configured means no request and a null result.
        if (StringHelper.isEmptyString(url)) {
            return null;
        }

        UrlParams params = new UrlParams();
        // Depth 3 asks site-core for nested children down to three levels.
        params.put("depth", "3");
        quickLinksJson = requestToSiteCore(posSession, url, params);

        return quickLinksJson != null ? parseQuickLinks(quickLinksJson) : null;
    }

    @Override
    public RunningBallConnectionData getRunningBallData(PosSession posSession, Long eventID) {

        String url = "RunningBall.svc/GetConnectionInformation";
        RunningBallConnectionData responseData;

        try {
            UrlParams params = new UrlParams();
            params.put("eventid", eventID.toString());
            String jsonResponse = sendGetRequest(posSession, url, null, apiURIBets, params);
            // Error, IpAddress and Token are all required; if any is missing the whole result
            // becomes null.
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

    public SLLQuestions getSLLQuestions(PosSession pos_session) throws ResponseError, HttpConnectionError {
        String url = "Account.svc/SllQuestions";
        SLLQuestions sllQuestions = null;
        String sllQuestionsJSON = null;
        try {
            sllQuestionsJSON = requestJSON(pos_session, url, null, RequestMethod.GET, apiURIAccount);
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

    @Override
    public SMSNotificationData getSMSNotificationInfo(PosSession posSession) {
        String SMSNotificationJSON;
        String url = "BetPlacement.svc/Notification";
        SMSNotificationData smsNotification = null;
        try {
            SMSNotificationJSON = sendGetRequest(posSession, url, null, apiURIBets);
            // A null body gives null; a request or parse error also gives null, while a connection
            // error propagates.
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

    public String getScreenName(PosSession pos_session) throws HttpConnectionError, ResponseError, ParserException {
        String screenName = null;
        final String url = "/Account.svc/ScreenName";

        String screenNameJSON;
        // Connection and response errors are rethrown as they are; only malformed JSON is wrapped
        // in ParserException. A null body yields a null name.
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
            // The server sends its time as a .NET-style date string, so it goes through TimeHelper
            // rather than a plain number parse; any failure on the request or in decoding drops to
            // the device-clock fallback below.
            return TimeHelper.decodeDotNetDateToUtcMiliseconds(serverTimeString);

        } catch (Exception e) {
            // Fall back to the device clock in UTC
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        }
    }

    @Override
    public SiteCoreData getSiteCoreData(PosSession posSession) {
        JSONObject responseData;
        // A failed batch yields null; each missing entry after that leaves only its own field null
        // or defaulted.
        HashMap<String, JSONObject> dataMap = jsonBatchRequest(posSession, apiURIAccount, getSiteCoreBatchRequestEndPoints());

        if (dataMap == null) return null;

        SiteCoreData siteCoreData = new SiteCoreData();

        responseData = batchEntry(dataMap, "STRING_RESOURCES", "Items");

        responseData = batchEntry(dataMap, "TUTORIAL", "Items");
        siteCoreData.setTutorials(responseData == null ? null : parseTutorialFolder(responseData));

        responseData = batchEntry(dataMap, "TOURNAMENT", "Items");
        siteCoreData.setTournaments(responseData == null ? null : parseSiteCoreSpecialTournamentsData(responseData.toString()));

        // The no-points entry is read only when the brand enables it, leaving that field unset
        // otherwise.
        if (BetdroidApplication.instance().getBrandConfig().isNoPointsConfigEnabled()) {
            responseData = batchEntry(dataMap, "NO_POINTS_CONFIG", "Items");
            siteCoreData.setNoPointsConfig(responseData == null ? null : parseNoPointsConfig(responseData));
        }

        responseData = batchEntry(dataMap, "COUNTRY_REGULATIONS", "Items");
        siteCoreData.setCountryRegulations(responseData == null ? null : parseCountryRegulationsData(responseData));

        responseData = batchEntry(dataMap, "BOTTOM_NAVIGATION_ITEMS", "Items");
        // Bottom navigation falls back to an empty list rather than null, unlike most other
        // site-core entries.
        siteCoreData.setBottomNavigationItems(responseData == null ? new ArrayList<CarouselItem>() : parseBottomBarItems(responseData.toString()));


        responseData = batchEntry(dataMap, "DEPOSIT_CTA_DETAILS", "Items");
        // This entry is passed on even when null, so the parser must accept a missing entry.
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

    public UrlParams getSiteCoreMandatoryParams() {
        UrlParams params = new UrlParams();

        String lang = BwinLanguage.getLanguagePrefix();
        // Culture is always sent as en-US; the language comes only from the lang prefix.
        String culture = "en-US";
        String environment = AppConfig.instance().getSiteCoreConfig().getEnvironment();

        params.put("lang", lang);
        params.put("culture", culture);

        // Only a non-null, non-empty environment is sent; otherwise both the environment and
        // source parameters are left out.
        if(environment != null && !environment.isEmpty()){
            // The configured environment is sent both as environment and as source
            params.put("environment", environment);
            params.put("source", environment);
        }

        Context context = BetdroidApplication.instance();
        boolean tablet = context.getResources().getBoolean(R.bool.is_tablet);
        String username = Prefs.getLastUsername(context);
        // A user counts as known when a last username was stored on this device, even when not
        // logged in now.
        boolean isKnown = !StringHelper.isEmptyString(username);
        params.put("IsKnown", String.valueOf(isKnown));
        params.put("IsTablet", String.valueOf(tablet));
        params.put("OSVersion", Build.VERSION.RELEASE);

        return params;
    }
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

    public TaCContent getTacContent() throws ResponseError, HttpConnectionError {
        final String tacUrl = siteCoreConfig.getTaC();
        TaCContent tac = null;
        String content;

        if (!StringHelper.isEmptyString(tacUrl)) {
            // Sent without a session, so terms and conditions can be loaded before login; an empty
            // configured URL yields null with no request.
            content = sendGetRequest(null, tacUrl, null, apiURIAccount, getSiteCoreMandatoryParams());
            tac = JsonUtils.TaCDataFromJson(content);
        }
    return tac;
    }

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

    @Override
    public String getUserCountry(PosSession posSession, Userdata _userData) {
        // A country already present is returned without a request; otherwise the given Userdata,
        // or a new one when null, is filled from the server.
        if (_userData != null && _userData.getCountry() != null) {
            return _userData.getCountry();
        }

        Userdata userData = _userData == null ? new Userdata() : _userData;
        fillUserData(posSession, userData, false);
        return userData.getCountry();
    }

    @Override
    public Date getUserRegistrationDate(PosSession posSession) {

        String url = "Account.svc/RegistrationDate";

        try {

            String res = sendGetRequest(posSession, url, null, apiURIAccount);
            // Any failure, including a missing registrationDate, is logged and gives null.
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
        // Null from the fetch is passed through as null rather than default settings.
        return jsonObject != null ? parseUserSettings(jsonObject) : null;
    }

    @Override
    public VideoData getVideoData(PosSession pos_session,Long eventId, String videoStreamId, String videoProvider) {

        String jsonResponse = null, url = null;

        try {

            UrlParams params = new UrlParams();

            params.put("streamId", videoStreamId);

            // The provider picks the signing endpoint; only the second provider also needs the
            // event id. An unknown provider sends nothing and returns null below.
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
        // The provider is stored on the result so the matching link update below and later
        // consumers can tell the stream types apart.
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

}
