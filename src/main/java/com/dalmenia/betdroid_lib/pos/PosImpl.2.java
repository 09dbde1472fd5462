package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SiteCoreConfig;
import com.dalmenia.betdroid_lib.login.LoginResponse;
import com.dalmenia.betdroid_lib.login.PosSession;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreFields;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreItems;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentParticipant;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentSportType;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentsEvents;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.util.Tuple;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import urlparams.UrlParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosImpl implements Pos
{
    private static final String TAG;
    private SiteCoreConfig siteCoreConfig = AppConfig.instance().getSiteCoreConfig();

    /**
     * This builds the list of (batch id, URL) pairs for one batch request. A config path is added
     * only when it is non-empty and any feature flag or country condition holds. The ids later key
     * the response map in jsonBatchRequest, so they must stay unique and match what readers look
     * up.
     */
    private List<Tuple.AB> getSiteCoreBatchRequestEndPoints()
    {
        List<Tuple.AB> batchRequestEndPoints = new ArrayList<Tuple.AB>();
        Tuple.AB batchRequestEndPoint;

        BetdroidApplication brandApp = BetdroidApplication.instance();

        // fetching update app message
        String updateAppMessage = siteCoreConfig.getUpdateAppMessage();
        if (!StringHelper.isEmptyString(updateAppMessage))
        {
            try
            {
                // If the URI can't be built, the stack trace is printed and the raw config path is
                // still added, without the mandatory params.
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
            // A fresh params object is taken per endpoint, so adding "depth" here does not leak
            // into other endpoints.
            UrlParams urlParams = getSiteCoreMandatoryParams();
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
        // This only runs when the country ID equals "gb", ignoring case. A null country ID skips
        // it.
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
            // This also catches any runtime exception from building the URL. The endpoint is still
            // added with its unmodified path.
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

        return batchRequestEndPoints;
    }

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
        // The result has no separator between eventId and the joined participant ids. For example,
        // eventId "12" with ids {"3","4"} gives "/Statistics.svc/123,4?view=full". An empty
        // participantIds array leaves only the eventId before the query.
        String url = ext + eventId + ids + view;

        return url;
    }
    public static String getStringUrlWithParams(String relativePath, UrlParams params)
    {
        // When either the params or the path is empty, the path comes back unchanged. No "?" is
        // added in that case. A null path or params would throw here.
        if (!params.isEmpty() && !relativePath.isEmpty())
        {
            StringBuilder sb = new StringBuilder(relativePath);
            sb.append("?");
            int i = 0;
            // This holds the index of the last parameter, so "&" goes between pairs and never
            // after the last one. For example, three params give "a=1&b=2&c=3". Keys and values
            // are appended as they are, without URL encoding.
            int totalNumberOfParams = params.size() - 1;
            for (String key : params.keySet())
            {
                String value = params.get(key);
                sb.append(key);
                sb.append("=");
                sb.append(value);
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
     * This copies the known Sitecore fields onto the tournament. Missing fields leave the setters
     * untouched. Flag fields count as true only when the content is exactly "1".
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
                // A malformed sportstype JSON throws JSONException, and the catch below drops it
                // silently. In that case the live/main event objects below are never set on the
                // tournament.
                JSONArray sportTypes = new JSONArray(sitecoreContent.getFoundContent());
                List<TournamentSportType> tournamentSportTypes = new ArrayList<TournamentSportType>();
                for (int i = 0; i < sportTypes.length(); i++)
                {
                    TournamentSportType ts = new TournamentSportType();
                    JSONObject sportType = sportTypes.getJSONObject(i);
                    ts.setEntityType(sportType.has("entityType") ? sportType.getString("entityType") : null);
                    ts.setSportName(sportType.has("sport") ? sportType.getString("sport") : null);
                    // A missing sportId becomes 0. A missing entityType or sport becomes null.
                    ts.setSportId(sportType.has("sportId") ? sportType.getLong("sportId") : 0);
                    tournamentSportTypes.add(ts);
                }
                tournament.setTournamentTypes(tournamentSportTypes);
            }

            // Both event groups are always set when parsing succeeds, even if no related fields
            // were found.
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
     * A missing name or shortname leaves that field unset. A non-numeric regionid is ignored,
     * leaving the region id at its default.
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
     * This returns the teaser whose path matches the tournament's "pickteaser" field. It returns
     * null if the field is missing, no item matches, or parsing throws.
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

    public static URI getURIWithParams(String relativePath, UrlParams params) throws URISyntaxException
    {
        // This repeats the emptiness check of getStringUrlWithParams, so an empty params or path
        // gives a URI of the bare path. The URI constructor throws URISyntaxException for
        // unencoded illegal characters, which can come from raw param values.
        if (!params.isEmpty() && !relativePath.isEmpty())
        {
            return new URI(getStringUrlWithParams(relativePath, params));
        }
        return new URI(relativePath);
    }

    private boolean isQuickLinkValid(QuickLink quickLink)
    {
        return !StringHelper.isEmptyString(quickLink.getTitle()) &&
                !StringHelper.isEmptyString(quickLink.getLink()) &&
                SystemHelper.getDeepLinkIntent(BetdroidApplication.instance().getApplicationContext(), quickLink.getLink()) != null;
    }

    private HashMap<String, JSONObject> jsonBatchRequest(PosSession posSession, URI apiURI, List<Tuple.AB> endPoints)
    {
        // Null endpoints return null, and so does any failure below. Callers must treat null as
        // "no batch data", which is different from an empty map.
        if (endPoints == null)
        {
            return null;
        }

        try
        {
            String batchRequestBody = buildJsonRequestBody(endPoints);
            String batchResponse = sendPostRequest(posSession, "Batch.svc/", "application/json", batchRequestBody, apiURI);
            // The map is keyed by each entry's "id". A duplicate id in the response keeps only the
            // last entry.
            HashMap<String, JSONObject> jsonBatchRequestMap = new HashMap<String, JSONObject>(endPoints.size());

            JSONObject batchResponseJSON = new JSONObject(batchResponse);
            JSONArray entries = batchResponseJSON.getJSONArray("Entries");

            for (int i = 0; i < entries.length(); i++)
            {
                JSONObject entry = entries.getJSONObject(i);
                // Entries carrying an "Error" are still stored in the map. They are only logged
                // here, so readers of the map must check for "Error" themselves.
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
     * This wraps the error in an otherwise empty LoginResponse, so callers tell failure apart by
     * its response error.
     */
    public static LoginResponse makeErrorLoginResponse(ResponseError responseError)
    {
        LoginResponse loginResponse = new LoginResponse();
        loginResponse.setResponseError(responseError);
        return loginResponse;
    }

    /**
     * This requires Balance, lastLoginUTC, lastLogoutUTC, userName, accountId, sessionToken,
     * ssoToken, userToken, language, screenName and workflowType. Any of them missing throws
     * JSONException. ClaimValues, PostLoginValues and accountCategoryId are optional.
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
        // A logout time after the epoch marks the last session as ended manually. A zero time
        // leaves the flag at its default.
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
        // The claim values must be filled above before these lookups run. Without ClaimValues, a
        // null claim parses as false for real player.
        ud.setRealPlayer(Boolean.parseBoolean(loginResponse.getClaimValues().getValue("http://api.ralvetro.com/v3/user/realplayer")));
        ud.setNameIdentifier(loginResponse.getClaimValues().getValue("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/nameidentifier"));
        loginResponse.setUserName((jsonResponse.getString("userName")));
        loginResponse.setWorkflowType(jsonResponse.getInt("workflowType"));

        loginResponse.setUserData(ud);
        return loginResponse;
    }

    /**
     * This returns null when the response is not JSON or has no "Item" object.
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
}
