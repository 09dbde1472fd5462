package com.dalmenia.betdroid_lib.pos;

import android.content.Context;
import android.util.Base64;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.exceptions.DataRefreshException;
import com.dalmenia.betdroid_lib.exceptions.HttpConnectionError;
import com.dalmenia.betdroid_lib.exceptions.TechnicalError;
import com.dalmenia.betdroid_lib.login.LoginResponse;
import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.network.http.HttpHelper;
import com.dalmenia.betdroid_lib.network.http.HttpResponse;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreFields;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreItems;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentParticipant;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentsLeague;
import com.dalmenia.betdroid_lib.search.jackson.ResponseParser;
import com.dalmenia.betdroid_lib.settings.NotificationOptions;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.kibana.model.KibanaAPIDetailsEvent;
import com.dalmenia.kibana.model.KibanaEventTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import request.HttpMethod;
import request.UrlParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosImpl implements Pos {

    private static final String TAG;
    public String userAgent;
    public String partnerID;
    public URI apiURIAccount;
    public URI apiURIBets;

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

    @Override
    public String uploadFile(PosSession ps, File f, String documentType, String source, String comments) {
        JSONObject jsonObj = new JSONObject();
        try {
            // The whole file is read into memory as a single array, and the length is cast to int,
            // so files must be smaller than 2 GB. A single read call fills the array from the
            // stream.
            byte[] data = new byte[(int) f.length()];
            InputStream is = new FileInputStream(f);
            is.read(data);
            is.close();
            // Every character outside letters, digits, dot and hyphen is replaced with an
            // underscore. For example, "my scan (1).pdf" becomes "my_scan__1_.pdf".
            jsonObj.put("name", f.getName().replaceAll("[^a-zA-Z0-9.-]", "_"));
            jsonObj.put("documentTypeId", documentType);
            jsonObj.put("source", source);
            jsonObj.put("comments", comments);
            jsonObj.put("data", Base64.encodeToString(data, Base64.DEFAULT));

            // The upload's result body is ignored. Reaching the next line means the request
            // returned status 200.
            sendPostRequest(ps, "/Upload.svc/Document", "application/json", jsonObj.toString(), apiURIAccount);
            return "success";
        } catch (HttpConnectionError e) {
            e.printStackTrace();
            return "no_connection";
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ResponseError e) {
            e.printStackTrace();
            // Server-side errors are returned as their numeric code in string form. JSON, IO,
            // login and refresh failures all end in the generic "failed" below.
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

    public Date getDefaultMyBetsFromDate(long myBetsFilterLocalTimeMs) {
        // Default range start: 89 days before the given time
        return new Date(myBetsFilterLocalTimeMs - TimeUnit.DAYS.toMillis(89));
    }

    private String requestJSON(PosSession ps, String apiSuffix, String contentJSON, HttpMethod requestMethod,
                               URI apiURI) throws ResponseError {

        // This shortcut always sends "application/xml" as the accept value, with no URL params and
        // no parser. The contentJSON argument is passed in the position that the full overload
        // uses as the request body.
        return requestJSON(ps, apiSuffix, "application/xml", contentJSON, requestMethod, apiURI, new UrlParams(), null);
    }

    /**
     * The mandatory Sitecore params come first, and caller params are merged over them, so a
     * caller key replaces a mandatory key with the same name. Any failure yields null, not an
     * exception.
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

    public LoginResponse login(String userName, String password, Date dtSession) {
        return PosImplLogin.login(userName, password, apiURIAccount, partnerID, getUserAgent(), dtSession);
    }

    public String sendGetRequest(PosSession ps, String apiSuffix, String acceptHeader, URI apiURI, UrlParams params) throws ResponseError {
        // In the GET paths, the accept header string fills the slot that the full overload names
        // contentType. A GET never sends a body, so that value is not used for the request.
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
     * This returns null if any step throws. That includes a missing "Name" or "Key", a non-numeric
     * id, or an empty sport, region or league array. In those cases the whole tournament is
     * dropped, not just one league.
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
                // Only the first id in a pipe-separated field is used, for example "a|b" gives
                // "a". "My leagues" entries take priority over live ones.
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

                            // Only the first sport, its first region and that region's first
                            // league are read. The ids arrive as strings and are parsed to long.
                            JSONArray jsonArray = new JSONArray(leagueField.getFoundContent());
                            JSONObject sport = jsonArray.getJSONObject(0);
                            JSONArray regions = sport.getJSONArray("regions");
                            JSONObject region = regions.getJSONObject(0);
                            JSONArray leagues = region.getJSONArray("leagues");
                            JSONObject teamLeague = leagues.getJSONObject(0);

                            String sportId = sport.getString("sportId");
                            String regionId = region.getString("regionId");
                            String leagueId = teamLeague.getString("leagueId");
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
                                // A group id found in both lists adds two participants. The one
                                // from the live list is marked with type 1.
                                if (myLeaguesSitecoreItems.findItemByPath(groupId)) {
                                    TournamentParticipant participant = getTournamentParticipant(myLeaguesSitecoreItems.getFoundItem());
                                    participantList.add(participant);
                                }
                                // liveLeaguesList is null-checked here, but the teamleft and
                                // teamright lookups above call it without a check. A null list
                                // therefore makes the whole method return null whenever one of
                                // those fields is present and the "my leagues" lookup misses.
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
            tournamentData.setCountdown(getCountdowndata(tournamentFields));
            // The participants are attached only when countdown data exists. Otherwise they are
            // discarded.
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


    public static LoginResponse makeErrorLoginResponse(JSONException e) {
        Context context = BetdroidApplication.instance();
        LoginResponse loginResponse = new LoginResponse();
        // Status 600 and code -1 mark a JSON parse failure of the login response. The message
        // comes from a string resource, not from the exception.
        ResponseError error = new ResponseError(600, -1, context.getString(R.string.string_empty), "");
        loginResponse.setResponseError(error);
        return loginResponse;
    }

    public static LoginResponse makeErrorLoginResponse(Exception e) {
        LoginResponse loginResponse = new LoginResponse();
        // The same status 600 with code 2 marks any other login failure, carrying the exception's
        // message, which may be null.
        ResponseError error = new ResponseError(600, 2, e.getMessage(), "");
        loginResponse.setResponseError(error);
        return loginResponse;
    }

    private boolean isFieldAvailable(JSONObject jsonObject, String jsonField) {
        return jsonObject.has(jsonField) && !jsonObject.isNull(jsonField);
    }

    private boolean isIdAvailable(Long id) {
        // Null, zero and negative ids all count as absent.
        return id != null && id > 0;
    }

    private boolean isValidField(JSONObject jsonObject, String jsonField) throws JSONException {
        return jsonObject.has(jsonField) && !StringHelper.isEmptyString(jsonObject.getString(jsonField));
    }

    private String stripWhitespace(String str) {
        // Null is passed through unchanged.
        return str != null ? str.trim() : str;
    }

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
            // Each request is tried at most twice. A null response or status 0 counts as "no
            // answer" and triggers the second try. Any real HTTP status, including error codes,
            // ends the loop at once, so server errors are never retried.
            int connectionAttemptsCount = 2;
            while (connectionAttemptsCount > 0) {
                if (requestMethod == HttpMethod.GET)
                    response = HttpHelper.instance().performGet(uri.toString(), headers, null, rp, null);
                else if (requestMethod == HttpMethod.POST)
                    response = HttpHelper.instance().performPost(uri.toString(), accept, contentType.getBytes(), headers, rp);

                if (response != null && response.getStatus() != 0) {
                    // The retry count is 0 when the first attempt answered and 1 when only the
                    // second did. It is 2 when both attempts failed, and that value is set on the
                    // last pass before the loop exits.
                    kibanaApiDetailsEvent.setRetriesCount(String.valueOf(2 - connectionAttemptsCount));
                    break;
                }
                connectionAttemptsCount--;
                kibanaApiDetailsEvent.setRetriesCount(String.valueOf(2 - connectionAttemptsCount));
            }

            // The request reaches this point without an answer only when both attempts gave null
            // or status 0. The event is sent here before throwing. The HttpConnectionError catch
            // below then sends the same event a second time.
            if (response == null || response.getStatus() == 0) {
                kibanaApiDetailsEvent.setApiCallDuration(getKibanaApiCallDuration(currentTimeMillis, apiSuffix, kibanaApiDetailsEvent));
                kibanaApiDetailsEvent.setErrorMsg("Network error");
                kibanaApiDetailsEvent.setResponseStatus("false");
                KibanaEventTracker.getInstance().sendAPIEvent(kibanaApiDetailsEvent);
                throw new HttpConnectionError("Network error!");
            }
            Logger.e(TAG, String.format("Statuscode is: %s", response.getStatus()));
            // Any status other than 200 is treated as an error, including other 2xx codes. The
            // body is used as the tracked error message when present, and the parsed code and
            // message are used otherwise.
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
                // A rejected security token becomes NotLoggedInException, so callers can tell an
                // expired session apart from other server errors. Any other non-200 status is
                // thrown as the ResponseError itself.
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
            if (responseHeaders.containsKey("x-bwin-session-token")) {
                Object value = responseHeaders.get("x-bwin-session-token");
                String strSessionToken = value.toString();
                // The header value's string form is taken to be wrapped in one bracket or quote
                // character at each end, and substring strips those two ends. For example, "[abc]"
                // becomes "abc". A value shorter than two characters throws here, and the generic
                // Exception catch turns that into a DataRefreshException.
                strSessionToken = strSessionToken.substring(1, strSessionToken.length() - 1);
                // The token is stored only when a session was passed in. Without a session, the
                // header is parsed and then dropped.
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
     * This overload has no session. Headers come from the accept value and the base URL, and the
     * suffix is ignored: the request goes to apiURL plus params only. It uses the same two-try
     * loop as above but sends no Kibana events.
     */
    public String requestJSON(String apiSuffix, String accept, String contentJSON, HttpMethod requestMethod, URI apiURL,
                              UrlParams params, ResponseParser rp) throws ResponseError {
        Map<String, String> headers = getHeadersMapGeneric(accept, apiURL);
        try {
            URI uri = getURIWithParams(apiURL.toString(), params);
            HttpResponse response = null;
            // The loop runs at most two times and stops at the first response with a non-zero
            // status.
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
        } catch (HttpConnectionError e) {
            throw e;
        } catch (URISyntaxException e) {
            throw new HttpConnectionError(e);
        } catch (Exception e) {
            throw new DataRefreshException(e);
        }
    }

    @Override
    public Userdata addAdditionalInfoToUserData(PosSession ps, Userdata userdata) {
        fillUserData(ps, userdata, false);
        return userdata;
    }

    @Override
    public SMSNotificationData.SetupResult setupNotification(PosSession ps, Userdata userdata, NotificationOptions options, String betslipNumber) {

        try {
            // The payload is built by plain string concatenation. The quoted text values, such as
            // the bet slip number and phone values, are inserted as they are, with no JSON
            // escaping, and a null phone value becomes the text "null". notifyPerResult is always
            // false, and operatorPreDial is always empty.
            String jsonPayload =
                    "{\"Notification\":{\"PushNotification\":{\"notifyPerBetSlip\":" + options.isPushEnabled() + ",\"notifyPerResult\":" + "false" + "},"
                            + "\"betSlipNumber\":\"" + betslipNumber + "\"," + "\"countryPreDial\":\"" + userdata.getPhoneCountryCode() + "\"," + "\"operatorPreDial\":\"" + "\","
                            + "\"subscriberNumber\":\"" + userdata.getPhoneNumber() + "\"," + "\"notifyViaEmail\":" + options.isEmailEnabled() + ",\"notifyViaSms\":"
                            + options.isSMSEnabled() + "}}";

            String uri = apiURIBets.toString() + "BetPlacement.svc/Notification";
            HttpResponse response = requestWithJSONData(ps, uri, jsonPayload);
            // Both a null response and a reply with success false, or with an unrecognized type,
            // can fall through to UknownError. A connection, JSON or technical error does so as
            // well.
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
