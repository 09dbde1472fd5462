/*
 * Forwards app activity such as bet slip additions, bet confirmations and placements, browsing,
 * deposits, logins, registrations, notification clicks and state changes to the player-metrics
 * library as AppEvent objects. Each event is built with the same identity fields: name identifier,
 * product name, event type, Android id, push token and front-end key. One eagerly created instance
 * is shared; init picks the front-end key and sends an INIT event with device, app, language and
 * install data, and several callbacks re-run it. Every other event goes through a private
 * sendEvent overload that stamps the campaign id. updateState stores a per-state snapshot in
 * Prefs, which unRegister later reads to send unregister events.
 */
package com.dalmenia.betdroid_lib.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.Sports;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.initialize.loadtask.configs.SingleInitConfig;
import com.dalmenia.betdroid_lib.search.Result;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;
import com.dalmenia.betdroid_lib.wrapper_handler.BetPlacementInfoModel;
import com.dalmenia.betdroid_lib.wrapper_handler.BetSlipResult;
import com.zenvatix.playermetrics.android.sdk.GVCAndroidLibrary;
import com.zenvatix.playermetrics.android.sdk.beans.AppEvent;
import com.zenvatix.playermetrics.android.sdk.beans.AppInfo;
import com.zenvatix.playermetrics.android.sdk.beans.DeviceInfo;
import com.zenvatix.playermetrics.android.sdk.utils.Constants;
import com.zenvatix.playermetrics.android.sdk.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;

public class BwinOtherLevelsTracker extends BaseTracker {

    /**
     * Static endpoint that events are posted to; the one-argument sendEvent overwrites it with the
     * configured URL whenever the current state is stadium, and that value then stays for later
     * calls, including init's direct registration.
     */
    public static String internalOlEndPoint;
    /**
     * Created when the class loads, so the constructor captures whatever
     * BetdroidApplication.instance() returns at that moment, and every caller shares this one
     * object.
     */
    private static volatile BwinOtherLevelsTracker instance = new BwinOtherLevelsTracker();
    private static final String TAG = BwinOtherLevelsTracker.class.getName();
    private BetdroidApplication betdroidApplication;
    /**
     * Assigned only inside init and read only there.
     */
    private Context context;
    public static final String SPORTS_2 = "SPORTS";
    public static final String KEY_CAMPAIGN_ID = "campaignId";
    public static final String CASINO = "CASINO";
    public static final String BINGO = "BINGO";
    /**
     * JSON keys read from each bet object in trackSuccessBetPlacement.
     */
    private static String SPORTID = "sportId";
    private static String SPORTNAME = "sportName";
    private static String EVENTID = "eventId";
    private static String LEAGUEID = "leagueId";
    private static String LEAGUEGROUPID = "leagueGroupId";
    public static final String ACTIVITY_EXTRA_PHASH = "p";
    /**
     * Null until init has run, so any event sent before init carries a null front end; init may
     * later replace it with the stadium unified key.
     */
    private String frontEnd;

    /**
     * Static, so the duplicate check in sendBrowseEvent compares against the last page sent by any
     * caller, not per screen.
     */
    private static String mLastPageName;

    private BwinOtherLevelsTracker() {
        betdroidApplication = BetdroidApplication.instance();
    }

