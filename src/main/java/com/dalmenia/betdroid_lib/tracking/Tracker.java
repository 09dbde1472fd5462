/*
 * Static facade that turns app activity (page visits, home-tab switches, settings toggles, login
 * state, deposits, HTTP responses and mini-game events) into analytics calls. Most page handlers
 * pass a fixed page-name string to TrackerHandler.getInstance().sendBrowseEvent, and a few also
 * report it through GTMTracker. Home-screen page names are derived from the visible fragment or
 * the active carousel item through getHomeTabName. Bet-search overview pages store the last name
 * sent, and the fragment it was sent for, in two static fields, so that
 * handlePageChangedOnHomeActivity can resend it when the user returns to that fragment. HTTP
 * responses reach handleHttpResponse, which routes them by URL prefix to the account or bets
 * response parsers, and most handlers wrap their work in a try/catch that hands failures to
 * handleInnerException so they don't reach the caller.
 */
package com.dalmenia.betdroid_lib.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.carousel.item.CarouselItem;
import com.dalmenia.betdroid_lib.carousel.item.CasinoItem;
import com.dalmenia.betdroid_lib.carousel.item.SliderGameItem;
import com.dalmenia.betdroid_lib.carousel.item.TopSportCarouselItem;
import com.dalmenia.betdroid_lib.carousel.item.TournamentCarouselItem;
import com.dalmenia.betdroid_lib.content_description.BetSearchListType;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.data.info.BetSearchItemsInfo;
import com.dalmenia.betdroid_lib.environments.EnvironmentManager;
import com.dalmenia.betdroid_lib.environments.PosUrls;
import com.dalmenia.betdroid_lib.favourites.Favourite;
import com.dalmenia.betdroid_lib.login.LoginResponse;
import com.dalmenia.betdroid_lib.network.http.HttpResponse;
import com.dalmenia.betdroid_lib.pos.Balance;
import com.dalmenia.betdroid_lib.pos.KYCData;
import com.dalmenia.betdroid_lib.pos.MyBetsDateFilter;
import com.dalmenia.betdroid_lib.pos.earlypayout.CashOutResponse;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.Result;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.fragment.ContentFragment;
import com.dalmenia.betdroid_lib.ui.fragment.NavigableFragment;
import com.dalmenia.betdroid_lib.util.Broadcast;
import com.dalmenia.betdroid_lib.util.BwinLanguage;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.TimeHelper;
import com.dalmenia.slidergamelib.SliderGameActivity;
import com.dalmenia.slidergamelib.SliderGameManager;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instances: every member is static, and the state shared between calls lives in the
 * three static fields below.
 */
public class Tracker {

    /**
     * Resolved once, when the class is first loaded, from the application singleton, so
     * BetdroidApplication.instance() must already exist before any Tracker member is touched. It
     * feeds the GTMTracker.getInstance calls. Methods that take their own Context parameter shadow
     * this field inside their bodies.
     */
    private static final Context context = BetdroidApplication.instance().getApplicationContext();
    /**
     * hashCode of the fragment for which handleBetSearchContentOverviewPage last sent an overview
     * page name. It is reset to -1 when a list type maps to no page name, and it starts at 0.
     * handlePageChangedOnHomeActivity compares it with the visible fragment to decide whether to
     * resend.
     */
    private static int mLastOverviewPageId;
    /**
     * The overview page name sent together with the hash above. A null value means there is
     * nothing to resend, and both fields are always written together.
     */
    private static String mLastOverviewPage;

    /**
     * Pairs each content type with the event-name string it reports, which is kept in eventName.
     */
    public enum CapptainContentType {
        NOTIFICAITON("PushMessageActioned"),
        ANNOUNCEMENT("AnnouncementActioned");

        public final String eventName;

        CapptainContentType(String eventName) {
            this.eventName = eventName;
        }
    }

    /**
     * Cut a string from the side of start to the side of the end to match the max length
     * @param str the string to cut
     * @param keepStart indicates which side of string will be kept after cutting the string
     * @return start of the string to the max length or end of the string to the max length
     */
    private static String cutString(String str, boolean keepStart) {
        // The limit is 255 characters, and shorter or equal strings are returned unchanged. str
        // must be non-null because length() is called without a check.
        if(str.length() > 255) {
            if(keepStart) {
                str = str.substring(0, 255);
            } else {
                // Keeps the tail of the string. For example, a 300-character string yields the
                // characters from index 45 through 299, which is exactly 255 characters.
                str = str.substring(str.length() - 255, str.length());
            }
        }
        return str;
    }

    /**
     * Builds the error bundle for a bets-service response. It returns null when both error and
     * text are empty, because then there is nothing to report. Otherwise it always holds the
     * status, holds "type" and "text" only when they are non-empty, and holds the URL. For
     * example, ("…/bets", 400, "", "Stake too low") gives a bundle with http_status_code 400, text
     * and url, but no type.
     */
    private static Bundle generateBPOSErrorBundle(String url, int status, String error, String text) {
        boolean isErrorValid = !StringHelper.isEmptyString(error);
        boolean isTextValid = !StringHelper.isEmptyString(text);
        if (!isErrorValid && !isTextValid) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("http_status_code", status);
        if (isErrorValid) {
            bundle.putString("type", error);
        }
        if (isTextValid) {
            bundle.putString("text", text);
        }
        // keepStart is false here, so a URL longer than 255 characters loses its beginning (scheme
        // and host) and keeps the last 255 characters of its path and query.
        bundle.putString("url", cutString(url, false));
        return bundle;
    }

