/*
 * Hosts the casino section's web behaviour: it tracks whether casino is reachable in the current
 * region, builds and reloads the lobby URL, and supplies the web view clients for the lobby and
 * for a running game. Login, config and region callbacks update the shared flags (isLoggedIn,
 * mEnabled, mForceReloadLobby, mUsePokerParameter), and onResumeLobby and the lobby client read
 * them on the next load. The lobby client records every URL it sees before the first full load as
 * a lobby URI. The game client closes its activity as soon as navigation reaches one of those URIs
 * or the casino root page. Registered StateListeners hear about enable, disable and logout
 * transitions.
 */
package com.dalmenia.betdroid_lib.portal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalmenia.betdroid_lib.AppHelper;
import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.InitializeManager;
import com.dalmenia.betdroid_lib.LoginListener;
import com.dalmenia.betdroid_lib.brandconfig.AppConfig;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.carousel.CarouselProvider;
import com.dalmenia.betdroid_lib.carousel.CarouselType;
import com.dalmenia.betdroid_lib.content_description.ContentDescription;
import com.dalmenia.betdroid_lib.content_description.ContentDescriptionType;
import com.dalmenia.betdroid_lib.deeplinking.actions.DeepLinkActionFactory;
import com.dalmenia.betdroid_lib.initialize.loadtask.RegionListener;
import com.dalmenia.betdroid_lib.login.Authorize;
import com.dalmenia.betdroid_lib.network.http.ApacheHttpClientCompat;
import com.dalmenia.betdroid_lib.slidergame.ScreenNameDialog;
import com.dalmenia.betdroid_lib.ui.activity.AbstractActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.activity.WebCasinoGamesActivity;
import com.dalmenia.betdroid_lib.ui.fragment.LoginFragment;
import com.dalmenia.betdroid_lib.ui.navigation.ENPController;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.norvomex.bwinwebviewengine.BWinWebView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import logging.AppLogger;

/**
 * All casino funtionality
 */
