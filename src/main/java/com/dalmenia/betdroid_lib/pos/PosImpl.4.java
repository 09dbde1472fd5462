package com.dalmenia.betdroid_lib.pos;

import com.dalmenia.betdroid_lib.live_alerts.LiveAlertSubscriptionParams;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreItems;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreUtil;
import com.dalmenia.betdroid_lib.pos.tournament.TournamentData;
import com.dalmenia.betdroid_lib.search.ComboRestriction;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.Game;
import com.dalmenia.betdroid_lib.search.GameGroup;
import com.dalmenia.betdroid_lib.search.Participant;
import com.dalmenia.betdroid_lib.search.Result;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.OddsFormatter;
import com.dalmenia.betdroid_lib.util.StringHelper;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosImpl implements Pos
{
    private static final String TAG;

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
            // Latitude and longitude are read as strings and parsed; an absent field gives NaN
            // rather than null, but non-numeric text throws NumberFormatException, which is not
            // caught here.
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
        // On a JSON error, the fields parsed before the error keep their values and the rest stay
        // at their defaults; a partly filled object is returned rather than null.
        return result;
    }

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

                // "leagues" entries set only sport and league ids; "events" entries also set an
                // event id. Fields with other keys are ignored.
                if (subObj.getString("Key").equals("leagues"))
                {
                    String content = subObj.getString("Content");
                    // The Content field is itself a JSON string and is parsed a second time as an
                    // array.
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

        // Null signals a parse failure; a response with no matching fields yields an empty list
        // instead.
        return null;
    }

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

                // Teasers without an image are skipped. Any exception while parsing one teaser
                // skips only that teaser, but a missing "rotatingTeasers" array throws to the
                // caller.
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

    public static Date parseOnDateData(String dateStr)
    {
        // The input has a 6-character prefix before the millisecond count and ends with 2 closing
        // characters; a 5-character "+hhmm" offset adds 5 more to strip. For
        // "/Date(1400000000000)/" this takes characters 6 through length-2, giving
        // "1400000000000". An offset of "-hhmm" has no '+', so only 2 trailing characters are cut
        // and Long.valueOf throws.
        String dateRaw = dateStr.indexOf('+') == -1 ? dateStr.substring(6, dateStr.length() - 2) : dateStr.substring(6, dateStr.length() - 7);

        return new Date(Long.valueOf(dateRaw));
    }

    private Participant parseParticipant(JSONObject item, String fNameAttr, String sNameAttr) throws JSONException
    {
        String FirstName = item.has(fNameAttr) ? item.getString(fNameAttr) : null;
        String SecondName = item.has(sNameAttr) ? item.getString(sNameAttr) : null;

        return new Participant(FirstName, SecondName);
    }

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
                // A duplicate question id keeps only the last question text.
                questions.put(questionsArray.getJSONObject(i).getString("id"), questionsArray.getJSONObject(i).getString("question"));
            }

        }
        catch (JSONException e)
        {
            Logger.e(TAG, "In parseOnSLLQuestions() method : " + "JSONException" + e);
            return null;
        }
        // An empty question list is treated the same as a parse failure: both return null.
        if (questions.size() == 0) return null;
        return new SLLQuestions(questions, currentAttemps, maxAttemps);
    }

    // Update App popUp start
    private UpdatePopUpContent parsePopUpContentList(String response)
    {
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

    private KYCData parseKycDataResponse(String response)
    {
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
            // If either field is missing, this returns null and never a half-filled object.
            kycData = null;
        }
        return kycData;
    }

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
                    // The integer action is used as an index into the enum's declaration order, so
                    // reordering SubscriptionAction changes the meaning of stored values, and an
                    // out-of-range number throws ArrayIndexOutOfBoundsException, which the
                    // JSONException catch does not handle.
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
                        // Only IdType 1 marks the event live; every other value marks it not live.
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
            // One malformed subscription discards the whole list; null here means both "no
            // response" and "parse failed".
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
                // TwoWay and ThreeWay markets share the same flag; every other marketType sets it
                // to false.
                game.set23Way(marketType.equals("ThreeWay") || marketType.equals("TwoWay"));
            }

            // The restriction is set only when both prevention values are present; one alone is
            // ignored.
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
                        String odds = optionJsonObj.getString("odds");
                        // Double.valueOf throws NumberFormatException for a non-numeric odds
                        // string, and that is not a JSONException, so it escapes this method.
                        Double decimalValue = Double.valueOf(odds);
                        resultBuilder.euOdds(odds);

                        // use the provided "formattedOdds" for the display format, compute the other one
                        String rawAmericanOdds = optionJsonObj.optString("formattedOdds");
                        // EU display, or missing formatted odds, computes both UK and US strings
                        // from the decimal value. If the display is neither EU, US nor UK and
                        // formatted odds are given, no UK or US odds are set.
                        if (StringHelper.isEmptyString(rawAmericanOdds) || marketPriceDisplay.equals("EU"))
                        {
                            // no formatted odds given (or EU display): calculate both from the decimal value
                            resultBuilder.ukOdds(OddsFormatter.getFormattedOddsUK(decimalValue));
                            resultBuilder.usOdds(OddsFormatter.getUSOdds(decimalValue));
                        }
                        else if (marketPriceDisplay.equals("US"))
                        {
                            // In US display the provided formattedOdds string is used as is for US
                            // odds.
                            resultBuilder.usOdds(rawAmericanOdds);
                            resultBuilder.ukOdds(OddsFormatter.getFormattedOddsUK(decimalValue));
                        }
                        else if (marketPriceDisplay.equals("UK"))
                        {
                            // In UK display the same formattedOdds field is used for the UK odds,
                            // despite the variable's name.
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
                // Market visibility is applied after the options, so options are built with their
                // own visible flag and are unaffected by this value.
                game.setOnline(marketJsonObj.getBoolean("visible"));
            }

            gameGroup.addGame(game);
        }

        return gameGroup;
    }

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
            // Without a "participants" item nothing is returned, even if tournaments were found.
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
                    // Tournaments without a short title are skipped, so the list can be empty
                    // without being null.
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

    private PosData parseQuickDeposit(HashMap<String, JSONObject> result) {
        PosData posData = new PosData();
        JSONObject jsonObj = batchEntry(result, "QUICKDEPOSIT", "QuickDepositInfo");

        if (jsonObj != null) {
            if (jsonObj.has("isQuickDepositAllowed")) {
                try {
                    // A non-boolean value leaves quick deposit at its default instead of failing
                    // the whole parse.
                    posData.setQuickDepositEnabled(jsonObj.getBoolean("isQuickDepositAllowed"));
                }
                catch (JSONException e) {
                    // silence pass
                }
            }
        }

        // The balance is parsed even when the quick deposit entry is absent.
        Balance userBalance = parseBalanceData(batchEntry(result, "BALANCE", "Balance"));
        posData.setBalance(userBalance);

        return posData;
    }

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
                    // Only the four group keys in the switch map to a positive keyField; any other
                    // key leaves it at 0 and the group is skipped.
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

                        // Fallback keys (1 and 2) write to the group's fallback section; sports
                        // link keys (3 and 4) write to the group itself, so both can coexist in
                        // one entry.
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
                        // Visibility is true only for the exact content "1"; any other value,
                        // including "true", gives false.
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

                    // Items that fail isQuickLinkValid are dropped; a link whose content fails to
                    // parse keeps no link or icon and may be dropped here.
                    if (isQuickLinkValid(groupItem))
                    {
                        groupItems.add(groupItem);
                    }
                }

                // The item list replaces the section's previous list rather than appending to it,
                // so a second group with the same key overwrites the first group's links.
                if (keyField == 1 || keyField == 2)
                {
                    quickLinkGroup.getFallback().setQuickLinks(groupItems);
                }
                else
                {
                    quickLinkGroup.setQuickLinks(groupItems);
                }

                // The LinkedHashMap keeps the order in which each type was first seen, so TOP or
                // BOTTOM comes first depending on which key appears first in the response.
                quickLinks.put(quickLinkGroup.getType(), quickLinkGroup);
            }
        }
        catch (JSONException e)
        {
            // Any structural error in the response drops all groups, even ones already parsed, and
            // returns null rather than a partial map.
            return null;
        }

        return quickLinks;
    }
}
