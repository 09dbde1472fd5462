package com.dalmenia.betdroid_lib.pos;
import android.text.format.Time;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.FontIcons;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.carousel.item.CasinoItem;
import com.dalmenia.betdroid_lib.carousel.item.SliderGameItem;
import com.dalmenia.betdroid_lib.freebet.FreeBet;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreFields;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreUtil;
import com.dalmenia.betdroid_lib.pos.sitecore_data.DepositCTADetailsPageData;
import com.dalmenia.betdroid_lib.regulations.CountryRegulationData;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.search.Participant;
import com.dalmenia.betdroid_lib.search.Sport;
import com.dalmenia.betdroid_lib.util.Logger;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.TimeHelper;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns JSON responses into model objects. Most parsers catch their own JSON errors and return an
 * empty list, partial data or null, so callers have to handle each of these.
 */
public class PosImpl implements Pos {

    private static final String TAG;

    /**
     * Returns null when accountBalance or accountCurrency is missing or not the right type. A bad
     * owedAmount still returns the balance, just without an owed amount, because the object is
     * created before the owed amount is read.
     */
    private static Balance parseBalanceData(JSONObject responseObj) {
        Balance newBalance = null;
        try {
            newBalance = new Balance(
                    responseObj.getDouble("accountBalance"),
                    responseObj.getString("accountCurrency"));

            // owedAmount is optional, so a missing key leaves the Balance default in place instead
            // of failing the whole parse.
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
     * Builds bottom bar items from the Sitecore Item.Items array. Any exception stops the loop and
     * returns the items parsed so far, so a bad entry drops every entry after it.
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
                // Entries missing any of type, itemid, title or icon are skipped, so later code
                // can rely on all four being non-empty.
                if (StringHelper.isEmptyString(promoType) ||
                        StringHelper.isEmptyString(promoId) ||
                        StringHelper.isEmptyString(promoTitle) ||
                        StringHelper.isEmptyString(promoIcon))
                {
                    continue;
                }
                CarouselType carouselType = null;
                // Type names match case-insensitively. Unknown types leave carouselType null and
                // the entry is dropped.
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
                        // Only slider games need a numeric itemid. A non-numeric value throws
                        // NumberFormatException, which the outer catch handles, so parsing stops
                        // there.
                        bottomPromoItem = new SliderGameItem(Integer.parseInt(promoId),
                                promoTitle, FontIcons.getSitecoreIcon(promoIcon));
                    }
                    else
                    {
                        // Casino items keep promoId as a string and get their icon from the
                        // application-wide FontIcons instance, not the static lookup used for
                        // slider games.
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
            // e.getMessage() can be null, and then concat throws NullPointerException from inside
            // the catch block.
            Logger.e(Logger.Type.Exception, " during parsing Bottom Bar Items. Response: ".concat(e.getMessage()));
            return carouselItems;
        }

    }