public final class Casino implements LoginListener, AppConfig.ConfigListener, RegionListener,
        ENPController.OnItemClickListener {

    /**
     * Public identifier string for the casino section; nothing in this class reads it.
     */
    public static final String NAME = "casino";

    private static final String CATEGORY_LIVE_CASINO = "livecasino";
    private static final String DEFAULT_CATEGORY_ID = "allgames";

    /**
     * Config key name for the reload-on-resume flag; the default that follows is what
     * mOnResumeReload starts with until onConfigObtained overwrites it.
     */
    public static final String ON_RESUME_RELOAD_KEY = "enable_refresh";
    public static final boolean DEFAULT_ON_RESUME_RELOAD = true;

    private static final String KEY_CATEGORY = "category";
    private static final String PARAM_NAME_POKER = "poker";

    private static final String USER_AGENT_SUFFIX = " Wrapper";

    // casino categories by category id
    private Map<String, ContentDescription> mCategoriesMap;

    /**
     * Listeners told about enable/disable transitions and logout. Game screens add themselves in
     * onResumeGame and drop out in onPauseGame; others use registerListener/unregisterListener.
     */
    private List<StateListener> mStateListeners;

    // Regions *************************************
    private boolean mEnabled; // flag of enabling/disabling

    // Categories/temp *************************************
    private String mCurrentCategoryID;

    // Flags *************************************
    private boolean mOnResumeReload; // always reload casino lobby on resume if enabled in config
    /**
     * Set by login, logout or setForceReloadLobby. onResumeLobby consumes it by resetting it to
     * false before the reload, so it triggers exactly one reload.
     */
    private boolean mForceReloadLobby; // need to reload lobby on next resume

    // URIs that belong to the lobby
    private Set<Uri> mLobbiesURIs;

    /**
     * Carousel the lobby was last resumed for. LIVE_CASINO switches the lobby URL to the live
     * category and accessibility to the live-casino region check.
     */
    private CarouselType mCurrentCarouselType;

    // added to the lobby url when the portal is M2 migrated and the brand asks for it
    private boolean mUsePokerParameter;

    /**
     * Taken from the application; onConfigObtained posts its work here, so config updates run on
     * that handler's thread.
     */
    private final Handler mHandler;
    private final ContentDescription mDescription;
    /**
     * Host of the casino base URL, parsed lazily on the first backToApp call and then cached.
     */
    private String mCasinoBaseHost;
    /**
     * Kept in step by the LoginListener callbacks; it decides whether a requested game opens
     * directly or goes through login first.
     */
    private boolean isLoggedIn;
    /**
     * Lobby web view currently on screen. It is set in onResumeLobby and nulled in onPauseLobby,
     * so category changes and cookie clears reach only a visible lobby.
     */
    private BWinWebView mCurrentWebView;
    private ScreenNameDialog mScreenNameDialog;

    /**
     * Starts disabled with the default category and reload-on-resume on. updateAccessibility then
     * reads the real region state; no listeners exist yet, so nobody is notified. Finally the
     * instance registers for login, config and region callbacks, which keep it current from then
     * on.
     */
    public Casino(BetdroidApplication application, AppConfig config) {
        mCategoriesMap = new LinkedHashMap<>();
        mStateListeners = new ArrayList<>();
        mLobbiesURIs = new HashSet<>();
        mCurrentCategoryID = DEFAULT_CATEGORY_ID;
        mOnResumeReload = DEFAULT_ON_RESUME_RELOAD;
        mEnabled = false;
        mUsePokerParameter = false;
        mHandler = application.getHandler();
        mDescription = new ContentDescription(ContentDescriptionType.casino);
        mDescription.setCarouselType(CarouselType.CASINO);
        mDescription.setItemFontIcon(application.getBrandConfig().getCasinoIcon());
        updateAccessibility();

        Authorize.instance().addLoginListener(this);
        AppConfig.instance().addConfigListener(this);
        InitializeManager.getInstance().addRegionListener(this);
    }

    //---------------------- casino methods ------------------------------
    private boolean backToApp(final Uri uri) {
        // Parsed once and reused by every later call; the base URL is assumed not to change at
        // runtime.
        if (mCasinoBaseHost == null) {
            mCasinoBaseHost = Uri.parse(AppUrls.casino().baseUrl()).getHost();
        }

        // casino root page on the casino host, e.g. /en/casino
        return mCasinoBaseHost.equalsIgnoreCase(uri.getHost()) &&
                Pattern.compile("^/\\D{2}/casino$").matcher(uri.getPath()).matches();
    }

    /**
     * Returns true on the first stored lobby URI for which Portal.staticPartsEquals holds; with an
     * empty set (for example right after login or logout) nothing belongs to the lobby.
     */
    private boolean belongsLobby(Uri newUri) {
        for (Uri lobbyUri : mLobbiesURIs) {
            if (Portal.staticPartsEquals(lobbyUri, newUri)) {
                return true;
            }
        }

        return false;
    }

    private void callJavaScript(WebView webView, String functionName, String... args) {
        StringBuilder builder = new StringBuilder();

        builder.append("javascript:try{");
        builder.append(functionName).append("(");

        for (int i = 0; i < args.length; i++) {
            String arg = args[i];

            builder.append("'").append(arg).append("'");

            if (i < args.length - 1) {
                builder.append(",");
            }
        }
        builder.append(")").append("}catch(error){console.onError(error.message);}");

        webView.evaluateJavascript(functionName + "();", null);
    }

    /**
     * Returns true only when the user already has a screen name. Otherwise it shows the dialog and
     * returns false, and the game opens later from the dialog callback. Callers must therefore
     * open the game only on a true result, or it would open twice.
     */
    private boolean checkScreenName(Activity activity, final String casinoGameUrl) {
        // The dialog needs a HomeActivity; any other activity is logged and blocks the game.
        if (!(activity instanceof HomeActivity)) {
            String logMessage = "Casino.checkScreenName '" + "homeActivity is undefined" + "'";
            AppLogger.error(AppLogger.ReportCategory.Web, logMessage);
            return false;
        }

        final HomeActivity homeActivity = (HomeActivity) activity;
        final BetdroidApplication app = homeActivity.getBetdroidApplication();

        String curScreenName = app.getUserData().getScreenName();
        if (StringHelper.isEmptyString(curScreenName)) {
            // One dialog instance is reused while it is showing; onDismiss nulls it, so the next
            // missing name creates a fresh one.
            if (mScreenNameDialog == null) {
                mScreenNameDialog = new ScreenNameDialog(homeActivity);
            }

            mScreenNameDialog.setScreenNameListener(new ScreenNameDialog.ScreenNameListener() {
                @Override public void onScreenNameObtained(String screenName) {
                    app.getUserData().setScreenName(screenName);

                    // The game is opened through a posted Runnable, so it starts after the
                    // listener callback returns, not inside it.
                    app.getHandler().post(new Runnable() {
                        @Override public void run() {
                            openCasinoGameByUrl(casinoGameUrl);
                        }
                    });
                }

                @Override public void onDismiss() {
                    mScreenNameDialog = null;
                }
            });
            mScreenNameDialog.show();
            return false;
        }

        return true;
    }

    /**
     * Stops any load in progress and empties the back stack, so back navigation cannot return to
     * pages loaded under the previous login state.
     */
    private void clearCurrentWebView() {
        if (mCurrentWebView != null) {
            mCurrentWebView.stopLoading();
            mCurrentWebView.clearHistory();
        }
    }

    /**
     * With mUsePokerParameter set, the list holds the single pair poker=1, which formatParams
     * encodes as a query fragment in UTF-8.
     */
    private String getAdditionalParameters() {
        List<Map.Entry<String, String>> params = new LinkedList<>();
        if (mUsePokerParameter) {
            params.add(new AbstractMap.SimpleEntry<>(PARAM_NAME_POKER, "1"));
        }

        return ApacheHttpClientCompat.formatParams(params, "UTF-8");
    }

    private String getCategoryURL(Context baseContext, String newCategory) {
        String originalUrl = mCurrentWebView.getUrl();
        if (originalUrl != null && originalUrl.contains(KEY_CATEGORY)) {

            if (mCurrentCarouselType == CarouselType.LIVE_CASINO) {
                newCategory = CATEGORY_LIVE_CASINO;
            }

            return originalUrl.replaceAll(KEY_CATEGORY + "=[^&]+",
                    KEY_CATEGORY + "=" + newCategory);
        }

        return getLobbyURL(baseContext);
    }

    /**
     * For LIVE_CASINO the category is always "livecasino", and the live flag goes to AppUrls.
     * Otherwise the stored category is used, "allgames" by default. The extra parameters are
     * joined with "&", and the language parameter is adjusted last.
     */
    private String getLobbyURL(Context baseContext) {

        boolean liveCasino = mCurrentCarouselType == CarouselType.LIVE_CASINO;
        String lobbyUrl = AppUrls.casino().getCasinoLobby(liveCasino ? CATEGORY_LIVE_CASINO :
                mCurrentCategoryID, liveCasino);
        String params = getAdditionalParameters();
        String fixedUrl = lobbyUrl + "&" + params;
        return AppHelper.getInstance().fixLangParamForPortal(fixedUrl);
    }

    /**
     * Path for a logged-out user who picked a game by id. It sends them to the home activity with
     * the login fragment and hands the id over as post_login_casino_game. Each failed guard logs
     * and returns without navigating.
     */
    private void openCasinoGameById(String casinoGameId){
        final String tag = "Casino.openCasinoGameById ";
        if (StringHelper.isEmptyString(casinoGameId)) {
            String logMessage = tag + "'" + "gameId is undefined" + "'";
            AppLogger.error(AppLogger.ReportCategory.Web, logMessage);
            return;
        }

        if (isLoggedIn) {
            String logMessage = tag + "'" + "user is logged in" + "'";
            AppLogger.error(AppLogger.ReportCategory.Web, logMessage);
            return;
        }
        if (mCurrentWebView == null) {
            String logMessage = tag + "'" + "currentWebView is undefined" + "'";
            AppLogger.error(AppLogger.ReportCategory.Web, logMessage);
            return;
        }
        // The lobby web view's context is expected to be an Activity; that activity starts the
        // login screen.
        Activity currentActivity = (Activity) mCurrentWebView.getContext();

        if (currentActivity == null) {
            String logMessage = tag + "'" + "currentActivity is undefined" + "'";
            AppLogger.error(AppLogger.ReportCategory.Web, logMessage);
            return;
        }
        Intent intent = new Intent(currentActivity, AppHelper.getInstance().getHomeActivityClass());

        intent.putExtra("required_fragment", LoginFragment.class.getName());
        intent.putExtra("post_login_casino_game", casinoGameId);
        currentActivity.startActivity(intent);
    }

    /**
     * Opens a game URL in WebCasinoGamesActivity, but only for a logged-in user with a lobby web
     * view attached. Each failed guard logs under Web and does nothing else.
     */
    private void openCasinoGameByUrl(String casinoGameUrl){
        final String tag = "Casino.openCasinoGameByUrl ";
        if (StringHelper.isEmptyString(casinoGameUrl)) {
            String logMessage = tag + "'" + "gameUrl is undefined" + "'";
            AppLogger.error(AppLogger.ReportCategory.Web, logMessage);
            return;
        }

        if (!isLoggedIn) {
            String logMessage = tag + "'" + "user is not logged in" + "'";
            AppLogger.error(AppLogger.ReportCategory.Web, logMessage);
            return;
        }

        if (mCurrentWebView == null) {
            String logMessage = tag + "'" + "currentWebView is undefined" + "'";
            AppLogger.error(AppLogger.ReportCategory.Web, logMessage);
            return;
        }
        Activity currentActivity = (Activity) mCurrentWebView.getContext();

        if (currentActivity == null) {
            String logMessage = tag + "'" + "currentActivity is undefined" + "'";
            AppLogger.error(AppLogger.ReportCategory.Web, logMessage);
            return;
        }

        Intent intent = new Intent(currentActivity, WebCasinoGamesActivity.class);

        intent.putExtra("intent.extra.transferred.url", casinoGameUrl);
        // start the game in a new task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        currentActivity.startActivity(intent);
    }

    /**
     * Reads region access, updates the carousel entry every time, and notifies listeners only on a
     * real change. false→true calls onEnabled, true→false calls onDisabled, and an unchanged value
     * calls neither.
     */
    private void updateAccessibility() {
        final boolean oldValue = mEnabled;
        mEnabled = InitializeManager.isCasinoRegionAccessible();
        CarouselProvider.instance().updateCasinoItem(mEnabled);

        if (oldValue && !mEnabled) {
            for (StateListener stateListener : mStateListeners) {
                stateListener.onDisabled();
            }
        } else if (!oldValue && mEnabled) {
            for (StateListener stateListener : mStateListeners) {
                stateListener.onEnabled();
            }
        }
    }

    //---------------------- ContentProvider methods ------------------------------
    public ContentDescription[] getContentDescription() {
        // With no categories known, the carousel gets the single generic casino item. Otherwise it
        // gets one entry per category, in insertion order of the LinkedHashMap.
        ContentDescription[] itemsArray;

        if (mCategoriesMap.isEmpty()) {
            itemsArray = new ContentDescription[] { mDescription };
        } else {
            itemsArray =
                new ContentDescription[mCategoriesMap.size()];
            mCategoriesMap.values().toArray(itemsArray);
        }

        return itemsArray;
    }

    @Override
    public void onItemClick(ContentDescription description) {
        // Clicks are ignored while casino is disabled for the region, so the category is not
        // changed.
        if (!mEnabled) {
            return;
        }

        for (String key : mCategoriesMap.keySet()) {

            // Needs both equality and a matching item name. The first category key that passes
            // becomes current, which reloads the lobby if one is showing.
            if (description.equals(mCategoriesMap.get(key))
                    && description.getItemName().equals(mCategoriesMap.get(key).getItemName())) {

                setCurrentCategoryID(key);
                break;
            }
        }
    }

    /**
     * Drops the game screen from state notifications. If the page has loaded anything, the page
     * gets the app_hide_evt call and the user balance is refreshed.
     */
    public void onPauseGame(StateListener stateListener, WebView currentWebView) {
        mStateListeners.remove(stateListener);

        if (currentWebView.getOriginalUrl() != null) {
            callJavaScript(currentWebView, "app_hide_evt");

            AppHelper.getInstance().updateUserBalance();
        }
    }

    /**
     * Clearing the web view reference stops setCurrentCategoryID and onClearedCookies from loading
     * into a paused lobby.
     */
    public void onPauseLobby() {
        mCurrentWebView = null;
        mCurrentCategoryID = DEFAULT_CATEGORY_ID; // reset category for the next lobby load
    }

    //---------------------- StateListener methods ------------------------------
    public void onResumeGame(StateListener stateListener, WebView currentWebView) {
        mStateListeners.add(stateListener);

        if (currentWebView.getOriginalUrl() != null) {
            callJavaScript(currentWebView, "app_unhide_evt");
        }
    }

    /**
     * Stores the web view and carousel type first, because getLobbyURL and later category changes
     * read them.
     */
    public void onResumeLobby(BWinWebView currentWebView, CarouselType carouselType) {
        mCurrentWebView = currentWebView;
        mCurrentCarouselType = carouselType;
        // in case of disable we should always show blank page in a web view
        if (((carouselType == CarouselType.LIVE_CASINO) ? !InitializeManager.isLiveCasinoAccessible() : !mEnabled)) {
            currentWebView.loadUrl("");
            return;
        }

        // Reloads when the view has never loaded a page, when config asks for a refresh on every
        // resume, or when a login/logout forced it. With refresh disabled and a lobby already
        // loaded, the view keeps its page.
        if (currentWebView.getOriginalUrl() == null || mOnResumeReload || mForceReloadLobby) {
            mForceReloadLobby = false;
            reloadLobby(currentWebView);
        }
    }

    //---------------------- LoginListener methods ------------------------------
    @Override
    public void receiveLoginMessage() {
        // Lobby URIs are cleared because the next lobby load re-learns them through the lobby
        // client. Until then, no URL counts as lobby in belongsLobby.
        isLoggedIn = true;
        // need to reload lobby anyway
        mForceReloadLobby = true;

        mLobbiesURIs.clear();
        clearCurrentWebView();
    }

    @Override
    public void receiveLoginFailMessage() {
        isLoggedIn = false;
    }

    @Override
    public void receiveLogoutMessage() {
        // Same reset as login, and game screens also get onCasinoLogout, so they can react to the
        // session ending.
        isLoggedIn = false;
        // need to reload lobby anyway
        mForceReloadLobby = true;

        mLobbiesURIs.clear();
        clearCurrentWebView();

        for (StateListener stateListener : mStateListeners) {
            stateListener.onCasinoLogout();
        }
    }

    //---------------------- setter methods ------------------------------
    public void registerListener(StateListener stateListener) {
        mStateListeners.add(stateListener);
    }

    /**
     * Without an attached lobby, the ID is only stored and is used on the next getLobbyURL. With
     * one, the current load is stopped and the new category's lobby loads at once. The view's
     * context must be a HomeActivity for the cast.
     */
    public void setCurrentCategoryID(String newCategoryID) {
        mCurrentCategoryID = newCategoryID;

        if (mCurrentWebView != null) {

            HomeActivity context = (HomeActivity) mCurrentWebView.getContext();
            mCurrentWebView.stopLoading();
            mCurrentWebView.loadUrl(getLobbyURL(context));
        }
    }

    public void setForceReloadLobby(boolean forceReloadLobby) {
        mForceReloadLobby = forceReloadLobby;
    }

    public void unregisterListener(StateListener stateListener) {
        mStateListeners.remove(stateListener);
    }

    //---------------------- PortalWebViewClient methods ------------------------------
    public CasinoPageClient createGameWebViewClient(final AbstractActivity activity) {
        // Client for a running game. It closes the game activity whenever navigation leads back to
        // the lobby, to the casino root page, or (when overriding) to an expired session.
        return new CasinoPageClient(activity) {
            @Override
            public void onInterceptBwinUriScheme(WebView view, Uri uri) {

                // Passes the intercepted URI to the home activity as a VIEW intent, forwards the
                // post-login page extra from the game's own intent, and finishes the game.
                Intent intent = new Intent(mActivity, AppHelper.getInstance().getHomeActivityClass());
                intent.setData(uri);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("intent.extra.key.show_postlogin_page",
                        mActivity.getIntent().getExtras().getString("intent.extra.key.show_postlogin_page"));

                mActivity.startActivity(intent);
                mActivity.finish();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Also checked at page start, so a redirect to the lobby or the casino root page
                // closes the game even when it did not go through onShouldOverrideUrlLoading.
                Uri uri = Portal.buildNormalizedSchemeUri(url);
                if (belongsLobby(uri)
                || backToApp(uri)) {
                    mActivity.finish();
                }
            }

            @Override
            public boolean onShouldOverrideUrlLoading(WebView view, Uri uri, String url) {
                // Returning true after finish() stops the web view from loading the URL in the
                // closing game activity.
                if (Portal.sessionExpired(view.getContext(), url)
                || belongsLobby(uri)
                || backToApp(uri)) {
                    mActivity.finish();
                    return true;
                } else {
                    return super.onShouldOverrideUrlLoading(view, uri, url);
                }
            }
        };
    }

    public CasinoPageClient createLobbyWebViewClient(final HomeActivity activity) {
        // Client for the lobby page. Until the first page finishes at 100% progress it is in a
        // learning phase: it records URLs as lobby URIs, swallows touches and ignores bridge
        // calls. After that it hands navigation outside the lobby back to the web view.
        return new CasinoPageClient(activity) {
            // Set once on the first full load and never reset for this client instance.
            private boolean mLobbyLoaded = false;

            // A url parameter takes priority over gameId: ?url=X&gameId=5 opens X. A URL game
            // needs a logged-in user. An id game opens directly for a logged-in user via the URL
            // built from the id; a logged-out user goes to login with the id.
            private void openCasinoGame(Uri uri) {
                final String gameUrl = uri.getQueryParameter("url");
                final String gameId = uri.getQueryParameter("gameId");
                // game given by url, requires login
                if (!StringHelper.isEmptyString(gameUrl)) {
                    if (isLoggedIn) {
                        if (checkScreenName(activity, gameUrl)) {
                            openCasinoGameByUrl(gameUrl);
                        }
                    } else {
                        String logMessage = "Casino.onInterceptBwinExUriScheme " +
                                "Error: " + "'" + "user is not logged in"  + "'" +
                                ", ExUriScheme=" + uri;
                        AppLogger.error(AppLogger.ReportCategory.Web, logMessage);
                    }
                // game given by id
                } else if (!StringHelper.isEmptyString(gameId)){
                    if (isLoggedIn) {
                        final String casinoGameUrl =  AppUrls.casino().getCasinoGame(gameId);
                        if (checkScreenName(activity, casinoGameUrl)) {
                            openCasinoGameByUrl(casinoGameUrl);
                        }
                    } else {
                        openCasinoGameById(gameId);
                    }
                } else {
                    String logMessage = "Casino.onInterceptBwinExUriScheme " +
                            "wrong casino game parameters of " + "ExUriScheme=" + uri;
                    AppLogger.error(AppLogger.ReportCategory.Web, logMessage);
                }
            }

            private void openPromo(Uri uri) {
                if (!AppConfig.instance().getFeaturesConfig().isEnableMyPromotions()) {
                    return;
                }
                String type = uri.getQueryParameter("type");
                String id = uri.getQueryParameter("id");
                Uri.Builder builder = new Uri.Builder()
                        .scheme("bwincpt")
                        .authority("promotions");
                if (type != null) {
                    builder.appendQueryParameter("product", type);
                }
                if (id != null) {
                    builder.appendQueryParameter("id", id);
                }
                DeepLinkActionFactory.getInstance(builder.build()).runInternalDeeplink(activity);
            }

            @Override
            public void onInterceptBwinExUriScheme(WebView webView, Uri uri) {
                super.onInterceptBwinExUriScheme(webView, uri);

                // Bridge calls from the page are ignored until the lobby has fully loaded.
                if (!mLobbyLoaded) {
                    return;
                }

                final String actionName = uri.getQueryParameter("action");
                final String eventName = uri.getQueryParameter("event");

                // Matching is case-insensitive: event=lobby with action=opengame opens a game, and
                // event=promo with action=openpromotion opens a promotion. Any other pair, or a
                // missing parameter, is logged.
                if (eventName != null && eventName.equalsIgnoreCase("lobby")
                        && actionName != null && actionName.equalsIgnoreCase("opengame")) {
                    openCasinoGame(uri);
                } else if (eventName != null && eventName.equalsIgnoreCase("promo") &&
                        actionName != null && actionName.equalsIgnoreCase("openpromotion")) {
                    openPromo(uri);
                } else {
                    String logMessage =
                            "BwinExUriScheme Casino.onInterceptBwinExUriScheme " +
                                    "wrong parameters of " + "ExUriScheme=" + uri;

                    AppLogger.error(AppLogger.ReportCategory.Web, logMessage);
                }
            }

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Progress 100 separates the final lobby page from intermediate loads. Only then
                // does the page become clickable and the learning phase end.
                if (!mLobbyLoaded && view.getProgress() == 100) {
                    mLobbyLoaded = true;
                    view.setClickable(true);
                    view.setLongClickable(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // A null original URL means this is the view's first page, so the touch blocker is
                // attached once per fresh view.
                if (view.getOriginalUrl() == null) {
                    view.setOnTouchListener(mTouchListener);
                }

                Uri uri = Portal.buildNormalizedSchemeUri(url);

                // During the learning phase every started URL, redirects included, is added as a
                // lobby URI. belongsLobby keeps equivalent URIs from being added twice.
                if (!mLobbyLoaded
                        && !belongsLobby(uri)) {
                    mLobbiesURIs.add(uri);
                }
            }

            @Override
            public boolean onShouldOverrideUrlLoading(WebView view, Uri uri, String url) {
                // Order matters: expired-session URLs and the back-to-lobby case are consumed
                // first, so they never reach the lobby-URI learning below. Data URLs are blocked
                // outright.
                if (Portal.sessionExpired(view.getContext(), url)) {
                    return true;
                } else if (backToLobby(url)) {
                    Casino.this.reloadLobby(view);
                    return true;
                } else if (URLUtil.isDataUrl(url)) {
                    return true;
                } else if (!belongsLobby(uri)) {
                    // After loading, returning false lets the web view load the non-lobby URL
                    // itself, bypassing the base client. Before that, the URL is learned as lobby
                    // and then goes to the base client.
                    if (mLobbyLoaded) {
                        return false;
                    } else {
                        mLobbiesURIs.add(uri);
                    }
                }

                return super.onShouldOverrideUrlLoading(view, uri, url);
            }

            // swallows touches until the lobby has loaded
            private final View.OnTouchListener mTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the event, so touches before the first full load
                    // never reach the page.
                    return !isLobbyLoaded();
                }
            };

            private boolean isLobbyLoaded() {
                return mLobbyLoaded;
            }
        };
    }

    /**
     * A null view is ignored, so callers such as onClearedCookies can pass mCurrentWebView while
     * no lobby is showing.
     */
    private void reloadLobby(WebView currentWebView) {
        if (currentWebView != null) {
            currentWebView.loadUrl(getLobbyURL(currentWebView.getContext()));
        }
    }
    //---------------------- Getters and Setters ------------------------------


    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isForceReloadLobby() {
        return mForceReloadLobby;
    }

    //---------------------- tuning methods ------------------------------
    @TargetApi(11)
    public void tuneWebView(WebView casinoWebView) {
        // Add the suffix to the default user agent if not yet applied
        WebSettings settings = casinoWebView.getSettings();
        final String userAgentString = settings.getUserAgentString();
        // The suffix is added only once, so tuning the same web view again does not stack it:
        // "…Mobile Safari/537.36" becomes "…Mobile Safari/537.36 Wrapper".
        if (!userAgentString.endsWith(USER_AGENT_SUFFIX)) {
            settings.setUserAgentString(userAgentString + USER_AGENT_SUFFIX);
        }

        // Overlay scroll bars inside the content
        casinoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Configuring scroll param
        casinoWebView.setScrollbarFadingEnabled(true);
        // Fixed accessibility description for the casino web view.
        casinoWebView.setContentDescription("CasinoWebView");
    }

    //---------------------- InitializeManager ------------------------------
    @Override public void onConfigObtained(final AppConfig config) {
        // Config can arrive on any thread, so all state changes are posted to the handler.
        mHandler.post(new Runnable() {
            @Override public void run() {
                updateAccessibility();

                mOnResumeReload = config.getCasinoConfig().isEnableRefresh();

                // The poker parameter is used only when the portal is M2-migrated and the brand
                // enables it. It takes effect on the next lobby URL built, not on the page already
                // loaded.
                final boolean newUsePokerParameter = config.getPortalConfig().isM2Migrated()
                        && BetdroidApplication.instance().getBrandConfig()
                        .isAddParamPokerToCasinoURL();

                // judge by XOR if value is different
                if (mUsePokerParameter ^ newUsePokerParameter) {
                    mUsePokerParameter = newUsePokerParameter;
                }
            }
        });
    }

    @Override
    public void onRegionDefined() {
        // Region data may arrive after construction, so access is recomputed and listeners hear
        // about any change.
        updateAccessibility();
    }

    /**
     * Callbacks for game screens and other observers. Enable and disable fire only on transitions,
     * and logout fires on every logout message.
     */
    public interface StateListener {
        public void onCasinoLogout();
        public void onDisabled();
        public void onEnabled();
    }

    /**
     * Reloads the visible lobby, if any, so it is fetched again with the current cookie state.
     */
    public void onClearedCookies() {
        reloadLobby(mCurrentWebView);
    }
}
