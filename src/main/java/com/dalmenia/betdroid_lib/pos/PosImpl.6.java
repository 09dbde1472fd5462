package com.dalmenia.betdroid_lib.pos;

import android.content.Context;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.exceptions.DataRefreshException;
import com.dalmenia.betdroid_lib.exceptions.HttpConnectionError;
import com.dalmenia.betdroid_lib.freebet.FreeBet;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SiteCoreConfig;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionParams;
import com.dalmenia.betdroid_lib.login.LoginResponse;
import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.network.http.HttpHelper;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutParams;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutResponse;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutResponseError;
import com.dalmenia.betdroid_lib.pos.earlypayout.EarlyPayout;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.OddsFormatter;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.Tuple;
import com.dalmenia.kibana.model.KibanaAPIDetailsEvent;
import com.dalmenia.kibana.model.KibanaEnumType;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import httpclient.HttpMethod;
import httpclient.UrlParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Pos by building request bodies, headers and URLs for the account, bets and betting
 * APIs, and turning each response into a result object, null, or an error result. The public URIs
 * and partnerID are expected to be set before any request is made.
 */
public class PosImpl implements Pos {
    private static final String TAG;

    private SiteCoreConfig siteCoreConfig = AppConfig.instance().getSiteCoreConfig();

    public URI apiURIAccount;
    public URI apiURIBets;
    public URI bettingApiURI;
    public String partnerID;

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
     * Headers for calls made before login. There are no tokens, User-Agent or language header, but
     * the accessId is still sent, so partnerID must already be set.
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
     * Headers for initial calls made before partnerID is known. Neither the accessId nor a session
     * header is sent.
     */
    public Map<String, String> getHeadersMapInit(String contentType) {
        Map<String, String> headersMap = new HashMap<>();

        headersMap.put("Accept", "application/json");
        headersMap.put("Content-Type", contentType);
        headersMap.put("Accept-Encoding", "gzip");

        return headersMap;
    }