    /**
     * Every field is required. Any missing or mistyped key throws to the caller, and no partial
     * array is returned. The array always has one slot per input element.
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
     * Returns null only when "Key" is missing. text, image and titlelink are optional and stay
     * unset when absent.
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
     * Returns null when Item is missing. Otherwise it returns a list of zero or one entries, and
     * an entry with empty text counts as absent.
     */
    private java.util.List<CountryRegulationData> parseCountryRegulationsData(JSONObject responseJson)
    {
        try{
            JSONObject dataItemJson = responseJson.getJSONObject("Item");

            // getJSONObject throws instead of returning null, so this check is always true in
            // practice. The final return null is reached only through the catch.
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
     * Parses the events of one coupon. sportId and sportName come from the request, not from each
     * event. Any malformed field throws and aborts the whole coupon list.
     */
    private List<Event> parseCouponEvents(JSONArray jsonDataArray, String sportName, long sportId)
            throws JSONException {

        List<Event> couponEvents = new ArrayList<>();
        for (int i = 0; i < jsonDataArray.length(); i++) {
            JSONObject eventJson = jsonDataArray.getJSONObject(i);

            Event event = new Event();
            event.setSportId(sportId);
            // The partner id is fixed for every coupon event, whatever the response contains.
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
                // An event counts as playable only when it carries a leagueGroupId. Otherwise it
                // keeps the Event default.
                event.setLeagueGroupId(eventJson.getLong("leagueGroupId"));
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
            // Both participant slots are always added, even when the player keys are absent. What
            // parseParticipant returns in that case decides what the list holds.
            participants.add(parseParticipant(eventJson, "player1Name", "player1ShortName"));
            participants.add(parseParticipant(eventJson, "player2Name", "player2ShortName"));
            event.setParticipants(participants);

            // At most one game group is attached per event, built from the whole markets array.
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
     * Every field is optional. A template with no optionTemplates key keeps whatever default
     * MarketTemplate has, not an empty list.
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
     * Returns coupons in response order. A JSON error stops the loop and returns the coupons
     * collected so far, and never returns null.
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
                // A missing or empty title skips the coupon before any of its other fields are
                // read.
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
                    // Malformed events throw up to the outer catch, which ends all further coupon
                    // parsing, not only this coupon's.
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
     * Scans the Item.Fields key/content pairs. If a key repeats, the last value wins. Returns null
     * unless both title and link are found, or on any exception.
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
     * Returns null for null input or any JSON error. That includes a single entry without Name or
     * Fields, which discards every page already parsed.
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
                    // Keys match case-insensitively. Unknown keys are ignored, and a repeated key
                    // overwrites the earlier value.
                    if ("title".equalsIgnoreCase(field.getString("Key")))
                    {
                        singlePageData.setHeadline(field.getString("Content"));
                    }
                    else if ("image".equalsIgnoreCase(field.getString("Key")))
                    {
                        String imgField = field.getString("Content");
                        // A bad image value leaves imageUrl unset but keeps the page, unlike the
                        // other fields.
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
     * Appends to the caller's list and returns false on a JSON or date error. Free bets added
     * before the error stay in the list, so it can be partly filled when false is returned.
     */
    private boolean parseFreeBets ( JSONObject responseJSON, long responseReceiveTime, List<FreeBet> freeBetsList ) {

        try {
            JSONArray data = responseJSON.getJSONArray("FreeBetsResponse");
            for ( int i=0; i<data.length(); i++ ) {

                // The constructor gets the array position, so the same index can belong to a
                // different bet on each response.
                FreeBet freeBet = new FreeBet(i);
                // Every bet gets the receive time of the response, which callers can compare
                // against the open and expiration dates.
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

                        // Inside each league, Id, IsLive and Name are required. A missing one
                        // throws and ends the parse of every remaining free bet.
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

                        // Sport mixing is checked only when Leagues.Items is present and
                        // non-empty. The flag is set once and never cleared.
                        if ( leagues.size()>0 ) {
                            League league0 = leagues.get(0);
                            for ( League league: leagues ) {
                                // getSportId is unboxed, so a league without Sport data throws
                                // NullPointerException here. Neither catch handles that, so it
                                // reaches the caller. The comparison also uses intValue, so only
                                // the low 32 bits of each id are compared.
                                if ( league0.getSportId().intValue() != league.getSportId().intValue() ) {
                                    freeBet.setIsSportsInLeaguesMixed(true);
                                }
                            }
                        }
                        freeBet.setLeagues(leagues);
                    }
                }

                // Both flags come from isFieldAvailable, so a bet is kept only when both Id and
                // Code were present, even if other fields were filled in.
                if ( isNumberFieldAvailable && isIdFieldAvailable ) {
                    freeBetsList.add(freeBet);
                }
            }

        } catch (JSONException e) {
            Logger.e(TAG, "Invalid JSON exception in parseFreeBets method" + e);
            return false;
        } catch (IllegalArgumentException e ) {
            // IllegalArgumentException is thrown while decoding dates. Like a JSON error, it stops
            // the parse and returns false, and the bets already added stay in the list.
            Logger.e(TAG, "Ivalid date string in parseFreeBets() method" + e);
            return false;
        }
        return true;
    }
}