    /**
     * In stadium state with a logged-in player and config settings, the identifier is the
     * configured customer id value joined to the player id, e.g. "abc" and 123 give "abc_123";
     * otherwise the value stored in Prefs is used. If any lookup throws, for example when the
     * login response itself is null, the method returns null rather than falling back to Prefs.
     */
    private String getNameIdentifier() {
        try {
            if (SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance())
                    && SingleInitConfig.instance().getPlayerLoginResponse().getPlayer() != null && SingleInitConfig.instance().getConfigSettings() != null) {
                return SingleInitConfig.instance().getConfigSettings().getMobileServiceAppAppsflyerCustomerIdVal() + "_" + SingleInitConfig.instance().getPlayerLoginResponse().getPlayer().getId();
            }
            return Prefs.getNameIdentifier(BetdroidApplication.instance());
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public void sendAddBetToBetSlipEvent(Object object) {

        try {
            // Only Result and BetSlipResult are handled; any other object, or null, sends nothing.
            if (object instanceof Result) {

                Result result = (Result) object;
                AppEvent eventAddBetToBetSlip = new AppEvent(getNameIdentifier(), BetdroidApplication.instance().getPlayerMetricsProductName(), Constants.PRODUCT_OFFERINGS.SPORTS.EVENTS.BET_SLIP.name(), SystemHelper.getAndroidId(betdroidApplication), betdroidApplication.getGcmDeviceToken(), frontEnd);
                eventAddBetToBetSlip.setSportsBetSlipEventName(result.getEventName());
                eventAddBetToBetSlip.setSportsBetSlipEventId(String.valueOf(result.getEventID()));
                eventAddBetToBetSlip.setSportsBetSlipMarketName(result.getMarketName());
                eventAddBetToBetSlip.setSportsBetSlipMarketId(String.valueOf(result.getRealMarketId()));
                eventAddBetToBetSlip.setSportsBetSlipResultName(result.getName());
                eventAddBetToBetSlip.setSportsBetSlipResultId(String.valueOf(result.getId()));
                // Sport name comes from getSportName, which only distinguishes basketball and
                // volleyball and reports everything else as "OTHER".
                eventAddBetToBetSlip.setSportsBetSlipSportName(getSportName(result.getSportID()));
                eventAddBetToBetSlip.setSportsBetSlipSportId(String.valueOf(result.getSportID()));
                sendEvent(eventAddBetToBetSlip);

            } else if (object instanceof BetSlipResult) {
                BetSlipResult result = (BetSlipResult) object;
                AppEvent eventAddBetToBetSlip = new AppEvent(getNameIdentifier(), BetdroidApplication.instance().getPlayerMetricsProductName(), Constants.PRODUCT_OFFERINGS.SPORTS.EVENTS.BET_SLIP.name(), SystemHelper.getAndroidId(betdroidApplication), betdroidApplication.getGcmDeviceToken(), frontEnd);

                eventAddBetToBetSlip.setSportsBetSlipEventName(result.getEventName());
                eventAddBetToBetSlip.setSportsBetSlipEventId(String.valueOf(result.getEventId()));
                eventAddBetToBetSlip.setSportsBetSlipMarketName(result.getMarketName());
                eventAddBetToBetSlip.setSportsBetSlipMarketId(String.valueOf(result.getMarketId()));
                eventAddBetToBetSlip.setSportsBetSlipResultName(result.getResultName());
                eventAddBetToBetSlip.setSportsBetSlipResultId(String.valueOf(result.getResultId()));
                eventAddBetToBetSlip.setSportsBetSlipSportId(String.valueOf(result.getSportId()));
                sendEvent(eventAddBetToBetSlip);
            }

        }catch (Exception e){
            // Failures while reading the result or sending are passed to the shared handler
            // instead of reaching the caller.
            handleInnerException(e);
        }

    }

    @Override
    public void sendBetConfirmationEvent(Object object) {

        try {
            // The event is built before the type check, so for any object other than
            // BetPlacementInfoModel it is created but never sent.
            AppEvent eventSendBetConfirmationEvent = new AppEvent(getNameIdentifier(), BetdroidApplication.instance().getPlayerMetricsProductName(), Constants.PRODUCT_OFFERINGS.SPORTS.EVENTS.BET_CONFIRM.name(), SystemHelper.getAndroidId(betdroidApplication), betdroidApplication.getGcmDeviceToken(), frontEnd);


            if (object instanceof BetPlacementInfoModel) {
                BetPlacementInfoModel model = (BetPlacementInfoModel) object;

                eventSendBetConfirmationEvent.setSportsBetConfirmationBetType(((BetPlacementInfoModel) object).getBetType());
                // The bets list is turned into a JSON array by buildBetsInfoArray and sent as its
                // string form.
                eventSendBetConfirmationEvent.setSportsBetConfirmationBets(buildBetsInfoArray(model.getBets()).toString());
                sendEvent(eventSendBetConfirmationEvent);
                return;
            }

        }catch (Exception e){
            handleInnerException(e);
        }

    }

    @Override
    public void sendBrowseEvent(String betSlipItem) {

        // Empty or null page names are dropped before the duplicate check, so they never replace
        // the remembered page name.
        if (TextUtils.isEmpty(betSlipItem)){
            return;
        }

        // Repeated calls with the same page name send only the first event; the name is recorded
        // before sending, so a failed send still suppresses the next identical call.
        if (betSlipItem.equals(mLastPageName)){
            return;
        }

        mLastPageName = betSlipItem;

        try {
            AppEvent eventSendBrowseEvent = new AppEvent(getNameIdentifier(), BetdroidApplication.instance().getPlayerMetricsProductName(), Constants.PRODUCT_OFFERINGS.SPORTS.EVENTS.BROWSE.name(), SystemHelper.getAndroidId(betdroidApplication), betdroidApplication.getGcmDeviceToken(), frontEnd);

            // CASINO and SPORTS are matched case-sensitively with contentEquals while BINGO
            // ignores case; any other product sends the event with no category set.
            if (BetdroidApplication.instance().getPlayerMetricsProductName().contentEquals(CASINO)) {
                eventSendBrowseEvent.setCasinoBrowseCategory(betSlipItem);
            } else if (BetdroidApplication.instance().getPlayerMetricsProductName().contentEquals(SPORTS_2)) {
                eventSendBrowseEvent.setSportsBrowseCategory(betSlipItem);
                // Sports browse events always carry "SPORTS" as the subcategory, whatever the
                // page.
                eventSendBrowseEvent.setSportsBrowseSubCategory(SPORTS_2);
            }else if(BINGO.equalsIgnoreCase(BetdroidApplication.instance().getPlayerMetricsProductName())){
                eventSendBrowseEvent.setBingoBrowseCategory(betSlipItem);
            }

            sendEvent(eventSendBrowseEvent);
        }catch (Exception e){
            handleInnerException(e);
        }
    }



    @Override
    public void sendMiniGameEvent(String eventAction, Bundle bundle) {
        String subCategory = null;
        // The event is created outside the try block, so an exception while building it reaches
        // the caller instead of the handler.
        AppEvent eventSendMiniGameEvent = new AppEvent(getNameIdentifier(), BetdroidApplication.instance().getPlayerMetricsProductName(), Constants.PRODUCT_OFFERINGS.SPORTS.EVENTS.BET_CONFIRM.name(), SystemHelper.getAndroidId(betdroidApplication), betdroidApplication.getGcmDeviceToken(), frontEnd);


        try {
            String action = eventAction;


            String[] eventActions = new String[]{"2xBetTap", "DealTap",
                    "RebetTap", "SpinTap"};
            // Only these four actions are mapped; any other action leaves subCategory null and
            // nothing is sent.
            if (StringHelper.arrayContainsString(eventActions, action, true)) {
                String settl = null;
                // An empty GameType sets settl to "0", which forces category 0; since 0 matches
                // none of the codes below, no event is sent.
                if (StringHelper.isEmptyString(bundle.getString("GameType"))) {
                    settl = "0";
                }
                // A non-numeric GameType throws NumberFormatException here, and a null bundle
                // throws before this line; both are caught below and nothing is sent.
                int category = settl == null ? Integer.parseInt(bundle.getString("GameType")) : 0;
                // Example: GameType "20108" parses to 20108, matches the second list and yields
                // "ROULETTE"; "20216" yields "BLACKJACK"; "80346" yields "OTHER".
                if ((category == 20207) || (category == 20208) || (category == 20216) || (category == 20223)) {
                    subCategory = "BLACKJACK";
                } else if ((category == 20108) || (category == 20112) || (category == 80192)) {
                    subCategory = "ROULETTE";
                } else if (category == 80346) {
                    subCategory = "OTHER";
                }
            }

            if (subCategory != null) {
                // The mapped category is carried in the sports bet placement sport name field.
                eventSendMiniGameEvent.setSportsBetPlacementSportName(subCategory);
                sendEvent(eventSendMiniGameEvent);
            }

        } catch (Exception e) {
            handleInnerException(e);
        }

    }

    @Override
    public void sendNotificationClickEvent(String campaignId) {

            // No try block wraps this method, so an exception from building or sending the event
            // reaches the caller; a null campaign id is passed through unchanged, though sendEvent
            // then overwrites the campaign id with the application's own.
            AppEvent eventClickedNotification = new AppEvent(getNameIdentifier(), BetdroidApplication.instance().getPlayerMetricsProductName(), Constants.PRODUCT_OFFERINGS.SPORTS.EVENTS.CLICKED.name(), SystemHelper.getAndroidId(betdroidApplication), betdroidApplication.getGcmDeviceToken(), frontEnd);
            eventClickedNotification.setCampaignId(campaignId);
            sendEvent(eventClickedNotification);

    }

    @Override
    public void sendOpenEvent() {
        // init runs first and registers its own INIT event, so each open produces an INIT event
        // followed by an OPEN event, both with the refreshed front-end key.
        init(instance.betdroidApplication);
        sendEvent(new AppEvent(getNameIdentifier(), BetdroidApplication.instance().getPlayerMetricsProductName(), Constants.PRODUCT_OFFERINGS.SPORTS.EVENTS.OPEN.name(), SystemHelper.getAndroidId(betdroidApplication), betdroidApplication.getGcmDeviceToken(), frontEnd));
    }
    @Override
    public void sendRegistrationEvent(int playerId){
        try {
            AppEvent eventRegistrationEvent = new AppEvent(getNameIdentifier(), BetdroidApplication.instance().getPlayerMetricsProductName(),Constants.PRODUCT_OFFERINGS.SPORTS.EVENTS.REGISTRATION.name(),SystemHelper.getAndroidId(betdroidApplication), betdroidApplication.getGcmDeviceToken(), frontEnd);

            // The player id is written into the product-specific user id field, with the channel
            // fixed to "Mobile"; an unmatched product sends the event without either field.
            if(BetdroidApplication.instance().getPlayerMetricsProductName().contentEquals(CASINO)) {
                eventRegistrationEvent.setCasinoRegUserId(String.valueOf(playerId));
                eventRegistrationEvent.setCasinoRegUserChannel("Mobile");
            } else if(BetdroidApplication.instance().getPlayerMetricsProductName().contentEquals(SPORTS_2)) {
                eventRegistrationEvent.setSportsRegUserId(String.valueOf(playerId));
                eventRegistrationEvent.setSportsRegUserChannel("Mobile");
            }else if(BINGO.equalsIgnoreCase(BetdroidApplication.instance().getPlayerMetricsProductName())){
                eventRegistrationEvent.setBingoRegUserId(String.valueOf(playerId));
                eventRegistrationEvent.setBingoRegUserChannel("Mobile");
            }
            sendEvent(eventRegistrationEvent);

        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    @Override
    public void sendSuccessfulDepositEvent(double amount,String currency,String method,boolean firstTimeDeposit){
        try {
            AppEvent eventSuccessfulDepositEvent = new AppEvent(getNameIdentifier(), BetdroidApplication.instance().getPlayerMetricsProductName(),Constants.PRODUCT_OFFERINGS.SPORTS.EVENTS.DEPOSIT.name(),SystemHelper.getAndroidId(betdroidApplication), betdroidApplication.getGcmDeviceToken(), frontEnd);
            if(BetdroidApplication.instance().getPlayerMetricsProductName().contentEquals(CASINO)) {
                eventSuccessfulDepositEvent.setCasinoDepositAmount(String.valueOf(amount));
                eventSuccessfulDepositEvent.setCasinoDepositCurrency(currency);
            } else if(BetdroidApplication.instance().getPlayerMetricsProductName().contentEquals(SPORTS_2)) {
                eventSuccessfulDepositEvent.setSportsDepositAmount(String.valueOf(amount));
                eventSuccessfulDepositEvent.setSportsDepositCurrency(currency);
                eventSuccessfulDepositEvent.setSportsDepositMethod(method);
                eventSuccessfulDepositEvent.setSportsFirstTimeDeposit(String.valueOf(firstTimeDeposit).toUpperCase());
            }else if(BINGO.equalsIgnoreCase(BetdroidApplication.instance().getPlayerMetricsProductName())){
                eventSuccessfulDepositEvent.setBingoDepositAmount(String.valueOf(amount));
                eventSuccessfulDepositEvent.setBingoDepositCurrency(currency);
            }
            sendEvent(eventSuccessfulDepositEvent);

        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    @Override
    public void setHasLoggedInTag(boolean hasLoggedIn){
        AppEvent eventSetHasLoggedInTag = new AppEvent(getNameIdentifier(), BetdroidApplication.instance().getPlayerMetricsProductName(),Constants.PRODUCT_OFFERINGS.SPORTS.EVENTS.LOG_IN.name(),SystemHelper.getAndroidId(betdroidApplication), betdroidApplication.getGcmDeviceToken(), frontEnd);
        if(BetdroidApplication.instance().getPlayerMetricsProductName().contentEquals(CASINO)) {
            eventSetHasLoggedInTag.setCasinoLogin(String.valueOf(hasLoggedIn));
        } else if(BetdroidApplication.instance().getPlayerMetricsProductName().contentEquals(SPORTS_2)) {
            eventSetHasLoggedInTag.setSportsLogin(String.valueOf(hasLoggedIn));
        }else if(BINGO.equalsIgnoreCase(BetdroidApplication.instance().getPlayerMetricsProductName())){
            eventSetHasLoggedInTag.setBingoLogin(String.valueOf(hasLoggedIn));
        }
        sendEvent(eventSetHasLoggedInTag);
    }

    @Override
    public void setLastSessionCloseBalanceTag(double accountBalance){
        try {
            AppEvent eventLastSessionCloseBalanceTag = new AppEvent(getNameIdentifier(), BetdroidApplication.instance().getPlayerMetricsProductName(),Constants.PRODUCT_OFFERINGS.SPORTS.EVENTS.SESSION_CLOSE_BALANCE.name(),SystemHelper.getAndroidId(betdroidApplication),betdroidApplication.getGcmDeviceToken(), frontEnd);
            // The balance is formatted with the base class decimalFormat() before sending.
            eventLastSessionCloseBalanceTag.setLastSessionCloseBalance(decimalFormat().format(accountBalance));
            sendEvent(eventLastSessionCloseBalanceTag);
        }  catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Expects a JSONObject with a "bets" array and sends one PLACED_BET event per entry; an object
     * of another type throws ClassCastException, which is caught and printed, so nothing is sent.
     */
    @Override
    public void trackSuccessBetPlacement(Object object){
        if(object != null) {
            try {
                JSONObject response = (JSONObject) object;

                if (response.has("bets")) {
                    JSONArray jsonArray = null;
                    JSONObject jObject = null;
                    jsonArray = response.getJSONArray("bets");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // An exception on any entry ends the loop, so later bets in the same
                        // response are not sent, while earlier ones already were.
                        jObject = (JSONObject) jsonArray.get(i);
                        AppEvent eventTrackSuccessBetPlacement = new AppEvent(getNameIdentifier(), BetdroidApplication.instance().getPlayerMetricsProductName(),Constants.PRODUCT_OFFERINGS.SPORTS.EVENTS.PLACED_BET.name(),SystemHelper.getAndroidId(betdroidApplication), betdroidApplication.getGcmDeviceToken(), frontEnd);

                        // The sport id must be a JSON string; a missing key gives id 0, and the
                        // cast throws if the value is stored as a number.
                        long sportId = jObject.has(SPORTID)? Long.parseLong((String) jObject.get(SPORTID)):0;
                        String sportName = Sports.getSportByID(sportId).name().toUpperCase();
                        // A sport that resolves to Sports.Unknown is reported as "OTHER"; any
                        // other sport is sent as its upper-cased enum name.
                        if(sportName.equalsIgnoreCase(Sports.Unknown.name())){
                            sportName = "OTHER";
                        }
                        eventTrackSuccessBetPlacement.setSportsBetPlacementSportName(sportName);
                        // A missing event id is sent as an empty string rather than left unset.
                        eventTrackSuccessBetPlacement.setSportsBetPlacementEventIDBacked(jObject.has(EVENTID)? jObject.getString(EVENTID):"");


                        // A missing league or league group id becomes -1, which matches none of
                        // the four ids checked in trackLastBetLeague, so such a bet is reported by
                        // its group league id, e.g. "-1" when both keys are absent.
                        long leagueId = jObject.has(LEAGUEID)? Long.valueOf((String) jObject.get(LEAGUEID)):-1;
                        long groupLeagueId = jObject.has(LEAGUEGROUPID)? Long.valueOf((String) jObject.get(LEAGUEGROUPID)):-1;

                        // The whole bet object is attached as its JSON string.
                        eventTrackSuccessBetPlacement.setSportsBetPlacementBets(jObject.toString());

                        trackLastBetLeague(eventTrackSuccessBetPlacement, leagueId,groupLeagueId);
                        sendEvent(eventTrackSuccessBetPlacement);

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This and the other empty overrides below accept the call and send nothing for this tracker.
     */
    @Override
    public void setLastEventIDBackedTag(long eventID){
    }
    @Override
    public void setLastLoginDateTag(long loginDate){
    }
    @Override
    public void setLastRegistrationDateTag(long registrationDate){
    }
    @Override
    public void setLastBetInPlayTag(boolean bIsInPlay){
    }

    @Override
    public void setLastBetOnBasketballTag(long amount){
    }
    @Override
    public void setLastBetOnBlackJackTag(long amount){
    }
    @Override
    public void setLastBetOnFootballTag(long amount){
    }
    @Override
    public void setLastBetOnLeagueTag(Long leagueId){
    }

    /**
     * Public league override that does nothing; the private overload below does the work during
     * bet placement tracking.
     */
    @Override
    public void trackLastBetLeague(Long leagueId, Long groupLeagueId) {
    }

    /**
     * Four specific league ids set the premier league field to a fixed name; any other id,
     * including -1 for a missing one, sets the league field to the group league id instead.
     * Calling equals on the boxed constant also keeps a null leagueId from throwing.
     */
    private void trackLastBetLeague(AppEvent eventTrackSuccessBetPlacement, Long leagueId, Long groupLeagueId) {
        if (Long.valueOf(43).equals(leagueId)) {
            eventTrackSuccessBetPlacement.setSportsBetPlacementPremierLeague("Bundesliga");
        } else if (Long.valueOf(16108).equals(leagueId)) {
            eventTrackSuccessBetPlacement.setSportsBetPlacementPremierLeague("LaLiga");
        } else if (Long.valueOf(42).equals(leagueId)) {
            eventTrackSuccessBetPlacement.setSportsBetPlacementPremierLeague("SerieA");
        } else if (Long.valueOf(4131).equals(leagueId)) {
            eventTrackSuccessBetPlacement.setSportsBetPlacementPremierLeague("Ligue1");
        } else {
            eventTrackSuccessBetPlacement.setSportsBetPlacementLeague(String.valueOf(groupLeagueId));
        }
    }

    @Override
    public void setLastBetOnOtherTag(long amount){
    }
    @Override
    public void setLastBetOnPremierLeagueTag(String leagueName){
    }
    @Override
    public void setLastBetOnRouletteTag(long amount){
    }
    @Override
    public void setLastBetOnSlotTag(long amount){
    }

    @Override
    public void setLastBetOnTennisTag(long amount){
    }

    @Override
    public void setLastBetOnVolleyballTag(long amount){
    }

    @Override
    public void init(Application application) {
        // The library is initialised with the passed application, but the context and the app data
        // below come from the application captured in the constructor.
        GVCAndroidLibrary.init(application);
        context = betdroidApplication.getApplicationContext();

        // The configured tracker key is used when non-empty; otherwise the front end falls back to
        // the string resource.
        frontEnd = !TextUtils.isEmpty(AppConfig.instance().getTrackerConfig().getIndigoFrontEndKey()) ?
                    AppConfig.instance().getTrackerConfig().getIndigoFrontEndKey() :
                    context.getString(R.string.bwin_other_levels_frontend_key);
        // Prefs receives the key before the stadium override below, so it keeps the non-stadium
        // value even when the events use the unified key.
        Prefs.setIndigoFrontEndid(context, frontEnd);
        if (SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance())) {
            frontEnd = SingleInitConfig.getInstance().getConfigSettings().getMobileServiceAppIndigoUnifiedFrontEndKey();
        }
        AppLogger.log("InternalOtherLevels", "init(Application application)");


        AppEvent event = new AppEvent(getNameIdentifier(), BetdroidApplication.instance().getPlayerMetricsProductName(), Constants.PRODUCT_OFFERINGS.SPORTS.EVENTS.INIT.name(), SystemHelper.getAndroidId(betdroidApplication), betdroidApplication.getGcmDeviceToken(), frontEnd);
        // A null country id is sent as null rather than upper-cased.
        event.setCountry((betdroidApplication.getCountryID()!= null) ? betdroidApplication.getCountryID().toUpperCase(): null);
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();
        if (manager != null && packageName != null) {
            try {

                PackageInfo info = manager.getPackageInfo(packageName, 0);
                // firstInstallTime is sent as its raw number string; if the package lookup fails
                // the install date is left unset and init carries on.
                event.setInstallDate(String.valueOf(info.firstInstallTime));
            } catch (PackageManager.NameNotFoundException e) {
                handleInnerException(e);
            }
        }

        String cur_lang = LocaleHelper.getCurrentLanguage();
        AppLogger.debug("Applanguage","BwinOLTracker currentlan:::"+ cur_lang);
        String lan="";
        if(TextUtils.isEmpty(cur_lang)){
            lan=Locale.getDefault().getLanguage();
        }else{
            // Only the part before the first hyphen is kept, e.g. "en-GB" becomes "en", which is
            // lowercased below; an empty current language falls back to the device default locale.
            lan = cur_lang.split("-")[0];
        }
        AppLogger.debug("Applanguage","BwinOLTracker cur_lang minus culture:::"+ lan);
        event.setLanguage(lan.toLowerCase());
        event.setPlatform(Utils.getInstance(context).getOsName());
        // The time zone is sent as the string form of the offset the library's Utils returns.
        event.setTimeZone(String.valueOf(Utils.getTimeZoneOffset()));

        //set device info
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceType(Utils.getInstance(context).getDeviceType());
        deviceInfo.setDeviceVersion(Utils.getInstance(context).getDeviceVersion());
        deviceInfo.setManufacturer(Utils.getInstance(context).getManufacturer());
        deviceInfo.setOsName(Utils.getInstance(context).getOsName());
        deviceInfo.setOsVersion(Utils.getInstance(context).getOsVersion());
        event.setDeviceInfo(deviceInfo);

        //set app info
        AppInfo appInfo = new AppInfo();
        appInfo.setAppName(Utils.getInstance(context).getAppName());

        appInfo.setAppVersion(Utils.getInstance(context).getAppVersion());
        // The numeric version code is sent as a string next to the version name from Utils.
        appInfo.setAppVersionInt(String.valueOf(betdroidApplication.getAppVersionCode()));
        event.setAppInfo(appInfo);

        // The INIT event is registered directly with the library rather than through sendEvent, so
        // no campaign id is stamped and the endpoint is not switched here.
        GVCAndroidLibrary.getInstance(context).registerAppEvent(event, internalOlEndPoint);
    }

    @Override
    public void setTrackingId(String trackingId){
    }
    @Override
    public String getTrackingId(){
        // No tracking id is kept, so this always returns null.
        return null;
    }

    @Override
    public void registerActivityOnResume(Activity activity) {
    }

    @Override
    public void registerActivityOnPause(Activity activity) {
    }

    @Override
    public void registerIntent(Intent intent) {
    }

    /**
     * Re-running init sends a fresh INIT event carrying the current country; any exception is
     * discarded.
     */
    @Override
    public void registerCountryCode() {
        try{
             init(instance.betdroidApplication);
        }catch (Exception e){ }
    }

    @Override
    public void updateLanguage() {
        try{
            AppLogger.debug("Applanguage","current lang change to indigo ::"+LocaleHelper.getCurrentLanguage());
            // Re-running init sends a fresh INIT event carrying the new language; any exception is
            // discarded.
            init(instance.betdroidApplication);
        }catch (Exception e){

        }
    }

    @Override
    public void registerDeviceWithToken(String token) {
        // A null token does nothing; otherwise init re-runs so the INIT event carries the current
        // push token, and exceptions are discarded.
        if (token == null)
            return;

        try {
                init(instance.betdroidApplication);
        } catch (Exception e) {
        }
    }

    @Override
    public void unRegisterDeviceWithToken(String gcmToken) {

    }

    /**
     * Reads the per-state snapshots that updateState saved and sends an UNREGISTER event for each
     * state that differs, ignoring case, from the last state code.
     */
    @Override
    public void unRegister() {
        try {
            HashMap<String, UnregisterIndigoModel> unregisterModels = Prefs.getIndigoUnregisteredMap(BetdroidApplication.instance());
            Iterator<Map.Entry<String, UnregisterIndigoModel>> iterator = unregisterModels.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, UnregisterIndigoModel> map = iterator.next();
                if (!map.getKey().equalsIgnoreCase(Prefs.getLastStateCode(BetdroidApplication.instance()))) {
                    UnregisterIndigoModel indigoModel = map.getValue();
                    // The snapshot's own name identifier, front end and endpoint are used, so the
                    // unregister goes out with the identity that was current when that state was
                    // recorded, not the current one.
                    AppEvent event = new AppEvent(indigoModel.getNameIdentifier(), BetdroidApplication.instance().getPlayerMetricsProductName(), Constants.PRODUCT_OFFERINGS.SPORTS.EVENTS.UNREGISTER.name(), SystemHelper.getAndroidId(betdroidApplication), betdroidApplication.getGcmDeviceToken(), indigoModel.getFrontEnd());
                    String state = map.getKey();
                    event.setState(state);
                    sendEvent(event, indigoModel.getPlaMetricsEndPoint());
                    // Removing through the iterator lets handled entries leave the loaded map
                    // during the loop; any exception ends the loop silently, leaving later entries
                    // unprocessed.
                    iterator.remove();

                }
            }
        }catch (Exception e){}
    }

    @Override
    public void updateState(String state) {
        try {
            // The state update is sent first, so in stadium state sendEvent has already switched
            // internalOlEndPoint when the snapshot below captures it.
            AppEvent event = new AppEvent(getNameIdentifier(), BetdroidApplication.instance().getPlayerMetricsProductName(), Constants.PRODUCT_OFFERINGS.SPORTS.EVENTS.UPDATE_STATE.name(), SystemHelper.getAndroidId(betdroidApplication), betdroidApplication.getGcmDeviceToken(), frontEnd);
            event.setState(state);
            sendEvent(event);
            UnregisterIndigoModel indigoModel = new UnregisterIndigoModel();
            indigoModel.setGetGcmDeviceToken(betdroidApplication.getGcmDeviceToken());
            indigoModel.setNameIdentifier(getNameIdentifier());
            indigoModel.setFrontEnd(frontEnd);
            indigoModel.setPlaMetricsEndPoint(internalOlEndPoint);
            // Storing the snapshot under this state is what lets unRegister later address this
            // state with the same identifier, front end and endpoint; any exception is discarded.
            Prefs.setIndigoUnregisteredList(BetdroidApplication.instance(), state, indigoModel);
        } catch (Exception e) {
        }
    }

    /**
     * Used for unregister events; the caller supplies the stored endpoint, so no stadium switch
     * happens here.
     */
    private void sendEvent(AppEvent appEvent, String endPoint){
        if(appEvent!=null){
            // The campaign id from the application replaces any value set on the event earlier,
            // such as the one in sendNotificationClickEvent.
            appEvent.setCampaignId(BetdroidApplication.instance().getCampaignId());
        }
        GVCAndroidLibrary.getInstance(betdroidApplication.getApplicationContext()).registerAppEvent(appEvent, endPoint);
    }

    private void sendEvent(AppEvent appEvent){
        if(appEvent!=null){
            appEvent.setCampaignId(BetdroidApplication.instance().getCampaignId());
        }
        // In stadium state the shared endpoint is overwritten before every send, so it always
        // reflects the current config URL.
        if (SingleInitConfig.instance().checkCurrentStateIsStadium(BetdroidApplication.instance())) {
            internalOlEndPoint = SingleInitConfig.getInstance().getConfigSettings().getMobileServiceAppIndigoUrl();
        }
        GVCAndroidLibrary.getInstance(betdroidApplication.getApplicationContext()).registerAppEvent(appEvent, internalOlEndPoint);
    }

    public static BwinOtherLevelsTracker getInstance() {
        return instance;
    }

    private String getSportName(Long sportID) {
        // Compares the boxed sportID against each sport id; any id that matches neither basketball
        // nor volleyball, including null, returns "OTHER".
        if (sportID == Sports.Basketball.id) {
            return "BASKETBALL";
        } else if (sportID == Sports.Volleyball.id) {
            return "VOLLEYBALL";
        } else {
            return "OTHER";
        }
    }


}