    /**
     * Headers for calls that do not go to the POS API. Origin is taken from the host, so host must
     * not be null.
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

    public LoginResponse autoLogin(String ssoToken) {
        // The token and language are put into the JSON string as they are, without escaping. A
        // quote or backslash in either one would produce invalid JSON.
        String requestBody = String.format("{\"ssoToken\":\"%s\", \"language\":\"%s\"}", ssoToken, BwinLanguage.getLanguagePrefix());
        LoginResponse loginResponse;
        try {
            // No session is passed, because this call creates the session from the SSO token.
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
     * Sends several GET requests in one POST to Batch.svc and returns a map from entry id to its
     * JSON entry. Returns null on any failure. Entries that fail still appear in the map with an
     * "Error" key, so callers must check each entry.
     */
    public HashMap<String, JSONObject> batchRequest(PosSession posSession, URI apiUri, Tuple.AB<String, String>... requests) {
        StringBuilder sb = new StringBuilder();
        sb.append("<Batch>");
        for (Tuple.AB<String, String> request : requests) {
            sb.append("<Entry id=\"");
            // The id and URI are not escaped in the XML. If two requests share an id, the later
            // response entry replaces the earlier one in the map.
            sb.append(request.a);
            sb.append("\" method=\"GET\" relativeUri=\"");
            sb.append(request.b);
            sb.append("\"/>");
        }
        sb.append("</Batch>");

        try {
            String jsonEntries = sendPostRequest(posSession, "Batch.svc/", "application/xml", sb.toString(), apiUri);
            // The initial capacity is the request count, though the map is filled from the entries
            // the server returns.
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
     * Returns false only when the call raises a ResponseError. The response body is ignored.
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
     * Requests a cash-out of one bet. The requestId comes from the UUID in the params. The bet key
     * is always "1" because only one bet is sent.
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
        // The value 2 selects AcceptAnyChanges. Any other value accepts the change only if the
        // payout is higher.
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
     * Returns null when no bet number is left after blank ones are dropped, or when the request
     * fails. Otherwise it returns one EarlyPayout per entry in the server's array.
     */
    public List<EarlyPayout> checkPayoutByBetNumber(PosSession posSession, List<String> betNumbers) {
        StringBuilder betNumbersXml = new StringBuilder();
        for (String betNumber : betNumbers) {
            // Bet numbers are trimmed before they go into the XML. Null, empty or whitespace-only
            // entries are skipped, so ["", " 12 "] sends only <BetNumber>12</BetNumber>.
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
                // getJSONArray throws if "earlyPayoutErrors" is missing. That throw makes the
                // whole list come back null, not just this entry.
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

    public CashOutResponse checkPendingPayOut(PosSession posSession, String payoutId) {
        try {
            // payoutId is placed in the URL path without encoding.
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

    public LoginResponse finalizeWorkflow(PosSession posSession) {
        LoginResponse loginResponse;
        try {
            // An empty body is treated as a failure. It is thrown so that it ends up in the
            // generic error LoginResponse.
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

    @Override
    public ConfigSettingsData getConfigSettings(PosSession posSession) {
        try {
            UrlParams params = new UrlParams();
            // This path starts with a slash, unlike most other paths in this class. Other
            // exceptions are not caught here and pass to the caller.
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
     * Fills freeBetsList and returns parseFreeBets' result. Returns false when the body is empty,
     * the server time is not positive, or a listed exception occurs.
     */
    public boolean getFreeBets(PosSession posSession, Context context, List<FreeBet> freeBetsList) {
        boolean resultFreeBet = false;
        try {
            UrlParams params = new UrlParams();
            params.add("lang", BwinLanguage.getLanguagePrefix());

            String freeBetsJSON = sendGetRequest(posSession, "FreeBets.svc/", null, apiURIBets, params);
            // The server time is fetched as a second request, because parseFreeBets needs it as a
            // reference clock.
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

    @Override
    public KYCData getKYCData(PosSession posSession) {
        String kycJSON = null;
        try {
            kycJSON = sendGetRequest(posSession, "/KYC.svc/KycStatus", null, apiURIAccount);
        } catch (Exception e) {
            Logger.e(TAG, String.format("KYC Data error: %s", e.getMessage()) + e);
        }
        // This runs even after a failed request, so parseKycDataResponse must handle a null
        // kycJSON.
        return parseKycDataResponse(kycJSON);
    }

    public String getKibanaAPIRequestType(String methodUrl) {
        // The checks run in order and the first substring match wins. Any URL that matches none of
        // them is reported as Other.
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
        try {
            // If detailsEvent is null, the exception is caught and the result is an empty string.
            // So an empty string means either no match or an error.
            if (getKibanaAPIRequestType(methodUrl).equals(detailsEvent.getRequestType())) {
                return String.valueOf(System.currentTimeMillis() - startTime);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public List<LiveAlertSubscriptionParams> getLiveAlertListSubscriptions(PosSession posSession) {
        // Live alert subscriptions are only fetched when the product name is SPORTS, ignoring
        // case. For other products this returns null without making a request.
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

    @Override
    public List<Teaser> getLobbyPageTeasers(PosSession posSession) {
        try {
            BetdroidApplication application = BetdroidApplication.instance();
            // The label parameter is the resource label_url with an "m2." prefix. The country is
            // added only when it is not null.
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
        // Returns -1 when the size cannot be read, so callers should treat negative values as
        // unknown.
        return -1;
    }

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

    @Override
    public List<CarouselItem> getBottomBarItems(PosSession posSession) {
        String bottomNavigationItems = siteCoreConfig.getBottomNavigationItems();
        if (!StringHelper.isEmptyString(bottomNavigationItems)) {
            UrlParams params = new UrlParams();
            // A depth of 3 is sent as the nested depth for the SiteCore item tree. The method
            // never returns null: a missing config or response gives an empty list.
            params.put("depth", "3");
            String bottomBarJSON = requestToSiteCore(posSession, bottomNavigationItems, params);
            return bottomBarJSON == null ? new ArrayList<>() : parseBottomBarItems(bottomBarJSON);
        }
        return new ArrayList<>();
    }

    @Override
    public ClosureData getClosureData(PosSession posSession) {
        try {
            String closureJSON = sendGetRequest(posSession, "/Account.svc/ClosureDetails", null, apiURIAccount);
            JSONObject closureObject = new JSONObject(closureJSON);
            ClosureData.ClosureDetails[] closureDetails = parseClosureDetailsArray(closureObject.getJSONArray("closureDetails"));
            int fixedMinClosureHours = closureObject.getInt("fixedMinClosureHours");
            int maxClosureDays = closureObject.getInt("maxClosureDays");
            int minClosureDays = closureObject.getInt("minClosureDays");
            // The constructor takes min before max, which is not the order the JSON values are
            // read in.
            return new ClosureData(closureDetails, fixedMinClosureHours, minClosureDays, maxClosureDays);
        } catch (Exception e) {
            return null;
        }
    }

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
            // This request is sent without a session, to the betting API. The format name is
            // passed to the parser so prices match the requested format.
            return parseCoupons(sendGetRequest(null, "/V3/Coupon.svc/All/", null, bettingApiURI, params),
                    oddsFormatName, sportId);
        } catch (Exception e) {
            return null;
        }
    }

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

    public boolean checkScreenNameAvailability(PosSession posSession, String screenName) throws HttpConnectionError, ResponseError {
        String encodedUrl;
        try {
            encodedUrl = HttpHelper.getUTF8EncodedURL(screenName);
        } catch (UnsupportedEncodingException e) {
            // An encoding failure is reported as a ResponseError with zero codes.
            throw new ResponseError(0, 0, e.getMessage(), "");
        }

        UrlParams params = new UrlParams();
        // The name is already UTF-8 encoded here. If UrlParams encodes values again, it would be
        // encoded twice.
        params.put("name", encodedUrl);
        // Availability is shown only by the request not throwing. Any error response reaches the
        // caller as an exception, and a success always returns true.
        sendGetRequest(posSession, "Account.svc/CheckScreenName", null, apiURIAccount, params);
        return true;
    }
}