    /**
     * Only code 600 gets the authentication label. Every other value, including the default 0 that
     * handlePosResponse uses when no code was parsed, gets "pos_error".
     */
    private static String getCapptainPosErrorMessage(int posErrorCode) {
        if (posErrorCode == 600) {
            return "pos_authentication_error";
        } else {
            return "pos_error";
        }
    }

    /**
     * ALL is reported as "last_90". Any other enum constant falls out of the switch and yields
     * "undefined". A null filter throws NullPointerException, since switching on an enum
     * dereferences it.
     */
    private static String getNameOfMyBetsDateFilter(MyBetsDateFilter filter) {
        switch (filter) {
            case ALL:
                return "last_90";
            case TODAY:
                return "today";
            case YESTERDAY:
                return "yesterday";
        }
        return "undefined";
    }

    /**
     * Maps numeric game types to fixed page names, and 20207 and 20208 share "blackjack_page".
     * Unlisted types return null, which handleMiniGameOpen treats as "report nothing".
     */
    private static String gameTypeToPageName(int gameType) {
        switch (gameType) {
            case 20112 : return "euroroulette_page";
            case 20216 : return "perfect_blackjack_pro_page";
            case 20223 : return "perfect_blackjack_pro_page_es";
            case 80192 : return "live_immersive_roulette_page";
            case 20108 : return "roulette_page";
            case 80346 : return "melon_madness_deluxe_page";
            case 20207 :
            case 20208 : return "blackjack_page";
            default: return null;
        }
    }

    /**
     * Derives the analytics page name for a home carousel tab. It returns null for a null item and
     * for TOP_SPORT, and callers then send no event. Fixed types map to fixed names, such as
     * PROMOTIONS to "promotions_page". Types without their own case build a name from the enum
     * constant and the item name: a SLIDER_GAME item named "spin" becomes "SLIDER_GAME_spin_page",
     * keeping the upper-case constant.
     */
    private static String getHomeTabName(CarouselItem item) {

        if(item == null) {
            return null;
        }

        String pageName = null;
        switch (item.getType()) {
            case LIVE:
                pageName = "live_page";
                break;
            case LOBBY:
                pageName = "lobby_page";
                break;
            case SPORTS:
                pageName = "sports_page";
                break;
            case TODAY:
                pageName = "today_page";
                break;
            case FAVOURITES:
                pageName = "favourites_page";
                break;
            case CASINO:
                pageName = "casino_page";
                break;
            case PROMOTIONS:
                pageName = "promotions_page";
                break;
            case SEARCH:
                pageName = "finder_page";
                break;
            case TOP_SPORT:
                return null;
            case TOURNAMENT:
                // For example, a tournament called "World Cup" becomes "world_cup" in
                // getTournamentName, so the page name is "tournament_world_cup_page".
                String tournamentName = getTournamentName(item);
                if (tournamentName != null) {
                    pageName = "tournament_" + tournamentName +"_page";
                    // The break sits inside the if. When the tournament name is null, control
                    // deliberately falls through to default and produces "TOURNAMENT_<item
                    // name>_page".
                    break;
                }
                // no tournament name, fall back to the generic page name
            default:
                pageName = new StringBuilder(item.getType().name()).append("_").append(item.getName()).append("_page").toString();
        }
        return pageName;
    }

    /**
     * Assumes every TOURNAMENT item is a TournamentCarouselItem, and any other class throws
     * ClassCastException to the caller. Only literal spaces are replaced with underscores, and
     * lower-casing uses the default locale. A null name is passed back unchanged.
     */
    private static String getTournamentName(CarouselItem item) {
        String name = ((TournamentCarouselItem) item).getTournamentName();
        if (name != null) {
            name = name.replaceAll(" ","_").toLowerCase();
        }
        return name;
    }

