package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.exceptions.HttpConnectionError;
import com.dalmenia.betdroid_lib.exceptions.TechnicalError;
import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.network.http.HttpHelper;
import com.dalmenia.betdroid_lib.network.http.HttpResponse;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreFields;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreUtil;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.kibana.model.KibanaAPIDetailsEvent;
import com.dalmenia.kibana.model.KibanaEventTracker;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import http.RequestMethod;
import http.UrlParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PosImpl implements Pos {
    private static final String TAG;

    public URI apiURIAccount;
    public URI apiURIBets;
    public String partnerID;
    // SiteCore translations parsing Data helpers

    /**
     * Parses a teaser from a translation JSON object.
     *
     * @param jsonObject - json from translation call
     * @return teaser built from the json
     * @throws JSONException
     */
    private Teaser parseTeaser(JSONObject jsonObject) throws JSONException {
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
            // teaserEvent holds a JSON array encoded as a string; only its first id is used and an
            // empty array leaves the event id unset.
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
        HelpData helpData = new HelpData();
        JSONObject responseObject = new JSONObject(responseString);
        JSONObject itemObject = responseObject.getJSONObject("Item");
        JSONArray fieldsArr = itemObject.getJSONArray("Fields");
        // When a key appears more than once, the last "text" or "title" field wins; fields without
        // "Key" or "Content" throw out of this method.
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
        try {
            // Entries parsed before a malformed one stay in the list, so callers may receive a
            // partial result.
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
            // Only the first event of the first league of the first region of the first entry is
            // used; any empty level throws JSONException out of this method.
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

        // An empty flag leaves the teaser type unchanged; any non-empty value other than "1" makes
        // it editorial.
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

                // Mini game pages are kept only when the application allows the slider game page,
                // and pages with a related feature only for "LiveAlerts" with live alerts enabled;
                // all other feature values are dropped.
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
            // One malformed item discards the whole tutorial set, not just that page.
            return null;
        }

        return dataWrapper;
    }

    private VideoData parseVideoResponse(String response) {
        VideoData videoData = new VideoData();
        JSONObject responseJson = null;
        try {
            responseJson = new JSONObject(response);
            // If "Error" or the Uri field is missing, the JSONException is swallowed and the
            // partly filled VideoData is still returned, possibly with no url.
            videoData.setErrorType(responseJson.getString("Error"));

            String urlObject = responseJson.getJSONObject("Uri").getString("<Url>k__BackingField");

            // The CDATA wrapper is removed and the flash stream host and hls protocol are
            // rewritten to the mobile multistreaming host and android_mp4 protocol before the url
            // is stored.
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

    private String requestJSON(PosSession session, String path, String params, String postBody, RequestMethod method, URI uri)
            throws ResponseError {

        return this.requestJSON(session, path, params, postBody, method, uri, new UrlParams(), null);
    }

    /**
     * Any failure, including a server error, yields null rather than an exception.
     */
    private String requestToSiteCore(PosSession session, String path) {
        String result = null;
        try {
            result = sendGetRequest(session, path, null, apiURIAccount, getSiteCoreMandatoryParams());
        } catch (Exception e) {
        }
        return result;
    }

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
            // If getURIWithParams returned null, uri.toString() throws here; that exception falls
            // to the generic catch below and surfaces as a TechnicalError rather than a connection
            // error.
            HttpResponse response = HttpHelper.instance().performPost(uri.toString(),
                    "application/json", jsonPostBody.getBytes(), headers, null);
            // A null response or status 0 is treated as no network contact at all, logged to
            // Kibana as "Network error" and thrown as HttpConnectionError; any real HTTP status,
            // including 4xx and 5xx, is returned to the caller.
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
                        // The header value is read through its string form, so a one-element list
                        // such as "[abc]" yields "abc"; this strips exactly the first and last
                        // character and would cut real token text if the value were not bracketed.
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

                // This throw is caught by the HttpConnectionError handler below, so this failure
                // sends a second Kibana event and is rethrown wrapped in a new
                // HttpConnectionError.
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
     * Account user data is requested once more after 500 ms when the first attempt fails with a
     * connection error; a second failure propagates, and other ResponseErrors are not retried.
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
        try {
            HttpResponse getVideoStreamLinkHttpResponse = HttpHelper.instance().performGet(videoData.getVideoUrl(),
                    null, null, null, true);
            String responseBodyAsString = getVideoStreamLinkHttpResponse.getBodyAsString();
            Logger.i(Logger.Type.other, String.format("The responseString string: %s", responseBodyAsString));

            if (!StringHelper.isEmptyString(responseBodyAsString)) {
                JSONObject jsonObject = new JSONObject(responseBodyAsString.trim());
                int statusCode = jsonObject.getInt("statusCode");
                // A stream url is used only when the body reports statusCode 200 and carries
                // hlsUrl; otherwise the body status plus message and statusText, with "empty" for
                // missing ones, become the error.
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
            // Any failure, including an unreachable host or a body that is not JSON, is reported
            // as 401.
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
                // Every token start tag overwrites the url, status and comment, so the last token
                // element in the document wins; a non-numeric or missing status attribute throws
                // and ends parsing through the generic catch.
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
        String responseString = null;
        try {
            HttpResponse response = HttpHelper.instance().performGet(videoData.getVideoUrl(),
                    null, null, null, true);
            // The Content-Type header is read as a list and only its first value is compared; a
            // missing header or a value with a charset suffix such as "text/html; charset=utf-8"
            // does not match text/html or throws into the catch.
            String contentType = (String) ((List) response.getHeaders().get("Content-Type")).get(0);
            responseString = response.getBodyAsString().trim();

            if (contentType.equalsIgnoreCase("text/html")) {
                // this is an error
                String error = responseString.split("<!--")[0].trim();
                videoData.setErrorComment(error);
                // Geoblocking maps to -1 and key or partner rejections map to -4; every other
                // keyword, known or not, maps to 1.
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

            // The body is still parsed as XML after an HTML error; the video url is only replaced
            // if a streamLaunchCode follows the alias, so the error code set above normally
            // stands.
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(responseString));
            boolean playerAliasFound = false;
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    // The stream launch code is taken only from the first streamLaunchCode start
                    // tag that follows a playerAlias whose text is exactly "iPhonewab"; earlier
                    // launch codes are ignored.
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
                            // After next() the parser is expected to sit on the element text; an
                            // empty element makes getText() return null and the trim fails into
                            // the generic catch.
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
}
