/*
 * Pushes analytics events to the Google Tag Manager data layer through one lazily created
 * instance. Every event follows the same order: pushCommonVariables adds screen size, orientation,
 * login state, language, geo country and a label (plus stored user variables when logged in), then
 * the event-specific variables follow. pushEvent then sets the event key and nulls the User, Page,
 * Component, Product, Cart and Browser groups so nothing carries into the next event. Mini-game
 * actions and errors arrive as a name plus a Bundle of string values; recognised actions map to
 * event names, and help taps also record a page view. trackPageName skips a page equal to the last
 * one it sent.
 */
package com.dalmenia.betdroid_lib.tracking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.util.LocaleHelper;
import com.dalmenia.betdroid_lib.util.Logger;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GTMTracker {
    // Data Layer variable keys
    private static final String USER_SESSION_GEO_IP_COUNTRY = "User.Session.geoIPCountry";
    private static final String USER_IS_AUTHENTICATED = "User.isAuthenticated";
    private static final String PAGE_LANGUAGE = "Page.language";
    private static final String PAGE_NAME = "Page.name";
    private static final String BROWSER_SCREEN_RESOLUTION = "Browser.screenResolution";
    private static final String BROWSER_ORIENTATION = "Browser.orientation";
    private static final String COMPONENT_LABEL_NAME = "Component.LabelName";
    private static final String USER_WORKFLOW_ID = "User.workflowID";
    private static final String TIMESTAMP = "DebugVariables.Timestamp";
    private static final String COMPONENT_SLIDER_GAME_TYPE = "Component.SliderGameType";
    private static final String COMPONENT_SLIDER_GAME_ERROR = "Component.SliderGameError";
    private static final String COMPONENT_SLIDER_GAME_ERROR_DESC = "Component.SliderGameErrorDesc";
    private static final String COMPONENT_SLIDER_GAME_BET = "Component.SliderGameBet";

    // Debug variables group
    private static final String DEBUG_VARIABLES = "DebugVariables";

    // The values of the Event tag in the Data Layer to check in the customized events
    private static final String EVENT_PAGE_VIEW  = "Event.pageView";

    private static final String EVENT_RATE_THE_APP_OPEN  = "Event.RateTheAppOpen";
    private static final String EVENT_RATE_THE_APP_CLOSE  = "Event.RateTheAppClose";
    private static final String EVENT_RATE_THE_APP_LIKE  = "Event.RateTheAppLike";
    private static final String EVENT_RATE_THE_APP_DISLIKE  = "Event.RateTheAppDisLike";
    private static final String EVENT_RATE_THE_APP_SUBMIT  = "Event.RateTheAppSubmit";
    private static final String EVENT_FEED_BACK_CLOSE  = "Event.RateTheAppFbClose";

    private static final String EVENT_SLIDER_GAME_HelpTap               = "Event.SliderGameHelp";
    private static final String EVENT_SLIDER_GAME_NewGameTap            = "Event.SliderGameNewGame";
    private static final String EVENT_SLIDER_GAME_RebetTap              = "Event.SliderGameRebet";
    private static final String EVENT_SLIDER_GAME_UndoChipsTap          = "Event.SliderGameUndoChips";
    private static final String EVENT_SLIDER_GAME_ClearChipsTap         = "Event.SliderGameClearChips";
    private static final String EVENT_SLIDER_GAME_2xBetTap              = "Event.SliderGame2xBet";
    private static final String EVENT_SLIDER_GAME_DealTap               = "Event.SliderGameDeal";
    private static final String EVENT_SLIDER_GAME_SpinTap               = "Event.SliderGameSpin";
    private static final String EVENT_SLIDER_GAME_ResponsibleGamingTap  = "Event.SliderGameResponsibleGaming";
    private static final String EVENT_SLIDER_GAME_JoinGame              = "Event.SliderGameJoinGame";
    private static final String EVENT_SLIDER_GAME_SliderGameHandleOpened = "Event.SliderGameHandleOpened";
    private static final String EVENT_SLIDER_GAME_ERROR                 = "Event.SliderGameError";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static GTMTracker instance;

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance whatever context they pass.
     */
    public static GTMTracker getInstance(Context context){
        if(instance == null){
            instance = new GTMTracker(context);
        }
        return instance;
    }

    private final Context mContext;
    private final DataLayer mDataLayer;
    /**
     * User-level variables that pushCommonVariables replays after the common ones, only while the
     * session is logged in; null means nothing extra is pushed.
     */
    private Map<String, Object> mLastUserParams = null;
    /**
     * Last page sent by trackPageName, used to drop a repeat of the same page; it changes only
     * when a different page is tracked, so A, B, A pushes three page views while A, A pushes one.
     */
    private String mLastPageName;

//region Service
    private GTMTracker(Context context){
        // Keeping the application context rather than the caller's means this long-lived instance
        // does not hold on to an Activity.
        mContext = context.getApplicationContext();
        // Every push in this class goes to this single data layer.
        mDataLayer = TagManager.getInstance(mContext).getDataLayer();
    }

    /**
     * Clean Data Layer variables group (even a single variable).
     * Data layer keeps values of all groups until they are set to null
     *
     * @param args names of groups to clean
     */
    private void cleanDataLayer(String... args){
        // Each name maps to null; the names match the first segment of the dotted keys, so "User"
        // covers User.isAuthenticated and User.Session.geoIPCountry.
        Map<String, Object> cleanMap = new HashMap<>();
        for(String name : args){
            cleanMap.put(name, null);
        }
        // Sent as one push, so all listed groups are cleared together.
        mDataLayer.push(cleanMap);
    }

    private void pushCommonVariables(){
        // Some variables are necessary for any event
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the current size of the default display on each call, so a rotation between events
        // is reflected.
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        String orientation;
        // Only strictly wider counts as landscape, so 1920x1080 is LANDSCAPE while 1080x1920 or a
        // square display is PORTRAIT.
        if(dm.widthPixels > dm.heightPixels){
            orientation = "LANDSCAPE";
        } else {
            orientation = "PORTRAIT";
        }

        // Authenticated when the session is logged in; user data is pushed only if user parameters
        // were stored.
        boolean auth = Authorize.instance().isLoggedIn();

        String labelName = mContext.getString(R.string.gtm_component_label_name);

        // User locale
        String currentLanguage = LocaleHelper.getCurrentLanguage();
        Logger.e(Logger.Type.Applanguage, "GTMTracker currentlan:::" + currentLanguage);
        // TextUtils.isEmpty also catches null, which falls back to the device language; otherwise
        // only the part before the first hyphen is kept, so "en-GB" becomes "en" and "de" stays
        // "de".
        if(TextUtils.isEmpty(currentLanguage)) {
            currentLanguage = Locale.getDefault().getLanguage();
        }else{
            String[] split = currentLanguage.split("-");
            currentLanguage = split[0];
        }
        Logger.e(Logger.Type.Applanguage, "GTMTracker cur_lang minus culture:::" + currentLanguage);
        // The 1 and 2 in the format are minimum widths, so real pixel counts print unpadded; for
        // example 1080 and 1920 give "1080x1920".
        mDataLayer.push(DataLayer.mapOf(
                USER_SESSION_GEO_IP_COUNTRY, BetdroidApplication.instance().getCountryID(),
                USER_IS_AUTHENTICATED, auth,
                PAGE_LANGUAGE, currentLanguage,
                BROWSER_SCREEN_RESOLUTION, String.format("%1dx%2d", dm.widthPixels, dm.heightPixels),
                BROWSER_ORIENTATION, orientation,
                COMPONENT_LABEL_NAME, labelName != null ? labelName : ""
        ));

        // Stored user variables go out only when the session is logged in, so a logged-out event
        // never carries them.
        if(auth && mLastUserParams != null){
            mDataLayer.push(mLastUserParams);
        }
    }

    private void pushEvent(final String name){
        // Order matters: variables are pushed before the event key and cleared only after it, so
        // the event sees them and the next event does not.
        mDataLayer.push("event", name);
        cleanDataLayer("User", "Page", "Component", "Product", "Cart", "Browser");
    }
//endregion

//region Events
    /**
     * View the rate the app
     * */
    public enum RateTheApp {

        RateTheAppOpen(0),
        RateTheAppClose(1),
        RateTheAppLike(2),
        RateTheAppDisLike(3),
        RateTheAppSubmit(4),
        RateTheAppFbClose(5);

        /**
         * Fixed code read by the switch in onRateTheAppEvent; a new constant needs its own case
         * there.
         */
        public int userEvent;
        RateTheApp(int userEvent) {
            this.userEvent = userEvent;
        }
    }

    /**
     * Send Rate the app event to Google
     * @param rateTheApp rate the app event.
     */
    public void onRateTheAppEvent(RateTheApp rateTheApp){
        // Common variables go out before the switch, so a code with no case pushes them without
        // any event.
        pushCommonVariables();

        switch (rateTheApp.userEvent) {

            case 0:
                pushEvent(EVENT_RATE_THE_APP_OPEN);
                break;
            case 1:
                pushEvent(EVENT_RATE_THE_APP_CLOSE);
                break;
            case 2:
                pushEvent(EVENT_RATE_THE_APP_LIKE);
                break;
            case 3:
                pushEvent(EVENT_RATE_THE_APP_DISLIKE);
                break;
            case 4:
                pushEvent(EVENT_RATE_THE_APP_SUBMIT);
                break;
            case 5:
                pushEvent(EVENT_FEED_BACK_CLOSE);
                break;
        }


    }

    /**
     * Send mini game event to Google Tag Manager.
     * @param action name of action.
     * @param data set of event data.
     */
    public void onMiniGameEvent(String action, Bundle data){
        // Getting parameters of event
        String gameType =  getStringParam(data, "GameType");

        // Preparing GTM variables
        Map<String, Object> variables = new HashMap<>();
        // The game type is added even when empty; getStringParam turns a missing value into "",
        // and a null Bundle would throw when it is read.
        variables.put(COMPONENT_SLIDER_GAME_TYPE, gameType);
        // Preparing GTM event
        String eventName = null;
        String pageName = null;

       // Action names are matched exactly and case-sensitively; an unknown action leaves eventName
       // null, so nothing is pushed.
       if("2xBetTap".equals(action)) {
            eventName = EVENT_SLIDER_GAME_2xBetTap;
            // Only the bet-carrying taps (2x bet, deal, rebet and spin) add the Bet value.
            variables.put(COMPONENT_SLIDER_GAME_BET, getStringParam(data, "Bet"));
        } else if("ClearChipsTap".equals(action)) {
            eventName = EVENT_SLIDER_GAME_ClearChipsTap;
        } else if("DealTap".equals(action)) {
            eventName = EVENT_SLIDER_GAME_DealTap;
            variables.put(COMPONENT_SLIDER_GAME_BET, getStringParam(data, "Bet"));
        } else if("HelpTap".equals(action)) {
            eventName = EVENT_SLIDER_GAME_HelpTap;
           // Determine the help page name by game type.
           try {
                   // Integer.valueOf throws for an empty or non-numeric game type; the catch below
                   // then leaves pageName null, as does any code not listed, so no help page view
                   // is sent.
                   switch (Integer.valueOf(gameType)) {
                          case 20108:
                              pageName = "roulette_help_page";
                              break;
                          case 20112:
                              pageName = "euroroulette_help_page";
                              break;
                          case 20216:
                          case 20223:
                              pageName = "perfect_blackjack_pro_help_page";
                              break;

                          case 20207:
                          case 20208:
                                  pageName = "blackjack_help_page";
                              break;

                          case 80192:
                            pageName = "live_immersive_roulette_help_page";
                            break;

                          case 80346:
                              pageName = "melon_madness_deluxe_help_page";
                              break;

                   }
               }catch (Exception e){

           }
        } else if("JoinGame".equals(action)) {
            eventName = EVENT_SLIDER_GAME_JoinGame;
        } else if("NewGameTap".equals(action)) {
            eventName = EVENT_SLIDER_GAME_NewGameTap;
        } else if("RebetTap".equals(action)) {
            eventName = EVENT_SLIDER_GAME_RebetTap;
            variables.put(COMPONENT_SLIDER_GAME_BET, getStringParam(data, "Bet"));
        } else if("ResponsibleGamingTap".equals(action)) {
            eventName = EVENT_SLIDER_GAME_ResponsibleGamingTap;
        } else if("SpinTap".equals(action)) {
            eventName = EVENT_SLIDER_GAME_SpinTap;
            variables.put(COMPONENT_SLIDER_GAME_BET, getStringParam(data, "Bet"));
        } else if("UndoChipsTap".equals(action)) {
            eventName = EVENT_SLIDER_GAME_UndoChipsTap;
        }

        // Both a recognised action and a non-empty game type are required; the help page view
        // below does not depend on this check.
        if(eventName != null && !gameType.isEmpty()) {
            // Pushing event to GTM
            pushCommonVariables();
            mDataLayer.push(variables);
            pushEvent(eventName);
        }

        // For example, HelpTap with GameType "20108" pushes Event.SliderGameHelp and then a page
        // view for roulette_help_page, unless that page was the last one tracked.
        if(pageName != null) {
            trackPageName(pageName);
        }
    }

    /**
     * Send mini game error event to Google tag manager.
     * @param error error name.
     * @param data set of additional data.
     */
    public void onMiniGameError(String error, Bundle data){
        // Missing values come back as empty strings, so the check below drops the event when any
        // of the three is absent.
        String gameType =  getStringParam(data, "GameType");
        String errorID =  getStringParam(data, "ErrorId");
        String errorDesc =  getStringParam(data, "ErrorDescription");

        // The error name is only checked for null; the pushed values are the game type, error ID
        // and description.
        if(error != null && !gameType.isEmpty() && !errorID.isEmpty() && !errorDesc.isEmpty()) {
            pushCommonVariables();
            mDataLayer.push(DataLayer.mapOf(
                        COMPONENT_SLIDER_GAME_TYPE,      gameType,
                        COMPONENT_SLIDER_GAME_ERROR,     errorID,
                        COMPONENT_SLIDER_GAME_ERROR_DESC,errorDesc));

            pushEvent(EVENT_SLIDER_GAME_ERROR);
        }
    }

    /**
     * Unlike the Bundle-based events, the game type is pushed as an int, and the error,
     * description and bet fields are sent as empty strings rather than left out.
     */
    public void onSliderGameOpenedByHandler(int gameType){
        pushCommonVariables();

        Map<String,Object> event = new HashMap<>();
        event.put(COMPONENT_SLIDER_GAME_TYPE, gameType);
        event.put(COMPONENT_SLIDER_GAME_ERROR, "");
        event.put(COMPONENT_SLIDER_GAME_ERROR_DESC, "");
        event.put(COMPONENT_SLIDER_GAME_BET, "");

        mDataLayer.push(event);
        pushEvent(EVENT_SLIDER_GAME_SliderGameHandleOpened);
    }
//endregion

//region Other
    /**
     * Send page event to Tag manager.
     * @param page page name.
     * @return false if page is already shown.
     */
    public boolean trackPageName(String page){
        // A null page is logged and reported as false without pushing anything.
        if(page == null){
            Logger.e("GTMError", "trackPageName Error: page=null");
            return false;
        }
        // A page equal to the last tracked one also returns false; this is what "already shown"
        // means for the return value.
        if(page.equals(mLastPageName))
            return false;

        // Remembered before pushing, so the next identical call is skipped.
        mLastPageName = page;

        pushCommonVariables();
        // The page name is pushed after the common variables and before pushEvent, so it belongs
        // to this page view and is then cleared with the Page group.
        mDataLayer.push(PAGE_NAME, page);
        pushEvent(EVENT_PAGE_VIEW);
        return true;
    }

    /**
     * Bundle.getString returns null for a missing key; mapping that to "" lets callers test
     * isEmpty without null checks. The Bundle itself must not be null.
     */
    private String getStringParam(Bundle data, String key){
        String string = data.getString(key);
        if(string == null){
            string = "";
        }
        return string;
    }
//endregion
}