    private static void handleAddLeagueToFavourites(final String leagueId, final String leagueName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("league_id", leagueId);
            bundle.putString("league_name", leagueName);
            bundle.putString("language", BwinLanguage.getLanguagePrefix());
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    private static void handleAddTeamToFavourites(final String teamName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("team_name", teamName);
            bundle.putString("language", BwinLanguage.getLanguagePrefix());
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Forwards the selected result to the bet-slip event. The deep-link variant below takes
     * exactly the same path, so both entry points report identically.
     */
    public static void handleAddToBetslip(Result result) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendAddBetToBetSlipEvent(result);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleAddToBetslipFromDeepLink(Result result) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendAddBetToBetSlipEvent(result);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * A null favourite is ignored. LEAGUE favourites go to the league helper with the league id as
     * a string, and PLAYER_TEAM favourites go to the team helper. Other types produce nothing. A
     * null league or id makes getLeague().getId().toString() throw, and that failure is handed to
     * handleInnerException.
     */
    public static void handleAddToFavourites(Favourite favourite) {
        if (favourite == null) {
            return;
        }
        try {
            if (favourite.getType() == Favourite.Type.LEAGUE) {
                handleAddLeagueToFavourites(favourite.getLeague().getId().toString(), favourite.getLeague().getName());
            } else if (favourite.getType() == Favourite.Type.PLAYER_TEAM) {
                handleAddTeamToFavourites(favourite.getName());
            }
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleAnyOddsActivated(final boolean activated) {
        try {
            Bundle bundle = new Bundle();

            bundle.putBoolean("accept_any_odds_activated", activated);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleAnyPayoutsActivated(final boolean activated) {
        try {
            Bundle bundle = new Bundle();

            bundle.putBoolean("accept_any_payouts_tap", activated);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Like most page handlers in this class, it sends one fixed page name. The try/catch keeps a
     * failing tracker from throwing into the dialog code that calls it.
     */
    public static void handleAppNotAllowedInCountryDialog() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("app_not_allowed_in_this_country_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleApplicationDisabledDialog() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("application_disabled_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Extracts the first error from a bets-service body shaped like
     * {"Bet":[{"Error":[{"type":…,"translatedErrorMessage":…}]}]}. Each level is checked with
     * has() and for a non-empty array before descending. A missing level simply leaves error and
     * text empty.
     */
    public static void handleBPosResponse(String url, HttpResponse response) {
        try {
            int status = response.getStatus();
            String bodyAsString = response.getBodyAsString();
            String error = "";
            String text = "";
            if (!StringHelper.isEmptyString(bodyAsString)) {
                try {
                    JSONObject jsonObject = new JSONObject(bodyAsString);
                    if (jsonObject.has("Bet")) {
                        JSONArray betArray = jsonObject.getJSONArray("Bet");
                        if (betArray.length() > 0) {
                            // jsonObject is reassigned as parsing descends: first to Bet[0], then
                            // to Error[0]. Only the first bet and its first error are ever read.
                            jsonObject = betArray.getJSONObject(0);
                            if (jsonObject.has("Error")) {
                                JSONArray errorArray = jsonObject.getJSONArray("Error");
                                if (errorArray.length() > 0) {
                                    jsonObject = errorArray.getJSONObject(0);
                                    if (jsonObject.has("type")) {
                                        error = jsonObject.getString("type");
                                    }
                                    if (jsonObject.has("translatedErrorMessage")) {
                                        text = jsonObject.getString("translatedErrorMessage");
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // do nothing
                }
            }

            generateBPOSErrorBundle(url, status, error, text);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Reports the page name for a bet-search list screen. It acts only when the fragment is hosted
     * by a HomeActivity, no slider game is open, and the fragment is the one currently visible.
     * This keeps fragments that load in the background from reporting a page the user isn't
     * looking at.
     */
    public static void handleBetSearchContentOverviewPage(Fragment betSearchContentFragment, BetSearchItemsInfo betSearchItemsInfo) {
        try {
            FragmentActivity activity = betSearchContentFragment.getActivity();
            if (!(activity instanceof HomeActivity)) {
                return;
            }
            HomeActivity homeActivity = (HomeActivity) activity;
            if (homeActivity.isSliderGameOpened()) {
                return;
            }
            NavigableFragment currentFragment = null;
            // Failure to read the visible fragment is absorbed and leaves currentFragment null.
            // The identity check below then fails, and nothing is sent.
            try {
                currentFragment = homeActivity.getHomeFManager().getCurrentVisibleFragment();
            } catch (Exception e) {
                // do nothing
            }
            // This is a reference comparison, so only the exact fragment instance counts as
            // visible. A different instance of the same screen is ignored.
            if (betSearchContentFragment != currentFragment) {
                return;
            }

            // Assumes the content description is a ContentDescMS2BetSearch. Any other type throws
            // ClassCastException, which the outer catch absorbs.
            ContentDescMS2BetSearch contentDescription = (ContentDescMS2BetSearch) betSearchItemsInfo.getContentDescription();

            BetSearchListType betSearchListType = betSearchItemsInfo.getBetSearchListType();
            contentDescription.getSportId();
            Long regionId = contentDescription.getRegionId();
            Long leagueId = contentDescription.getLeagueId();
            String pageName = null;
            if (betSearchListType == BetSearchListType.Sport) {
                pageName = "sport_overview_page";
            } else if (betSearchListType == BetSearchListType.Regions) {
                pageName = "regions_overview_page";
            } else if (betSearchListType == BetSearchListType.Leagues) {
                // A leagues list counts as a region overview when it has a positive region id and
                // no positive league id. For example, region 5 with league null gives
                // "region_overview_page", while region 5 with league 12 gives
                // "events_overview_page".
                boolean isRegionOverview = (regionId != null && regionId > 0 && (leagueId == null || leagueId <= 0));
                if (isRegionOverview) {
                    pageName = "region_overview_page";
                } else {
                    pageName = "events_overview_page";
                }
            } else if (betSearchListType == BetSearchListType.Events) {
                pageName = "events_overview_page";
            } else if (betSearchListType == BetSearchListType.Tournaments) {
                pageName = "tournament_groups_overview_page";
            }

            if (pageName != null) {
                final TrackerHandler tracker = TrackerHandler.getInstance();
                tracker.sendBrowseEvent(pageName);
                // currentFragment is the same instance as betSearchContentFragment at this point.
                // Its hash and the page name are remembered so that
                // handlePageChangedOnHomeActivity can resend this exact page when the fragment
                // becomes visible again.
                mLastOverviewPageId = currentFragment.hashCode();
                mLastOverviewPage = pageName;
            } else {
                // A list type with no mapped name clears both fields, so a later return to any
                // overview fragment resends nothing.
                mLastOverviewPageId = -1;
                mLastOverviewPage = null;
            }

        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleBlackListInfoPage() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("blacklisting_info_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Only bar positions 3 and 4 are inspected, and the item is cast according to its type. There
     * is no null check or try/catch, so a null item at those positions throws NullPointerException
     * to the caller.
     */
    public static void handleBottomBarTap(CarouselItem item, int itemPosition) {
        if (itemPosition == 3 || itemPosition == 4) {
            switch (item.getType()) {
                case TOP_SPORT:
                    TopSportCarouselItem carouselItem = (TopSportCarouselItem) item;
                    long id = carouselItem.getSportId();
                    break;

                case SLIDER_GAME:
                    SliderGameItem sliderItem = (SliderGameItem) item;
                    int gameId = sliderItem.getGameId();
                    break;

                case CASINO:
                    CasinoItem casinoItem = (CasinoItem) item;
                    break;

                case CUSTOM_CASINO_GAME:
                    casinoItem = (CasinoItem) item;
                    break;
            }
        }
    }

    public static void handleBrowserDeepLinkPage() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("browser_deep_link_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleCashOutTacAcceptTap(final Context context) {
    }

    public static void handleCashOutTacHelpPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("cashout_tac_help_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleCashOutTacRejectTap(final Context context) {
    }

    public static void handleCashoutAcceptAnyPayouts(final boolean isAccepted) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("accepted", isAccepted);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleCashoutDetailsShow(final Activity activity) {
    }

    public static void handleCashoutNoPageCheckbox(final boolean isOn) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("no_page", isOn);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleCashoutTACActivityStart(Activity activity) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("cashout_tac_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleCrossSaleOfferPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("cross_sale_offer_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * On resume, reports whichever page is in front. If a slider game is open, it reports through
     * the slider path with game id 0, which takes the name from SliderGameManager for that id.
     * Otherwise it re-derives the home page.
     */
    public static void handleCurrentPageOnResume(HomeActivity homeActivity) {
        try {
            if (homeActivity.isSliderGameOpened()) {
                Tracker.handleSliderGameActivityStart(homeActivity, 0);
            } else {
                // home page is visible, send if needed
                Tracker.handlePageChangedOnHomeActivity(homeActivity);
            }

        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleDepositLimitsPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("deposit_limits_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleDepositLinkClick() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("deposit_withdraw_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleEighteenPlusPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("responsible_18plus_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleEmailActivated(final boolean activated) {
        try {
            Bundle bundle = new Bundle();

            bundle.putBoolean("email_activated", activated);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * The page name is fixed, so the activity and event arguments don't affect what is reported.
     */
    public static void handleEventDetailsActivityStart(Activity activity, Event event) {
        handleEventDetailsPage();
    }

    private static void handleEventDetailsPage() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("event_details_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleEventLiveAlertsFromMyBetsPage(Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("mybet_live_alerts_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleEventLiveAlertsPage(Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("event_live_alerts_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleExtendedOfferPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("extended_offer_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleFinderButtonClick(String searchText) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("search_text", searchText);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleForgottenPasswordWeb() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("forgot_password_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleForgottenUserIdWeb() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("forgot_username_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleFreebetHelpPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("freebet_help_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleFreebetOverviewPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("freebets_overview_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleFreebetTacPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("freebet_tac_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleFreebetsActivation(final Context context, final boolean activated) {
    }

    /**
     * Unlike most handlers, this one and the other help-page handlers around it have no try/catch,
     * so an exception from getInstance or sendBrowseEvent reaches the calling activity.
     */
    public static void handleHelpAboutPage(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_about_page");
    }

    public static void handleHelpAccountPage(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_my_account_page");
    }

    public static void handleHelpAccountSettingsPage(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_account_settings_page");
    }

    public static void handleHelpBetsPage(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_bets_page");
    }

    public static void handleHelpContactPage() {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_contact_page");
    }

    public static void handleHelpDepositPage(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_deposit_page");
    }

    public static void handleHelpEarlyPayoutPage(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_early_payout_page");
    }

    public static void handleHelpGeneralPage(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_general_page");
    }

    public static void handleHelpGeneralTermsConditionsPage() {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_general_terms_conditions");
    }

    public static void handleHelpIT_AamsGenerale(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_aams_generale_page");
    }

    public static void handleHelpIT_AamsProtezioneDallaDipendenza(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_aams_protezione_dalla_dipendenza_page");
    }

    public static void handleHelpIT_AamsSicurezzaDelCliente(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_aams_sicurezza_del_cliente_page");
    }

    public static void handleHelpIT_AamsSicurezzaDelGioco(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_aams_sicurezza_del_gioco_page");
    }

    public static void handleHelpImprintPage() {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_imprint_page");
    }

    public static void handleHelpMyBetsPage(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_my_bets_page");
    }

    public static void handleHelpOddsChangePage(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_odds_change_page");
    }

    public static void handleHelpPage(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_page");
    }

    public static void handleHelpProtectorPage() {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_protector_page");
    }

    public static void handleHelpRGPage(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_RG_page");
    }

    public static void handleHelpRegistrationPage(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("help_registration_page");
    }

    public static void handleHelpSpecialSportsRulesPage() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("help_special_sport_rules_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleHelpSportsBettingGeneralRemarksPage() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("help_betting_general_remarks_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleHigherOddsActivated(final boolean activated) {
        try {
            Bundle bundle = new Bundle();

            bundle.putBoolean("accept_higher_odds_activated", activated);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Sends the tab's page name, or nothing when the item is null or getHomeTabName yields null,
     * as it does for TOP_SPORT.
     */
    public static void handleHomeTabSwitch(CarouselItem item) {
        if(item == null) {
            return;
        }

        String pageName = getHomeTabName(item);

        if(pageName == null) {
            return;
        }

        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent(pageName);
    }

    /**
     * Routes by URL prefix, and the account base URL is checked first, so a URL matching both
     * prefixes is parsed as an account response. TextUtils.isEmpty also treats a null base URL as
     * empty, so an unset base never matches. URLs matching neither prefix are ignored. There is no
     * try/catch, so a null url throws to the caller.
     */
    public static void handleHttpResponse(String url, HttpResponse response) {
        PosUrls posUrls = EnvironmentManager.getPosUrls(BetdroidApplication.instance());
        if (!TextUtils.isEmpty(posUrls.base_url_account) && url.startsWith(posUrls.base_url_account)) {
            handlePosResponse(url, response);
        } else if (!TextUtils.isEmpty(posUrls.base_url_bets) && url.startsWith(posUrls.base_url_bets)) {
            handleBPosResponse(url, response);
        }
    }

    public static void handleKYCPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("kyc_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleLeagueLiveAlertsPage(Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("league_live_alerts_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * A null activity suppresses the event. Otherwise the page name is fixed, whatever the live
     * flag, sport, region or league.
     */
    public static void handleLeagueOverviewActivityStart(Activity activity, boolean isLive, long sportId, long regionId, String leagueName) {
        if (activity == null) {
            return;
        }
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("league_overview_page");
    }

    public static void handleLiveAlertCloseTap(final Context context) {
    }

    public static void handleLiveAlertSettingsTap(final Context context) {
    }

    public static void handleLiveAlertTap(final Context context, String title, String eventId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("message", title);
            bundle.putString("eventId", eventId);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Sets the logged-in tag on every call, and on login also stamps the last-login tag with the
     * current Unix timestamp. Logging out leaves the previous login date in place.
     */
    public static void handleLoggedInStateChange(boolean isLoggedIn) {
        TrackerHandler.getInstance().setHasLoggedInTag(isLoggedIn);
        if (isLoggedIn) {
            TrackerHandler.getInstance().setLastLoginDateTag(TimeHelper.currentUnixTimeStamp());
        }
    }

    public static void handleLoginActivityStart(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("login_page");
    }

    public static void handleLoginBPOSException(Exception e) {
        try {
            Bundle bundle = new Bundle();
            // The stack trace is capped at 750 characters by stackTraceOfException.
            bundle.putString("stack_trace", stackTraceOfException(e, 750));

        } catch (Exception ex) {
            handleInnerException(ex);
        }
    }

    public static void handleLoginButtonClick(boolean staySignedInChecked) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("stay_signed", staySignedInChecked);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Casts the application context to BetdroidApplication, so it only works inside that
     * application class. The tracking id is sent as its decimal string, for example 42 becomes
     * "42". The device token is registered only when the marketing-notification preference is on.
     * There is no try/catch here.
     */
    public static void handleLoginComplete(final Context context, int track_id) {
        BetdroidApplication myApp = (BetdroidApplication) context.getApplicationContext();
        TrackerHandler.getInstance().setTrackingId(Integer.toString(track_id));
        if (Prefs.isMarketingNotificationEnabled(context)) {
            TrackerHandler.getInstance().registerDeviceWithToken(myApp.getGcmDeviceToken());
        }
    }

    public static void handleLoginCompleteResponse(LoginResponse loginResponse, KYCData kycData) {

    }

    public static void handleLoginEmptyErrorMessageFromPOS(final Context context, String additionalData) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("login_error_response", additionalData);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleLoginError(LoginResponse response) {

    }

    public static void handleLoginException(Exception e) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("stack_trace", stackTraceOfException(e, 750));

        } catch (Exception ex) {
            handleInnerException(ex);
        }
    }

    public static void handleLoginHttpConnectionException(Exception e) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("stack_trace", stackTraceOfException(e, 750));

        } catch (Exception ex) {
            handleInnerException(ex);
        }
    }

    public static void handleLoginWorkflow(LoginResponse loginResponse) {

    }

    public static void handleMandatoryUpdateDialog() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("mandatory_update_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleMarketListItemClick(long groupId, String groupName) {
        try {
            Bundle bundle = new Bundle();

            bundle.putLong("market_group_id", groupId);
            bundle.putString("market_group_name", groupName);
            bundle.putString("language", BwinLanguage.getLanguagePrefix());
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleMarketTabClick(final long marketId, String marketName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putLong("market_group_id", marketId);
            bundle.putString("market_group_name", marketName);
            bundle.putString("language", BwinLanguage.getLanguagePrefix());
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Known game types are reported to both TrackerHandler and GTMTracker under the same name, for
     * example 20207 as "blackjack_page". Unknown types, where gameTypeToPageName returns null,
     * send nothing. There is no try/catch.
     */
    public static void handleMiniGameOpen(int gameId) {
        String pageName = gameTypeToPageName(gameId);
        if (pageName != null) {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent(pageName);
            final GTMTracker tracker1 = GTMTracker.getInstance(context);
            tracker1.trackPageName(pageName);
        }
    }

    public static void handleMyAlertsPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("mylive_alerts_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleMyBalanceUpdated(Balance newBalance) {

    }

    public static void handleMyBetsCardEventTap(Context context) {

    }

    public static void handleMyBetsCardFooterTap(Context context) {

    }

    public static void handleMyBetsCardLeagueTap(Context context) {

    }

    public static void handleMyBetsCardTap(Context context) {

    }

    public static void handleMyBetsCollapsedCardTap(Context context) {

    }

    public static void handleMyBetsDetailsCashoutTap(Context context) {

    }

    public static void handleMyBetsLiveAlertsTap(Context context) {

    }

    public static void handleMyBetsOverviewCashoutTap(Context context) {

    }

    public static void handleMyBetsPSQFPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("psqf_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleMyBonusHistoryWebActivityStart() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("my_bonus_history_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleMyBonusesWebActivityStart() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("my_bonuses_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Builds a network-failure bundle. Unlike the response bundles, this one keeps the start of
     * the URL.
     */
    public static void handleNetworkException(String url, Exception exception, int httpCode) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("url", cutString(url, true));
            // A null exception leaves out the class, message and stack trace, so only the URL and
            // the status are recorded. A null exception message throws inside cutString, and the
            // outer catch absorbs that.
            if (exception != null) {
                bundle.putString("exception_class", exception.getClass().getName());
                bundle.putString("exception_message", cutString(exception.getMessage(), true));
                // The stack trace is capped at 450 characters.
                bundle.putString("stack_trace", stackTraceOfException(exception, 450));
            }
            // Negative codes such as -1 are left out of the bundle. Zero and above are recorded.
            if (httpCode >= 0) {
                bundle.putInt("http_status_code", httpCode);
            }
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleNotAllowedCountryDialog() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("not_allowed_country_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleOddsTypeActivated(String oddsStyleName) {
        try {
            Bundle bundle = new Bundle();

            bundle.putString("odds_type", oddsStyleName);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Re-derives which home page is showing. Non-home activities, an open slider game, and an
     * unreadable or null visible fragment all report nothing. Favourite content pages are skipped.
     * Bet-search overview pages only resend the stored name. Other content fragments use the
     * active carousel item, and any other fragment is matched to a carousel item by its type.
     */
    public static void handlePageChangedOnHomeActivity(Activity activity) {
        try {
            if (activity instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) activity;
                if (homeActivity.isSliderGameOpened()) {
                    return;
                }
                NavigableFragment currentFragment = null;
                try {
                    currentFragment = homeActivity.getHomeFManager().getCurrentVisibleFragment();
                } catch (Exception e) {
                    // do nothing
                }
                if (currentFragment == null) {
                    return;
                }
                if (currentFragment instanceof ContentFragment) {
                    ContentFragment contentFragment = (ContentFragment) currentFragment;
                    if (contentFragment.isFavouritePage()) {
                        return;
                    }
                    if (contentFragment.isBetSearchContentOverviewPage()) {
                        // Resends the stored overview name only for the fragment it was recorded
                        // for. Returning to a different overview fragment sends nothing here, and
                        // that fragment reports itself through handleBetSearchContentOverviewPage.
                        if (currentFragment.hashCode() == mLastOverviewPageId && mLastOverviewPage != null) {
                            final TrackerHandler tracker = TrackerHandler.getInstance();
                            tracker.sendBrowseEvent(mLastOverviewPage);
                        }
                        return;
                    }
                    handleHomeTabSwitch(CarouselProvider.instance().getActiveCarouselItem());
                    return;
                }
                // getItemByType may find no item. handleHomeTabSwitch then returns early on the
                // null, and nothing is sent.
                CarouselItem item = CarouselProvider.instance().getItemByType(currentFragment.getType());
                handleHomeTabSwitch(item);
            }
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handlePaymentHistoryPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("payment_history_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Parses an account-service body for "code" and "message". code is read before message, so a
     * non-numeric code throws JSONException before message is read and leaves message empty. A
     * body that isn't JSON keeps the defaults 0 and "".
     */
    public static void handlePosResponse(String url, HttpResponse response) {
        try {
            int code = 0;
            String message = "";
            String bodyAsString = response.getBodyAsString();
            if (!StringHelper.isEmptyString(bodyAsString)) {
                try {
                    JSONObject jsonObject = new JSONObject(bodyAsString);
                    if (jsonObject.has("code")) {
                        code = jsonObject.getInt("code");
                    }
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }
                } catch (JSONException e) {
                    // do nothing
                }
            }

            // A response counts as clean only when the status is 200, no code was parsed or it was
            // 0, and the message is empty. For example, status 200 with {"code":600} still builds
            // an error bundle with error_code 600, and its label resolves to the authentication
            // one.
            if (response.getStatus() == 200 && code == 0 && StringHelper.isEmptyString(message)) {
                // no error happened, all fine
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("http_status_code", response.getStatus());
            if (code != 0) {
                bundle.putInt("error_code", code);
            }
            if (!StringHelper.isEmptyString(message)) {
                bundle.putString("text", message);
            }
            // As in the bets bundle, a long URL keeps its last 255 characters.
            bundle.putString("url", cutString(url, false));

            getCapptainPosErrorMessage(code);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handlePromotionTap(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("promotion_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handlePushNotificationActivated(final boolean activated) {
        try {
            Bundle bundle = new Bundle();

            bundle.putBoolean("app_notification_activated", activated);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleRegionOverviewActivityStart(Activity activity, boolean isLive, long sportId, long regionId) {
        if (activity == null) {
            return;
        }
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("region_overview_page");
    }

    public static void handleRegisterActivityStart(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("registration_page");
    }

    public static void handleRegisterButtonClick() {

    }

    public static void handleRegisterButtonClickFromLoginActivity(View view) {

    }

    public static void handleRegulatoryPage() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("regulatory_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Mirrors handleAddToFavourites: null is ignored, LEAGUE and PLAYER_TEAM are dispatched, and
     * other types are skipped.
     */
    public static void handleRemoveFromFavourites(final Favourite favourite) {
        if (favourite == null) {
            return;
        }
        try {
            if (favourite.getType() == Favourite.Type.LEAGUE) {
                handleRemoveLeagueFromFavourites(favourite.getLeague().getId().toString(), favourite.getLeague().getName());
            } else if (favourite.getType() == Favourite.Type.PLAYER_TEAM) {
                handleRemoveTeamFromFavourites(favourite.getName());
            }
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    private static void handleRemoveLeagueFromFavourites(final String leagueId, final String leagueName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("league_id", leagueId);
            bundle.putString("league_name", leagueName);
            bundle.putString("language", BwinLanguage.getLanguagePrefix());
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    private static void handleRemoveTeamFromFavourites(final String teamName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("team_name", teamName);
            bundle.putString("language", BwinLanguage.getLanguagePrefix());
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Reported to both trackers under the same name. TrackerHandler goes first, so an exception
     * there means GTMTracker is not called.
     */
    public static void handleResponsibleGamingLimits() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("responsible_gaming_limits_page");
            final GTMTracker tracker1 = GTMTracker.getInstance(context);
            tracker1.trackPageName("responsible_gaming_limits_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleResponsibleGamingPage() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("responsible_gaming_page");
            final GTMTracker tracker1 = GTMTracker.getInstance(context);
            tracker1.trackPageName("responsible_gaming_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleSelfExclusionPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("self_exclusion_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * A null balance is ignored. Otherwise the amount becomes the last-session-close balance tag.
     */
    public static void handleSessionCloseBalance(final Balance balance) {
        if (balance != null) {
            TrackerHandler.getInstance().setLastSessionCloseBalanceTag(balance.getAmount());
        }
    }

    public static void handleShowConfirmationActivated(final boolean activated) {
        try {
            Bundle bundle = new Bundle();

            bundle.putBoolean("show_confirmation_page_activated", activated);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleSkipBetplacementConfirmationParameterChange(final Context context,
                                                                         final boolean active) {
        try {
            Bundle bundle = new Bundle();

            bundle.putBoolean("skip_confirmation_on_bet_placement_activated", active);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Handle activation of SliderGame feature.
     *
     * @param activated whether the feature was activated
     */
    public static void handleSliderGameActivation(boolean activated) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_slidergame_activated", activated);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleSliderGameActivityStart(Activity activity, int gameId) {
        // A SliderGameActivity whose slider hasn't opened a page yet is skipped. Any other
        // activity, such as the HomeActivity passed from handleCurrentPageOnResume, always
        // proceeds.
        if (activity instanceof SliderGameActivity && !((SliderGameActivity) activity).isSliderGameOpened()) {
            // slider activity is opened, but no page is opened yet
            return;
        }

        try {
            // The page name is the game's tracker name plus "_page"; a tracker name "quiz" gives
            // "quiz_page". String concatenation turns a null tracker name into "null_page".
            // GTMTracker is called before TrackerHandler, so a failure in the first skips the
            // second.
            String appVisitedPage = SliderGameManager.getGameTrackerName(gameId) + "_page";
            final GTMTracker tracker = GTMTracker.getInstance(context);
            tracker.trackPageName(appVisitedPage);
            final TrackerHandler tracker1 = TrackerHandler.getInstance();
            tracker1.sendBrowseEvent(appVisitedPage);
        } catch (Exception e) {
            Tracker.handleInnerException(e);
        }
    }

    public static void handleSliderGameError(String errorId, Bundle bundle) {
        try {
            // Errors go only to GTMTracker, while slider-game events below go to TrackerHandler
            // first and then GTMTracker.
            final GTMTracker tracker = GTMTracker.getInstance(context);
            tracker.onMiniGameError(errorId, bundle);
        } catch (Exception e) {
            Tracker.handleInnerException(e);
        }
    }

    public static void handleSliderGameEvent(String eventId, Bundle bundle) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendMiniGameEvent(eventId, bundle);
            final GTMTracker tracker1 = GTMTracker.getInstance(context);
            tracker1.onMiniGameEvent(eventId, bundle);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * There is no try/catch, so a failure in GTMTracker reaches the caller.
     */
    public static void handleSliderGameHandleOpened(int gameId) {
        final GTMTracker tracker = GTMTracker.getInstance(context);
        tracker.onSliderGameOpenedByHandler(gameId);
    }

    public static void handleSliderGameOpen(int gameId) {
        try {
            String eventId = SliderGameManager.getGameTrackerName(gameId);
        } catch (Exception e) {
            Tracker.handleInnerException(e);
        }
    }

    public static void handleSmsActivated(final boolean activated) {
        try {
            Bundle bundle = new Bundle();

            bundle.putBoolean("sms_activated", activated);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleSportOverviewActivityStart(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("sport_overview_page");
    }

    public static void handleStaySignedInCheckboxClick(View view, final boolean checked) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("stay_signed", checked);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleSuccessfulEarlyPayout(CashOutResponse cashOutResponse) {
    }

    /**
     * Reads the event, type, currency and amount query parameters from the deposit result URI.
     * Only an event of "deposit" or "first_deposit", in any letter case, is reported. For example,
     * ?event=FIRST_DEPOSIT&amount=20.5&currency=EUR&type=card leads to
     * sendSuccessfulDepositEvent(20.5, "EUR", "card", true). A null uri throws and is caught.
     */
    public static void handleSuccessfullDeposit(final Context context, final Uri uri) {
        try {
            String eventParameter = uri.getQueryParameter("event");
            String typeParameter = uri.getQueryParameter("type");
            String currencyParameter = uri.getQueryParameter("currency");
            double amountParameter = StringHelper.safeConvertToDouble(uri.getQueryParameter("amount"));
            boolean isEventDeposit = "deposit".equalsIgnoreCase(eventParameter);
            boolean isEventFirstDeposit = "first_deposit".equalsIgnoreCase(eventParameter);

            if (isEventDeposit || isEventFirstDeposit) {
                final TrackerHandler tracker = TrackerHandler.getInstance();
                tracker.sendSuccessfulDepositEvent(amountParameter, currencyParameter, typeParameter, isEventFirstDeposit);
            }
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    /**
     * Passes the registration type through unchanged to TrackerHandler.
     */
    public static void handleSuccessfullRegistration(final int registrationType) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendRegistrationEvent(registrationType);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleTaxationPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("taxation_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleTeaserNativeLinkPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("teaser_native_link_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleTransactionHistoryPage(final Context context) {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("transaction_history_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleUkLicenseInfoWebPage() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("uk_license_info_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleUpgradeCancelButtonClick(final boolean isMandatoryUpgrade) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_mandatory_upgrade", isMandatoryUpgrade);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleUpgradeOkButtonClick(final boolean isMandatoryUpgrade, final boolean isFromMenu) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_mandatory_upgrade", isMandatoryUpgrade);
            bundle.putBoolean("is_from_menu", isFromMenu);
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleVerifyMyAccountWebActivityStart() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("verify_my_account_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleVideoOff(Event e, final String videoName) {
    }

    public static void handleVideoStart(Event e) {

    }

    public static void handleVirtualTennisPage() {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("virtual_tennis_page");
    }

    public static void handleWorkflowTACPage() {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("workflow_tac_page");
    }

    public static void handleWorkflowWebPage() {
        try {
            final TrackerHandler tracker = TrackerHandler.getInstance();
            tracker.sendBrowseEvent("workflow_page");
        } catch (Exception e) {
            handleInnerException(e);
        }
    }

    public static void handleAccountInfoActivityStart(Activity activity) {
        final TrackerHandler tracker = TrackerHandler.getInstance();
        tracker.sendBrowseEvent("account_page");
    }

    /**
     * The outer catch of each try-wrapped handler in this class routes here. Any change to this
     * method therefore changes how all of those handlers react to failure.
     */
    private static void handleInnerException(Exception e) {
    }

    /**
     * Appends each stack frame followed by a newline. As soon as the text exceeds maxLength, it is
     * cut to exactly maxLength and returned, so the result is never longer than maxLength and the
     * last frame may be cut mid-line. With maxLength 750 and frames of about 80 characters, the
     * tenth frame pushes the text past 750 and triggers the cut. An empty trace yields "". The
     * exception message and cause are not included.
     */
    private static String stackTraceOfException(Exception e, int maxLength) {
        StringBuilder stack = new StringBuilder();
        StackTraceElement[] elements = e.getStackTrace();
        for (StackTraceElement element : elements) {
            stack.append(element.toString());
            stack.append("\n");
            if (stack.length() > maxLength) {
                stack.setLength(maxLength);
                return stack.toString();
            }
        }
        return stack.toString();
    }

    /**
     * Registers a receiver for the bet placement broadcasts.
     *
     * @param application the application
     */
    public static void init(Application application) {
        // The receiver listens only for the bet-placement started and finished broadcasts. init
        // has to run once with the application before those broadcasts can reach it.
        Broadcast.Receiver receiver = new Broadcast.Receiver(Broadcast.Event.BET_PLACEMENT_STARTED,
                Broadcast.Event.BET_PLACEMENT_FINISHED){

            @Override
            public void onActionDataReceive(Broadcast.Event event, Serializable intentData) {
                // Broadcasts without a payload are dropped before the event is examined.
                if(intentData == null)
                    return;

                switch (event) {

                }
            }
        };

        // Registration goes through the Broadcast helper against the application, so the receiver
        // is tied to the application rather than to any activity.
        Broadcast.registerReceiver(application, receiver);
    }

}
